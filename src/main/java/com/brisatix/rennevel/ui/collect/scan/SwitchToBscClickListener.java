/*
 * Switches the collect screen from camera scanning to the QR code view. It clears bscMode, swaps
 * the panels, posts a notification for the hosted page, stops the camera and saves the choice.
 */
package com.brisatix.rennevel.ui.collect.scan;

import android.view.View;

import com.brisatix.rennevel.cache.AppPreferenceCache;

import click.SingleClick;

import app.weex.container.WeexNotificationManager;

import mode.ModeSwitcher;

public class SwitchToBscClickListener implements View.OnClickListener {

    private final CollectScanNewFragment fragment;

    public SwitchToBscClickListener(CollectScanNewFragment fragment) {
        this.fragment = fragment;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Writes go straight into the fragment's fields, so its views must still be bound when the
        // click arrives.
        fragment.bscMode = false;
        ModeSwitcher.showCsbMode(fragment.getActivityCompact(),fragment.flBscCsb,fragment.rlBsc,fragment.flCsb);
        WeexNotificationManager.getInstance().postNotification("sqb.notification.bsc.to.csb");
        fragment.stopScan();
        AppPreferenceCache.setReceiveBscMode(false);

    }
}
