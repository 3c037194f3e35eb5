/*
 * Plain bean for the display data stored as IMSession's body: two avatar strings, a nick, an
 * attention count, the latest message text and an unread count. Setters return this so calls
 * chain. The hand-written equals and hashCode follow Lombok's pattern: equals compares each field
 * null-safely in declaration order, and the hash folds each field in with multiplier 59.
 */
package com.brisatix.rennevel.im.db.model;

import com.brisatix.util.model.BrisatixBean;

import java.io.Serializable;

/**
 * Body object held in IMSession's body column. Equality covers only the six fields declared here.
 * Fields inherited from BrisatixBean are neither compared nor hashed.
 */
public class Session extends BrisatixBean implements Serializable {

    public String avatar;

    public String user_avatar;

    public String nick;

    /**
     * This field and unread are ints, so they default to 0, and equals compares them with !=
     * instead of a null check.
     */
    public int attention;

    public String msg_latest;

    public int unread;

    /**
     * Lets a subclass that overrides canEqual refuse equality with a plain Session, which keeps
     * equals symmetric across the hierarchy.
     */
    public boolean canEqual(final Object other) {
        return other instanceof Session;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof Session)) return false;
        final Session other = (Session)o;
        // Called on other with this as argument: if other is a subclass whose canEqual rejects a
        // plain Session, the comparison fails from both sides.
        if (!other.canEqual(this)) return false;
        final Object this$avatar = this.getAvatar();
        final Object other$avatar = other.getAvatar();
        // Breaking out of the labeled block means the field matches, and falling through to return
        // false means a mismatch. For example, null and null break, null and "a" return false, and
        // "a" and "a" break; the same pattern repeats for each object field.
        checkAvatar: {
            if (this$avatar == null) {
                if (other$avatar == null) break checkAvatar;
            }
            else if (this$avatar.equals(other$avatar)) {
                break checkAvatar;
            }
            return false;
        }
        final Object this$user_avatar = this.getUser_avatar();
        final Object other$user_avatar = other.getUser_avatar();
        checkUserAvatar: {
            if (this$user_avatar == null) {
                if (other$user_avatar == null) break checkUserAvatar;
            }
            else if (this$user_avatar.equals(other$user_avatar)) {
                break checkUserAvatar;
            }
            return false;
        }
        final Object this$nick = this.getNick();
        final Object other$nick = other.getNick();
        checkNick: {
            if (this$nick == null) {
                if (other$nick == null) break checkNick;
            }
            else if (this$nick.equals(other$nick)) {
                break checkNick;
            }
            return false;
        }
        // Primitive fields need no null handling, so any difference returns false at once.
        if (this.getAttention() != other.getAttention()) {
            return false;
        }
        final Object this$msg_latest = this.getMsg_latest();
        final Object other$msg_latest = other.getMsg_latest();
        checkMsgLatest: {
            if (this$msg_latest == null) {
                if (other$msg_latest == null) break checkMsgLatest;
            }
            else if (this$msg_latest.equals(other$msg_latest)) {
                break checkMsgLatest;
            }
            return false;
        }
        if (this.getUnread() != other.getUnread()) {
            return false;
        }
        return true;
    }

    /**
     * Starts at 1, then for each field multiplies by 59 and adds that field's hash, using 43 for
     * null. With every field null or zero: 1*59+43=102, 102*59+43=6061, 6061*59+43=357642, then
     * *59+0=21100878, then *59+43=1244951845. The last step overflows int and wraps, which is
     * harmless for a hash.
     */
    public int hashCode() {
        int result = 1;
        final Object $avatar = this.getAvatar();
        result = result * 59 + (($avatar == null) ? 43 : $avatar.hashCode());
        final Object $user_avatar = this.getUser_avatar();
        result = result * 59 + (($user_avatar == null) ? 43 : $user_avatar.hashCode());
        final Object $nick = this.getNick();
        result = result * 59 + (($nick == null) ? 43 : $nick.hashCode());
        // An int field contributes its own value as its hash.
        result = result * 59 + this.getAttention();
        final Object $msg_latest = this.getMsg_latest();
        result = result * 59 + (($msg_latest == null) ? 43 : $msg_latest.hashCode());
        result = result * 59 + this.getUnread();
        return result;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getUser_avatar() {
        return this.user_avatar;
    }

    public String getNick() {
        return this.nick;
    }

    public int getAttention() {
        return this.attention;
    }

    public String getMsg_latest() {
        return this.msg_latest;
    }

    public int getUnread() {
        return this.unread;
    }

    /**
     * Returns this so calls chain, as in new Session().setNick(n).setUnread(0).
     */
    public Session setAvatar(final String avatar) {
        this.avatar = avatar;
        return this;
    }

    public Session setUser_avatar(final String user_avatar) {
        this.user_avatar = user_avatar;
        return this;
    }

    public Session setNick(final String nick) {
        this.nick = nick;
        return this;
    }

    public Session setAttention(final int attention) {
        this.attention = attention;
        return this;
    }

    public Session setMsg_latest(final String msg_latest) {
        this.msg_latest = msg_latest;
        return this;
    }

    public Session setUnread(final int unread) {
        this.unread = unread;
        return this;
    }

    /**
     * Lists only the six fields declared here, not those inherited from BrisatixBean.
     */
    public String toString() {
        return "Session(avatar=" + this.getAvatar() + ", user_avatar=" + this.getUser_avatar() + ", nick=" + this.getNick() + ", attention=" + this.getAttention() + ", msg_latest=" + this.getMsg_latest() + ", unread=" + this.getUnread() + ")";
    }
}
