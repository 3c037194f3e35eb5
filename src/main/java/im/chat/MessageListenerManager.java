/*
 * Keeps a list of listeners and forwards each new message or account key to them, calling them in
 * registration order on the caller's thread.
 */
package im.chat;

import com.brisatix.rennevel.im.db.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageListenerManager {
    public static MessageListenerManager sInstance;
    public List<MessageListener> listeners = new ArrayList<>();

    /**
     * Creates the shared manager on the first call; later calls return the same one.
     */
    public static MessageListenerManager getInstance() {
        if (sInstance == null) {
            sInstance = new MessageListenerManager();
        }
        return sInstance;
    }

    public void notifyMessage(IMMessage msg) {
        for (MessageListener listener : listeners) {
            listener.onMessage(msg);
        }
    }

    public void notifyAccount(String accountKey) {
        for (MessageListener listener : listeners) {
            listener.onAccount(accountKey);
        }
    }

    /**
     * Passing true appends the listener even if it is already present, so a double registration
     * receives each event twice; passing false removes one occurrence.
     */
    public void registerListener(MessageListener listener, boolean register) {
        if (register) {
            listeners.add(listener);
        } else {
            listeners.remove(listener);
        }
    }


    public interface MessageListener {
        void onMessage(IMMessage message);
        void onAccount(String accountKey);
    }
}
