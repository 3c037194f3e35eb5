/*
 * Routed screen that hosts the transfer-voucher fragment in the contentFrame container of a shared
 * activity layout. It adds the fragment only when the fragment manager does not already hold one,
 * then sets a fixed title and a white and c34 color theme.
 */
package com.brisatix.rennevel.ui.finance.card.voucher;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import picker2.MatisseLauncher;

@Route(path = "/page/bankcard/transfer/voucher")
public class BankcardVoucherActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);

        BankcardVoucherFragment fragment = (BankcardVoucherFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);
        // After recreation the fragment manager restores the earlier fragment, so adding one
        // unconditionally would stack a second copy over it.
        if (fragment == null) {
            // Create the fragment
            fragment = BankcardVoucherFragment.newInstance();
            MatisseLauncher.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        setTitle("上传转账凭证");
        setCustomTheme(ContextCompat.getColor(getContext(), R.color.white), ContextCompat.getColor(getContext(), R.color.c34));
    }
}
