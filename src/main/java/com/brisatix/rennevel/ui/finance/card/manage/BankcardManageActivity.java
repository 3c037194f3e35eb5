/*
 * Hosts the bank card management screen: it sets the shared single-frame layout, puts one
 * BankcardManageFragment into contentFrame, then sets the page title and colours.
 */
package com.brisatix.rennevel.ui.finance.card.manage;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import fragments.FragmentUtils;

@Route(path = "/app/page/bankcard/list")
public class BankcardManageActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);
        BankcardManageFragment loadMoreFragment =
                (BankcardManageFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // A recreated activity gets its fragment back from the fragment manager, so a new one is
        // added only when none exists, avoiding two stacked copies.
        if (loadMoreFragment == null) {
            // 创建“银行卡管理”Fragment
            loadMoreFragment = BankcardManageFragment.newInstance();
            FragmentUtils.addFragment(
                    getSupportFragmentManager(), loadMoreFragment, R.id.contentFrame
            );
        }
        setTitle("银行卡管理");
        // Passes two colour resources to the base theme setup.
        setCustomTheme(ContextCompat.getColor(getContext(), R.color.white), ContextCompat.getColor(getContext(), R.color.c00));
    }
}
