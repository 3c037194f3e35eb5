/*
 * Hosts ComplaintFragment in contentFrame, passing the launching intent's extras as its arguments.
 * It also sets up a light-themed toolbar whose right-side text opens the feedback history route.
 */
package com.brisatix.rennevel.ui.service.complaint;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import router.Router;

import picker2.MatisseLauncher;

@Route(path = "/page/feedback/editor")
public class ComplaintActivity extends SimpleRenneVelActivity {

    @Override
    public boolean supportsDynamicFont() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);
        ComplaintFragment fragment = (ComplaintFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // After recreation the framework restores the existing fragment, so a new one is created
        // and added only the first time. This keeps a single fragment and its original arguments.
        if (fragment == null) {
            fragment = ComplaintFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
            MatisseLauncher.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }

        setLightTheme();

        getToolbar()
                .setRightText("我提过的")
                .setRightClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        // Navigates with this activity's context, so the history page opens on top
                        // of the editor.
                        Router.getInstance().withPath("/page/feedback/history").navigate(ComplaintActivity.this.getContext());
                    }
                });
        getToolbar().setTitleTextColor(R.color.sui_color_b);

        setTitle("我的建议");
    }
}
