/*
 * Shows the privacy protocol from a bundled HTML asset, and keeps the user on this screen until
 * they answer. The agree and disagree buttons act as a two-state toggle whose state is the agree
 * label's text. A first disagree hides the page behind a text view and relabels the agree button;
 * after that, agree returns to the page and a second disagree calls the app's disagree handling.
 * Links inside the page go to a router instead of loading in place.
 */
package com.brisatix.rennevel.ui.guide;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import router.Router;
import appinfo.AppInfo;

public class UserPrivacyActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_privacy_activity);
        getImmersionBar()
                .statusBarDarkFont(true,0.2f)
                .statusBarColor(R.color.c9b)
                .init();

        final TextView agreeView = findViewById(R.id.main_protocol_agree);
        final TextView disagreeView = findViewById(R.id.main_protocol_disagree);
        final TextView textView = findViewById(R.id.main_protocol_text);
        final WebView webView = findViewById(R.id.main_protocol_url);
        webView.loadUrl("file:///android_asset/protocol/app_privacy_protocol.html");
        // Links inside the protocol page open in the app's own web view page
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Router.getInstance().build("/page/webview").withString("url", url).navigation();
                return true;
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Same routing for the WebResourceRequest overload, taking the URL string from the
                // request.
                Router.getInstance().build("/page/webview").withString("url", request.getUrl().toString()).navigation();
                return true;
            }
        });
        // The listener gets the same views the disagree handler uses, so both buttons read and
        // change one shared state.
        agreeView.setOnClickListener(new AgreeClickListener(this,agreeView,textView,webView));
        disagreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A first disagree while the label is "同意" hides the page and turns the agree
                // button into "重新阅读". The next agree tap then reopens the page instead of
                // recording consent.
                if (TextUtils.equals(agreeView.getText(),"同意"))
                {
                    agreeView.setText("重新阅读");
                    textView.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);

                }
                else
                {
                    // Disagreeing from the relabelled state runs the app-level handler. The screen
                    // is then reset to the page with "同意", so the buttons start again from the
                    // first state.
                    AppInfo.handlePrivacyDisagree(UserPrivacyActivity.this);
                    textView.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    agreeView.setText("同意");
                }
            }
        });
    }

    // Back navigation is disabled until the user answers the privacy protocol
    @Override
    public void onBackPressed() {

    }
}
