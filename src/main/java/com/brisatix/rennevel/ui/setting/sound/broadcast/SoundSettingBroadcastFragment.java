/*
 * Shows and edits voice broadcast settings: a master sound switch, three broadcast policy rows
 * (SUCC, AMOUNT, ACTIVITY), a cancel-order toggle, links to the store list and the dialect page,
 * and a push daemon toggle. User actions call SoundSettingBroadcastViewModel, and the views are
 * then set from that view model's LiveData observers. The observers also save the sound switch to
 * SoundSettingCache and post an EventSoundSwitch on RxBus. onViewCreated must call
 * observeViewModel before initView, because initView uses the viewModel field that
 * observeViewModel assigns. A badge on the sound type row comes from MainActivity's
 * MainAccountBadgeViewModel.
 */
package com.brisatix.rennevel.ui.setting.sound.broadcast;

import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.audio.AudioLanguageConfig;
import com.brisatix.rennevel.badge.BadgeConstants;
import com.brisatix.rennevel.badge.BadgeManager;
import com.brisatix.rennevel.cache.SoundSettingCache;
import com.brisatix.rennevel.cache.service.PushDaemonCache;
import com.brisatix.rennevel.events.EventSoundSwitch;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.service.model.AccountBadge;
import com.brisatix.rennevel.ui.main.MainAccountBadgeViewModel;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.setting.sound.domain.model.StoreCount;
import com.brisatix.rennevel.ui.viewcase.BadgeImageTarget;
import com.brisatix.service.push.model.AudioPolicy;
import com.brisatix.ui.dialog.BaseDialog;
import com.brisatix.ui.widget.WTRView;
import com.brisatix.ui.widget.WTTView;
import com.brisatix.util.rx.RxBus;

import app.notify.PushManager;
import app.resource.ScreenUtils;
import app.sound.policy.SoundSettingBroadcastPresenter;
import app.util4.EventTracker;
import app.util5.ActivityStack;
import router.Router;
import voice.settings.VoiceSettings;

public class SoundSettingBroadcastFragment extends BaseRenneVelFragment<SoundSettingBroadcastPresenter> {

    @BindView(R.id.wtr_sound_switch)
    public WTRView checkSoundSwitch;
    @BindView(R.id.ll_sound_set_detail)
    public LinearLayout llSoundSetDetail;
    @BindView(R.id.frag_setting_sound_succ)
    public WTRView ratioSucc;
    @BindView(R.id.frag_setting_sound_amount)
    public WTRView ratioAmount;
    @BindView(R.id.frag_setting_sound_activity)
    public WTRView ratioActivity;
    @BindView(R.id.frag_setting_sound_cancel_order)
    public WTRView checkCancelOrder;
    @BindView(R.id.frag_setting_sound_store)
    public WTTView wttStore;
    @BindView(R.id.frag_setting_sound_type)
    public WTTView wttSoundType;
    @BindView(R.id.tv_record_sound_tip)
    public TextView tvRecordSoundTip;
    @BindView(R.id.ll_dialect)
    public LinearLayout llDialect;
    @BindView(R.id.tvSpeed)
    public TextView tvSpeed;
    @BindView(R.id.ll_push_daemon)
    public LinearLayout llPushDaemon;
    @BindView(R.id.frag_setting_push_daemon)
    public WTRView pushDaemon;

    /**
     * Null until observeViewModel runs.
     */
    public SoundSettingBroadcastViewModel viewModel;
    /**
     * Built on the first call to showSoundClosedDialog and reused after that.
     */
    public BaseDialog dialog;
    public MainAccountBadgeViewModel badgeViewModel;
    /**
     * badgeView, badgeViewModel and badgeCode are set by updateBadge and observeViewModel, and the
     * sound type row's click handler reads them to clear the badge.
     */
    public BadgeImageTarget badgeView;
    public String badgeCode;

    /**
     * The first call inflates the body and wires the buttons; later calls only show the existing
     * dialog. Confirming always turns sound back on with the AMOUNT policy, whatever policy was
     * chosen before it was closed.
     */
    public final void showSoundClosedDialog() {
        if (dialog == null) {
            dialog = new BaseDialog<>(getActivityCompact());
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sound_switch, null);
            ImageView icon = view.findViewById(R.id.icon);
            TextView content = view.findViewById(R.id.content);
            TextView description = view.findViewById(R.id.description);
            icon.setImageResource(R.mipmap.ic_sound_closed);
            content.setText(R.string.sound_closed);
            description.setText(R.string.sound_closed_tip);
            view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setBodyView(view);
            dialog.setCancelButton(getString(R.string.talk_later), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            dialog.setConfirmButton(getString(R.string.notification_setting_open), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 重新允许语音播报
                    checkSoundSwitch.setCheck(true);
                    EventTracker.trackViewClick(checkSoundSwitch, 1, "允许语音播报");
                    // Passes false, as the master switch does, while the policy rows pass true.
                    viewModel.updateAudioPolicy(AudioPolicy.AMOUNT, false, getLoadingView());
                }
            });
        }
        dialog.show();
    }

    /**
     * Order matters: the title and the cached switch state are applied first, then every listener
     * is installed, and only then are the three fetches started.
     */
    public final void initView() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            String modulename = bundle.getString("moduleName");
            if (modulename != null)
                getToolbar().setTitle(bundle.getString("moduleName"));
        }

        // The cached state shows immediately. The getSilent observer replaces it once
        // fetchUserSetting returns.
        checkSoundSwitch.setCheck(SoundSettingCache.getSoundSwitch());
        checkSoundSwitch.setOnCheckListener(new WTRView.CheckListener() {
            @Override
            public void onCheck(boolean isCheck) {
                EventTracker.trackViewClick(checkSoundSwitch, isCheck ? 1 : 0, "允许语音播报");
                // Turning on requests AMOUNT. Turning off requests CLOSE and opens the dialog that
                // offers to turn sound back on.
                if (isCheck) {
                    viewModel.updateAudioPolicy(AudioPolicy.AMOUNT, false, getLoadingView());
                } else {
                    viewModel.updateAudioPolicy(AudioPolicy.CLOSE, false, getLoadingView());

                    showSoundClosedDialog();
                }
            }
        });
        // The radio image itself is made non-clickable, so selection goes through the row's click
        // listener below.
        ratioSucc.setImgRadioClickable(false);
        ratioSucc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There are two guards: the row is not checked, and the stored policy differs. For
                // example, if VoiceSettings already holds SUCC, tapping this row sends nothing.
                // The row's checked state changes only through the getSucc observer.
                if (!ratioSucc.isChecked()) {
                    int policy = VoiceSettings.getAudioPolicy().getPolicy();
                    int succ = AudioPolicy.SUCC.getPolicy();
                    if (policy != succ) {
                        viewModel.updateAudioPolicy(AudioPolicy.SUCC, true, getLoadingView());
                    }
                }
            }
        });
        ratioAmount.setImgRadioClickable(false);
        ratioAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ratioAmount.isChecked()) {
                    int policy = VoiceSettings.getAudioPolicy().getPolicy();
                    int amount = AudioPolicy.AMOUNT.getPolicy();
                    if (policy != amount) {
                        viewModel.updateAudioPolicy(AudioPolicy.AMOUNT, true, getLoadingView());
                    }
                }
            }
        });
        ratioActivity.setImgRadioClickable(false);
        ratioActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ratioActivity.isChecked()) {
                    int policy = VoiceSettings.getAudioPolicy().getPolicy();
                    int activity = AudioPolicy.ACTIVITY.getPolicy();
                    if (policy != activity) {
                        viewModel.updateAudioPolicy(AudioPolicy.ACTIVITY, true, getLoadingView());
                    }
                }
            }
        });
        checkCancelOrder.setOnCheckListener(new WTRView.CheckListener() {
            @Override
            public void onCheck(boolean isCheck) {
                EventTracker.trackViewClick(checkCancelOrder, isCheck ? 1 : 0, "播报取消支付提醒");
                // The new toggle state goes to the view model. getSoundCancelValue later sets the
                // row from the result.
                viewModel.updatePushCancel(getLoadingView(), isCheck);
            }
        });
        wttStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.getInstance().build("/app/page/setting/sound/profile/store-list").navigate();
            }
        });
        wttSoundType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When a badge is showing, the click releases it, clears it by code, resets the
                // arrow offset that updateBadge had set to 4dp, and posts null so the badge
                // observer releases it as well. The click navigates whether or not a badge was
                // shown.
                if(badgeView!=null){
                    badgeView.release();
                    badgeViewModel.clearBadgeByCode(badgeCode);
                    wttSoundType.setArrowRightLayoutParams(0);
                    if (badgeViewModel != null) {
                        badgeViewModel.getBadgeLiveData("29c427d4-598b-485e-8756-a9be23cc85a9").postValue(null);
                    }
                }
                Router.getInstance().build("/page/setting/sound/dialect").navigate();
            }
        });
        pushDaemon.setOnCheckListener(new WTRView.CheckListener() {
            @Override
            public void onCheck(boolean isCheck) {
                // The choice is saved locally before PushManager is told. The getPushDaemonEnabled
                // observer reads the checked state back from this cache.
                PushDaemonCache.setOpenPushDaemon(isCheck);
                PushManager.ensureContext(isCheck);
            }
        });

        viewModel.fetchUserSetting(getLoadingView());
        viewModel.fetchVolumeLevel();
        viewModel.fetchStoreCount(getLoadingView());
    }

    /**
     * The view model comes from the fragment's provider, so it lives as long as that provider. All
     * observers use the view lifecycle, so they detach when the view is destroyed and are added
     * again once per new view.
     */
    public final void observeViewModel() {
        viewModel = getViewModelProvider().get(SoundSettingBroadcastViewModel.class);

        viewModel.getSilent().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean check) {
                // true checks the switch, shows the detail section and updates the sound service.
                // false hides the section and stops the player. Either way the value is saved to
                // SoundSettingCache and posted as EventSoundSwitch, so the cache follows the
                // latest server result.
                checkSoundSwitch.setCheck(check);
                if (check) {
                    llSoundSetDetail.setVisibility(View.VISIBLE);
                    PushManager.updateSoundService();
                } else {
                    llSoundSetDetail.setVisibility(View.GONE);
                    PushManager.stopSoundPlayer();
                }
                SoundSettingCache.saveSoundSwitch(check);
                RxBus.getDefault().post(new EventSoundSwitch(check));
            }
        });
        viewModel.getSucc().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean check) {
                ratioSucc.setCheck(check);
            }
        });
        viewModel.getAmount().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean check) {
                ratioAmount.setCheck(check);
            }
        });
        viewModel.getActivityValue().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean check) {
                ratioActivity.setCheck(check);
            }
        });
        viewModel.getSoundCancelValue().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean check) {
                checkCancelOrder.setCheck(check);
            }
        });
        viewModel.getStoreCount().observe(getViewLifecycleOwner(), new Observer<StoreCount>() {
            @Override
            public void onChanged(@Nullable StoreCount storeCount) {
                // A positive count is formatted into the store tip, so 3 shows the tip with 3. A
                // zero or negative count shows the text for no store being open.
                if (storeCount.getCount() > 0) {
                    wttStore.setRightText(getString(R.string.setting_push_store_tip, storeCount.getCount()));
                } else {
                    wttStore.setRightText(getString(R.string.setting_push_store_no_open_tip));
                }
            }
        });
        viewModel.getPushDaemonEnabled().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean enabled) {
                // Only the row's visibility comes from this value. The checked state comes from
                // the local PushDaemonCache.
                llPushDaemon.setVisibility(enabled ? View.VISIBLE : View.GONE);
                pushDaemon.setCheck(PushDaemonCache.isOpenPushDaemon());
            }
        });
        viewModel.getVolumeLevel().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // The tip is only ever made visible here; a later false does not hide it again.
                if (aBoolean) {
                    tvRecordSoundTip.setVisibility(View.VISIBLE);
                }
            }
        });
        // The badge is shown only if MainActivity is in the ActivityStack. Otherwise
        // badgeViewModel stays null and no badge is observed.
        MainActivity mainPrivc = (MainActivity) ActivityStack.getInstance().getActivity(MainActivity.class);
        if (mainPrivc != null) {
            badgeViewModel = mainPrivc.getViewModelProvider().get(MainAccountBadgeViewModel.class);
            badgeViewModel.getBadgeLiveData("29c427d4-598b-485e-8756-a9be23cc85a9").observe(getViewLifecycleOwner(), badge -> updateBadge(badge));
        }
    }

    /**
     * A non-null badge replaces any earlier target: the old one is released, and a new one is
     * registered under the badge code, attached next to the row's arrow, shown, and tracked as one
     * red-spot exposure. A null badge only releases the current target; badgeCode keeps its last
     * value.
     */
    private void updateBadge(AccountBadge badge) {
        if(badge!=null){
            if(badgeView!=null){
                badgeView.release();
            }
            badgeCode = badge.getCode();
            badgeView = new BadgeImageTarget(badgeCode, 1, BadgeConstants.DEFAULT_STYLE);
            BadgeManager.register(badgeCode,badgeView);
            // Moves the arrow by 4dp to make room for the badge; at a density of 2.0 that is 8 px.
            // The click handler resets it to 0.
            wttSoundType.setArrowRightLayoutParams(ScreenUtils.dpToPxTruncated(getContext(),4.0F));
            // The Point offsets the badge 4dp horizontally and 0 vertically from the arrow widget.
            badgeView.attachTo(wttSoundType.getWidgetTtNext(), 5, new Point(ScreenUtils.dipIntToPx(getContext(),4),0));
            badgeView.show();
            //记录一次红点曝光
            EventTracker.trackRedSpotDisplay(badge);
        }else{
            if(badgeView!=null){
                badgeView.release();
            }
        }
    }

    /**
     * Sets no arguments; SoundSettingBroadcastActivity supplies them.
     */
    public static SoundSettingBroadcastFragment newInstance() {

        return new SoundSettingBroadcastFragment();
    }

    @Override
    public SoundSettingBroadcastPresenter bindPresenter() {
        return new SoundSettingBroadcastPresenter(this);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.sound_setting_broadcast_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the dialect page shows the language chosen
        // there.
        refreshSoundTypeText();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // observeViewModel must run first, because it assigns the viewModel field that initView
        // calls.
        observeViewModel();
        initView();
    }

    /**
     * Maps the configured audio language to a Chinese label: "en" to English, "ms" to Malay, and
     * every other value to Chinese.
     */
    public void refreshSoundTypeText() {
        String language = AudioLanguageConfig.INSTANCE.getLanguage();
        String typeText = null;
        switch(language){
            case "en" : typeText="英语";break;
            case "ms" : typeText="马来语";break;
            default:typeText="汉语";break;
        }

        if (!TextUtils.isEmpty(typeText)) {
            wttSoundType.setRightText(typeText);
        }
    }
}
