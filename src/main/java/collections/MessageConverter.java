/*
 * Maps between the IM service's models and the local database rows: a chat message to a stored
 * message and back for sending, session info to a stored session, and a system or business notice
 * to a notification message. The chat and business conversions read the given session for the
 * owner, merchant and session id, so the session must already carry its user. Notices pass through
 * fromBusiness, so both kinds are stored the same way.
 */
package collections;

import android.text.TextUtils;

import app.media2.MediaPaths;

import com.brisatix.imservice.model.IMMessageBusiness;
import com.brisatix.imservice.model.IMMessageChat;
import com.brisatix.imservice.model.IMSessionInfo;
import com.brisatix.imservice.model.ResNotices;
import com.brisatix.rennevel.im.db.model.IMMessage;
import com.brisatix.rennevel.im.db.model.IMSession;
import com.brisatix.rennevel.im.msg.constant.AttachStatusEnum;
import com.brisatix.rennevel.im.msg.constant.MsgDirectionEnum;
import com.brisatix.rennevel.im.msg.constant.MsgReadStatusEnum;
import com.brisatix.rennevel.im.msg.constant.MsgStatusEnum;
import com.brisatix.rennevel.im.msg.constant.MsgTypeEnum;
import com.brisatix.rennevel.im.msg.constant.SessionAuthTypeEnum;
import com.brisatix.rennevel.im.msg.constant.SessionFollowStatusEnum;
import com.brisatix.rennevel.im.msg.constant.SessionTopStatusEnum;
import com.brisatix.rennevel.im.msg.constant.SessionTypeEnum;

import util.json.FastJsonUtils;

/**
 * Turns the IM client's wire models into the local database rows and back. A message belongs to
 * the session of the session's user with the other party (MediaPaths.buildChatKey); it is OUT
 * when that user sent it.
 */
public class MessageConverter {

    /**
     * The converter holds no state, so one shared instance serves every caller.
     */
    public static final MessageConverter INSTANCE = new MessageConverter();

    public IMMessage fromChat(IMMessageChat chat, IMSession session) {
        // The direction hinges on this: when the session's user sent the message it is outgoing
        // and already read, otherwise incoming and unread.
        boolean out = TextUtils.equals(chat.getSender(), session.getUser_id());
        // Taking the other party for either direction gives one key per pair: a message from A to
        // B and one from B to A, seen by A, both land under buildChatKey(A, B).
        String other = out ? chat.getReceiver() : chat.getSender();
        // Created, updated and original-created times all start at the chat's time; the warning
        // kept is the sender's for own messages and the receiver's for received ones.
        IMMessage message = new IMMessage()
                .setId(chat.getId())
                .setSession_id(MediaPaths.buildChatKey(session.getUser_id(), other))
                .setSession_type(SessionTypeEnum.valueOf(chat.getSession_type()))
                .setMerchant_id(session.getMerchant_id())
                .setSender(chat.getSender())
                .setReceiver(chat.getReceiver())
                .setType(MsgTypeEnum.valueOf(chat.getType()))
                .setContent(chat.getContent())
                .setDirect(out ? MsgDirectionEnum.OUT : MsgDirectionEnum.IN)
                .setStatus(MsgStatusEnum.SUCCESS)
                .setRead(out ? MsgReadStatusEnum.READ : MsgReadStatusEnum.UNREAD)
                .setCreated_at(chat.getCreated_at())
                .setUpdated_at(chat.getCreated_at())
                .setOriginal_created_at(chat.getCreated_at())
                .setWarning(out ? chat.getWarning() : chat.getReceiver_warning());
        message.attachment = chat.getExtra();
        if (message.getType() == MsgTypeEnum.IMAGE) {
            // A message that arrives has its image uploaded already.
            message.setAttachStatus(AttachStatusEnum.TRANSFERRED);
        }
        return message;
    }

    public IMMessageChat toChatMessage(IMMessage message) {
        IMMessageChat chat = new IMMessageChat();
        chat.setId(message.getId());
        // A missing type or session type falls back to text and one-to-one, so the wire message
        // always carries both.
        chat.setType(message.getType() == null ? MsgTypeEnum.TEXT.getValue() : message.getType().getValue());
        chat.setSession_type(message.getSession_type() == null ? SessionTypeEnum.P2P.getValue() : message.getSession_type().getValue());
        chat.setSender(message.getSender());
        chat.setReceiver(message.getReceiver());
        chat.setContent(message.getContent());
        chat.setExtra(message.attachment);
        // A resent message goes out as new, so it is sorted by the time it is sent again.
        chat.setCreated_at(message.isResend() ? System.currentTimeMillis() : message.getCreated_at());
        return chat;
    }

    public IMSession fromSessionInfo(IMSessionInfo info) {
        // The session id, owning user and merchant are not set here.
        return new IMSession()
                .setTarget_user_id(info.getTarget_uc_user_id())
                .setType(SessionTypeEnum.valueOf(info.getType()))
                .setNick_name(info.getNick_name())
                .setAvatar(info.getAvatar())
                .setAuth_type(SessionAuthTypeEnum.valueOf(info.getAuth_type()))
                .setTop(SessionTopStatusEnum.valueOf(info.getTop()))
                .setFollow(SessionFollowStatusEnum.valueOf(info.getFollow()))
                .setMsg_latest(info.getMsg_latest())
                .setMsg_latest_time(info.getMsg_latest_time())
                .setMsg_read_time(info.getMsg_read_time())
                .setUnread(info.getUnread())
                .setProduct_list(info.getProduct_list());
    }

    /** A system notice, shown in the business session as a notification message. */
    public IMMessage fromNotice(ResNotices.Notice notice, IMSession session) {
        // The notice is copied field by field into a business notice, so it is stored with the
        // same attachment JSON as one that arrives as a business notice.
        IMMessageBusiness business = new IMMessageBusiness();
        business.setId(notice.getId());
        business.setProduct_id(notice.getProduct_id());
        business.setNotice_type(notice.getNotice_type());
        business.setTitle(notice.getTitle());
        business.setSub_title(notice.getSub_title());
        business.setDescription(notice.getDescription());
        business.setImg_url(notice.getImg_url());
        business.setPic_url(notice.getPic_url());
        business.setCtime(notice.getCtime());
        business.setRead_status(notice.getRead_status());
        business.setJump_tip_txt(notice.getJump_tip_txt());
        business.setJump_url(notice.getJump_url());
        return fromBusiness(business, session);
    }

    /** A business notice: a received notification message whose attachment is the notice. */
    public IMMessage fromBusiness(IMMessageBusiness business, IMSession session) {
        // The notice always counts as sent by the session's target to its user, so it is incoming,
        // and its read state comes from the notice instead of defaulting to unread.
        IMMessage message = new IMMessage()
                .setId(business.getId())
                .setSession_id(session.getSession_id())
                .setSession_type(session.getType())
                .setMerchant_id(session.getMerchant_id())
                .setSender(session.getTarget_user_id())
                .setReceiver(session.getUser_id())
                .setType(MsgTypeEnum.NOTIFICATION)
                .setContent(business.getTitle())
                .setDirect(MsgDirectionEnum.IN)
                .setStatus(MsgStatusEnum.SUCCESS)
                .setRead(MsgReadStatusEnum.valueOf(business.getRead_status()))
                .setCreated_at(business.getCtime())
                .setUpdated_at(business.getCtime())
                .setOriginal_created_at(business.getCtime());
        // The whole business notice is kept as JSON in the attachment, while the content holds
        // only its title.
        message.attachment = FastJsonUtils.toJson(business);
        return message;
    }
}
