/*
 * Presenter for the sound diagnosis fragment. Its activity-result override only forwards to the
 * base ActivityPresenter, so any result handling comes entirely from that base class.
 */
package app.aldafen;

import android.content.Intent;

import com.brisatix.rennevel.ui.setting.sound.diagnosis.SoundDiagnosisFragment;

import app.base.usecase.ActivityPresenter;

public class SoundDiagnosisFragmentPresenter extends ActivityPresenter<SoundDiagnosisFragment> {

    public SoundDiagnosisFragmentPresenter(SoundDiagnosisFragment fragment) {
        super(fragment);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
