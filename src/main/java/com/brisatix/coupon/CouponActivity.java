/*
 * Hosts the coupon web page fragment in contentFrame and routes closing through it. Back presses
 * become close notifications rather than finishing the activity, and closeCouponPage starts the
 * fragment's slide-out, which finishes the activity.
 */
package com.brisatix.coupon;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

public class CouponActivity extends AppCompatActivity {
    public CouponFragment fragment;

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the activity directly; closing waits on the
        // page's reply.
        if (null != fragment) {
            fragment.notifyClose();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_coupon);

        fragment = (CouponFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // After recreation the fragment manager has already restored the fragment, so a new one is
        // added only when none is found.
        if (fragment == null){
            fragment = CouponFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.contentFrame, fragment);
            transaction.commit();
        }

    }

    public void closeCouponPage(){
        if (null != fragment){
            fragment.close();
        }
    }
}
