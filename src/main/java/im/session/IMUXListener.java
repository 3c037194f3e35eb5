package im.session;

import com.brisatix.rennevel.im.db.model.IMMessage;
import com.brisatix.rennevel.im.db.model.IMSession;
import com.brisatix.imservice.model.ResUserInfo;

import java.util.List;

/**
 * What the IM screens ask of IMUXManager: open, page and leave a conversation, send, mark read,
 * and the operations on a conversation's other user. Results reach the screens as
 * IMNotificationManager events or through the given callbacks.
 */
public interface IMUXListener {
    void openSession(IMSession session, IMMessage selectedMessage);

    void sendMessage(IMMessage message);

    void followUser(String targetUcUserId, boolean isFollow);

    void markMessagesRead(IMSession session, List<IMMessage> messages);

    void exitSession(IMSession session);

    void fetchUserInfo(String ucUserId, ImResultCallback<ResUserInfo> callback);

    void blockUser(String ucUserId, boolean isBlock);

    void deleteSession(IMSession session);

    void onLoadOlder(IMSession session, long gapEnd);

    void onLoadNewer(IMSession session);

    void refreshSessions();

    void clearSessionMessages(String targetUcUserId, ImResultCallback<Boolean> callback);
}
