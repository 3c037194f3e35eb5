/*
 * Base holder that draws one chat message row, with the avatar, time, send status, nickname and
 * reply container shared by every message kind, while subclasses supply the message body. On each
 * bind, convert stores the row view, context, message and layout position in public fields. It
 * then calls findViews, which looks up the shared views and inflates the subclass content layout
 * into contentContainer, and then refreshViews, which updates the shared views and ends with the
 * subclass bindContent. Whether the message direction is IN decides which avatar, side, gravity
 * and text colour are used. Subclasses can override the boolean hooks to centre rows or hide
 * avatars.
 */
package im.chat.item;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.beez.bayarlah.R;
import com.brisatix.rennevel.constant.H5URL;
import com.brisatix.rennevel.im.db.model.IMMessage;
import com.brisatix.rennevel.im.msg.constant.MsgAccessStatusEnum;
import com.brisatix.rennevel.im.msg.constant.MsgDirectionEnum;
import com.brisatix.rennevel.im.msg.constant.MsgStatusEnum;
import com.brisatix.rennevel.im.msg.constant.SessionAuthTypeEnum;
import com.brisatix.rennevel.im.msg.constant.SessionTypeEnum;
import com.brisatix.rennevel.im.session.module.list.IMMessageAdapter;
import com.brisatix.rennevel.im.session.module.list.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brisatix.rennevel.im.session.module.list.recyclerview.holder.BaseViewHolder;
import com.brisatix.rennevel.im.text.SelectTextManager;
import com.brisatix.rennevel.im.uikit.imageview.HeadImageView;

import app.config3.ChatConfig;
import app.util2.TimeUtils;
import app.util4.EventTracker;
import im.chat2.ChatContext;
import im.session.ImResultCallback;
import router.Router;

import binder.RecyclerViewHolder;

/**
 * 消息展示基类<br>
 * 这里是消息展示的逻辑，开发者继承这个类来实现展示自定义的view
 **/
public abstract class MessageItemHolder extends RecyclerViewHolder<BaseMultiItemFetchLoadAdapter, BaseViewHolder, IMMessage> {
    public Context context;

    public View itemView;

    /**
     * Layout position from the latest convert; the checkbox handler reports it with the checked
     * state.
     */
    public int position;

    /**
     * Message of the current bind; most update methods read it, so it must be set before
     * refreshViews runs.
     */
    public IMMessage message;

    public HeadImageView leftAvatar, rightAvatar;

    public ImageView leftAuthIcon, rightAuthIcon;

    public TextView timeView;

    public CheckBox checkBox;

    public ImageView alertIcon;

    public ProgressBar progressBar;

    public TextView nicknameView;

    public FrameLayout contentContainer;

    public LinearLayout containerWithReply;

    public TextView replyTipView;

    /**
     * Root view of the whole row; a tap on it only calls dismissPopup.
     */
    public View contentRoot;
    public ImageView nameIcon;
    public LinearLayout nameLayout;

    public FrameLayout extensionLayout;

    public TextView tipView;

    public TextView readTipView;

    /**
     * Content long-click handler built by setLongClickListeners; a new one replaces it on every
     * refresh.
     */
    public View.OnLongClickListener longClickListener;

    /**
     * Adapter passed to the constructor; getAdapter casts it to IMMessageAdapter, so any other
     * type fails with ClassCastException on first use.
     */
    public BaseMultiItemFetchLoadAdapter adapter;



    /**
     * Rows are recycled and may hold the reply container at the other side's slot, so it is moved
     * to match the current direction before gravity and colours are set.
     */
    public final void updateLayout(){
        //组装用户发送的消息UI(会出现回复信息和信息一起出现)
        LinearLayout bodyLayout = (LinearLayout) itemView.findViewById(R.id.message_item_body);
        // Received messages put the container first (index 0) and sent ones at index 2; when it
        // already sits there, the remove and re-add are skipped.
        int index = isReceived() ? 0: 2;
        View view = bodyLayout.getChildAt(index);
        if(view!=containerWithReply){
            bodyLayout.removeView(containerWithReply);
            bodyLayout.addView(containerWithReply,index);
        }

        // Centring wins over direction, and a centred row leaves the reply tip colour as a
        // previous bind set it.
        if (isCenterAligned()) {
            //中间对齐的布局
            setGravity(bodyLayout, Gravity.CENTER);
        } else if (isReceived()) {
            setGravity(bodyLayout, Gravity.LEFT);
            replyTipView.setTextColor(Color.BLACK);
        } else {
            setGravity(bodyLayout, Gravity.RIGHT);
            replyTipView.setTextColor(Color.WHITE);
        }

    }
    /**
     * The view's layout params are cast to FrameLayout.LayoutParams, so the view's parent must be
     * a FrameLayout or a ClassCastException follows.
     */
    public final void setGravity(View view, int gravity) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.gravity = gravity;
        view.setLayoutParams(layoutParams);
    }
    /**
     * Both auth icons are hidden first because recycled rows may still show the last message's
     * badge, and the avatar on the other side is always hidden.
     */
    public final void updateAvatar() {
            rightAuthIcon.setVisibility(View.GONE);
            leftAuthIcon.setVisibility(View.GONE);
        HeadImageView headImageView = isReceived() ? leftAvatar : rightAvatar;
        HeadImageView goneAvatar = isReceived() ? rightAvatar : leftAvatar;
        goneAvatar.setVisibility(View.GONE);
        if (isAvatarVisible() == false) {
            headImageView.setVisibility(View.GONE);
            return;
        }
        if (isCenterAligned()) {
            headImageView.setVisibility(View.GONE);
        } else {
            headImageView.setVisibility(View.VISIBLE);

            if (isReceived()) {
                // With no user info the avatar stays visible but nothing is loaded into it, and
                // the auth icon stays hidden.
                if(getAdapterHelper().getTargetUserInfo()!=null) {
                    headImageView.loadAvatar(getAdapterHelper().getTargetUserInfo().getAvatar());
                    updateAuthIcon(leftAuthIcon, getAdapterHelper().getTargetUserInfo().getVtype());
                }
            } else {
                if (getAdapterHelper().getSelfUserInfo()!= null) {
                    headImageView.loadAvatar(getAdapterHelper().getSelfUserInfo().getAvatar());
                    updateAuthIcon(rightAuthIcon, getAdapterHelper().getSelfUserInfo().getVtype());
                }
            }

        }


    }

    /**
     * MERCHANT gets the orange badge and any other type except NONE gets the blue one; NONE leaves
     * the icon hidden, as updateAvatar set it.
     */
    public final void updateAuthIcon(ImageView iconView, int vtype) {
        SessionAuthTypeEnum type = SessionAuthTypeEnum.valueOf(vtype);
        if (type != SessionAuthTypeEnum.NONE) {
            int resId = (type == SessionAuthTypeEnum.MERCHANT ? R.drawable.weex_im_id_orange
                    : R.drawable.weex_im_id_blue);
            iconView.setImageResource(resId);
            iconView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the same width and height on every view given; each view must already have layout
     * params, or the field write throws.
     */
    public void setSize(int width, int height, View... views) {
        for (View v : views) {
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            v.setLayoutParams(layoutParams);
        }
    }

    public final void setLongClickListeners() {
        View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long presses go to the adapter's listener unless the subclass disables selection
                // or there is no listener; returning false lets the platform go on with its
                // default handling.
                if (!isSelectionDisabled() && getAdapter().getEventListener() != null) {
                    getAdapter().getEventListener().onMessageLongClick(contentContainer, itemView, message);
                    return true;
                }
                return false;
            }
        };
        this.longClickListener = longClickListener;

        contentContainer.setOnLongClickListener(longClickListener);

        // Avatar long presses only clear any text selection and consume the event, so no message
        // menu opens from them.
        View.OnLongClickListener avatarLongClickLister = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                SelectTextManager.getInstance().clearSelection();
                return true;
            }
        };
        leftAvatar.setOnLongClickListener(avatarLongClickLister);
        rightAvatar.setOnLongClickListener(avatarLongClickLister);
    }

    /**
     * Default is not centred; a subclass returning true hides the avatar and nickname and centres
     * the body.
     */
    public boolean isCenterAligned() {
        return false;
    }

    /**
     * Shows the nickname only when shouldShowNickname allows it, that is, for received rows that
     * are not centred.
     */
    public final void updateNickname() {
        if (!shouldShowNickname()) {
            nicknameView.setVisibility(View.GONE);
        } else {
            nicknameView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Runs on every refresh, so each bind installs new handlers; they read the message and
     * position fields when they fire.
     */
    public final void setClickListeners() {

        checkBox.setOnClickListener(v -> onCheckChanged(v));

        // The resend handler is attached only when a listener exists at bind time.
        if (getAdapter().getEventListener() != null) {
            alertIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getAdapter().getEventListener().onResend(message);
                }
            });
        }


        contentRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });

        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
                // The popup is dismissed before the subclass gets the content tap.
                onContentClicked();
            }
        });


        View.OnClickListener avatarListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectTextManager.getInstance().clearSelection();
                if (isReceived()) {

                    if(getAdapterHelper().getTargetUserInfo() != null){
                    // The page address is the prefix with the numeric id appended, e.g. id 42
                    // gives bossCircleUrl + "42".
                    int bc_user_id = getAdapterHelper().getTargetUserInfo().getBc_user_id();
                    Router.getInstance()
                            .build(H5URL.bossCircleUrl+bc_user_id).navigate();
                    }
                } else {
                    if(getAdapterHelper().getSelfUserInfo()!= null) {
                        int bc_user_id = getAdapterHelper().getSelfUserInfo().getBc_user_id();
                        Router.getInstance()
                                .build(H5URL.bossCircleUrl+bc_user_id).navigate();
                    }
                }
                // The click is reported even when user info was missing and nothing was opened.
                sendClickEvent(MessageItemHolder.this,"IM用户头像");
            }
        };
        leftAvatar.setOnClickListener(avatarListener);
        rightAvatar.setOnClickListener(avatarListener);
    }

    private void onCheckChanged(View view) {
        getAdapter().getEventListener().onStateChanged(position, checkBox.isChecked());
    }

    public boolean shouldShowNickname() {
        return isReceived() && !isCenterAligned();
    }

    public static void sendClickEvent(MessageItemHolder messageItemHolder, String description) {
        messageItemHolder.reportClick(description);
    }

    /**
     * In BUSINESS sessions the current user id (null when there is no provider) goes with the
     * event; other sessions send a null id.
     */
    public final void reportClick(String descript) {
        IMMessageAdapter.UserInfoProvider tem = getAdapter().getUserInfo();
        String userId = tem!=null? tem.getUserId():null;
        if (message.session_type == SessionTypeEnum.BUSINESS) {
            EventTracker.trackNativeClick(descript, null, null, userId);
        } else {
            EventTracker.trackNativeClick(descript, null, null, null);
        }
    }

    public final void updateSelectedTip() {
        // Matches only when the hook allows it, the adapter holds a non-empty selected id, and
        // that id equals this message's id.
        boolean found = isSelectedTipEnabled() && !TextUtils.isEmpty(getAdapter().getMessageId()) && message.getId().equals(getAdapter().getMessageId());
        if (found) {
            readTipView.setVisibility(View.VISIBLE);
        } else {
            readTipView.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the status icon, progress bar and warning strip from the message's send status and
     * access status.
     */
    public final void updateSendStatus() {
        // A message that has not succeeded and is UNSENDABLE shows the failed icon whatever its
        // status, and the warning strip only when a warning text exists.
        if(message.getStatus() != MsgStatusEnum.SUCCESS && message.getAccess_status() == MsgAccessStatusEnum.UNSENDABLE){
            progressBar.setVisibility(View.GONE);
            alertIcon.setImageResource(com.brisatix.rennevel.R.mipmap.im_ic_send_failed);
            alertIcon.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(message.warning)==false){
                this.extensionLayout.setVisibility(View.VISIBLE);
                this.tipView.setText(message.warning);
            } else {
                this.extensionLayout.setVisibility(View.GONE);
            }
        } else {
            switch (message.getStatus()){
                // While sending, the alert and warning are hidden and the progress bar is left as
                // it was.
                case SENDING:
                    alertIcon.setVisibility(View.GONE);
                    this.extensionLayout.setVisibility(View.GONE);
                    break;
                case FAIL:
                    progressBar.setVisibility(View.GONE);
                    this.extensionLayout.setVisibility(View.GONE);

                    // Resend is offered only for outgoing messages still within
                    // ChatConfig.resendWindowMillis of their creation time; otherwise the alert icon is
                    // hidden.
                    if (isReceived() == false && TimeUtils.isExpired(ChatConfig.resendWindowMillis,message.getCreated_at())==false) {
                        alertIcon.setVisibility(View.VISIBLE);
                        alertIcon.setImageResource(com.brisatix.rennevel.R.mipmap.im_ic_resend);
                    } else {
                        alertIcon.setVisibility(View.GONE);
                    }
                    break;
                // Blacklisted messages always show the failed icon and the warning strip, even
                // when the warning is empty.
                case BLACK_LIST:
                    progressBar.setVisibility(View.GONE);
                    alertIcon.setVisibility(View.VISIBLE);
                    alertIcon.setImageResource(com.brisatix.rennevel.R.mipmap.im_ic_send_failed);
                    this.extensionLayout.setVisibility(View.VISIBLE);
                    this.tipView.setText(message.warning);
                    break;
                // Remaining statuses, such as SUCCESS, hide the progress bar and alert and show
                // the warning only when it is non-empty.
                default:
                    progressBar.setVisibility(View.GONE);
                    alertIcon.setVisibility(View.GONE);
                    if(TextUtils.isEmpty(message.getWarning())){
                        this.extensionLayout.setVisibility(View.GONE);
                    }else {
                        this.extensionLayout.setVisibility(View.VISIBLE);
                        this.tipView.setText(message.getWarning());
                    }
                    break;
            }
        }
    }

    public final void updateTime() {
        // The adapter decides per message whether a time header is shown; the text is formatted
        // from the creation time.
        if (getAdapter().isTimeShown(message)) {
            timeView.setVisibility(View.VISIBLE);
            String timeString = TimeUtils.formatMessageTime(context, message.getCreated_at());
            timeView.setText(timeString);
        } else {
            timeView.setVisibility(View.GONE);
        }

    }



    public MessageItemHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }

    /**
     * Searches only inside itemView, so it works only after convert or initViews has set that
     * field.
     */
    public <T extends View> T findViewById(int id) {
        return itemView.findViewById(id);
    }

    /**
     * Container that supplies the two users' info, the activity and the proxy used by these
     * handlers.
     */
    public ChatContext getAdapterHelper() {
        return getAdapter().getContainer();
    }



    public FragmentActivity getActivity() {
        return getAdapter().getContainer().getActivity();
    }


    /**
     * Calls loadMore on the container's proxy; every tap on the row root or content runs it.
     */
    public void dismissPopup() {
        getAdapterHelper().getProxy().loadMore();
    }

    /**
     * Stores the bind fields and creates placeholder views that are not attached to any layout,
     * which findViews later replaces; auth icons, root, warning strip and tip view are not created
     * here.
     */
    public void initViews(View view, Context context, IMMessage message, int position) {
        this.itemView = view;
        this.context = context;
        this.message = message;
        this.position = position;


        this.timeView = new TextView(context);


        this.leftAvatar = new HeadImageView(context);
        this.rightAvatar = new HeadImageView(context);


        this.checkBox = new CheckBox(context);


        this.alertIcon = new ImageView(context);
        this.progressBar = new ProgressBar(context);


        this.nicknameView = new TextView(context);

        this.contentContainer = new FrameLayout(context);

        this.containerWithReply = new LinearLayout(context);
        this.replyTipView = new TextView(context);

        this.nameIcon = new ImageView(context);
        this.nameLayout = new LinearLayout(context);



    }



    /**
     * Only direction IN counts as received; any other direction is treated as sent.
     */
    public boolean isReceived() {
        return message.getDirect() == MsgDirectionEnum.IN;
    }

    public final void findViews() {
        this.contentRoot = findViewById(R.id.message_item);
        this.timeView = findViewById(R.id.message_item_time);

        this.leftAvatar = findViewById(R.id.message_item_portrait_left);
        this.rightAvatar = findViewById(R.id.message_item_portrait_right);

        this.leftAuthIcon = findViewById(R.id.message_item_vtype_left);
        this.rightAuthIcon = findViewById(R.id.message_item_vtype_right);



        this.checkBox = findViewById(R.id.message_item_multi_check_box);

        this.alertIcon = findViewById(R.id.message_item_alert);
        this.progressBar = findViewById(R.id.message_item_progress);

        this.nicknameView = findViewById(R.id.message_item_nickname);

        this.contentContainer = findViewById(R.id.message_item_content);

        this.containerWithReply = findViewById(R.id.message_item_container_with_reply_tip);
        this.replyTipView = findViewById(R.id.tv_reply_tip_above_msg);

        this.nameIcon = findViewById(R.id.message_item_name_icon);
        this.nameLayout = findViewById(R.id.message_item_name_layout);

        this.extensionLayout = findViewById(R.id.message_item_extension_layout);
        this.tipView = findViewById(R.id.message_item_tip);


        // The body layout is inflated only into an empty container, so a recycled row keeps its
        // content views, while initContentViews still runs on every bind.
        if (contentContainer.getChildCount() == 0) {
            View.inflate(itemView.getContext(), getContentLayoutId(), contentContainer);

        }
        initContentViews();
    }

    /**
     * bindContent runs last so the subclass draws its body after the shared views and listeners
     * have been updated.
     */
    public final void refreshViews() {
        updateAvatar();

        updateTime();

        updateSendStatus();

        setClickListeners();

        setLongClickListeners();

        updateLayout();

        bindContent();
    }

    /**
     * Does nothing before the first bind has set a message.
     */
    public void refresh() {
        if (message != null) {
            refreshViews();
        }
    }

    public boolean shouldShowAvatar() {
        return true;
    }

    /**
     * When false, updateAvatar hides both avatars and loads nothing.
     */
    public boolean isAvatarVisible(){
        return true;
    }

    public int getExtraPadding() {
        return 0;
    }

    public int getAvatarSpacing() {
        return 0;
    }

    public boolean isSelectedTipEnabled() {
        return true;
    }

    public boolean isSelectionDisabled() {
        return false;
    }

    // -------- 子类实现

    public abstract int getContentLayoutId();

    /**
     * Called on each bind right after the content layout is ready, so subclasses should look up
     * their body views here.
     */
    public abstract void initContentViews();

    /**
     * Last step of refreshViews; draws the message body from the message field.
     */
    public abstract void bindContent();

    public void onContentClicked() {
    }

    public void onPreDelete(ImResultCallback<Void> callback) {
    }

    /**
     * Hook that runs after the full refresh, with the adapter's holder.
     */
    public void onViewBound(BaseViewHolder holder) {

    }

    /**
     * findViews must come before refreshViews because every update method uses the views it
     * assigns.
     */
    @Override
    public void convert(BaseViewHolder holder, IMMessage data, int position, boolean isScrolling) {

        this.itemView = holder.getItemView();
        this.context = holder.getContext();
        this.message = data;
        this.position = holder.getLayoutPosition();

        findViews();
        refreshViews();

        onViewBound(holder);

    }


    public final IMMessageAdapter getAdapter() {
        return ((IMMessageAdapter) adapter);
    }

    /**
     * Passes msg to the proxy's canDelete method.
     */
    public void resendMessage(IMMessage msg) {
        getAdapterHelper().getProxy().canDelete(msg);
    }

}
