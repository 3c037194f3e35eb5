/*
 * Backs the personal-sound recording screen. It handles results from child screens and the
 * record-audio permission, builds the sound list, and plays sounds. State reaches the fragment
 * through the shared RecordPersonSoundViewModel: the count LiveData receives the index of an
 * updated item, and the toggle-state LiveData receives (index, enabled) pairs after permission
 * checks. fillSoundList merges the built-in record details with the user's saved timeouts and play
 * URLs. The two play methods run PlaySoundUseCase without a loading view and use isLoading to
 * track whether a playback request is in flight.
 */
package app.recordsound;

import android.Manifest;
import android.content.Intent;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.brisatix.rennevel.ui.setting.sound.dialet.RecordPersonSound.RecordPersonSoundFragment;
import com.brisatix.rennevel.ui.setting.sound.dialet.RecordPersonSound.RecordPersonSoundViewModel;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.SoundHelper;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.SoundRecordDetail;

import java.util.List;
import java.util.Map;

import app.base.usecase.ActivityPresenter;
import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import app.setting.sound.PlaySoundUseCase;

public class RecordPersonSoundPresenter extends ActivityPresenter<RecordPersonSoundFragment> {
    /**
     * Taken from the controller's ViewModelProvider, so it is the same instance the fragment
     * observes.
     */
    public final RecordPersonSoundViewModel viewModel;
    /**
     * Set true when a play request starts and reset in both onSuccess and onError.
     */
    public boolean isLoading = false;

    public RecordPersonSoundPresenter(RecordPersonSoundFragment controller) {
        super(controller);
        this.viewModel = controller.getViewModelProvider().get(RecordPersonSoundViewModel.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 10003 is passed up to the host activity as 10001, with the same data, before this
        // screen closes. Result 10004 posts the updated index, which defaults to 0 when the extra
        // is missing.
        if (resultCode == 10003) {
            getController().getActivityCompact().setResult(10001, data);
            getController().finish();
        } else if (resultCode == 10004) {
            if (data != null) {
                Intent intent = data;
                final int index = intent.getIntExtra("person_sound_update_index", 0);
                viewModel.getCountLiveData().postValue(index);
            }
        }
    }

    /**
     * Asks for audio-recording and external-storage permission under request code 8. When granted,
     * it posts (index, true) so the row at index is switched on.
     */
    public void requestRecordPermission(final int index) {
        // 8: 录音权限请求码
        requestPermissions(new String[]{
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, 8, new Runnable() {
            @Override
            public void run() {
                viewModel.getToggleStateLiveData().postValue(Pair.create(index, true));
            }
        }, false);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull String[] permissions) {
        super.onPermissionsDenied(requestCode, permissions);
        // On denial of request 8, it posts (0, false) whenever the denied array is non-empty. The
        // requested index is not kept here.
        if (requestCode == 8) {
            if (permissions.length > 0) {
                viewModel.getToggleStateLiveData().postValue(Pair.create(0, false));
            }
        }
    }

    /**
     * Appends every built-in record detail to lists, overriding its timeout and URL when the user
     * maps hold its key. For example, an entry "k" -> "3000" sets that detail's timeout to 3000L.
     * A non-numeric value makes Long.valueOf throw NumberFormatException. Null maps leave the
     * built-in values as they are, and lists must be non-null.
     */
    public void fillSoundList(List<SoundRecordDetail> lists, Map<String, String> userSettingsPersonSoundMap, Map<String, String> userSettingsPersonSoundPlayUrl) {
        for (Map.Entry<String, SoundRecordDetail> entry : SoundHelper.getInstance().getBuiltinRecordDetails().entrySet()) {
            SoundRecordDetail detail = entry.getValue();
            String key = detail.getKey();
            if (userSettingsPersonSoundMap != null && userSettingsPersonSoundMap.containsKey(key)) {
                detail.setTimeOut(Long.valueOf(userSettingsPersonSoundMap.get(key)));
            }
            if (userSettingsPersonSoundPlayUrl != null && userSettingsPersonSoundPlayUrl.containsKey(key)) {
                detail.setUrl(userSettingsPersonSoundPlayUrl.get(key));
            }
            lists.add(detail);
        }
    }

    /**
     * Plays a sound by id. The null loading view means no spinner is shown.
     */
    public void playSoundById(int id) {
        isLoading = true;
        UseCaseHandler.getMainInstance().execute(new PlaySoundUseCase(null),
                new PlaySoundUseCase.PlaySoundRequest(getContext(), id),
                new ErrorHandlingObserver<PlaySoundUseCase.PlaySoundResponse>() {
                    @Override
                    public void onSuccess(PlaySoundUseCase.PlaySoundResponse response) {
                        isLoading = false;
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base handler still runs before the flag is cleared.
                        super.onError(t);
                        isLoading = false;
                    }
                });
    }

    /**
     * Same flow as playSoundById, but the sound comes from a URL.
     */
    public void playSoundByUrl(String url) {
        isLoading = true;
        UseCaseHandler.getMainInstance().execute(new PlaySoundUseCase(null),
                new PlaySoundUseCase.PlaySoundRequest(getContext(), url),
                new ErrorHandlingObserver<PlaySoundUseCase.PlaySoundResponse>() {
                    @Override
                    public void onSuccess(PlaySoundUseCase.PlaySoundResponse response) {
                        isLoading = false;
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        isLoading = false;
                    }
                });
    }
}
