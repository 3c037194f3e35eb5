package iv;

import app.base.usecase.ActivityPresenter;

import com.brisatix.rennevel.ui.setting.authorization.fingerprint.FingerprintFragment;

/**
 * Presenter of the fingerprint-login setting page; the page does its work through BiometricManager
 * and its view model.
 */
public class FingerprintPresenter extends ActivityPresenter<FingerprintFragment> {

    public FingerprintPresenter(FingerprintFragment fragment) {
        super(fragment);
    }
}
