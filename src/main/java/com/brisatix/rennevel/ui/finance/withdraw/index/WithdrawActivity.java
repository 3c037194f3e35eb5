package com.brisatix.rennevel.ui.finance.withdraw.index;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import fragments.FragmentUtils;

/**
 * ARouter opens this page by this path.
 */
@Route(path = "/page/fund/withdraw")
public class WithdrawActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run first so contentFrame exists for the lookups and adds below.
        setContentView(R.layout.rennevel_activity);
        // Without a bank account there is nothing to withdraw to, so show the empty hint page
        if (UserSessionCache.getInstance().getUser().merchant.bank_account == null){
            // After recreation the fragment manager restores the earlier fragment, so a new one is
            // added only when none of its type is found (one of the other type is removed); otherwise two
            // pages would stack in the frame.
            Fragment current = getSupportFragmentManager().findFragmentById(R.id.contentFrame);
            WithdrawEmptyFragment fragment = current instanceof WithdrawEmptyFragment ? (WithdrawEmptyFragment) current : null;
            if (fragment==null) {
                if (current != null) {
                    getSupportFragmentManager().beginTransaction().remove(current).commit();
                }
                fragment = WithdrawEmptyFragment.newInstance();
                // The intent extras become the fragment's arguments.
                fragment .setArguments(getIntent().getExtras());
                FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
            }
            setTitle("提示");
            setLightTheme();
        }else {
            Fragment current = getSupportFragmentManager().findFragmentById(R.id.contentFrame);
            WithdrawFragment fragment = current instanceof WithdrawFragment ? (WithdrawFragment) current : null;
            if (fragment==null) {
                if (current != null) {
                    getSupportFragmentManager().beginTransaction().remove(current).commit();
                }
                fragment = WithdrawFragment.newInstance();
                fragment .setArguments(getIntent().getExtras());
                FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
            }
            setTitle(R.string.withdraw_balance);
            setLightTheme();
        }


    }
}
