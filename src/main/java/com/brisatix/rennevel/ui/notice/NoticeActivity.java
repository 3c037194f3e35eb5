/*
 * Hosts NoticeFragment in the contentFrame container, adding a fresh one only when the fragment
 * manager holds none, then sets the page title and the light theme.
 */
package com.brisatix.rennevel.ui.notice;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;
import com.brisatix.refactoring.R;

import picker2.MatisseLauncher;

@Route(path = "/page/notice")
public class NoticeActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);
        NoticeFragment noticeFragment = (NoticeFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // A fragment restored after recreation is reused, so only a first launch creates and adds
        // one; no arguments are set on it.
        if (noticeFragment == null) {
            noticeFragment = NoticeFragment.newInstance();
            MatisseLauncher.addFragment(getSupportFragmentManager(), noticeFragment, R.id.contentFrame);
        }
        setTitle("公告中心");
        setLightTheme();
    }
}
