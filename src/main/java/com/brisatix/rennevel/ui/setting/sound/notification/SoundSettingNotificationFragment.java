/*
 * Shows notification and permission status for sound broadcasts and links to the screens where the
 * user can change them. After the view is inflated, init sets an optional toolbar title from the
 * arguments, builds the permission list and wires the click handlers. Each onResume calls
 * refreshSoundStatus, so the notification row and the toolbar subtitle match the current system
 * setting after the user returns from system settings. The permission rows come from
 * PermissionHelper and are pushed once through a list presenter into the adapter.
 */
package com.brisatix.rennevel.ui.setting.sound.notification;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.ItemDecoration;
import com.brisatix.rennevel.ui.adapter.BaseRenneVelAdapter;
import com.brisatix.rennevel.ui.setting.sound.PermissionViewHolder;
import com.brisatix.ui.widget.WTTView;
import com.brisatix.util.system.OSUtils;

import text.TextTranslator;

import router.Router;

import app.recycler.ViewTypeItem;

import presenter.ListPresenter;
import presenter.DefaultListPresenter;

import permission.PermissionHelper;
import permission.PermissionItem;

import appinfo.AppInfo;

import sound.SoundBroadcastSettingPresenter;

/**
 * 语音播报通知设置
 */

public class SoundSettingNotificationFragment extends BaseRenneVelFragment<SoundBroadcastSettingPresenter> {

    @BindView(com.brisatix.rennevel.R.id.tv_notification_sound_diagnosis)
    public TextView soundDiagnosis;

    @BindView(com.brisatix.rennevel.R.id.setting_sound_notification)
    public WTTView soundNotification;

    @BindView(R.id.rvPermission)
    public RecyclerView rvPermission;

    /**
     * Created in init rather than bound from the layout; it draws its rows from the list
     * presenter's data.
     */
    public BaseRenneVelAdapter<PermissionItem> adapter;

    @BindView(R.id.tv_notification_check_solution)
    public TextView checkSolution;

    public static SoundSettingNotificationFragment newInstance() {
        return new SoundSettingNotificationFragment();
    }

    @Override
    public SoundBroadcastSettingPresenter bindPresenter() {
        return new SoundBroadcastSettingPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.brisatix.rennevel.R.layout.sound_setting_notification_fragment, container, false);
    }



    public final void refreshSoundStatus(){
        // The diagnosis hint is set up only when the OS check allows diagnosis; otherwise the view
        // keeps the visibility the layout gives it.
        if (!OSUtils.isDiagnosisUnsupported()) {
            String sound = TextTranslator.getInstance().style("\u4e3a\u4fdd\u8bc1\u60a8\u80fd\u53ca\u65f6\u6536\u5230\u4ea4\u6613\u4fe1\u606f\u548c\u6536\u6b3e\u8bed\u97f3\u64ad\u62a5\uff0c\u8bf7\u9010\u9879\u68c0\u67e5\u4ee5\u4e0b\u5404\u72b6\u6001\u662f\u5426\u5f00\u542f\u3002");
            // The second translated phrase and a trailing > mark sit inside a colored font tag,
            // and Html.fromHtml turns the combined markup into styled text.
            sound = sound + "<font color='#EE9E00'>" + TextTranslator.getInstance().style("\u60a8\u4e5f\u53ef\u4ee5\u9009\u62e9\u4e00\u952e\u4f18\u5316") + "></font>";
            Spanned spanned = Html.fromHtml(sound);
            soundDiagnosis.setText(spanned);
            soundDiagnosis.setVisibility(View.VISIBLE);
            // Tapping anywhere on the hint opens the diagnosis page through the router.
            soundDiagnosis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Router.getInstance().build("/page/setting/sound/diagnosis").navigate();
                }
            });
        }
        // Checked on every call because the user can change the setting outside the app between
        // resumes. The row text, its color and the toolbar subtitle switch together.
        if (AppInfo.areNotificationsEnabled2(getContext())){
            soundNotification.setLeftText(com.brisatix.rennevel.R.string.notification_setting_allow_system);
            soundNotification.setRightText(com.brisatix.rennevel.R.string.notification_setting_already_open);
            soundNotification.setRightTextColor(com.brisatix.rennevel.R.color.c99);
            getToolbar().setSubTitleRes(com.brisatix.rennevel.R.string.notification_setting_receive_new_message);
        }else{
            soundNotification.setLeftText(com.brisatix.rennevel.R.string.notification_setting_receive_system);
            soundNotification.setRightText(com.brisatix.rennevel.R.string.notification_setting_open);
            soundNotification.setRightTextColor(com.brisatix.rennevel.R.color.sui_color_mr);
            getToolbar().setSubTitleRes(com.brisatix.rennevel.R.string.notification_setting_receive_system);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here rather than once at view creation picks up changes the user made in
        // system settings before coming back.
        refreshSoundStatus();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    public final void init(){
        Bundle bundle = getArguments();
        // With no arguments or no moduleName, the title set by the activity stays.
        if (bundle != null) {
            if (bundle.getString("moduleName") != null) {
                getToolbar().setTitle(bundle.getString("moduleName"));
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvPermission.setLayoutManager(layoutManager);
        rvPermission.addItemDecoration(new ItemDecoration(getActivityCompact()));
        rvPermission.setNestedScrollingEnabled(false);
        // Nested scrolling is off so the list does not scroll on its own inside its parent. Fixed
        // size lets RecyclerView skip layout passes when item changes don't alter its size.
        rvPermission.setHasFixedSize(true);
        ListPresenter listPresenter = new DefaultListPresenter(getContext());
        // View type 0 maps to the permission row layout and PermissionViewHolder; it is the only
        // type registered.
        SparseArray<ViewTypeItem> items = new SparseArray<>();
        ViewTypeItem viewTypeItem = new ViewTypeItem(R.layout.sound_permission_item, PermissionViewHolder.class);
        items.put(0, viewTypeItem);
        adapter = new BaseRenneVelAdapter<>(listPresenter, items);
        rvPermission.setAdapter(adapter);

        soundNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the system notification settings only when notifications are off; when
                // they are on, a tap does nothing.
                if (!AppInfo.areNotificationsEnabled2(getContext())){
                    AppInfo.openNotificationSettings(getContext());
                }
            }
        });

        checkSolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.getInstance()
                        .build("https://side-page.help.example/side-page/Android/Android%E8%AF%AD%E9%9F%B3%E6%92%AD%E6%8A%A5/index.html")
                        .navigate();
            }
        });

        // Runs last, so the adapter is already attached when the presenter delivers the permission
        // items.
        listPresenter.onListResponse(PermissionHelper.getPermissionItems(getActivityCompact()));
    }
}
