/*
 * Mutable bean that carries the string fields of one trade request. Each setter returns the same
 * instance, so values can be chained, as in new
 * SignTradeParam().setTerminal_sn(a).setClient_sn(b). equals and hashCode both read all thirteen
 * fields through the getters in declaration order and treat nulls safely, so two beans with the
 * same values compare equal and hash alike. toString prints every field in that same order.
 */
package com.brisatix.rennevel.ui.jaltalio.domain.model;

import com.brisatix.rennevel.data.model.IBean;

public class SignTradeParam implements IBean {
    private String terminal_sn;
    private String client_sn;
    /**
     * The amount is held as text. Nothing in this class checks that it parses as a number or has a
     * given scale, so callers must supply the format the receiving side expects.
     */
    private String total_amount;
    private String payway;
    private String sub_payway;
    private String subject;
    private String operator;
    private String notify_url;
    private String return_url;
    private String sign;
    private String current_secret;
    private String order_sn;
    private String remark;

    /**
     * Reads each field through its getter. String concatenation turns a null field into the
     * literal text null instead of throwing, so this works on a partly filled bean.
     */
    @Override
    public String toString() {
        return "SignTradeParam(terminal_sn=" + this.getTerminal_sn() + ", client_sn=" + this.getClient_sn() + ", total_amount=" + this.getTotal_amount() + ", payway=" + this.getPayway() + ", sub_payway=" + this.getSub_payway() + ", subject=" + this.getSubject() + ", operator=" + this.getOperator() + ", notify_url=" + this.getNotify_url() + ", return_url=" + this.getReturn_url() + ", sign=" + this.getSign() + ", current_secret=" + this.getCurrent_secret() + ", order_sn=" + this.getOrder_sn() + ", remark=" + this.getRemark() + ")";
    }

    /**
     * Each setter stores its argument as given, null and empty strings included, and returns this
     * same object rather than a copy. A chain of calls therefore fills one instance, and a setter
     * called twice for the same field keeps only the later value.
     */
    public SignTradeParam setTerminal_sn(final String terminal_sn) {
        this.terminal_sn = terminal_sn;
        return SignTradeParam.this;
    }

    public SignTradeParam setClient_sn(final String client_sn) {
        this.client_sn = client_sn;
        return SignTradeParam.this;
    }

    public SignTradeParam setTotal_amount(final String total_amount) {
        this.total_amount = total_amount;
        return SignTradeParam.this;
    }

    public SignTradeParam setPayway(final String payway) {
        this.payway = payway;
        return SignTradeParam.this;
    }

    public SignTradeParam setSub_payway(final String sub_payway) {
        this.sub_payway = sub_payway;
        return SignTradeParam.this;
    }

    public SignTradeParam setSubject(final String subject) {
        this.subject = subject;
        return SignTradeParam.this;
    }

    public SignTradeParam setOperator(final String operator) {
        this.operator = operator;
        return SignTradeParam.this;
    }

    public SignTradeParam setNotify_url(final String notify_url) {
        this.notify_url = notify_url;
        return SignTradeParam.this;
    }

    public SignTradeParam setReturn_url(final String return_url) {
        this.return_url = return_url;
        return SignTradeParam.this;
    }

    public SignTradeParam setSign(final String sign) {
        this.sign = sign;
        return SignTradeParam.this;
    }

    public SignTradeParam setCurrent_secret(final String current_secret) {
        this.current_secret = current_secret;
        return SignTradeParam.this;
    }

    public SignTradeParam setOrder_sn(final String order_sn) {
        this.order_sn = order_sn;
        return SignTradeParam.this;
    }

    public SignTradeParam setRemark(final String remark) {
        this.remark = remark;
        return SignTradeParam.this;
    }

    /**
     * The getters return the stored reference with no default. A field that was never set reads as
     * null, and equals, hashCode and toString all see that null.
     */
    public String getTerminal_sn() {
        return this.terminal_sn;
    }

    public String getClient_sn() {
        return this.client_sn;
    }

    public String getTotal_amount() {
        return this.total_amount;
    }

    public String getPayway() {
        return this.payway;
    }

    public String getSub_payway() {
        return this.sub_payway;
    }

    public String getSubject() {
        return this.subject;
    }

    public String getOperator() {
        return this.operator;
    }

    public String getNotify_url() {
        return this.notify_url;
    }

    public String getReturn_url() {
        return this.return_url;
    }

    public String getSign() {
        return this.sign;
    }

    public String getCurrent_secret() {
        return this.current_secret;
    }

    public String getOrder_sn() {
        return this.order_sn;
    }

    public String getRemark() {
        return this.remark;
    }

    @Override
    public boolean equals(final Object o) {
        // Returns true at once for the same reference. The instanceof test that follows also
        // returns false when o is null.
        if (o == SignTradeParam.this) return true;
        if (!(o instanceof SignTradeParam)) return false;
        final SignTradeParam other = (SignTradeParam) o;
        // Asks the other object whether it accepts this one. A subclass that overrides canEqual
        // can then refuse equality with a plain SignTradeParam in both directions, which keeps
        // equals symmetric.
        if (!other.canEqual(SignTradeParam.this)) return false;
        // Each pair of fields matches when both are null or String.equals holds. The first
        // mismatch returns false, so later fields are not read.
        final Object this$terminal_sn = SignTradeParam.this.getTerminal_sn();
        final Object other$terminal_sn = other.getTerminal_sn();
        if (this$terminal_sn == null ? other$terminal_sn != null : !this$terminal_sn.equals(other$terminal_sn))
            return false;
        final Object this$client_sn = SignTradeParam.this.getClient_sn();
        final Object other$client_sn = other.getClient_sn();
        if (this$client_sn == null ? other$client_sn != null : !this$client_sn.equals(other$client_sn))
            return false;
        final Object this$total_amount = SignTradeParam.this.getTotal_amount();
        final Object other$total_amount = other.getTotal_amount();
        if (this$total_amount == null ? other$total_amount != null : !this$total_amount.equals(other$total_amount))
            return false;
        final Object this$payway = SignTradeParam.this.getPayway();
        final Object other$payway = other.getPayway();
        if (this$payway == null ? other$payway != null : !this$payway.equals(other$payway)) return false;
        final Object this$sub_payway = SignTradeParam.this.getSub_payway();
        final Object other$sub_payway = other.getSub_payway();
        if (this$sub_payway == null ? other$sub_payway != null : !this$sub_payway.equals(other$sub_payway))
            return false;
        final Object this$subject = SignTradeParam.this.getSubject();
        final Object other$subject = other.getSubject();
        if (this$subject == null ? other$subject != null : !this$subject.equals(other$subject)) return false;
        final Object this$operator = SignTradeParam.this.getOperator();
        final Object other$operator = other.getOperator();
        if (this$operator == null ? other$operator != null : !this$operator.equals(other$operator)) return false;
        final Object this$notify_url = SignTradeParam.this.getNotify_url();
        final Object other$notify_url = other.getNotify_url();
        if (this$notify_url == null ? other$notify_url != null : !this$notify_url.equals(other$notify_url))
            return false;
        final Object this$return_url = SignTradeParam.this.getReturn_url();
        final Object other$return_url = other.getReturn_url();
        if (this$return_url == null ? other$return_url != null : !this$return_url.equals(other$return_url))
            return false;
        final Object this$sign = SignTradeParam.this.getSign();
        final Object other$sign = other.getSign();
        if (this$sign == null ? other$sign != null : !this$sign.equals(other$sign)) return false;
        final Object this$current_secret = SignTradeParam.this.getCurrent_secret();
        final Object other$current_secret = other.getCurrent_secret();
        if (this$current_secret == null ? other$current_secret != null : !this$current_secret.equals(other$current_secret))
            return false;
        final Object this$order_sn = SignTradeParam.this.getOrder_sn();
        final Object other$order_sn = other.getOrder_sn();
        if (this$order_sn == null ? other$order_sn != null : !this$order_sn.equals(other$order_sn)) return false;
        final Object this$remark = SignTradeParam.this.getRemark();
        final Object other$remark = other.getRemark();
        // The last field needs no early return, because its comparison is the method's result.
        return this$remark == null ? other$remark == null : this$remark.equals(other$remark);
    }

    /**
     * Public hook called by equals on the other object. A subclass that adds state should override
     * it to accept only its own type, otherwise a base instance could equal a subclass instance
     * that holds extra data.
     */
    public boolean canEqual(final Object other) {
        return other instanceof SignTradeParam;
    }

    /**
     * Folds the fields in declaration order with result = result * 59 + h. It starts from 1 and
     * uses 43 for any null field. Int overflow wraps silently, which does not harm a hash value.
     * Example: with only terminal_sn set to "a", whose hash is 97, the first step gives 1 * 59 +
     * 97 = 156, and each of the remaining twelve null fields then applies x * 59 + 43.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $terminal_sn = SignTradeParam.this.getTerminal_sn();
        result = result * PRIME + ($terminal_sn == null ? 43 : $terminal_sn.hashCode());
        final Object $client_sn = SignTradeParam.this.getClient_sn();
        result = result * PRIME + ($client_sn == null ? 43 : $client_sn.hashCode());
        final Object $total_amount = SignTradeParam.this.getTotal_amount();
        result = result * PRIME + ($total_amount == null ? 43 : $total_amount.hashCode());
        final Object $payway = SignTradeParam.this.getPayway();
        result = result * PRIME + ($payway == null ? 43 : $payway.hashCode());
        final Object $sub_payway = SignTradeParam.this.getSub_payway();
        result = result * PRIME + ($sub_payway == null ? 43 : $sub_payway.hashCode());
        final Object $subject = SignTradeParam.this.getSubject();
        result = result * PRIME + ($subject == null ? 43 : $subject.hashCode());
        final Object $operator = SignTradeParam.this.getOperator();
        result = result * PRIME + ($operator == null ? 43 : $operator.hashCode());
        final Object $notify_url = SignTradeParam.this.getNotify_url();
        result = result * PRIME + ($notify_url == null ? 43 : $notify_url.hashCode());
        final Object $return_url = SignTradeParam.this.getReturn_url();
        result = result * PRIME + ($return_url == null ? 43 : $return_url.hashCode());
        final Object $sign = SignTradeParam.this.getSign();
        result = result * PRIME + ($sign == null ? 43 : $sign.hashCode());
        final Object $current_secret = SignTradeParam.this.getCurrent_secret();
        result = result * PRIME + ($current_secret == null ? 43 : $current_secret.hashCode());
        final Object $order_sn = SignTradeParam.this.getOrder_sn();
        result = result * PRIME + ($order_sn == null ? 43 : $order_sn.hashCode());
        final Object $remark = SignTradeParam.this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        // The hash depends on every field. If a bean is changed after being put in a HashSet or
        // used as a HashMap key, it moves to a different bucket and lookups for it stop finding
        // it.
        return result;
    }
}
