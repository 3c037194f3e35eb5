/*
 * Process-wide holder, created on the first getInstance call, for the BridgeSession last taken
 * from a SessionHolder.
 */
package app.webview;

import app.session.BridgeSession;

public class BridgeManager {

    public static BridgeManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new BridgeManager();
        }
        return INSTANCE;
    }

    public static BridgeManager INSTANCE;

    public BridgeSession session;

    /**
     * Copies the reference once; holder must be non-null.
     */
    public void updateSession(SessionHolder holder) {
        this.session = holder.getSession();
    }

    public BridgeSession getSession() {
        return session;
    }

}
