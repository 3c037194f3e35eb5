/*
 * Shows a small tip over a chat message list when a new message arrives, with the sender's avatar
 * and a text preview. The tip hides after five seconds or when tapped. The tip view is inflated on
 * the first showNewMessage call. Each later call updates the tip and restarts the hide timer on
 * the shared handler, and release cancels a pending hide.
 */
package chat.newmessage;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beez.bayarlah.R;
import com.brisatix.rennevel.im.db.model.IMMessage;
import com.brisatix.rennevel.im.session.module.list.recyclerview.adapter.BaseFetchLoadAdapter;
import com.brisatix.rennevel.im.uikit.imageview.HeadImageView;

import chat.emoji.RichTextHelper;
import im.chat.MessageTipUtil;

public class NewMessageTip {
    public Context context;
    public View rootView;
    public RecyclerView messageList;
    public BaseFetchLoadAdapter adapter;

    public View tipView;
    public TextView tipText;
    public HeadImageView tipHeadImage;

    public Handler handler;

    public NewMessageTip(Context context, View rootView, RecyclerView messageList, BaseFetchLoadAdapter adapter, Handler handler) {
        this.context = context;
        this.rootView = rootView;
        this.messageList = messageList;
        this.adapter = adapter;
        this.handler = handler;
    }

    /**
     * Inflates the tip layout into the list container and attaches it there. A tap scrolls the
     * list to the adapter's last position and hides the tip at once.
     */
    public final void initTipView() {
        ViewGroup container = rootView.findViewById(R.id.message_activity_list_view_container);
        View.inflate(context, com.brisatix.rennevel.R.layout.im_new_message_tip_layout, container);
        tipView = container.findViewById(R.id.new_message_tip_layout);
        tipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageList.scrollToPosition(adapter.getLastPosition());
                tipView.setVisibility(View.GONE);
            }
        });
        tipText = tipView.findViewById(R.id.new_message_tip_text_view);
        tipHeadImage = tipView.findViewById(R.id.new_message_tip_head_image_view);
    }

    public void release() {
        cancelHide();
    }

    /**
     * hideTask is set by its field initializer before the constructor body runs, so it is already
     * non-null once the object is built.
     */
    public final void cancelHide() {
        if (hideTask != null) {
            handler.removeCallbacks(hideTask);
        }
    }

    public void showNewMessage(IMMessage newMessage) {
        if (tipView == null) {
            initTipView();
        }
        if (!TextUtils.isEmpty(newMessage.getSender())) {
            tipHeadImage.loadAvatar(newMessage.getSender());
        } else {
            tipHeadImage.showDefaultAvatar();
        }
        RichTextHelper.setEmojiTextAligned(context, tipText, MessageTipUtil.getMessageTip(newMessage), 0);
        tipView.setVisibility(View.VISIBLE);
        // Removing before posting restarts the five-second countdown, so a burst of messages keeps
        // the tip visible until 5000 ms after the last one.
        handler.removeCallbacks(hideTask);
        handler.postDelayed(hideTask, 5000);
    }

    public Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            tipView.setVisibility(View.GONE);
        }
    };
}
