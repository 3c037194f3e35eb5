/*
 * Activity routed at /page/webview that shows the url intent extra in a full-size platform WebView
 * inside contentFrame. It copies each page title the WebView reports into the activity title.
 */
package com.brisatix.rennevel.widget.x5;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

@Route(path = "/page/webview")
public class CommonWebviewActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);
        setLightTheme();
        FrameLayout frameLayout = findViewById(R.id.contentFrame);
        WebView webView = new WebView(this);
        // Titles arrive through the chrome client, so the activity title follows every page
        // navigated to within this view, not only the first.
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setTitle(title);
            }
        });
        // The url extra is read without a default, and loading starts before the view is added to
        // the layout.
        webView.loadUrl(getIntent().getStringExtra("url"));
        frameLayout.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
