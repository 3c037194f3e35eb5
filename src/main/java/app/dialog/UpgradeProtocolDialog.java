/*
 * Asks the user to accept an updated protocol displayed in a WebView. Callers chain `setUrl`,
 * `setLastVersion` and `setResultCallback`, then call `display()`, which loads the url before
 * showing the dialog. Links tapped inside the page are handed to the router instead of loading in
 * place. Agree and disagree toggle between the page and a confirmation text, as the agree button's
 * label tracks. A final agreement also fires a server-side agreement report whose outcome is
 * ignored.
 */
package app.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.beez.bayarlah.R;

import app.accountbook.query.AgreementStatusUseCase;
import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import callback.Callback2;
import guide.GuideDialog;
import router.Router;

public class UpgradeProtocolDialog extends GuideDialog {

    public Callback2<Boolean> resultCallback;
    public String url;
    /**
     * This is stored only so callers can read it back through `getLastVersion`; nothing else in
     * this class uses it.
     */
    public String lastVersion;
    public WebView webView;

    public UpgradeProtocolDialog(Activity context) {
        super(context);
        initViews();
    }

    public UpgradeProtocolDialog setResultCallback(Callback2<Boolean> action) {
        this.resultCallback = action;
        return this;
    }

    public UpgradeProtocolDialog setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
        return this;
    }

    public UpgradeProtocolDialog setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * `setUrl` must run before this, because the page is loaded from the field at display time, on
     * every call.
     */
    @Override
    public boolean display() {
        webView.loadUrl(url);
        return super.display();
    }

    public String getLastVersion() {
        return lastVersion;
    }

    public final void initViews() {
        setContentLayout(com.brisatix.rennevel.R.layout.upgrade_protocol_dialog);

        TextView agree = (TextView) findView(R.id.main_protocol_agree);
        TextView content = (TextView) findView(R.id.main_protocol_text);
        webView = (WebView) findView(R.id.wv_protocol);
        // The link-routing client is attached only when the layout provides the WebView.
        if (webView != null) {
            webView.setWebViewClient(new WebViewClient() {
                // Returning true stops the WebView from loading the link itself. The router
                // receives the raw link, which `WeexWorkflowHandler.handle` sends to the web
                // container when it is http or https. The two overloads cover older platform
                // callbacks and the API 21 request-based one.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Router.getInstance().build(url).navigate();
                    return true;
                }

                @RequiresApi(api = 21)
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    Router.getInstance().build(request.getUrl().toString()).navigate();
                    return true;
                }
            });
        }

        // 同意
        setViewClickListener(R.id.main_protocol_agree, v -> onAgreeClick(agree, content, v));
        // 不同意
        setViewClickListener(R.id.main_protocol_disagree, v -> onDisagreeClick(agree, content, v));
    }

    /**
     * This has the same two-step logic as the main consent dialog, except that the result is
     * reported before `close()`.
     */
    private void onDisagreeClick(TextView agree, TextView content, View v) {

        if (TextUtils.equals(agree.getText(), "同意")) {
            setViewText(R.id.main_protocol_agree, "重新阅读");
            content.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else {
            notifyResult(false);
            close();
        }
    }

    /**
     * Agreeing reports true and closes the dialog. Otherwise it restores the WebView and the "同意"
     * label so the user can read again.
     */
    private void onAgreeClick(TextView agree, TextView content, View v) {
        if (TextUtils.equals(agree.getText(), "同意")) {
            notifyResult(true);
            close();
        } else {
            content.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            setViewText(R.id.main_protocol_agree, "同意");
        }
    }

    /**
     * The callback runs first. Only a true result then triggers the agreement report, so declining
     * sends nothing to the server.
     */
    public final void notifyResult(boolean result) {
        Callback2<Boolean> cb = this.resultCallback;
        if (cb != null) {
            cb.call(result);
        }
        if (result) {
            reportAgreement();
        }
    }

    public final void reportAgreement() {
        // Both observer methods are empty, so success or failure of the report changes nothing in
        // the dialog or its callback.
        UseCaseHandler.getMainInstance().execute(new AgreementStatusUseCase(), new AgreementStatusUseCase.AgreementStatusRequest(), new ErrorHandlingObserver<AgreementStatusUseCase.AgreementStatusResponse>() {
            @Override
            public void onSuccess(AgreementStatusUseCase.AgreementStatusResponse response) {

            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }
}
