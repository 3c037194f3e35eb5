/*
 * Renders a text chat message inside a left or right bubble, with optional highlighted phrases and
 * links, and lets the user select and copy the text. bindContent styles the bubble by direction
 * and reads the optional TextAttachment into the highlights and links fields. It then sets the
 * text through RichTextHelper, builds a fresh SelectTextHelper over the same fields, and finally
 * updates the sending spinner. The copy callback reads links again later to restore link targets
 * in copied text, so those fields must match the bound message.
 */
package im.chat.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.im.msg.attachment.TextAttachment;
import com.brisatix.rennevel.im.msg.constant.MsgStatusEnum;
import com.brisatix.rennevel.im.session.module.list.IMMessageAdapter;
import com.brisatix.rennevel.im.session.module.list.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brisatix.rennevel.im.text.LinkTextUtils;
import com.brisatix.rennevel.im.text.SelectTextBuilder;
import com.brisatix.rennevel.im.text.SelectTextHelper;
import com.brisatix.rennevel.im.text.SelectTextListener;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import app.collection.CollectionUtils;
import app.util2.ClipboardUtils;
import app.config3.ChatConfig;
import chat.emoji.RichTextHelper;
import logging.Logger;
import router.Router;
import app.span.UrlSpan;
import app.util4.EventTracker;
import app.util2.DisplayUtils;
import app.util2.TimeUtils;

/**
 * 文本消息，支持长按选择和复制
 */

public class TextMessageViewHolder extends MessageItemHolder {

    public TextView textView;
    public LinearLayout bubbleLayout;
    /**
     * Highlight and link lists of the bound message; both are null for a message without an
     * attachment.
     */
    public List<TextAttachment.Highlight> highlights;
    public List<TextAttachment.Highlight> links;
    public SelectTextHelper selectTextHelper;

    public TextMessageViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.im_message_item_text;
    }

    /**
     * Returns the message's content field, which bindContent passes to RichTextHelper in both the
     * highlighted and the plain case.
     */
    public String getContent() {
        return message.content;
    }

    @Override
    public int getExtraPadding() {
        return 0;
    }

    @Override
    public int getAvatarSpacing() {
        return 0;
    }

    @Override
    public boolean isSelectionDisabled() {
        return super.isSelectionDisabled();
    }

    /**
     * Builds a new helper on every call, so each bind replaces the previous selection setup;
     * bindContent calls it only after the text has been set.
     */
    public final void setupTextSelection() {
        selectTextHelper = new SelectTextBuilder(textView)
                .setCursorColor(-2735616)
                .setCursorSize(8.0F)
                .setSelectedColor(1476381363)
                .setSelectAll(true)
                .setScrollShow(true)
                .setSelectedAllNoPop(false)
                .setMagnifierShow(false)
                .setPopSpanCount(5)
                .setPopStyle(R.drawable.bg_radius_8_cff, R.mipmap.im_menu_arrow_down)
                .build();
        selectTextHelper.init();

        selectTextHelper.setSelectListener(new SelectTextListener() {
            @Override
            public void onClick(@Nullable View view, @Nullable String originalText) {
                Logger.log("MsgViewHolderText >>> onClick = %s", originalText);
            }

            @Override
            public void onLongClick(@Nullable View view) {
                Logger.log("MsgViewHolderText >>> onLongClick");
            }

            @Override
            public void onTextSelected(@Nullable String selectedText) {
                Logger.log("MsgViewHolderText >>> onTextSelected = %s", selectedText);
            }

            @Override
            public void onClickUrl(@Nullable String clickedUrl) {
                Logger.log("MsgViewHolderText >>> onClickUrl = %s", clickedUrl);
            }

            @Override
            public void onTextCopy(@Nullable String copiedText) {
                // Empty selections are ignored; otherwise link markup is restored from the current
                // links list, surrounding whitespace is trimmed, and the result is copied to the
                // clipboard.
                if (!TextUtils.isEmpty(copiedText)) {
                    copiedText = LinkTextUtils.restoreLinks(copiedText, links);
                    copiedText = copiedText.trim();
                    ClipboardUtils.copy(getActivity(), copiedText);
                    Logger.log("MsgViewHolderText >>> onTextCopy = %s", copiedText);
                }
            }

            @Override
            public void onReset() {
            }

            @Override
            public void onShowPop() {
            }

            @Override
            public void onScrolling() {
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onSelectAll() {
            }
        });

        if (CollectionUtils.isNotEmpty(highlights)) {
            selectTextHelper.setHighlights(highlights);
        }
        if (CollectionUtils.isNotEmpty(links)) {
            selectTextHelper.setLinks(links);
        }
    }

    public final void updateBubbleStyle() {
        // Received and sent bubbles mirror each other: the wider 15 dp horizontal padding is on
        // the left for received messages and on the right for sent ones, with 8.5 dp at top and
        // bottom.
        if (isReceived()) {
            bubbleLayout.setBackgroundResource(R.mipmap.im_chat_bubble_background_left); // 接收消息气泡样式
            textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.c1d)); // 设置文本颜色
            textView.setPadding(DisplayUtils.dp2px(15.0F), DisplayUtils.dp2px(8.5F), DisplayUtils.dp2px(10.0F), DisplayUtils.dp2px(8.5F));
        } else {
            bubbleLayout.setBackgroundResource(R.mipmap.im_chat_bubble_background_right); // 发送消息气泡样式
            textView.setTextColor(ContextCompat.getColor(getActivity(), com.weltanix.ui.R.color.cff)); // 设置文本颜色
            textView.setPadding(DisplayUtils.dp2px(10.0F), DisplayUtils.dp2px(8.5F), DisplayUtils.dp2px(15.0F), DisplayUtils.dp2px(8.5F));
        }
    }

    public final void updateSendState() {
        switch (message.getStatus()) {
            case SENDING:
                // A first send older than sendingTimeoutMillis loses its spinner. Resent messages
                // keep it.
                if (!message.isResend() && TimeUtils.now() - message.getCreated_at() > ChatConfig.sendingTimeoutMillis) {
                    // For example, with a 10 s timeout, a message created 12 s ago that is not a
                    // resend falls into this branch; if it is still inside the resend window, only
                    // the spinner is hidden.
                    progressBar.setVisibility(View.GONE);
                    // Past ChatConfig.resendWindowMillis the message is marked FAIL during binding, resent,
                    // and given the resend icon.
                    if (!TimeUtils.isWithin(ChatConfig.resendWindowMillis, message.getCreated_at())) {
                        message.setStatus(MsgStatusEnum.FAIL);
                        // Setting FAIL first means resendMessage receives the message already in
                        // the failed state.
                        resendMessage(message);
                        alertIcon.setVisibility(View.VISIBLE);
                        alertIcon.setImageResource(R.mipmap.im_ic_resend);
                    }
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
                break;
            // Any status other than SENDING hides the spinner.
            default:
                progressBar.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void bindContent() {
        // Style, content, selection and send state are applied in this order on every bind; the
        // selection step needs the highlights and links fields set by the content step.
        updateBubbleStyle();
        if (!TextUtils.isEmpty(message.getAttachment())) {
            TextAttachment attachment = message.getAttachment(TextAttachment.class);
            highlights = attachment.getHighlights();
            links = attachment.getLinks();

            if (!TextUtils.isEmpty(attachment.getHighlight())) {
                // The single highlight field becomes a Highlight with index 0 and the attachment's
                // link. It is appended to an existing non-empty list unless an equal entry is
                // already there; otherwise it becomes a new one-item list that also replaces the
                // highlights field.
                TextAttachment.Highlight h = new TextAttachment.Highlight(0, attachment.getHighlight(), attachment.getLink());
                if (attachment.getHighlights() != null && !attachment.getHighlights().isEmpty()) {
                    if (!attachment.getHighlights().contains(h)) {
                        attachment.getHighlights().add(h);
                    }
                } else {
                    List<TextAttachment.Highlight> h2 = new ArrayList<>();
                    h2.add(h);
                    attachment.setHighlights(h2);
                    highlights = h2;
                }
            }
            // The rich text is built from the attachment's own lists, so a merged single highlight
            // is drawn too.
            RichTextHelper.setHighlightText(getActivity(), textView, getContent(), attachment.getHighlights(), attachment.getLinks(), new UrlSpan.ClickListener() {
                @Override
                public void onLinkClick(View view, String text, String link) {
                    // Every link tap routes through Router; the customer-service link text also
                    // sends a native-click tracking event with the user id, or with null when
                    // there is no provider.
                    Router.getInstance().build(link).navigate();

                    if ("在线客服".equals(text)) {
                        IMMessageAdapter.UserInfoProvider ui = getAdapter().getUserInfo();
                        EventTracker.trackNativeClick("IM客服链接", null, null, ui == null ? null : ui.getUserId());
                    }
                }
            });
        } else {
            // The fields are cleared so the selection helper and the copy callback do not reuse
            // the lists of a message previously bound to this recycled holder.
            highlights = null;
            links = null;
            RichTextHelper.setEmojiText(getActivity(), textView, getContent());
        }
        setupTextSelection();
        updateSendState();
    }

    @Override
    public void initContentViews() {
        textView = (TextView) findViewById(com.beez.bayarlah.R.id.im_message_item_text_body);
        bubbleLayout = (LinearLayout) findViewById(com.beez.bayarlah.R.id.im_message_bubbleview);
        // A highlight colour of 0 is transparent, so the TextView's own selection tint does not
        // show; SelectTextHelper applies its own selected colour.
        textView.setHighlightColor(0);
        double screenWidth = DisplayUtils.getScreenWidth(context);
        // The text may span at most 568/750 of the screen width; on a screen 1080 px wide that is
        // 1080 × 568 / 750 = 817.92, cut to 817 px by the int cast.
        textView.setMaxWidth((int) (screenWidth * 568.0 / 750.0));
    }
}
