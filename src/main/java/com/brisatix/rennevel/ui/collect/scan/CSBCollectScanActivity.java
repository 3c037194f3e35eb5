/*
 * Hosts the QR-code collection screen, keeping a reference to its scan fragment. The fragment is
 * reused from the content frame when present, or else built through the inherited newInstance
 * helper with the intent's extras as arguments. The activity then sets the light theme and its
 * title.
 */
package com.brisatix.rennevel.ui.collect.scan;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import picker2.MatisseLauncher;

@Route(
        path = "/page/scan"
)
public class CSBCollectScanActivity extends SimpleRenneVelActivity {
    /**
     * Holds either the fragment found in the frame or the one created here, whichever path
     * onCreate takes.
     */
    public CSBCollectScanNewFragment scanFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.rennevel_activity);
        this.scanFragment = (CSBCollectScanNewFragment)this.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (this.scanFragment == null) {
            // The helper takes the fragment class, so its result is cast back to the concrete
            // type.
            this.scanFragment = (CSBCollectScanNewFragment)newInstance(CSBCollectScanNewFragment.class);
            this.scanFragment.setArguments(this.getIntent().getExtras());
            MatisseLauncher.addFragment(this.getSupportFragmentManager(), this.scanFragment, R.id.contentFrame);
        }

        this.setLightTheme();
        this.setTitle("二维码收款");
    }

    @Override
    public boolean supportsDynamicFont() {
        return false;
    }
}
