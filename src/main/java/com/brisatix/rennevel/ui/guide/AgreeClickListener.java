/*
 * Handles the agree button of the privacy screen, using the button's own label as the screen's
 * state. When the label is "同意", a tap records consent and closes the activity. Otherwise the tap
 * brings the protocol page back and restores that label.
 */
package com.brisatix.rennevel.ui.guide;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brisatix.rennevel.cache.AppPreferenceCache;

import click.SingleClick;

public class AgreeClickListener implements View.OnClickListener {
    private final TextView agreeView;
    private final UserPrivacyActivity userPrivacyActivity;
    private final TextView textView;
    private final WebView webView;

    public AgreeClickListener(final UserPrivacyActivity userPrivacyActivity,final TextView agreeView, final TextView textView, final WebView webView) {
        this.userPrivacyActivity = userPrivacyActivity;
        this.agreeView = agreeView;
        this.textView = textView;
        this.webView = webView;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // The label is the only state shared with the disagree handler in UserPrivacyActivity,
        // which changes it away from "同意", so the same button either confirms or returns to the
        // page.
        if (TextUtils.equals(agreeView.getText(),"同意"))
        {
            AppPreferenceCache.setUserPrivacyAgreed(true);
            // Hands the launching intent back with RESULT_OK so the caller can see that consent
            // was given.
            userPrivacyActivity.setResult(Activity.RESULT_OK, userPrivacyActivity.getIntent());
            userPrivacyActivity.finish();
            // Passing 0, 0 right after finish removes the closing animation.
            userPrivacyActivity.overridePendingTransition(0,0);
        }
        else
        {
            textView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            agreeView.setText("同意");
        }
    }
}
