/*
 * Builds a diagnosis task that opens the sound broadcast settings screen, allows voice broadcast
 * and goes back. It does so only while the sound switch is off; otherwise it returns null.
 */
package app.notify;

import android.content.Context;

import com.brisatix.rennevel.cache.SoundSettingCache;
import com.brisatix.rennevel.push.aldafen.model.Task;

public class SoundDiagnosisTaskFactory {
    public static Task buildSoundDiagnosisTask(Context context) {

        if (!SoundSettingCache.getSoundSwitch()) {

            Task task = new Task().setTaskName("语音优化")
                    .addStep("" + context.getPackageName()  + "/com.brisatix.rennevel.ui.setting.sound.broadcast.SoundSettingBroadcastActivity", 4);
            task.addStep("允许语音播报", 1);
            task.addStep("返回", 11);

            return task;
        }
        // null means voice is already on and no diagnosis task is needed.
        return null;
    }
}
