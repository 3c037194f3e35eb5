/*
 * Immutable carrier of a BridgeSession: the field has no setter and is filled only by
 * Builder.build.
 */
package app.webview;

import app.session.BridgeSession;

public class SessionHolder {

    private BridgeSession session;

    public BridgeSession getSession() {
        return session;
    }

    public static class Builder {
        public BridgeSession session;

        public Builder() {

        }

        /**
         * Building without withSession gives a holder whose session is null.
         */
        public SessionHolder build() {
            SessionHolder holder = new SessionHolder();
            holder.session = session;
            return holder;
        }

        public Builder withSession(BridgeSession s) {
            session = s;
            return this;
        }
    }
}
