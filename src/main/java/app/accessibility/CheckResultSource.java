package app.accessibility;

import com.brisatix.rennevel.push.aldafen.autosetting.PhoneSettingResultHolder;

/**
 * Gives a sound checker the result state to report when its check ends (finished: the automatic
 * setting ran to its end).
 */
public interface CheckResultSource {

    PhoneSettingResultHolder getStateFor(boolean finished);
}
