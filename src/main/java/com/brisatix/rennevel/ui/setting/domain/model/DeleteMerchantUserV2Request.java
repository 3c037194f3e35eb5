/*
 * Request value pairing a validId with a password. It follows the same pattern as the other
 * request beans: chained setters, and equals and hashCode that combine the BrisatixBean base state
 * with both fields, treating two nulls as equal.
 */
package com.brisatix.rennevel.ui.setting.domain.model;

import com.brisatix.util.model.BrisatixBean;

public class DeleteMerchantUserV2Request extends BrisatixBean {
    private String validId;
    private String password;

    public DeleteMerchantUserV2Request() {
        super();
    }

    /**
     * Called on the other object inside equals, so equality holds only when both sides accept each
     * other's type.
     */
    public boolean canEqual(final Object other) {
        return other instanceof DeleteMerchantUserV2Request;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof DeleteMerchantUserV2Request)) return false;
        final DeleteMerchantUserV2Request other = (DeleteMerchantUserV2Request) o;
        // Runs before super.equals so that a subclass narrowing canEqual can reject this
        // comparison.
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        final Object this$validId = this.getValidId();
        final Object other$validId = other.getValidId();
        if (this$validId == null ? other$validId != null : !this$validId.equals(other$validId)) return false;
        final Object this$password = this.getPassword();
        final Object other$password = other.getPassword();
        if (this$password == null ? other$password != null : !this$password.equals(other$password)) return false;
        return true;
    }

    public String getPassword() {
        return password;
    }

    public String getValidId() {
        return validId;
    }

    @Override
    public int hashCode() {
        // validId is mixed first, then password. For base hash h with both fields null, the result
        // is (h * 59 + 43) * 59 + 43.
        final int PRIME = 59;
        int result = super.hashCode();
        final Object $validId = this.getValidId();
        result = result * PRIME + ($validId == null ? 43 : $validId.hashCode());
        final Object $password = this.getPassword();
        result = result * PRIME + ($password == null ? 43 : $password.hashCode());
        return result;
    }

    public DeleteMerchantUserV2Request setPassword(final String password) {
        this.password = password;
        return this;
    }

    public DeleteMerchantUserV2Request setValidId(final String validId) {
        this.validId = validId;
        return this;
    }

    @Override
    public String toString() {
        return "DeleteMerchantUserV2Request(validId=" + this.getValidId() + ", password=" + this.getPassword() + ")";
    }
}
