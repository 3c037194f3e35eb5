/*
 * Passes the recording screen's result back through the tips screen. When the request started with
 * code 20004 returns result code 10001, it sets that result and data on the host activity and
 * finishes it; it ignores all other results.
 */
package com.brisatix.rennevel.ui.setting.sound.dialet.RecordPersonSoundTips;

import android.content.Intent;

import app.base.usecase.ActivityPresenter;

public class RecordPersonSoundTipsPresenter extends ActivityPresenter<RecordPersonSoundTipsFragment> {

    public RecordPersonSoundTipsPresenter(RecordPersonSoundTipsFragment controller) {
        super(controller);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20004 && resultCode == 10001) {
            getController().getActivityCompact().setResult(resultCode, data);
            getController().finish();
        }
    }
}
