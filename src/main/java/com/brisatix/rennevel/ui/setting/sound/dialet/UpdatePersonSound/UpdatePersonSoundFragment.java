/*
 * Shows the editable sound records of one custom person sound and sends the user either back to
 * the creation flow or on to recording. The arguments give the sound id and a caller tag. A
 * non-zero id makes the view model fetch the sound, whose voice files are merged into the helper's
 * built-in record list and handed to the adapter. A row tap either returns its index or opens the
 * record page. The toolbar title opens a rename dialog whose save goes through the view model and
 * ends by setting an activity result and finishing.
 */
package com.brisatix.rennevel.ui.setting.sound.dialet.UpdatePersonSound;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.databinding.DialectUpdateSoundFragmentBinding;
import com.brisatix.rennevel.im.session.module.list.recyclerview.decoration.SpacingDecoration;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.SoundHelper;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.SoundPreferences;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.PersonSound;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.SoundRecordDetail;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.UpdateSoundResult;

import app.dialog.SavePersonSoundDialog;

import router.Router;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.sound4.UpdatePersonSoundPresenter;

import app.resource.ScreenUtils;

import app.glide.ImageLoader;

import toast.ToastUtils;

public class UpdatePersonSoundFragment extends BaseRenneVelFragment<UpdatePersonSoundPresenter> {

    public static UpdatePersonSoundFragment newInstance() {
        return new UpdatePersonSoundFragment();
    }

    public UpdatePersonSoundViewModel viewModel;
    public DialectUpdateSoundFragmentBinding binding;

    public UpdatePersonSoundAdapter adapter;
    public List<SoundRecordDetail> soundList = new ArrayList<>();
    /**
     * Zero means no id was passed; in that case nothing is fetched.
     */
    public long personSoundId;
    /**
     * The value "from_record_sound_create" selects the creation-flow branch in the save button,
     * the row tap and the update handler.
     */
    public String from;
    /**
     * Latest fetched sound; it is null until loaded or after a failed fetch, and the rename dialog
     * needs it.
     */
    public PersonSound personSound;

    /**
     * Created on the first rename and reused afterwards.
     */
    public SavePersonSoundDialog dialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialectUpdateSoundFragmentBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // viewModel must be assigned here before initView uses it to start the fetch.
        observeViewModel();
        initView();
    }

    public final void observeViewModel() {
        viewModel = getViewModelProvider().get(UpdatePersonSoundViewModel.class);
        viewModel.getPersonSoundLiveData().observe(getViewLifecycleOwner(), this::onPersonSoundLoaded);
        viewModel.getUpdateResultLiveData().observe(getViewLifecycleOwner(), this::onSoundUpdated);
        viewModel.getRefreshLiveData().observe(getViewLifecycleOwner(), this::onRefreshRequested);
        viewModel.getPreListenVisibleLiveData().observe(getViewLifecycleOwner(), this::setPreListenVisible);
    }

    public final void initView() {
        ImageLoader.loadGifResource(binding.ivPreListen, R.drawable.ic_play_sound);

        Bundle bundle = getArguments();
        // Defaults to 0 when the extra is absent.
        personSoundId = bundle.getLong("person_sound_id", 0L);
        // The right button saves. In the creation flow it returns the loaded sound with result
        // code 10003 and marks the sound downloaded; other callers just finish. from is read when
        // the button is clicked, so assigning it below is early enough.
        getToolbar().setRightText("保存").setRightClickListener(v -> {
            if (TextUtils.equals(from, "from_record_sound_create")) {
                Intent intent = new Intent();
                intent.putExtra("person_sound", personSound);

                SoundPreferences.getInstance().markPersonSoundDownloaded(
                        SoundHelper.getInstance().toPersonSoundId(personSoundId));
                getActivityCompact().setResult(10003, intent);
            }
            // 更新和其它case直接finish当前界面
            finish();
        }).setTitleClickListener(this::onSaveClick);
        from = bundle.getString("from");
        adapter = new UpdatePersonSoundAdapter(getContext());
        adapter.setItemClickListener(this::onItemIndexSelected);
        binding.rv.addItemDecoration(new SpacingDecoration(0, ScreenUtils.dpToPx(getContext(), 8.0F), false));
        binding.rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rv.setAdapter(adapter);

        // Fetch only for a real id; the loaded sound arrives later through onPersonSoundLoaded.
        if (personSoundId != 0) {
            viewModel.getPersonSoundIdLiveData().setValue(personSoundId);
            viewModel.fetchPersonSound(getLoadingView());
        }

        refreshPreListen();
    }

    private void onSaveClick(View view) {
        showRenameDialog();
    }

    /**
     * Rebuilds the rows from the helper's built-in records in the map's iteration order, copying
     * the URL of each key found in the sound's voice_file map. For example, if voice_file holds
     * only key k1, the k1 record gets that URL and the others keep whatever URL they already had.
     * A null sound from a failed fetch leaves every built-in record unchanged.
     */
    private void onPersonSoundLoaded(PersonSound personSound) {
        this.personSound = personSound;

        soundList.clear();

        Map<String, String> recordDetails = null;
        if (personSound != null) {
            recordDetails = personSound.getVoice_file();
        }

        Map<String, SoundRecordDetail> builtInRecordDetailMap = SoundHelper.getInstance().getBuiltinRecordDetails();
        for (Map.Entry<String, SoundRecordDetail> entry : builtInRecordDetailMap.entrySet()) {
            SoundRecordDetail builtinRecordDetail = entry.getValue();

            if (recordDetails != null && recordDetails.containsKey(builtinRecordDetail.getKey())) {
                // setUrl changes the record object held in the helper's map itself.
                builtinRecordDetail.setUrl(recordDetails.get(builtinRecordDetail.getKey()));
            }

            soundList.add(builtinRecordDetail);
        }

        adapter.setItems(soundList);
        adapter.notifyDataSetChanged();
    }

    private void onItemIndexSelected(Integer index) {
        // Creation flow: returns only the tapped index with result code 10004 and closes, without
        // the sound object.
        if (TextUtils.equals(from, "from_record_sound_create")) {
            // 方言创建界面，只更新序号，完毕后直接返回，不传递person-sound数据回去
            Intent intent = new Intent();
            intent.putExtra("person_sound_update_index", index);
            getActivityCompact().setResult(10004, intent);
            getActivityCompact().finish();
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("from", "from_record_sound_update");
            // 编辑方言播放带过去person-sound-id
            params.put("person_sound_id", personSoundId);
            // 编辑方言播放带过去要更新的声音序号
            params.put("person_sound_update_index", index);
            // 编辑自定义方言点击录音带过去方言数据对象
            params.put("person_sound", personSound);
            // Other callers open the record page for a result with request code 20003.
            Router.getInstance()
                    .build("/page/setting/sound/dialect/record/sound")
                    .withParams(params)
                    .navigation(getActivity(), 20003);
        }
    }

    /**
     * Static accessors for the caller tag, the loaded sound and the id.
     */
    public static String getFrom(UpdatePersonSoundFragment fragment) {
        return fragment.from;
    }

    public static PersonSound getPersonSound(UpdatePersonSoundFragment fragment) {
        return fragment.personSound;
    }

    public static long getPersonSoundId(UpdatePersonSoundFragment fragment) {
        return fragment.personSoundId;
    }

    /**
     * Runs on both save outcomes, because the view model posts null on failure. The update time is
     * stored only for a real result, but the result is set and the screen finishes either way.
     */
    private void onSoundUpdated(UpdateSoundResult soundResult) {
        if (soundResult != null) {
            SoundPreferences.getInstance().setPersonSoundUpdateTime(
                SoundHelper.getInstance().toPersonSoundId(soundResult.getVoice_id()),
                soundResult.getLast_update_time());
        }

        Intent intent = new Intent();
        intent.putExtra("person_sound", personSound);

        // The creation flow answers 10003 and marks the sound downloaded; other callers get 10002.
        // Both intents carry the sound as loaded before the rename.
        if (TextUtils.equals(from, "from_record_sound_create")) {
            SoundPreferences.getInstance().markPersonSoundDownloaded(
                    SoundHelper.getInstance().toPersonSoundId(personSoundId));
            getActivityCompact().setResult(10003, intent);
        } else {
            getActivityCompact().setResult(10002, intent);
        }

        finish();
    }

    private void onRefreshRequested(Boolean refresh) {
        refreshPreListen();
    }

    private void setPreListenVisible(Boolean visible) {
        binding.ivPreListen.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    @NonNull
    public UpdatePersonSoundPresenter bindPresenter() {
        return new UpdatePersonSoundPresenter(this);
    }

    /**
     * Shows the pre-listen area only when the helper finds the sound's files complete. Nothing
     * here hides it, so a later call can only reveal it.
     */
    public final void refreshPreListen() {
        final String name = SoundHelper.getInstance().toPersonSoundId(personSoundId);
        if (SoundHelper.getInstance().isPersonSoundFilesComplete(name)) {
            binding.rlPreListen.setVisibility(View.VISIBLE);
            binding.rlListen.setOnClickListener(view -> onListenClick(name, view));
        }
    }

    private void onListenClick(String name, View view) {
        getPresenter().playSound(name);
    }

    /**
     * Does nothing until a sound has loaded. The dialog and its buttons are built once, but its
     * name field is reset to the sound's current package name each time, and it is shown only if
     * it is not already visible.
     */
    public final void showRenameDialog() {
        if (personSound == null) {
            return;
        }

        if (dialog == null) {
            dialog = new SavePersonSoundDialog(getActivity());
            dialog.setTitle("是否修改语音包名称");

            ((SavePersonSoundDialog) dialog
                .setConfirmButton("保存", this::onRenameConfirm))
                .setCancelButton("取消", this::onRenameCancel);
        }

        dialog.setName(personSound.getPackage_name());
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void onRenameCancel(View view) {
        dialog.dismiss();
    }

    /**
     * An empty name keeps the dialog open and shows a toast. Otherwise the id and new name are
     * saved with a null voice file map, and the outcome reaches onSoundUpdated, which closes the
     * screen.
     */
    private void onRenameConfirm(View view) {
        String name = dialog.getName();

        // 为空时，直接提示
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("语音包名为空");
            return;
        }

        viewModel.savePersonSound(personSoundId, name, null);
        dialog.dismiss();
    }
}
