package com.brisatix.rennevel.im.ui.chat;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.im.text.SelectTextManager;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import picker2.MatisseLauncher;

@Route(path = "/app/page/chat")
public class ChatRoomActivity extends SimpleRenneVelActivity {

    public ChatRoomFragment chatRoomFragment;

    @Override
    public void onBackPressed() {
        if (chatRoomFragment != null && chatRoomFragment.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);
        chatRoomFragment = (ChatRoomFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (chatRoomFragment == null) {
            chatRoomFragment = newInstance(ChatRoomFragment.class);
            chatRoomFragment.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
            MatisseLauncher.addFragment(getSupportFragmentManager(), chatRoomFragment, R.id.contentFrame);
        }
        getImmersionBar().statusBarDarkFont(true, 0.2f).transparentStatusBar().init();
        getToolbar().setBackIconTintRes(R.drawable.ic_white_back, R.color.c00);
        getToolbar().setCloseIconTintRes(R.drawable.ic_white_close, R.color.c00);
        getToolbar().setTitleBackground(R.color.cff);
        getToolbar().setTitleTextColor(R.color.c00);
        getToolbar().setRightTextColorRes(R.color.sui_color_b);
        getToolbar().showLine();
        getToolbar().applyStatusBarPadding();
        getImmersionBar().statusBarDarkFont(true, 0.2f).transparentStatusBar().init();
    }

    @Override
    public void onPause() {
        SelectTextManager.getInstance().dismiss();
        super.onPause();
    }
}
