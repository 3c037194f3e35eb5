/*
 * Maps a password to a string resource id: the tip for the first rule it breaks, or the success
 * message when none applies. The checks run in a fixed priority order, so exactly one tip is
 * returned.
 */
package app.util4;

import com.brisatix.refactoring.R;

import text.StringUtils;

public class PasswordTipUtil {
    public static int getManagerPasswordTipRes(String oldPwd, String newPwd) {
        int tip = R.string.check_password_success;
        // Order matters: a password of repeated digits gets that tip even if it also matches the
        // old password.
        if (StringUtils.isRepeatedDigits(newPwd)) {
            tip = R.string.manager_password_number_repeat_tips;
        } else if (StringUtils.isContinuousDigits(newPwd)) {
            tip = R.string.manager_password_number_continuous_tips;
        } else if (StringUtils.isSamePassword(oldPwd, newPwd)) {
            tip = R.string.manager_password_same_tips;
        }
        return tip;
    }

    public static int getNewPasswordTipRes(String newPwd) {
        int tip = R.string.check_password_success;
        if (StringUtils.isAllDigits(newPwd)) {
            tip = R.string.new_password_number_tips;
        } else if (StringUtils.isAllLetters(newPwd)) {
            tip = R.string.new_password_letters_tips;
        } else if (newPwd.length() >= 6 && newPwd.length() <= 20) {
            if (!StringUtils.isValidPassword(newPwd)) {
                tip = R.string.new_password_error_tips;
            }
        } else {
            tip = R.string.new_password_error_tips;
        }
        return tip;
    }
}
