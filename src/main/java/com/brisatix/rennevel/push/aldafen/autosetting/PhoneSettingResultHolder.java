/*
 * Carries a PhoneSettingCheckResult back to callers; runCheck sets it on the holder it gets from
 * its result source.
 */
package com.brisatix.rennevel.push.aldafen.autosetting;

public class PhoneSettingResultHolder {

    public PhoneSettingChecker.PhoneSettingCheckResult checkResult;

    public PhoneSettingChecker.PhoneSettingCheckResult getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(PhoneSettingChecker.PhoneSettingCheckResult checkResult) {
        this.checkResult = checkResult;
    }
}
