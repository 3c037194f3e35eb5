/*
 * Presenter for a fragment that previews a merchant's personal sound clips. It reloads them when a
 * sub-screen returns, and it plays a fixed sequence built from whichever clip files exist on disk.
 * playSound maps the clips by getCnName, orders them through repeated addSoundIfPresent calls, and
 * hands the array to a MediaPlayTask on a one-thread executor. The task's listener keeps the
 * playing flag and the pre-listen LiveData in step, so the fragment sees the playback state
 * through the view model.
 */
package app.sound4;

import android.content.Intent;

import com.brisatix.rennevel.ui.setting.sound.dialet.UpdatePersonSound.UpdatePersonSoundFragment;
import com.brisatix.rennevel.ui.setting.sound.dialet.UpdatePersonSound.UpdatePersonSoundViewModel;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.SoundHelper;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.SoundInfo;
import com.brisatix.util.dependence.Sound;

import app.sound.SoundEventAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.base.usecase.ActivityPresenter;

import app.push.actions.FileUtils;

import sound.media.MediaPlayTask;

// 方言发声页面的Presenter
public class UpdatePersonSoundPresenter extends ActivityPresenter<UpdatePersonSoundFragment> {
    public final UpdatePersonSoundViewModel viewModel;

    /**
     * Blocks a second playback; it turns true in onSoundStop and false only in onSoundError.
     */
    public boolean playing = false;


    public UpdatePersonSoundPresenter(UpdatePersonSoundFragment fragment) {
        super(fragment);
        viewModel = fragment.getViewModelProvider().get(UpdatePersonSoundViewModel.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 20003 is handled. It reloads the sounds, forwards resultCode and data
        // as the activity's own result, and posts a refresh when resultCode is 10005.
        switch (requestCode) {
            case 20003:{
                viewModel.fetchPersonSound(getController().getLoadingView());
                getController().getActivityCompact().setResult(resultCode,data);
                if (resultCode == 10005){
                    viewModel.getRefreshLiveData().postValue(true);
                }
            }
        }
    }

    /**
     * Returns without playing while an earlier run is marked playing, or when SoundHelper reports
     * the merchant's files as incomplete.
     */
    public void playSound(String merchantId) {
        if (playing) {
            return;
        }
        //检验播放的文件是否齐全，如果不齐全不允许播放
        if(!SoundHelper.getInstance().isPersonSoundFilesComplete(merchantId)){
            return;
        }
        MediaPlayTask mediaPlayTask = new MediaPlayTask(0.0f, "0");
        mediaPlayTask.setListener(new SoundEventAdapter() {

            @Override
            public void onSoundStop(String audioId) {
                super.onSoundStop(audioId);
                // MediaPlayTask sends onSoundStop when it starts and onSoundError when it ends.
                playing = true;
                viewModel.getPreListenVisibleLiveData().postValue(true);
            }

            @Override
            public void onSoundError(String errMsg) {
                super.onSoundError(errMsg);
                playing = false;
                viewModel.getPreListenVisibleLiveData().postValue(false);
            }

        });

        List<Sound> sounds = new ArrayList<>();
        Map<String, Sound> soundMapping = new HashMap<>();
        //获取所有的方言文件
        List<SoundInfo> infoList = SoundHelper.getInstance().getDialectSoundInfos();

        // Clips whose wav file is missing are skipped, and a later entry with the same getCnName
        // replaces an earlier one in the map.
        for (SoundInfo soundInfo : infoList) {
            String fileName = soundInfo.getFileName();
            String filePath = SoundHelper.getInstance().getPersonWavPath(merchantId , fileName);
            if (FileUtils.isFileExists(filePath)) {
                Sound sound = new Sound(SoundHelper.getInstance().getFileUri(filePath),
                        SoundHelper.getInstance().getAudioDuration(filePath));
                soundMapping.put(soundInfo.getCnName(), sound);
            }
        }

        // The order of these calls sets the playback order. Names with no clip are skipped, and
        // names listed twice (仟, 佰, 拾) add the same Sound object twice.
        addSoundIfPresent(sounds, soundMapping, "SQBPRE");

        addSoundIfPresent(sounds, soundMapping, "玖");
        addSoundIfPresent(sounds, soundMapping, "仟");
        addSoundIfPresent(sounds, soundMapping, "捌");
        addSoundIfPresent(sounds, soundMapping, "佰");
        addSoundIfPresent(sounds, soundMapping, "柒");
        addSoundIfPresent(sounds, soundMapping, "拾");
        addSoundIfPresent(sounds, soundMapping, "陆");
        addSoundIfPresent(sounds, soundMapping, "万");
        addSoundIfPresent(sounds, soundMapping, "零");
        addSoundIfPresent(sounds, soundMapping, "伍");
        addSoundIfPresent(sounds, soundMapping, "仟");
        addSoundIfPresent(sounds, soundMapping, "两");
        addSoundIfPresent(sounds, soundMapping, "佰");
        addSoundIfPresent(sounds, soundMapping, "叁");
        addSoundIfPresent(sounds, soundMapping, "拾");
        addSoundIfPresent(sounds, soundMapping, "肆");
        addSoundIfPresent(sounds, soundMapping, "点");
        addSoundIfPresent(sounds, soundMapping, "壹");
        addSoundIfPresent(sounds, soundMapping, "\u8cae");
        addSoundIfPresent(sounds, soundMapping, "元");

        Sound someSounds[];
        someSounds = sounds.toArray(new Sound[0]);
        // shutdown stops the executor from taking new work but lets the submitted playback finish,
        // and then the single worker thread ends.
        ExecutorService executor = Executors.newFixedThreadPool(1);
        mediaPlayTask.executeOnExecutor(executor, someSounds);
        executor.shutdown();
    }

    /**
     * Appends the Sound mapped to key, and leaves the list unchanged when the key has no entry.
     */
    public final void addSoundIfPresent(List<Sound> sounds, Map<String, Sound> soundMapping, String key) {
        Sound s = soundMapping.get(key);
        if (s != null) {
            sounds.add(s);
        }
    }
}
