/*
 * Runs a screen that steps the user through a list of sentences to record, one at a time, with
 * currentIndex selecting the entry in details. The "from" argument picks create or update mode,
 * and the mode changes naming, back handling and the last step. A recording goes from the finger
 * view's start callback to the recorder, then through onRecordingResult to a validity check, then
 * to a create or update call on the view model, and ends in onVoiceSaved and showRecordFinished.
 * Permission results arrive through the toggle-state LiveData and decide whether a recorder
 * exists.
 */
package com.brisatix.rennevel.ui.setting.sound.dialet.RecordPersonSound;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.SoundHelper;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.SoundPreferences;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.PersonSound;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.SoundRecordDetail;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.UpdateSoundResult;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.VoiceValidity;
import com.brisatix.rennevel.widget.dialog.RecordSoundTempDialog;
import com.brisatix.rennevel.widget.progress.CircularProgressView;

import app.dialog.SavePersonSoundDialog;
import app.dialog.TwoButtonDialog;

import router.Router;

import app.push.actions.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.recordsound.RecordPersonSoundPresenter;

import app.setting.sound.PlaySoundUseCase;
import app.setting.sound.SoundRecorder;

import appinfo.AppInfo;

import app.util4.EventTracker;

import toast.ToastUtils;

public class RecordPersonSoundFragment extends BaseRenneVelFragment<RecordPersonSoundPresenter> {
    @BindView(R.id.tv_page)
    public TextView tvPage;
    @BindView(R.id.tv_record_detail)
    public TextView tvRecordDetail;
    @BindView(R.id.tv_record_detail_tip)
    public TextView tvRecordDetailTip;
    @BindView(R.id.rl_lead_read)
    public RelativeLayout rlLeadRead;
    @BindView(R.id.iv_lead_read)
    public ImageView ivLeadRead;
    @BindView(R.id.rl_lead_trail)
    public RelativeLayout rlLeadTrail;
    @BindView(R.id.iv_lead_trail)
    public ImageView ivLeadTrail;
    @BindView(R.id.rl_record_finish_view)
    public RelativeLayout rlRecordFinishView;
    @BindView(R.id.rl_re_record)
    public RelativeLayout rlReRecord;
    @BindView(R.id.rl_record_finish)
    public RelativeLayout rlRecordFinish;

    @BindView(R.id.iv_record_finish)
    public ImageView ivRecordFinish;
    @BindView(R.id.tv_record_finish)
    public TextView tvRecordFinish;
    @BindView(R.id.v_record_sound)
    public RecordPersonSoundFingerView vRecordSound;
    @BindView(R.id.tv_pre_recording)
    public TextView tvPreRecording;
    @BindView(R.id.cpv)
    public CircularProgressView cpv;
    public TwoButtonDialog permissionDialog;
    public SavePersonSoundDialog saveDialog;
    public RecordSoundTempDialog tempDialog;

    public RecordPersonSoundViewModel viewModel;
    public String from;
    /**
     * Stays -1 until a create result supplies an id or update mode reads one from the arguments;
     * several branches test for -1.
     */
    public long voiceId = -1;
    public String packageName;
    public SoundRecorder recorder;
    public boolean leadReadEnabled = true;
    public boolean leadTrailEnabled = true;

    /**
     * Index into details; every rendering method reads details.get(currentIndex), so details must
     * be filled before any of them runs.
     */
    public int currentIndex = 0;
    public List<SoundRecordDetail> details = new ArrayList<>();
    /**
     * Replaced only by a non-null, non-empty map, so an empty delivery keeps the previous files.
     */
    public Map<String, String> voiceFiles;
    public Bundle arguments;
    /**
     * Last successful validation, read later by onVoiceSaved for its local path and url.
     */
    public VoiceValidity voiceValidity;

    public static RecordPersonSoundFragment newInstance() {
        return new RecordPersonSoundFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialect_record_person_sound_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // recorder is created only after permission is granted, so it can still be null here.
        if (recorder != null) {
            recorder.release();
        }
        vRecordSound.cancelAll();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Type 0 marks a lifecycle request; onRecordStateChanged always rebuilds the recorder when
        // a type 0 request is granted.
        getPresenter().requestRecordPermission(0);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initView, which calls viewModel.fetchVoiceFiles; viewModel is only
        // assigned inside observeViewModel.
        observeViewModel();
        initView();
    }

    public final void initView() {
        // Assumes the arguments bundle is present; a missing bundle fails on the next line.
        arguments = getArguments();
        from = arguments.getString("from");
        getToolbar().setBackClickListener(this::onBackClick);
        // In create mode the voice files are fetched only after the temp dialog is confirmed (see
        // onTempDialogConfirmed).
        if (TextUtils.equals(from, "from_record_sound_create")) {
            showTempDialog();
        } else {
            viewModel.fetchVoiceFiles();
        }
        vRecordSound.setCountdownView(tvPreRecording)
                .setProgressView(cpv);

        rlLeadRead.setOnClickListener(this::onLeadReadClick);
        rlLeadTrail.setOnClickListener(this::onLeadTrailClick);
        rlReRecord.setOnClickListener(this::onReRecordClick);
        rlRecordFinish.setOnClickListener(this::onRecordFinishClick);

        vRecordSound.setListener(new RecordPersonSoundFingerView.RecordCallback() {
            @Override
            public void requestPermission() {
                // Type 1 tells onRecordStateChanged that the request came from the record button.
                getPresenter().requestRecordPermission(1);
            }

            @Override
            public void start() {
                // Without a recorder, nothing is scheduled; the key and timeout come from the
                // sentence shown at this moment.
                if (recorder != null) {
                    SoundRecordDetail detail = details.get(currentIndex);
                    recorder.scheduleRecording(detail.getKey(), detail.getTimeOut());
                }
            }

            @Override
            public void stop() {
                if (recorder != null) {
                    recorder.stopRecording();
                } else {
                    // With no recorder to stop, only the view is returned to its idle state.
                    vRecordSound.reset();
                }
            }
        });
        EventTracker.track("语音包编辑页面", null);
    }


    private void onBackClick(View view) {
        // In create mode, -1 means nothing has been created yet, so the page closes with no
        // prompt. Any "from" value other than the two checked leaves the back click with no
        // effect.
        if (TextUtils.equals(from, "from_record_sound_create")) {
            if (voiceId == -1) {
                finish();
            } else {
                showSaveDialog();
            }
        } else if (TextUtils.equals(from, "from_record_sound_update")) {
            finish();
        }
    }

    public final void showSaveDialog() {
        // The dialog is built once and reused, but its name is refreshed from packageName on every
        // show.
        if (saveDialog == null) {
            saveDialog = new SavePersonSoundDialog(getContext());
            saveDialog.setTitle("是否保存已录制的声音");
            ((SavePersonSoundDialog) saveDialog.setConfirmButton("保存", this::onSaveConfirmClick))
                    .setCancelButton("不保存", this::onSaveCancelClick);
        }
        saveDialog.setName(packageName);
        if (!saveDialog.isShowing()) {
            saveDialog.show();
        }
    }

    private void onSaveConfirmClick(View view) {
        String name = saveDialog.getName();
        // An empty name shows a toast and leaves the dialog open.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("语音包名为空");
            return;
        }
        // A rename is sent only when the name differs from packageName; a null voice file leaves
        // the recordings untouched.
        if (!TextUtils.equals(name, packageName)) {
            viewModel.updatePersonSound(null, voiceId, name, null);
        }
        SoundPreferences.getInstance()
                .markPersonSoundDownloaded(SoundHelper.getInstance().toPersonSoundId(voiceId));
        saveDialog.dismiss();
        finishWithResult(name);
    }

    public final void finishWithResult(String name) {
        Intent intent = new Intent();
        intent.putExtra("person_sound", new PersonSound()
                .setVoice_id(voiceId)
                .setPackage_name(name));
        // Result code 10001 carries a PersonSound with only the id and the chosen name set.
        getActivityCompact().setResult(10001, intent);
        finish();
    }

    private void onSaveCancelClick(View view) {
        // The delete is requested and the page closes at once, without waiting for the delete
        // result.
        viewModel.deletePersonSound(voiceId);
        saveDialog.dismiss();
        finish();
    }

    public final void observeViewModel() {
        viewModel = getViewModelProvider().get(RecordPersonSoundViewModel.class);
        // All observers are bound to the view lifecycle, so they stop once the view is destroyed.
        viewModel.getToggleStateLiveData().observe(getViewLifecycleOwner(), this::onRecordStateChanged);
        viewModel.getVoiceFilesLiveData().observe(getViewLifecycleOwner(), this::onVoiceFilesChanged);
        viewModel.getCreateResultLiveData().observe(getViewLifecycleOwner(), this::onSoundUpdated);
        viewModel.getValidityLiveData().observe(getViewLifecycleOwner(), this::onVoiceValidated);
        viewModel.getErrorMessageLiveData().observe(getViewLifecycleOwner(), this::showMessage);
        viewModel.getUpdateResultLiveData().observe(getViewLifecycleOwner(), this::onSoundSubmitted);
        viewModel.getDeleteResultLiveData().observe(getViewLifecycleOwner(), this::onFinishRequested);
        viewModel.getCountLiveData().observe(getViewLifecycleOwner(), this::onIndexChanged);
    }

    // first: request type (1 = requested from the record button), second: permission granted
    private void onRecordStateChanged(Pair pair) {
        int type = (int) pair.first;
        if ((boolean) pair.second) {
            // A type 1 grant creates a recorder only when none exists; every other grant releases
            // and replaces it through startRecorder.
            if (type == 1) {
                if (recorder == null) {
                    startRecorder();
                }
            } else {
                startRecorder();
            }
        } else {
            // On denial, only a button-initiated request resets the finger view, but the
            // permission dialog is shown in both cases.
            if (type == 1) {
                vRecordSound.reset();
            }
            showPermissionDialog();
        }
    }

    public final void startRecorder() {
        // The previous recorder is released before it is replaced, so two never stay alive at
        // once.
        if (recorder != null) {
            recorder.release();
        }
        recorder = new SoundRecorder();
        recorder.setRecordCallback(this::onRecordingResult);
    }

    private void onVoiceFilesChanged(Map voiceFiles) {
        if (voiceFiles != null && !voiceFiles.isEmpty()) {
            this.voiceFiles = voiceFiles;
        }
        Map<String, String> personFiles = null;
        if (TextUtils.equals(from, "from_record_sound_create")) {
            // Default name counts existing sounds, e.g. a person_sound_size of 2 gives the suffix
            // 3; personFiles stays null in create mode.
            int size = arguments.getInt("person_sound_size", 0);
            packageName = "我的好声音" + (1 + size);
            getPresenter().fillSoundList(details, this.voiceFiles, personFiles);
        } else if (TextUtils.equals(from, "from_record_sound_update")) {
            // Update mode restores the id, the starting sentence and any files already recorded
            // from the arguments.
            voiceId = arguments.getLong("person_sound_id", 0);
            currentIndex = arguments.getInt("person_sound_update_index", 0);
            PersonSound personSound = (PersonSound) arguments.getSerializable("person_sound");
            if (personSound != null) {
                packageName = personSound.getPackage_name();
                personFiles = personSound.getVoice_file();
            }
            getPresenter().fillSoundList(details, this.voiceFiles, personFiles);
        }
        showCurrentDetail();
    }

    private void onSoundUpdated(UpdateSoundResult result) {
        // A null result re-renders the current sentence; otherwise the server id is stored before
        // onVoiceSaved builds paths from it.
        if (result == null) {
            showCurrentDetail();
        } else {
            voiceId = result.getVoice_id();
            onVoiceSaved();
        }
    }

    private void onVoiceValidated(VoiceValidity validity) {
        if (validity.isResult()) {
            voiceValidity = validity;
            SoundRecordDetail detail = details.get(currentIndex);
            Map<String, String> voiceFile = new HashMap<>();
            voiceFile.put(detail.getKey(), validity.getUrl());
            // A create call is made only for the first sentence in create mode with no id yet;
            // every later upload updates the existing sound with a one-entry map keyed by the
            // sentence key.
            if (voiceId == -1 && TextUtils.equals(from, "from_record_sound_create") && currentIndex == 0) {
                viewModel.createPersonSound(getLoadingView(), packageName, voiceFile);
            } else {
                viewModel.updatePersonSound(null, voiceId, null, voiceFile);
            }
        } else {
            // Failure deletes the local recording and forces the record view back for the same
            // sentence.
            ToastUtils.show("未能识别您的声音，请在提示开始录音后迅速读出录制内容，用普通话重录一次");
            FileUtils.delete(validity.getLocalPath());
            showRecordDetail(true);
        }
    }

    private void showMessage(String error) {
        ToastUtils.show(error);
        // Re-rendering after an error returns the UI to the record view, or to the finished view
        // if the sentence already has a url.
        showCurrentDetail();
    }

    private void onSoundSubmitted(UpdateSoundResult result) {
        if (result != null) {
            onVoiceSaved();
        } else {
            showCurrentDetail();
        }
    }

    private void onFinishRequested(Boolean aBoolean) {
        finish();
    }

    private void onIndexChanged(Integer count) {
        // The view model can move the current sentence; the value replaces currentIndex as-is.
        currentIndex = count;
        showCurrentDetail();
    }

    public final void showCurrentDetail() {
        showRecordDetail(false);
    }

    public final void showRecordDetail(boolean reRecord) {
        // Page text is one-based, e.g. index 0 of 5 sentences shows "1/5".
        tvPage.setText((currentIndex + 1) + "/" + details.size());
        SoundRecordDetail detail = details.get(currentIndex);
        tvRecordDetail.setText(detail.getName());
        // The record view appears when a re-record is forced or the sentence has no url yet;
        // otherwise its existing url is shown as finished.
        if (reRecord || TextUtils.isEmpty(detail.getUrl())) {
            vRecordSound.reset();
            tvRecordDetailTip.setVisibility(View.VISIBLE);
            rlLeadRead.setVisibility(View.VISIBLE);
            rlRecordFinishView.setVisibility(View.GONE);
            vRecordSound.setTotalTime(detail.getTimeOut());
            // The lead-read prompt audio plays only while that toggle is on.
            if (leadReadEnabled) {
                getPresenter().playSoundById(detail.getResId());
            }
            EventTracker.track("开始录音页面", detail.getName());
        } else {
            showRecordFinished(detail.getUrl());
        }
    }

    private void onLeadReadClick(View view) {
        toggleLeadRead();
    }

    private void onLeadTrailClick(View view) {
        toggleLeadTrail();
    }

    private void onReRecordClick(View view) {
        showRecordDetail(true);
    }

    private void onRecordFinishClick(View view) {
        // On the last sentence, create mode moves on to the update page with request code 20004,
        // and update mode finishes with result 10005; otherwise the index advances.
        if (currentIndex == details.size() - 1) {
            if (TextUtils.equals(from, "from_record_sound_create")) {
                Map<String, Object> data = new HashMap<>();
                data.put("from", from);
                data.put("person_sound_id", voiceId);
                Router.getInstance().build("/page/setting/sound/dialect/update/sound")
                        .withParams(data)
                        .navigateForResult(getActivityCompact(), 20004);
            } else if (TextUtils.equals(from, "from_record_sound_update")) {
                getActivityCompact().setResult(10005);
                finish();
            }
        } else {
            currentIndex++;
            showCurrentDetail();
        }
    }

    // keeps a local copy of the recording when it can be copied, otherwise plays it from the url
    public final void onVoiceSaved() {
        SoundRecordDetail detail = details.get(currentIndex);
        // The wav path is derived from the person sound id and the sentence key, so voiceId must
        // already be set.
        String personSoundId = SoundHelper.getInstance().toPersonSoundId(voiceId);
        String wavFile = SoundHelper.getInstance().getPersonWavPath(personSoundId, detail.getKey());
        boolean saved = FileUtils.copy(voiceValidity.getLocalPath(), new java.io.File(wavFile));
        // The url is stored in both branches; the local path and file name are stored only when
        // the copy succeeded.
        detail.setUrl(voiceValidity.getUrl());
        if (saved) {
            detail.setLocalPath(wavFile).setSoundFileName(SoundHelper.getInstance().getFileNameFromUrl(voiceValidity.getUrl()));
            showRecordFinished(wavFile);
        } else {
            showRecordFinished(voiceValidity.getUrl());
        }
        // The temporary recording is deleted in both branches once it has been copied or skipped.
        FileUtils.delete(voiceValidity.getLocalPath());
    }

    public final void toggleLeadRead() {
        // This flag is read by showRecordDetail before it plays the prompt audio.
        leadReadEnabled = !leadReadEnabled;
        ivLeadRead.setImageResource(leadReadEnabled ? R.mipmap.ic_auto_lead_read_check : R.mipmap.ic_auto_lead_read_uncheck);
    }

    public final void toggleLeadTrail() {
        // This flag is read by showRecordFinished before it plays the recording back.
        leadTrailEnabled = !leadTrailEnabled;
        ivLeadTrail.setImageResource(leadTrailEnabled ? R.mipmap.ic_auto_lead_read_check : R.mipmap.ic_auto_lead_read_uncheck);
    }

    public final void showPermissionDialog() {
        // Built once and reused; the confirm button opens the app's system settings page.
        if (permissionDialog == null) {
            permissionDialog = new TwoButtonDialog(getContext());
            permissionDialog.setMessage("录制声音缺少麦克风权限或存储权限")
                    .setConfirmButton("去设置", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppInfo.openAppSettings(getContext());
                            permissionDialog.dismiss();
                        }
                    }).setCancelButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    permissionDialog.dismiss();
                }
            });
        }
        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    public final void showRecordFinished(String path) {
        // The last sentence shows the finish label and icon; earlier ones show the next label and
        // icon.
        tvRecordFinish.setText(currentIndex == details.size() - 1 ? "完成" : "下一句");
        ivRecordFinish.setImageResource(currentIndex == details.size() - 1 ? R.mipmap.ic_record_finish : R.mipmap.ic_record_next);
        tvRecordDetailTip.setVisibility(View.GONE);
        rlLeadRead.setVisibility(View.GONE);
        rlRecordFinishView.setVisibility(View.VISIBLE);
        vRecordSound.showPlaying();
        vRecordSound.setSoundPath(path);
        if (leadTrailEnabled) {
            getPresenter().playSoundByUrl(path);
        }
        EventTracker.track("录音结束页面", details.get(currentIndex).getName());
    }

    public final void showTempDialog() {
        if (tempDialog == null) {
            tempDialog = new RecordSoundTempDialog(getContext());
            tempDialog.setOnConfirmListener(this::onTempDialogConfirmed);
        }
        // The sample audio plays on every show; onTempDialogConfirmed stops it.
        getPresenter().playSoundById(R.raw.record_sound_temp);
        tempDialog.show();
    }

    private void onTempDialogConfirmed() {
        // Playback is stopped before the fetch, so the sample does not overlap the prompt audio.
        PlaySoundUseCase.stopPlayback();
        viewModel.fetchVoiceFiles();
    }

    private void onRecordingResult(Pair pair) {
        String soundDetailKey = (String) pair.first;
        String recordFilePath = (String) pair.second;
        SoundRecordDetail detail = details.get(currentIndex);
        // A result whose key differs from the current sentence is dropped, e.g. after the user has
        // moved to another sentence; a match is moved onto the UI thread.
        if (TextUtils.equals(soundDetailKey, detail.getKey())) {
            getActivityCompact().runOnUiThread(() -> uploadDetail(recordFilePath, detail));
        }
    }

    private void uploadDetail(String recordFilePath, SoundRecordDetail detail) {
        // The sentence name is sent with the file so the view model can check the recording
        // against it; the result arrives in onVoiceValidated.
        viewModel.checkVoiceValidity(getLoadingView(), recordFilePath, detail.getName());
    }


    @Override
    public RecordPersonSoundPresenter bindPresenter() {
        // The presenter is given this fragment, which it uses for permission requests, list
        // filling and playback.
        return new RecordPersonSoundPresenter(this);
    }

}
