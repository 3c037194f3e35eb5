/*
 * Hosts AudioLanguageSelectFragment in the content frame under the dialect route, then sets a
 * fixed title and the light theme. The fragment is created from the intent's extras only when the
 * frame holds none, so a recreated activity keeps the restored one. supportsDynamicFont returns
 * false for this screen.
 */
package com.brisatix.rennevel.ui.setting.sound.dialet;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;
import com.brisatix.rennevel.ui.setting.sound.dialet.audiolg.AudioLanguageSelectFragment;

import picker2.MatisseLauncher;

@Route(path = "/page/setting/sound/dialect")
public class DialectActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);
        AudioLanguageSelectFragment langSelectFragment = (AudioLanguageSelectFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (langSelectFragment == null) {
            // Create the fragment
            langSelectFragment = AudioLanguageSelectFragment.create();
            langSelectFragment.setArguments(getIntent().getExtras());
            MatisseLauncher.addFragment(getSupportFragmentManager(), langSelectFragment, R.id.contentFrame);
        }
        // The title is literal text rather than a string resource.
        setTitle("个性语音");
        setLightTheme();
    }

    @Override
    public boolean supportsDynamicFont() {
        return false;
    }
}
