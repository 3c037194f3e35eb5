/*
 * Hosts the font setting screen by putting a FontSettingFragment into the content frame, and holds
 * a font weight that starts from the stored value and that the fragment overwrites while the user
 * previews sizes.
 */
package com.brisatix.rennevel.ui.setting.common.font;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.data.model.SkinInfo;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import picker2.MatisseLauncher;

@Route(path = "/page/setting/font")
public class FontSettingActivity extends SimpleRenneVelActivity {

    /**
     * Read from SkinInfo once when the activity object is created; after that it changes only
     * through setFontWeight.
     */
    public int fontWeight = SkinInfo.getFontWeight();

    @Override
    public int getFontWeight() {
        return fontWeight;
    }

    public FontSettingActivity setFontWeight(int fontWeight) {
        this.fontWeight = fontWeight;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);
        // Adds a fragment only when the frame is empty, so a fragment already restored after
        // recreation is not doubled; the intent's extras become the new fragment's arguments.
        if ((FontSettingFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            Fragment fragment = FontSettingFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
            MatisseLauncher.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        setTitle("字体大小设置");
        setLightTheme();
    }
}
