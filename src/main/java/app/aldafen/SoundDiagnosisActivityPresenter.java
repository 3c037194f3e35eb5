/*
 * Closes the sound diagnosis screen once an activity result arrives while the shared
 * SoundOptimizer singleton is not ready. The base presenter handles the result first; this class
 * then checks readiness and, if needed, releases the optimizer and finishes the host activity.
 */
package app.aldafen;

import android.content.Intent;

import com.brisatix.rennevel.ui.setting.sound.diagnosis.AldaFenActivity;

import app.base.usecase.ActivityPresenter;
import optimizer.SoundOptimizer;

public class SoundDiagnosisActivityPresenter extends ActivityPresenter<AldaFenActivity> {

    public SoundDiagnosisActivityPresenter(AldaFenActivity activity) {
        super(activity);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Base handling runs first. The readiness check below then runs for every result, whatever
        // requestCode or resultCode it carries.
        super.onActivityResult(requestCode, resultCode, data);
        // close the screen when the optimizer is not ready
        if (!SoundOptimizer.getInstance().isReady()) {
            // The singleton is released before the activity is finished.
            SoundOptimizer.getInstance().release();
            getView().getActivityCompact().finish();
        }
    }


}
