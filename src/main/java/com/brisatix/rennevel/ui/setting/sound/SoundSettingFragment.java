/*
 * Builds the sound settings page: broadcast, notification and diagnosis entries, a one-key
 * optimize block, a permission list and grouped non-trade sounds. onActivityCreated registers
 * LiveData observers first and then runs initView. The observers cover the account badge, taken
 * from MainActivity's view model when that activity is on the stack, and the records, sound switch
 * and dialect groups from SoundSettingViewModel. initView binds the click handlers, fills the
 * permission list and asks the view model to load the user setting, whose results come back
 * through those observers. The broadcast switch is mirrored into SoundSettingCache, which onResume
 * reads to decide whether to stop push. The top banner, diagnosis tip and non-trade list each have
 * a separate init method that must run before their update methods touch topGuide,
 * nonTradeSoundLists or nonTradeSoundAdapter.
 */
package com.brisatix.rennevel.ui.setting.sound;

import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.badge.BadgeConstants;
import com.brisatix.rennevel.badge.BadgeManager;
import com.brisatix.rennevel.cache.SoundSettingCache;
import com.brisatix.rennevel.constant.H5URL;
import com.brisatix.rennevel.events.EventSoundSwitch;
import com.brisatix.rennevel.im.session.module.list.recyclerview.decoration.SpacingDecoration;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.push.aldafen.model.Task;
import com.brisatix.rennevel.service.model.AccountBadge;
import com.brisatix.rennevel.service.model.Content;
import com.brisatix.rennevel.ui.ItemDecoration;
import com.brisatix.rennevel.ui.adapter.BaseRenneVelAdapter;
import com.brisatix.rennevel.ui.main.MainAccountBadgeViewModel;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.SoundPreferences;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.NonTradeSound;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.NonTradeSoundList;
import com.brisatix.rennevel.ui.viewcase.DefaultBadgeViewCase;
import com.brisatix.rennevel.widget.view.ClipRoundFrameLayout;
import com.brisatix.ui.dialog.BaseDialog;
import com.brisatix.ui.widget.WTTView;
import com.brisatix.util.system.OSUtils;
import com.brisatix.weex.model.WeexResponse;

import app.base.usecase.ErrorHandlingObserver;
import app.log.LogReporter;
import app.network.UseCaseHandler;
import app.notify.PushManager;
import app.recycler.ViewTypeItem;
import app.request.BannerView;
import app.resource.ScreenUtils;
import app.setting.sound2.SoundInstallUseCase;
import app.sound3.SoundSettingPresenter;
import app.toast.ToastManager;
import app.util.JsonUtils;
import app.util4.EventTracker;
import app.util5.ActivityStack;
import app.weex.container.JSCallbackAdapter;
import app.weex.container.WeexNotificationManager;

import dateutil.DateUtils;

import text.TextTranslator;

import router.Router;

import audio.AudioUtils;

import presenter.DefaultListPresenter;

import permission.PermissionHelper;
import permission.PermissionItem;

import optimizer.SoundOptimizer;

import util.json.GsonHelper;

import voice.settings.VoiceSettings;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 功能：声音设置主界面
 */
public class SoundSettingFragment extends BaseRenneVelFragment<SoundSettingPresenter> {

    @BindView(R.id.frag_setting_sound_broadcast)
    public WTTView soundBroadcast; // 语音播报设置项
    @BindView(R.id.frag_setting_sound_notification)
    public ClipRoundFrameLayout soundNotification; // 通知设置项
    @BindView(R.id.frag_setting_sound_notification_label)
    public TextView soundNotificationLabel; // 通知提醒标题
    @BindView(R.id.frag_setting_sound_diagnosis)
    public WTTView soundDiagnosis; // 声音诊断设置项
    @BindView(R.id.frag_setting_sound_diagnosis_label)
    public TextView soundDiagnosisLabel; // 声音诊断与优化标题

    @BindView(R.id.ll_sound_optimize)
    public LinearLayout llSoundOptimize; // 一键优化容器
    @BindView(R.id.sound_optimize)
    public Button soundOptimize; // 一键优化按钮
    @BindView(R.id.sound_diagnosis_tip)
    public TextView soundDiagnosisTip; // 声音诊断说明文案
    @BindView(R.id.more_optimize)
    public WTTView moreOptimize; // 更多优化设置项
    @BindView(R.id.ll_more_optimize)
    public LinearLayout llMoreOptimize; // 更多优化容器
    @BindView(R.id.ll_more_optimize1)
    public LinearLayout llMoreOptimize1;

    @BindView(R.id.background_lock_help)
    public SoundHelpPager soundHelpPager; // 帮助引导图
    @BindView(R.id.background_lock_point_group)
    public ViewGroup pointGroup; // 指示点容器

    @BindView(R.id.rvPermission)
    public RecyclerView rvPermission; // 权限列表

    @BindView(R.id.ll_notification_check_solution)
    public LinearLayout llcheckSolution; // 查看解决方案容器
    @BindView(R.id.tv_notification_check_solution)
    public TextView checkSolution; // 查看解决方案

    @BindView(R.id.rv_no_trade_sound)
    public RecyclerView mRvNoTradeSound; // 非交易类播报

    @BindView(R.id.ll_container)
    public LinearLayout mLlContentContainer;

    /** 徽标 */
    public MainAccountBadgeViewModel accountBadgeViewModel;
    /**
     * Code of the badge now attached to soundBroadcast; onBroadcastClick clears this same code in
     * the view model.
     */
    public String badgeCode;
    /**
     * Null until the first non-null AccountBadge arrives. Each new badge releases the old view
     * case before replacing it, so at most one is attached.
     */
    public DefaultBadgeViewCase badgeViewCase;
    /**
     * Created only in initTopContent; updateTopContent dereferences it, so records must not arrive
     * before that call.
     */
    public BannerView topGuide;

    /**
     * Built lazily on the first zero-volume check and reused after that.
     */
    public BaseDialog silentDialog;
    /**
     * Set at the start of initView and then passed to the permission, optimizer and volume
     * helpers.
     */
    public Activity activity;

    /**
     * Data source behind permissionAdapter. It is null until initPermissionList runs, and onResume
     * refreshes it only when it is set.
     */
    public DefaultListPresenter<PermissionItem> permissionLoader;
    public BaseRenneVelAdapter<PermissionItem> permissionAdapter;

    /**
     * Taken from this fragment's own view model provider in observeViewModels, which runs before
     * initView uses it.
     */
    public SoundSettingViewModel soundSettingViewModel;

    public NonTradeSoundAdapter nonTradeSoundAdapter;
    /**
     * Rebuilt in place by updateNonTradeSounds and searched by id in setSoundOpen; it is created
     * in initNoTradeSoundList.
     */
    public List<NonTradeSoundList> nonTradeSoundLists;

    public static SoundSettingFragment newInstance() {
        return new SoundSettingFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sound_setting_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Observers are registered before initView so the values produced by loadUserSetting reach
        // handlers that already exist.
        observeViewModels();
        initView();
    }

    public final void observeViewModels() {
        // The badge view model comes from MainActivity's provider, not this fragment's. If
        // MainActivity is not on the stack, accountBadgeViewModel stays null and no badge observer
        // is added.
        MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().findActivity(MainActivity.class);
        if (mainActivity != null) {
            accountBadgeViewModel = mainActivity.getViewModelProvider().get(MainAccountBadgeViewModel.class);
            // Observers tied to getViewLifecycleOwner are removed when the view is destroyed, so
            // recreating the view does not stack them.
            accountBadgeViewModel.getBadgeLiveData("e869c1fc-1a78-4443-94f0-377df5ae147d")
                    .observe(getViewLifecycleOwner(), this::onAccountBadgeChanged);
        }
        soundSettingViewModel = getViewModelProvider().get(SoundSettingViewModel.class);
        soundSettingViewModel.getRecords().observe(getViewLifecycleOwner(), this::onTopContentChanged);
        soundSettingViewModel.getSoundEnabled().observe(getViewLifecycleOwner(), this::onBroadcastSwitchChanged);
        soundSettingViewModel.getDialectGroups().observe(getViewLifecycleOwner(), this::onNonTradeSoundsChanged);
    }


    /**
     * A non-null badge releases any previous badge view, registers a new DefaultBadgeViewCase
     * under the badge code and attaches it to soundBroadcast's trailing widget. A null badge only
     * releases the current one.
     */
    private void onAccountBadgeChanged(AccountBadge accountBadge) {
        if (accountBadge != null) {
            if (badgeViewCase != null) {
                badgeViewCase.release();
            }
            badgeCode = accountBadge.getCode();
            badgeViewCase = new DefaultBadgeViewCase(badgeCode, 1, BadgeConstants.MAIN_TAB_BADGE_PROVIDER);
            BadgeManager.register(badgeCode, badgeViewCase);
            // The arrow layout gets 4 dp while a badge is shown; onBroadcastClick sets it back to
            // 0 when the badge is cleared.
            soundBroadcast.setArrowRightLayoutParams(ScreenUtils.dpToPxTruncated(getContext(), 4.0F));
            badgeViewCase.attach(soundBroadcast.getWidgetTtNext(), 5, new Point(ScreenUtils.dipIntToPx(getContext(), 1), 0));
            badgeViewCase.show();
            EventTracker.trackRedSpotDisplay(accountBadge);
        } else {
            if (badgeViewCase != null) {
                badgeViewCase.release();
            }
        }
    }

    private void onTopContentChanged(List<Content.Record> records) {
        updateTopContent(records);
    }

    /**
     * Keeps SoundSettingCache in step with the view model, so onResume reads the latest switch
     * value.
     */
    private void onBroadcastSwitchChanged(Boolean value) {
        updateBroadcastText(value);
        SoundSettingCache.saveSoundSwitch(value);
    }

    private void onNonTradeSoundsChanged(List<Map<String, List<NonTradeSound>>> list) {
        updateNonTradeSounds(list);
    }

    public final void initView() {
        activity = getActivityCompact();
        Bundle arguments = getArguments();
        if (arguments != null) {
            String moduleName = arguments.getString("moduleName");
            if (moduleName != null) {
                // An optional moduleName extra, forwarded from the activity intent, replaces the
                // toolbar title.
                getToolbar().setTitle(arguments.getString("moduleName"));
            }
        }

        // Paints the label from the cached value right away, before the view model has produced
        // anything.
        updateBroadcastText(SoundSettingCache.getSoundSwitch());
        soundSettingViewModel.getSoundEnabled().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                updateBroadcastText(aBoolean);
                SoundSettingCache.saveSoundSwitch(aBoolean);
            }
        });

        soundNotification.setOnClickListener(SoundSettingFragment::openNotificationSettings);
        soundBroadcast.setOnClickListener(this::onBroadcastClick);
        soundDiagnosis.setOnClickListener(SoundSettingFragment::openSoundDiagnosis);
        moreOptimize.setOnClickListener(this::onMoreOptimizeClick);

        soundOptimize.setOnClickListener(this::startOneKeyOptimize);

        // 初始化权限列表
        initPermissionList();
        checkSolution.setOnClickListener(SoundSettingFragment::openCheckSolution);

        // The loaded values come back through the LiveData observers registered in
        // observeViewModels.
        soundSettingViewModel.loadUserSetting();
    }

    /**
     * Runs the optimizer against the host activity and logs the click with a fixed label.
     */
    private void startOneKeyOptimize(View view) {
        SoundOptimizer.getInstance().optimize(activity);
        EventTracker.trackVoiceInsideClick("一键优化");
    }


    public static void openCheckSolution(View v) {
        // The help page is picked by ROM type from romHelpUrls.
        Router.getInstance().build(H5URL.romHelpUrls.get(OSUtils.getRom())).navigate();
    }

    /**
     * Opening the broadcast page consumes the red dot. The badge view is released, the badge is
     * cleared by code, the arrow offset is reset to 0 and null is posted to the badge LiveData.
     * Navigation happens whether or not a badge was shown.
     */
    private void onBroadcastClick(View v) {
        if (badgeViewCase != null) {
            badgeViewCase.release();
            accountBadgeViewModel.clearBadgeByCode(badgeCode);
            soundBroadcast.setArrowRightLayoutParams(0);
            if (accountBadgeViewModel != null) {
                accountBadgeViewModel.getBadgeLiveData("e869c1fc-1a78-4443-94f0-377df5ae147d").postValue(null);
            }
        }
        Router.getInstance().build("wsweex://local/setting/sound/profile").navigate();
    }

    private void onMoreOptimizeClick(View v) {
        // Toggles the block: if it is VISIBLE it is hidden, and if it is INVISIBLE or GONE it is
        // shown.
        boolean show = llMoreOptimize.getVisibility() != View.VISIBLE;
        showMoreOptimize(show);
    }

    public static void openNotificationSettings(View v) {
        Router.getInstance().build("/page/setting/sound/notification").navigate();
    }

    public static void openSoundDiagnosis(View v) {
        Router.getInstance().build("/page/setting/sound/diagnosis").navigate();
    }

    public void updateBroadcastText(boolean value) {
        // true shows the broadcast string as the entry's right-hand text; false shows the open
        // string.
        soundBroadcast.setRightText(value ? R.string.notification_setting_broadcast : R.string.notification_setting_open);
    }

    public final void updateTopContent(List<Content.Record> records) {
        // Shows whichever record findValidRecord returns; when it returns null, for example for an
        // empty list, the banner is hidden.
        Content.Record record = topGuide.findValidRecord(records);
        if (record != null) {
            topGuide.show(record);
        } else {
            topGuide.hide();
        }
    }

    @Override
    public SoundSettingPresenter bindPresenter() {
        return new SoundSettingPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the help pager's auto scroll and releases the SoundOptimizer instance this screen
        // drove; ToastManager is reset as well.
        soundHelpPager.stopAutoScroll();
        SoundOptimizer.getInstance().release();
        ToastManager.reset();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Permission states are re-read on every resume, so changes made in system settings while
        // the page was in the background show up on return.
        if (permissionLoader != null) {
            permissionLoader.setData(PermissionHelper.getPermissionItems(activity));
        }
        // While broadcast is on in the cache, each resume stops push.
        if (SoundSettingCache.getSoundSwitch()) {
            PushManager.stopPush();
        }
    }

    public final void showMoreOptimize(boolean show) {
        // The arrow icon text follows the state: up when expanded, down when collapsed.
        llMoreOptimize.setVisibility(show ? View.VISIBLE : View.GONE);
        moreOptimize.setRightIconText(show ? "bi-b-arrow-up" : "bi-b-arrow-down");
    }

    public void updateDiagnosisTip(int state) {
        // State 0 shows the never-optimized text and icon. States 1 and 2 both show the last
        // diagnosis time from SoundSettingCache, using pattern yyyy-MM-d HH:mm, so the day has no
        // leading zero. Any other value leaves the tip unchanged.
        switch (state) {
            case 0:
                soundDiagnosisTip.setTextColor(ContextCompat.getColor(getActivityCompact(), R.color.cf53));
                TextTranslator.getInstance().setText(soundDiagnosisTip, "检测到您从未优化");
                soundDiagnosisTip.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_not_optimized, 0, 0, 0);
                break;
            case 1:
            case 2:
                long lastOptimizeTime = SoundSettingCache.getLastDiagnosisTime();
                soundDiagnosisTip.setTextColor(ContextCompat.getColor(getActivityCompact(), R.color.c07c));
                TextTranslator.getInstance().setFormattedText(soundDiagnosisTip, "上次优化时间：%s", DateUtils.format(lastOptimizeTime, "yyyy-MM-d HH:mm"));
                soundDiagnosisTip.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_optimized, 0, 0, 0);
                break;
            default:
                break;
        }
    }


    public final void initPermissionList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvPermission.setLayoutManager(layoutManager);
        SpacingDecoration decoration = new SpacingDecoration(0, ScreenUtils.dpToPxTruncated(getContext(), 8.0F), false);
        rvPermission.addItemDecoration(decoration);
        rvPermission.setNestedScrollingEnabled(false);
        rvPermission.setHasFixedSize(true);

        permissionLoader = new DefaultListPresenter<>(getContext());
        SparseArray<ViewTypeItem> permissionView = new SparseArray<>();
        // A single view type 0 maps every permission item to the sound_permission_item layout.
        permissionView.put(0, new ViewTypeItem(R.layout.sound_permission_item, PermissionViewHolder.class));
        permissionAdapter = new BaseRenneVelAdapter<>(permissionLoader, permissionView);
        rvPermission.setAdapter(permissionAdapter);
        // The first load happens here; onResume later replaces the data through setData.
        permissionLoader.onListResponse(PermissionHelper.getPermissionItems(activity));

    }

    /**
     * Each map in the list contributes only the first entry its iterator returns, and an empty map
     * is skipped. For example, one map holding key A with two sounds yields one group titled A
     * with two items. Any sound that SoundPreferences reports as updated is sent to
     * SoundInstallUseCase with the check disabled, and the success callback does nothing.
     */
    public final void updateNonTradeSounds(List<Map<String, List<NonTradeSound>>> list) {
        // Clearing first makes each emission replace the groups instead of appending to them.
        nonTradeSoundLists.clear();
        for (Map<String, List<NonTradeSound>> sound : list) {
            Iterator<Map.Entry<String, List<NonTradeSound>>> iterator = sound.entrySet().iterator();
            if (iterator.hasNext()) {
                Map.Entry<String, List<NonTradeSound>> next = iterator.next();
                NonTradeSoundList nonTradeSoundList = new NonTradeSoundList();
                nonTradeSoundList.setTitle(next.getKey());
                nonTradeSoundList.setItems(next.getValue());
                nonTradeSoundLists.add(nonTradeSoundList);
                for (NonTradeSound sd : nonTradeSoundList.getItems()) {
                    if (SoundPreferences.getInstance().isNonTradeSoundUpdated(sd)) {
                        UseCaseHandler.getMainInstance().execute(new SoundInstallUseCase(), new SoundInstallUseCase.SoundInstallRequest(sd)
                                .setNeedCheck(false), new ErrorHandlingObserver<SoundInstallUseCase.SoundInstallResponse>() {
                            @Override
                            public void onSuccess(SoundInstallUseCase.SoundInstallResponse response) {

                            }
                        });
                    }
                }
            }
        }
        // The whole list is redrawn once after all groups are rebuilt.
        nonTradeSoundAdapter.setItems(nonTradeSoundLists);
        nonTradeSoundAdapter.notifyDataSetChanged();
    }

    /**
     * 弹出静音时的弹窗提示
     */
    public final void updateSilentDialog() {
        // 获取音量
        float audio = AudioUtils.getVolume(activity);
        // The comparison is exact, so only a fully muted volume triggers the prompt; any non-zero
        // volume dismisses a dialog that is showing.
        if (audio == 0.0f) {
            // 弹窗提示去调节静音至80%
            if (silentDialog == null) {
                silentDialog = new BaseDialog(activity);
                View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_sound_switch, null);
                ImageView close = dialogView.findViewById(R.id.close);
                ImageView icon = dialogView.findViewById(R.id.icon);
                TextView content = dialogView.findViewById(R.id.content);
                TextView desc = dialogView.findViewById(R.id.description);
                icon.setImageResource(R.mipmap.ic_sound_silent);
                content.setText(R.string.sound_silent);
                desc.setText(R.string.sound_silent_tip);
                close.setOnClickListener(this::onSilentDialogClose);
                silentDialog.setBodyView(dialogView);
                silentDialog.setConfirmButton(activity.getString(R.string.sound_silent_open), this::onSilentOpenClick);
            }
            // The isShowing guard stops repeated checks from re-showing the dialog and from
            // logging its tracking event again.
            if (!silentDialog.isShowing()) {
                silentDialog.show();
                EventTracker.trackVoiceCheckAlert("静音");
            }
        } else {
            if (silentDialog != null) {
                silentDialog.dismiss();
            }
        }
    }

    private void onSilentDialogClose(View v) {
        silentDialog.dismiss();
    }

    private void onSilentOpenClick(View v) {
        // Sets the volume to 80% of the maximum, truncated to an int. A maximum of 15 gives (int)
        // 12.0 = 12, and a maximum of 7 gives (int) 5.6 = 5.
        AudioUtils.setVolume(activity, (int) (AudioUtils.getMaxVolume(activity) * 0.8));
        ToastManager.getInstance().show2("已开启声音");
    }

    /**
     * 初始化声音诊断状态
     */
    public final void initDiagnosisState() {
        // The listener captures this fragment, and every diagnosis result is passed on to
        // recordDiagnosis.
        SoundOptimizer.getInstance().setDiagnosisListener((needOpen, diagnosisTime, task) -> {
            recordDiagnosis(needOpen, diagnosisTime, task);
        });

        // 更新上次诊断日期
        long lastTime = SoundSettingCache.getLastDiagnosisTime();
        // 没有上次诊断时间时显示从未优化
        updateDiagnosisTip(lastTime > 0 ? 2 : 0);
    }

    /**
     * 初始化顶部内容展示
     */
    public final void initTopContent() {
        // The banner is attached to mLlContentContainer before the load starts, so records
        // arriving in onTopContentChanged find topGuide already set.
        topGuide = new BannerView.BannerViewBuilder().setFieldCode("soundsetting_top").attachTo(mLlContentContainer);
        soundSettingViewModel.loadTopRecords();
    }

    /**
     * Runs after a diagnosis finishes. It stops push and switches the tip to state 2, which shows
     * the time stored in SoundSettingCache rather than the diagnosisTime argument. It logs the
     * result with the serialized task, the diagnosis time and the UI version, marks the voice
     * settings as optimized and refreshes the push extra logs.
     */
    public final void recordDiagnosis(boolean needOpen, long diagnosisTime, Task task) {
        PushManager.stopPush();

        // 更新声音优化状态
        updateDiagnosisTip(2);
        EventTracker.trackVoiceSolution(needOpen);

        Map<String, Object> maps = new HashMap<>(3);
        maps.put("result", needOpen);
        maps.put("task", GsonHelper.toJson(task));
        maps.put("diagnosisTime", diagnosisTime);
        maps.put("uiVersion", OSUtils.getUiVersion());
        LogReporter.logSuccess("sound_diagnosis", maps);
        VoiceSettings.setSoundOptimized(true);
        //上报日志
        PushManager.updateExtraLogs();
    }

    public final void updateOptimizeVisibility() {
        // Once optimized, the one-key block hides and the extra options collapse; otherwise both
        // show, with the extra options expanded.
        if (SoundOptimizer.getInstance().isOptimized()) {
            llSoundOptimize.setVisibility(View.GONE);
            showMoreOptimize(false);
        } else {
            llSoundOptimize.setVisibility(View.VISIBLE);
            showMoreOptimize(true);
        }
        // The check-solution link appears only on API 21 or higher, and only on ROMs that neither
        // exclusion check matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (OSUtils.isExcludedRom() || OSUtils.isOtherExcludedRom()) {
                llcheckSolution.setVisibility(View.GONE);
            } else {
                llcheckSolution.setVisibility(View.VISIBLE);
            }
        } else {
            llcheckSolution.setVisibility(View.GONE);
        }
    }

    /**
     * Must run before updateNonTradeSounds or setSoundOpen, because both use the list and the
     * adapter created here.
     */
    public final void initNoTradeSoundList() {
        nonTradeSoundLists = new ArrayList<>();
        mRvNoTradeSound.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvNoTradeSound.addItemDecoration(new ItemDecoration(getActivityCompact(), ContextCompat.getColor(getContext(), R.color.transparent), 8.0F, 0.0F));
        nonTradeSoundAdapter = new NonTradeSoundAdapter();
        mRvNoTradeSound.setAdapter(nonTradeSoundAdapter);

        // Registered under this fragment's Weex instance id. The payload's data is parsed as a
        // JSON map, and its id and open values toggle the matching sounds.
        WeexNotificationManager.getInstance().registerNativeNotification(getInstanceId(), "com.SQB.notification.audiopack.update", new JSCallbackAdapter() {
            @Override
            public void onResult(Object data) {
                String dataStr = ((WeexResponse) data).getData().toString();
                Type type = new TypeReference<Map<String, Object>>() {
                }.getType();
                Map<String, Object> parseObjectType = JsonUtils.parseObjectType(dataStr, type);
                updateSoundOpen(SoundSettingFragment.this, (String) parseObjectType.get("id"), (Boolean) parseObjectType.get("open"));
            }
        });
    }

    /**
     * Static forwarder to setSoundOpen on the given fragment.
     */
    public static void updateSoundOpen(SoundSettingFragment fragment, String id, boolean isOpen) {
        fragment.setSoundOpen(id, isOpen);
    }

    public final void setSoundOpen(String id, boolean isOpen) {
        // Every item with an equal id is updated in every group, so an id that appears in several
        // groups changes everywhere; the list is then redrawn once.
        for (NonTradeSoundList nonTradeSoundList : nonTradeSoundLists) {
            List<NonTradeSound> items = nonTradeSoundList.getItems();
            for (NonTradeSound nonTradeSound : items) {
                if (nonTradeSound.getId().equals(id)) {
                    nonTradeSound.setOpen(isOpen);
                }
            }
        }
        nonTradeSoundAdapter.notifyDataSetChanged();
    }

    /**
     * Called by RxBus when an EventSoundSwitch is posted. It updates only the label, not
     * SoundSettingCache.
     */
    @Subscribe
    public void setSoundBroadcastCheck(@Nullable EventSoundSwitch sound) {
        updateBroadcastText(sound.isCheck());
    }
}
