/*
 * Routed screen that hosts the account-book filter fragment in its content frame and passes its
 * intent extras on as the fragment's arguments. It styles a light toolbar with a close icon, and
 * closing plays a slide-down exit animation. Dynamic font sizing is switched off, and
 * navigation-bar handling is attached to the content unless the device is on an exclusion list.
 */
package com.brisatix.rennevel.ui.accountbook.filter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import fragments.FragmentHelper;
import picker2.DeviceInfo2;

import app.resource.NavigationBarHelper;

@Route(path = "/page/newaccountbook/filter")
public class FilterActivity extends SimpleRenneVelActivity {


    @Override
    public boolean supportsDynamicFont() {
        return false;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (!DeviceInfo2.isExcludedDevice()) {
            NavigationBarHelper.attachToContentWithFlag(this, true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);
        FilterFragment f = (FilterFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);
        // A fragment is added only when none is found, so after recreation the restored fragment
        // is reused instead of a second one being stacked on top.
        if (f == null) {
            f = FilterFragment.newInstance();
            f.setArguments(getIntent().getExtras());
            FragmentHelper.addFragment(getSupportFragmentManager(), f, R.id.contentFrame);
        }
        setLightTheme();
        setTitle(R.string.account_book_filter);
        setUpArrowColorResource(R.color.cff);
        setNavigationDrawableResource(R.mipmap.search_close);
        setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.stay, R.anim.slide_down);
            }
        });
    }
}
