/*
 * Shows two lists on one screen, voice dialects and personally recorded sounds, and lets the user
 * download, apply or remove an entry through one shared detail dialog. After the view is created,
 * the fragment registers its observers on DialectViewModel, builds both lists and asks the view
 * model for a status flag. That flag decides whether later loads fetch dialects together with
 * personal sounds or dialects alone. Loaded lists come back through LiveData observers, which
 * prepend a built-in entry, fill the adapters and apply a default voice through the presenter when
 * no stored selection matches. Each dialog button leads to a presenter call or an adapter download
 * and records a tracking event.
 */
package com.brisatix.rennevel.ui.setting.sound.dialet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brisatix.rennevel.databinding.DialectFragmentBinding;
import com.brisatix.rennevel.im.session.module.list.recyclerview.decoration.SpacingDecoration;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.SoundPreferences;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.SoundHelper;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.Dialect;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.PersonSound;
import com.brisatix.rennevel.widget.dialog.SoundItemDetailDialog;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

import presenter.DialectPresenter;

import app.ui.state.StateLayout;

import app.util4.EventTracker;

import app.ui.loading.LoadingView;

import app.resource.ScreenUtils;

import router.Router;

public class DialectFragment extends BaseRenneVelFragment<DialectPresenter> {
    public DialectFragmentBinding binding;
    public DialectAdapter dialectAdapter;
    public PersonSoundAdapter personSoundAdapter;

    /**
     * Created the first time showDetailDialog runs and reused for every later item, so the
     * listeners for the current item are set again each time it opens.
     */
    public SoundItemDetailDialog detailDialog;

    /**
     * Set from the status flag posted by the view model. True makes loadData fetch dialects and
     * personal sounds together; false fetches dialects only. It stays false until that flag
     * arrives.
     */
    public boolean refresh = false;

    public boolean firstResume = true;

    /**
     * Assigned inside observeViewModel, so anything that uses it must run after that call.
     */
    public DialectViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialectFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dialectAdapter.onRefreshed();
        personSoundAdapter.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped; later ones reload the lists
        if (firstResume) {
            // The first load comes from the status flag requested in initView, whose observer
            // calls loadData, so loading here as well would fetch twice at start.
            firstResume = false;
            return;
        }
        // Null loading and state views make this reload silent, with no spinner or refresh
        // indicator.
        loadData(null, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initView, because initView calls viewModel.fetchAdapterStatus and
        // viewModel is only assigned here. Observers get values only once the view lifecycle has
        // started, and by then initView has created the adapters.
        observeViewModel();
        initView();
    }

    @Override
    public DialectPresenter bindPresenter() {
        return new DialectPresenter(this);
    }

    public final void initDialectList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        dialectAdapter = new DialectAdapter(getActivity());
        dialectAdapter.setUseListener(this::onDialectClicked);
        // An 8 dp gap, converted to whole pixels, separates the rows; the personal sound list uses
        // the same spacing.
        binding.rlvDialect.addItemDecoration(
                new SpacingDecoration(0, ScreenUtils.dpToPxTruncated(getContext(), 8.0F), false)
        );
        binding.rlvDialect.setLayoutManager(layoutManager);
        binding.rlvDialect.setAdapter(dialectAdapter);
    }

    public final void initPersonSoundList() {
        personSoundAdapter = new PersonSoundAdapter(getContext());
        personSoundAdapter.setClickListener(this::onPersonSoundClicked);
        binding.rlvPersonSound.addItemDecoration(
                new SpacingDecoration(0, ScreenUtils.dpToPxTruncated(getContext(), 8.0F), false)
        );
        binding.rlvPersonSound.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rlvPersonSound.setAdapter(personSoundAdapter);
    }

    /**
     * Any value posted to the refresh flag, true or false, leads to a full redraw of both lists.
     */
    private void refreshAdapters(Boolean refreshFlag) {
        dialectAdapter.notifyDataSetChanged();
        personSoundAdapter.notifyDataSetChanged();
    }

    /**
     * Takes a Dialect or a PersonSound. Any other type only resets the buttons before the data is
     * bound.
     */
    public final void showDetailDialog(Object model) {
        if (detailDialog == null) {
            detailDialog = new SoundItemDetailDialog(getContext());
            detailDialog.setActivity(getActivity());
        }
        detailDialog.resetButtons();
        if (model instanceof Dialect) {
            Dialect dialect = (Dialect) model;
            // The index is looked up once and captured by the listeners, so it reflects the list
            // as it was when the dialog opened. It is -1 if the item is no longer in the adapter.
            int position = dialectAdapter.getItems().indexOf(dialect);
            // A dialect gets three buttons; the update and download buttons both start the adapter
            // download of this item.
            detailDialog.setUseClickListener(v -> onApplyDialect(dialect, v))
                    .setUpdateClickListener(v -> onUseDialect(dialect, position, v))
                    .setDownloadClickListener(v -> onConfirmDialect(dialect, position, v));
        } else if (model instanceof PersonSound) {
            PersonSound sound = (PersonSound) model;
            int soundPosition = personSoundAdapter.getItems().indexOf(sound);
            detailDialog.setUseClickListener(v -> onApplyPersonSound(sound, v))
                    .setUpdateClickListener(v -> onRemovePersonSound(sound, soundPosition, v))
                    .setDownloadClickListener(v -> onDeletePersonSound(sound, soundPosition, v))
                    .setDeleteClickListener(v -> onDownloadPersonSound(sound, v));
        }
        // If the dialog is already open, only its listeners are swapped and the data it shows
        // stays unchanged.
        if (!detailDialog.isShowing()) {
            detailDialog.bindData(model);
        }
    }

    public final void initView() {
        initDialectList();
        initPersonSoundList();
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);

        // The flag from this call reaches the loaded observer, which sets refresh and runs the
        // first data load.
        viewModel.fetchAdapterStatus();

        binding.btnRecordSound.setOnClickListener(this::onRecordClicked);
    }

    private void onRefresh(RefreshLayout event) {
        // A pull refresh is refused while either adapter is downloading. finishRefresh stops the
        // pull indicator, since no load is started.
        if (dialectAdapter.isDownloading() || personSoundAdapter.isDownloading()) {
            ToastUtils.show("请在语音包下载完成后再进行刷新");
            event.finishRefresh();
            return;
        }
        // Unlike the silent reload in onResume, this passes the loading view and the refresh
        // layout to the fetch.
        loadData(getLoadingView(), binding.refreshLayout);
    }

    private void onPersonSoundClicked(Integer position) {
        showDetailDialog(personSoundAdapter.getItems().get(position));
    }

    private void onDialectClicked(Integer position) {
        if (dialectAdapter.getItems() != null) {
            Dialect dialect = dialectAdapter.getItems().get(position);
            if (dialect != null) {
                showDetailDialog(dialect);
            }
        }

    }

    private void onRecordClicked(View view) {
        // Counts the rows in the personal sound adapter. At 20 or more, recording is refused, so
        // with 19 rows the user may still record one more. The current count goes to the next page
        // under person_sound_size.
        int count = personSoundAdapter.getItemCount();
        if (count >= 20) {
            ToastUtils.showLong("您录制的语音包已超过20个，暂不支持录制新语音包");
            return;
        }

        Router.getInstance().build("/page/setting/sound/dialect/record/tips")
                .withInt("person_sound_size", count)
                .navigateForResult(getActivity(), 20004);
    }

    // Loads dialects together with person sounds when enabled, otherwise dialects only
    public final void loadData(LoadingView loadingView, StateLayout refreshLayout) {
        // The combined fetch reaches the combined observer. The dialects-only fetch reaches the
        // dialects observer, which leaves the personal sound list as it is.
        if (refresh) {
            viewModel.fetchDialectPairs(loadingView, refreshLayout);
        } else {
            viewModel.fetchDialects(loadingView, refreshLayout);
        }
    }

    public final void observeViewModel() {
        viewModel = getViewModelProvider().get(DialectViewModel.class);
        viewModel.getCombinedLiveData().observe(getViewLifecycleOwner(), listPair -> {
            List<Dialect> dialects = listPair.first;
            List<PersonSound> sounds = listPair.second;
            // A null or empty personal list clears the adapter and hides its section; a non-empty
            // list shows the section.
            if (sounds != null && !sounds.isEmpty()) {
                binding.rlPersonSound.setVisibility(View.VISIBLE);
                personSoundAdapter.setSounds(sounds);
            } else {
                personSoundAdapter.clearItems();
                personSoundAdapter.notifyDataSetChanged();
                binding.rlPersonSound.setVisibility(View.GONE);
            }

            // Copying keeps the delivered list untouched by the insertion below. For example,
            // fetched [A, B] reaches the adapter as [built-in, A, B].
            dialects = dialects == null ? new ArrayList<>() : new ArrayList<>(dialects);
            // A built-in entry with priority 1000 goes to index 0 of a copy of every delivered list,
            // ahead of the fetched dialects. A null list becomes a list holding only this entry.
            Dialect dialect = new Dialect().setName("女生普通话").setPriority(1000);
            dialects.add(0, dialect);
            dialectAdapter.setDialects(dialects);

            // Records whether a stored selection matches anything just loaded.
            boolean useSelected = false;

            if (!dialects.isEmpty()) {
                // Dialects are checked first, the built-in entry included, and a match there skips
                // the personal sound scan.
                for (Dialect iDialect : dialects) {
                    if (SoundPreferences.getInstance().isPersonDefault(iDialect.getId())) {
                        useSelected = true;
                        break;
                    }
                }
            }
            if (!useSelected && sounds != null && !sounds.isEmpty()) {
                for (PersonSound sound : sounds) {
                    // A matching personal sound is saved again through SoundPreferences, using the
                    // object just fetched.
                    if (SoundPreferences.getInstance().isPersonDefaultId(sound.getId())) {
                        SoundPreferences.getInstance().savePersonSound(sound);
                        useSelected = true;
                        break;
                    }
                }
            }

            // Nothing selected: fall back to the default voice
            if (!useSelected) {
                getPresenter().apply(new Dialect());
            }
        });
        // Each posted flag triggers a load. The false posted on error still leads to a
        // dialects-only load.
        viewModel.getLoadedLiveData().observe(getViewLifecycleOwner(), loaded -> {
            refresh = loaded;
            loadData(null, null);
        });
        // Handles dialects the same way as the combined observer but without the personal sound
        // scan, so only dialect ids are checked before falling back.
        viewModel.getDialectsLiveData().observe(getViewLifecycleOwner(), dialects -> {
            dialects = dialects == null ? new ArrayList<>() : new ArrayList<>(dialects);
            Dialect dialect = new Dialect().setName("女生普通话").setPriority(1000);
            dialects.add(0, dialect);
            dialectAdapter.setDialects(dialects);

            boolean useSelected = false;

            if (!dialects.isEmpty()) {
                for (Dialect iDialect : dialects) {
                    if (SoundPreferences.getInstance().isPersonDefault(iDialect.getId())) {
                        useSelected = true;
                        break;
                    }
                }
            }

            if (!useSelected) {
                getPresenter().apply(new Dialect());
            }
        });

        // A false result, including the one posted on error, does nothing. On true, both lists
        // reload with the loading view. If the id, converted by toPersonSoundId, is the stored
        // default, the default voice is applied.
        viewModel.getDeleteResultLiveData().observe(getViewLifecycleOwner(), deleteResultPair -> {
            if (deleteResultPair.first) {
                viewModel.fetchDialectPairs(getLoadingView(), null);
                if (SoundPreferences.getInstance().isPersonDefaultId(SoundHelper.getInstance().toPersonSoundId(deleteResultPair.second))) {
                    getPresenter().apply(new Dialect());
                }
            }
        });

        viewModel.getRefreshFlagLiveData().observe(getViewLifecycleOwner(), this::refreshAdapters);
    }

    /**
     * In these handlers, the first tracking argument is 3 when applying, 1 when a list adapter
     * starts a download and 2 for the presenter download. The last argument is 0 for dialects and
     * 1 for personal sounds.
     */
    private void onApplyDialect(Dialect dialect, View v) {
        getPresenter().apply(dialect);
        detailDialog.dismiss();
        EventTracker.trackAudioPackageAction(3, dialect.getName(), 0);
    }

    /**
     * The dialog closes before the presenter download starts.
     */
    private void onDownloadPersonSound(PersonSound sound, View v) {
        detailDialog.dismiss();
        EventTracker.trackAudioPackageAction(2, sound.getPackage_name(), 1);
        getPresenter().download(sound.getPackage_name(), sound.getVoice_id());
    }

    /**
     * No completion callback is passed, so nothing is re-applied afterwards.
     */
    private void onDeletePersonSound(PersonSound sound, int position, View view) {
        personSoundAdapter.downloadSound(sound, position, null);
        detailDialog.dismiss();
        EventTracker.trackAudioPackageAction(1, sound.getPackage_name(), 1);
    }

    private void onRemovePersonSound(PersonSound sound, int position, View view) {
        // The callback re-applies this sound only if it is the stored default.
        personSoundAdapter.downloadSound(sound, position, () -> applyIfSelected(sound));
        EventTracker.trackAudioPackageAction(1, sound.getPackage_name(), 1);
        detailDialog.dismiss();
    }

    private void applyIfSelected(PersonSound sound) {
        if (SoundPreferences.getInstance().isPersonDefaultId(sound.getId())) {
            getPresenter().apply(sound);
        }
    }

    private void onApplyPersonSound(PersonSound sound, View v) {
        getPresenter().apply(sound);
        detailDialog.dismiss();
        //使用个人语音包
        EventTracker.trackAudioPackageAction(3, sound.getPackage_name(), 1);
    }

    private void onConfirmDialect(Dialect dialect, int position, View v) {
        dialectAdapter.startDownload(dialect, position);
        detailDialog.dismiss();
        EventTracker.trackAudioPackageAction(1, dialect.getName(), 0);
    }

    private void onUseDialect(Dialect dialect, int position, View v) {
        dialectAdapter.startDownload(dialect, position);
        detailDialog.dismiss();
        EventTracker.trackAudioPackageAction(1, dialect.getName(), 0);
    }


    /**
     * No arguments are set; all data comes from the view model at runtime.
     */
    public static DialectFragment newInstance() {
        return new DialectFragment();
    }
}
