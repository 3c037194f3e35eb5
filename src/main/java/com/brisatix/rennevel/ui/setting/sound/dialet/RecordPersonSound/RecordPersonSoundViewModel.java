/*
 * Exposes the personal-voice recording screen's server operations as LiveData. Each public action
 * builds a request, runs it through the main UseCaseHandler with an ErrorHandlingObserver, and
 * posts the outcome to one field that the screen observes through the matching getter. Create and
 * update work the same way: both wrap the package name and voice file map in a PersonSound, post
 * the returned UpdateSoundResult, and store its last update time in SoundPreferences. Validation
 * can chain a file download before posting. On failure an action posts null, false or a parsed
 * message, depending on the action. All results use postValue, so the callbacks may arrive off the
 * main thread.
 */
package com.brisatix.rennevel.ui.setting.sound.dialet.RecordPersonSound;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import app.setting.sound.CheckVoiceUsedUseCase;
import app.setting.sound.DialectMapUseCase;
import app.setting.sound.UpdatePersonSoundUseCase;
import app.setting.sound.UpdateSoundPresenter;
import app.setting.sound.ValidateSoundFileUseCase;
import app.ui.loading.LoadingView;

import com.brisatix.rennevel.ui.setting.sound.dialet.domain.SoundHelper;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.SoundPreferences;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.PersonSound;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.UpdateSoundResult;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.VoiceValidity;

import download.DownloadListener;
import download.DownloadTask;
import download.Downloader;

import app.push.actions.FileUtils;

import text.StringUtils;

import error.ErrorMessageParser;

import java.util.Map;

public class RecordPersonSoundViewModel extends ViewModel {

    /**
     * Dialect map from fetchVoiceFiles; null marks a failed fetch.
     */
    public MutableLiveData<Map<String, String>> voiceFiles = new MutableLiveData<>();
    /**
     * Set only by checkVoiceValidity, once per successful validation, and always carries the local
     * file path of the checked recording.
     */
    public MutableLiveData<VoiceValidity> validity = new MutableLiveData<>();
    /**
     * Error text from a failed validation; the other actions report failure through their own
     * field instead.
     */
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    /**
     * Null means the create request failed; otherwise it holds the server's result for the new
     * voice.
     */
    public MutableLiveData<UpdateSoundResult> createResult = new MutableLiveData<>();
    /**
     * Holds the use case's boolean on success and false on error.
     */
    public MutableLiveData<Boolean> deleteResult = new MutableLiveData<>();
    public MutableLiveData<Pair<Integer, Boolean>> toggleState = new MutableLiveData<>();
    /**
     * Null means the update request failed.
     */
    public MutableLiveData<UpdateSoundResult> updateResult = new MutableLiveData<>();
    public MutableLiveData<Integer> count = new MutableLiveData<>();

    /**
     * Posts the dialect map, or null on error; this onError does not call the observer's super
     * method, unlike the other actions here.
     */
    public void fetchVoiceFiles() {
        UseCaseHandler.getMainInstance().execute(
                new DialectMapUseCase(), new DialectMapUseCase.DialectMapRequest(),
                new ErrorHandlingObserver<DialectMapUseCase.DialectMapResponse>() {
                    @Override
                    public void onSuccess(DialectMapUseCase.DialectMapResponse response) {
                        voiceFiles.postValue(response.getDialectMap());
                    }

                    @Override
                    public void onError(Throwable e) {
                        voiceFiles.postValue(null);
                    }
                });
    }

    public MutableLiveData<UpdateSoundResult> getCreateResultLiveData() {
        return createResult;
    }

    public MutableLiveData<Map<String, String>> getVoiceFilesLiveData() {
        return voiceFiles;
    }

    public MutableLiveData<VoiceValidity> getValidityLiveData() {
        return validity;
    }

    public MutableLiveData<String> getErrorMessageLiveData() {
        return errorMessage;
    }

    public MutableLiveData<Integer> getCountLiveData() {
        return count;
    }

    public MutableLiveData<Boolean> getDeleteResultLiveData() {
        return deleteResult;
    }

    public MutableLiveData<Pair<Integer, Boolean>> getToggleStateLiveData() {
        return toggleState;
    }

    public MutableLiveData<UpdateSoundResult> getUpdateResultLiveData() {
        return updateResult;
    }

    /**
     * Same flow as createPersonSound, except that the PersonSound also carries the voice id and
     * the result goes to updateResult.
     */
    public void updatePersonSound(LoadingView ui, long id, String packageName, Map<String, String> voicePath) {
        PersonSound personSound = new PersonSound()
                .setVoice_id(id)
                .setPackage_name(packageName)
                .setVoice_file(voicePath);
        UseCaseHandler.getMainInstance().execute(
                new UpdateSoundPresenter(ui), new UpdateSoundPresenter.UpdateRequest(personSound),
                new ErrorHandlingObserver<UpdateSoundPresenter.UpdateResponse>() {
                    @Override
                    public void onSuccess(UpdateSoundPresenter.UpdateResponse response) {
                        UpdateSoundResult result = response.getResult();
                        updateResult.postValue(result);
                        // Stores the update time under the id that SoundHelper.toPersonSoundId
                        // derives from the returned voice id, so the key follows the server's
                        // result rather than the id passed in.
                        SoundPreferences.getInstance().setPersonSoundUpdateTime(
                                SoundHelper.getInstance().toPersonSoundId(result.getVoice_id()),
                                result.getLast_update_time()
                        );
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Null is posted after the base error handling so observers learn that the
                        // update failed.
                        updateResult.postValue(null);
                    }
                });
    }

    /**
     * Builds the PersonSound from the package name and file map without an id; success posts to
     * createResult and saves the update time the same way updatePersonSound does.
     */
    public void createPersonSound(LoadingView ui, String packageName, Map<String, String> voicePath) {
        PersonSound personSound = new PersonSound();
        personSound.setPackage_name(packageName).setVoice_file(voicePath);
        UseCaseHandler.getMainInstance().execute(
                new UpdatePersonSoundUseCase(ui), new UpdatePersonSoundUseCase.UpdatePersonSoundRequest(personSound),
                new ErrorHandlingObserver<UpdatePersonSoundUseCase.UpdatePersonSoundResponse>() {
                    @Override
                    public void onSuccess(UpdatePersonSoundUseCase.UpdatePersonSoundResponse response) {
                        UpdateSoundResult result = response.getResult();
                        createResult.postValue(result);
                        SoundPreferences.getInstance().setPersonSoundUpdateTime(
                                SoundHelper.getInstance().toPersonSoundId(result.getVoice_id()),
                                result.getLast_update_time()
                        );
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        createResult.postValue(null);
                    }
                });
    }

    /**
     * Runs CheckVoiceUsedUseCase with no LoadingView and posts its boolean to deleteResult; any
     * error posts false, so observers always receive a value.
     */
    public void deletePersonSound(long personSoundId) {
        UseCaseHandler.getMainInstance().execute(
                new CheckVoiceUsedUseCase(null), new CheckVoiceUsedUseCase.VoiceUsedRequest(personSoundId),
                new ErrorHandlingObserver<CheckVoiceUsedUseCase.VoiceUsedResponse>() {
                    @Override
                    public void onSuccess(CheckVoiceUsedUseCase.VoiceUsedResponse response) {
                        deleteResult.postValue(response.getResult());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        deleteResult.postValue(false);
                    }
                });
    }

    /**
     * Validates one recorded file; the id is first converted with SoundHelper.toChineseDigits, and
     * that text is sent together with the file path.
     */
    public void checkVoiceValidity(LoadingView ui, String filepath, String id) {
        String normalNum = SoundHelper.getInstance().toChineseDigits(id);
        UseCaseHandler.getMainInstance().execute(
                new ValidateSoundFileUseCase(ui), new ValidateSoundFileUseCase.ValidateSoundFileRequest(filepath, normalNum),
                new ErrorHandlingObserver<ValidateSoundFileUseCase.ValidateSoundFileResponse>() {
                    @Override
                    public void onSuccess(ValidateSoundFileUseCase.ValidateSoundFileResponse response) {
                        VoiceValidity data = response.getValidity();
                        // The local path is stamped here so it is present on both the immediate
                        // branch and the download branch.
                        data.setLocalPath(filepath);
                        if (StringUtils.isEmpty(data.getUrl())) {
                            validity.postValue(data);
                        } else {
                            // 如果返回的校验文件路径，下载校验为正确的校验文件
                            ui.showLoading();
                            // The download writes to the same filepath with forced re-download, so
                            // the file at the local path is replaced by the one at the returned
                            // URL before validity is posted.
                            Downloader.getInstance()
                                    .create(data.getUrl())
                                    .setPath(filepath)
                                    .setListener(new DownloadListener() {
                                        @Override
                                        public void completed(DownloadTask task) {
                                            // 无论成功失败，返回校验文件
                                            validity.postValue(data);
                                            ui.hideLoading();
                                        }

                                        @Override
                                        public void error(DownloadTask task, Throwable e) {
                                            // 无论成功失败，返回校验文件
                                            validity.postValue(data);
                                            ui.hideLoading();
                                        }
                                    })
                                    .setForceReDownload(true)
                                    .start();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed validation posts the parsed message and deletes the file at
                        // filepath.
                        errorMessage.postValue(ErrorMessageParser.parse(e));
                        FileUtils.deleteFile(filepath);
                    }
                });
    }
}
