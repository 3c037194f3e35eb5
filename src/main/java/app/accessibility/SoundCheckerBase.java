package app.accessibility;

import android.content.Context;

import com.brisatix.rennevel.push.aldafen.autosetting.PhoneSettingResultHolder;

/**
 * One check of the voice broadcast set-up (phone settings, the app's own sound settings). A
 * checker overrides runCheck or check; each runs the other by default, and a checker that changes
 * nothing reports the state its CheckResultSource gives for an unfinished run.
 */
public abstract class SoundCheckerBase {

    protected final Context context;

    public SoundCheckerBase(Context context) {
        this.context = context;
    }

    public PhoneSettingResultHolder runCheck(boolean serviceConnected, CheckResultSource resultSource) {
        return check(serviceConnected, resultSource);
    }

    public PhoneSettingResultHolder check(boolean finishWhenServiceConnect, CheckResultSource resultSource) {
        return resultSource.getStateFor(false);
    }
}
