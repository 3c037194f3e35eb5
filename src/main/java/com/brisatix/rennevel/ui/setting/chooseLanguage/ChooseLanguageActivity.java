/*
 * Hosts the language-selection screen, reached through a route path. On creation it sets the
 * shared activity layout and adds a ChooseLanguageFragment into contentFrame, passing the
 * launching intent's extras as arguments. It then applies the light theme.
 */
package com.brisatix.rennevel.ui.setting.chooseLanguage;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import picker2.MatisseLauncher;

@Route(path = "/page/setting/i18n")
public class ChooseLanguageActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);

        // The fragment is added only when contentFrame holds none, so a recreated activity whose
        // fragment manager has already restored the fragment does not get a second copy on top of
        // it.
        if ((ChooseLanguageFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            // 如果未初始化的话则进行初始化
            Fragment chooseLanguageFragment = ChooseLanguageFragment.newInstance();
            // Extras may be null when the intent carried none, in which case the fragment simply
            // gets no arguments.
            chooseLanguageFragment.setArguments(getIntent().getExtras());
            MatisseLauncher.addFragment(getSupportFragmentManager(), chooseLanguageFragment, R.id.contentFrame);
        }
        setLightTheme();
    }

    /**
     * Answers false to the base class's supportsDynamicFont query for this screen.
     */
    @Override
    public boolean supportsDynamicFont() {
        return false;
    }
}
