/*
 * Mutable bundle of what chat components share: the hosting activity, the session, the listener
 * they report to, both users' profiles and the proxySend flag. The four-argument constructor fills
 * session and proxySend; the two-argument one leaves session null and proxySend false. Session and
 * user info are filled in later through setters, and every field is public, so any holder can
 * change them.
 */
package im.chat2;

import androidx.fragment.app.FragmentActivity;

import com.brisatix.rennevel.im.db.model.IMSession;
import com.brisatix.imservice.model.ResUserInfo;

public class ChatContext {

    public FragmentActivity activity;
    public IMSession session;
    public ChatEventListener proxy;
    public ResUserInfo targetUserInfo;
    public ResUserInfo selfUserInfo;
    public boolean proxySend;

    public ChatContext(FragmentActivity activity, IMSession session, ChatEventListener proxy, boolean proxySend) {
        this.activity = activity;
        this.session = session;
        this.proxy = proxy;
        this.proxySend = proxySend;
    }

    public ChatContext(FragmentActivity activity, ChatEventListener proxy) {
        this.activity = activity;
        this.proxy = proxy;
        this.proxySend = false;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public IMSession getSession() {
        return session;
    }

    public ChatEventListener getProxy() {
        return proxy;
    }

    /**
     * Null until setTargetUserInfo is called, because neither constructor sets it.
     */
    public ResUserInfo getTargetUserInfo() {
        return targetUserInfo;
    }

    public ResUserInfo getSelfUserInfo() {
        return selfUserInfo;
    }

    public boolean isProxySend() {
        return proxySend;
    }

    public void setSession(IMSession session) {
        this.session = session;
    }

    public void setTargetUserInfo(ResUserInfo targetUserInfo) {
        this.targetUserInfo = targetUserInfo;
    }

    public void setSelfUserInfo(ResUserInfo selfUserInfo) {
        this.selfUserInfo = selfUserInfo;
    }
}
