/*
 * Carries an old and a new password as one request value. Chained setters fill it. equals,
 * hashCode and toString are built from both fields plus whatever BrisatixBean adds through
 * super.equals and super.hashCode. Two requests therefore match only when the base state and both
 * passwords are equal, with null matching null.
 */
package com.brisatix.rennevel.ui.setting.domain.model;

import com.brisatix.util.model.BrisatixBean;

public class ChangeManagerPasswordReq extends BrisatixBean {
    private String oldPassword;
    private String newPassword;

    public ChangeManagerPasswordReq() {
        super();
    }

    /**
     * Lets a subclass refuse equality: equals also asks the other object's canEqual, so a subclass
     * that overrides this keeps equality symmetric.
     */
    public boolean canEqual(final Object other) {
        return other instanceof ChangeManagerPasswordReq;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ChangeManagerPasswordReq)) return false;
        final ChangeManagerPasswordReq other = (ChangeManagerPasswordReq) o;
        // Checked before super.equals so that a subclass narrowing canEqual can reject the
        // comparison early.
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        final Object this$oldPassword = this.getOldPassword();
        final Object other$oldPassword = other.getOldPassword();
        if (this$oldPassword == null ? other$oldPassword != null : !this$oldPassword.equals(other$oldPassword))
            return false;
        final Object this$newPassword = this.getNewPassword();
        final Object other$newPassword = other.getNewPassword();
        if (this$newPassword == null ? other$newPassword != null : !this$newPassword.equals(other$newPassword))
            return false;
        return true;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    @Override
    public int hashCode() {
        // Mixes the fields in order with prime 59, using 43 for null. With both passwords null the
        // result is (base * 59 + 43) * 59 + 43. Swapping the two values generally changes the
        // hash.
        final int PRIME = 59;
        int result = super.hashCode();
        final Object $oldPassword = this.getOldPassword();
        result = result * PRIME + ($oldPassword == null ? 43 : $oldPassword.hashCode());
        final Object $newPassword = this.getNewPassword();
        result = result * PRIME + ($newPassword == null ? 43 : $newPassword.hashCode());
        return result;
    }

    public ChangeManagerPasswordReq setNewPassword(final String newPassword) {
        this.newPassword = newPassword;
        return this;
    }

    public ChangeManagerPasswordReq setOldPassword(final String oldPassword) {
        this.oldPassword = oldPassword;
        return this;
    }

    @Override
    public String toString() {
        return "ChangeManagerPasswordReq(oldPassword=" + this.getOldPassword() + ", newPassword=" + this.getNewPassword() + ")";
    }
}
