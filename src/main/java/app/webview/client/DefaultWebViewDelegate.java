/*
 * Receives the WebView client and chrome callbacks for one hosted page and turns them into host UI
 * changes: the progress bar, the status and error view, the toolbar title and the full-screen
 * view. Most callbacks then pass the event on to an optional WebEventListener, which may also
 * answer request interception and URL overrides. When the listener does not take a URL, non-web
 * URLs go to the external scheme launcher. Callbacks for about:blank are ignored, so blank loads
 * neither touch the UI nor enter the visited-URL history kept here. startTimeout arms a one-shot
 * timer that replaces the page with a timeout error unless cancelTimeout disposes it first.
 */
package app.webview.client;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.brisatix.webview.R;

import io.reactivex.disposables.Disposable;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import app.webview.WebEventListener;
import app.jsbridge.JsBridge2;
import app.webview.page.PageControl;
import app.image.gif.DeviceUtils2;
import app.webview.client.UrlInterceptor;
import app.log.WebLogger;
import app.webbridge.UrlSchemeLauncher;

/**
 * 基础版 WebView delegate
 */
public class DefaultWebViewDelegate implements WebViewDelegate {

    /**
     * Created in the constructor as a FileChooserHandler for the host. H5PageController forwards
     * activity results to it through getFileChooserHandler.
     */
    public FileChooserHandler2 fileChooserHandler;
    public final String TAG = DefaultWebViewDelegate.class.getSimpleName();
    /**
     * Lower-case suffixes that isImageUrl compares against the lower-cased URL, so "A.JPG" matches
     * ".jpg".
     */
    public String[] IMAGE_SUFFIXES = {
            ".bmp", ".dib", ".gif", ".jfif", ".jpe", ".jpeg", ".jpg", ".png", ".tif", ".tiff"};
    /**
     * Visited URLs in start order, oldest first. addHistory drops a URL equal to the last entry,
     * so A, A gives one entry while A, B, A gives three. H5PageController.loadPage clears it
     * before each load, and H5PageController.History wraps this same list.
     */
    public LinkedList<String> history = new LinkedList<>();
    public WebEventListener listener;

    /**
     * 默认超时
     */
    public int timeoutMillis = 20 * 1000;
    /**
     * Handle of the pending timer from startTimeout. That timer fires after timeoutMillis, which
     * is 20 000 ms by default.
     */
    public Disposable timeoutDisposable;

    public PageHost host;

    public boolean pageFinished;
    public UrlInterceptor interceptor;
    public boolean ignoreUrlCheck = false;

    public DefaultWebViewDelegate(PageHost host) {
        this.host = host;
        fileChooserHandler = new FileChooserHandler(host);
    }

    public void setListener(WebEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onUrlLoaded(final WebView view, String url) {
        if (listener != null) {
            listener.onUrlLoaded(view, url);
        }
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {

        if (listener != null) {
            // The request is neither granted nor denied here; granting or denying is left to the
            // listener's onMessage, and with no listener nothing happens.
            listener.onMessage(request);
        }
    }

    @Override
    public void onShowCustomView(View view) {
        PageControl pageControl = host.getPageControl();
        // Assumes getPageControl returns non-null; the full-screen view is handed to the page's
        // empty control.
        pageControl.getEmptyControl().enterFullScreen(view);
    }

    @Override
    public void onHideCustomView() {
        PageControl pageControl = host.getPageControl();
        pageControl.getEmptyControl().exitFullScreen();
    }

    @Override
    public FileChooserHandler2 getFileChooserHandler() {
        return fileChooserHandler;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favIcon) {
        WebLogger.log("onPageStarted >>> url = %s", url);
        // Blank starts skip the UI, the listener and the history. These include the load in
        // startTimeout and the one in H5PageController.onDestroy.
        if (H5PageController.BLANK_URL.equals(url)) {
            return;
        }

        if (host.getPageControl() != null && host.getPageControl().getStatusControl() != null) {
            // A new start hides any error or status view left by a previous failure before the
            // progress bar shows.
            host.getPageControl().getStatusControl().hide();
        }
        host.showProgress();

        if (listener != null) {
            listener.onPageStarted(view, url, favIcon);
        }
        // History is recorded when a page starts, not when it finishes, so a page that later fails
        // still appears in it.
        addHistory(url);
    }

    @Override
    public LinkedList<String> getHistory() {
        return history;
    }

    @Override
    public void onReceivedTitle(String url, String title) {
        WebLogger.log("onReceivedTitle >>> url = %s, title = %s", url, title);
        // Matches titles that look like a host with a path: two to four word-and-dot labels, a
        // last label, an optional port, then a slash and a word character. For example,
        // "a.b.c:80/x" matches as "a." "b." "c" ":80" "/x". Such URL-like titles, and blank pages,
        // are neither shown nor reported.
        Pattern pattern = Pattern.compile("(\\w+\\.){2,4}\\w+(\\:\\d{1,9})?\\/\\w");
        if (H5PageController.BLANK_URL.equals(url)
                || (!TextUtils.isEmpty(title) && pattern.matcher(title).find())) {
            return;
        }
        if (!TextUtils.isEmpty(title) && !title.endsWith(url) && host.getPageControl() != null
                && host.getPageControl().getToolbarControl() != null) {
            host.getPageControl().getToolbarControl().setTitle(title);
        }
        if (listener != null) {
            listener.onEventReport(url, title);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        WebLogger.log("onPageFinished >>> url = %s", url);
        if (H5PageController.BLANK_URL.equals(url)) {
            return;
        }

        // The bridge goes into the host's WebView, not the callback's view, and is injected again
        // on every non-blank finish.
        JsBridge2.injectBridge(getPageHost().getWebView());
        pageFinished = true;
        host.hideProgress();

        if (listener != null) {
            listener.onPageFinished(view, url);
        }

        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedError(WebView webView, String url, int errorCode, String
            errorDescription) {
        WebLogger.log("onReceivedError >>> url = %s, errorCode = %d, errorDescription = %s", url,
                errorCode,
                errorDescription);

        // Favicon 404s return before any UI change or listener call. url is dereferenced here, so
        // it must be non-null.
        if (url.endsWith("favicon.ico") && errorCode == 404) {
            // 加载图标信息出错，不显示错误页
            return;
        }
        if ("net::net::<unknown>".contains(errorDescription)) {
            errorDescription = "找不到该网站";
        }
        // The error page and network-error title appear only when the failing URL is the bean's
        // pageUrl, with or without a trailing slash. Failures of other URLs only hide progress and
        // reach the listener.
        if ((url.equals(host.getH5Bean().pageUrl) || url
                .equals(host.getH5Bean().pageUrl + "/"))
                && host.getPageControl() != null) {
            host.getPageControl().getStatusControl().showError(ErrorPageView.TYPE_NOT_FOUND);
            host.getPageControl().getToolbarControl().setTitleRes(R.string.status_network_error);
            host.getPageControl().getToolbarControl().show();
        }

        host.hideProgress();
        if (listener != null) {
            listener.onReceivedError(webView, url, errorCode, errorDescription);
        }
    }

    public boolean isImageUrl(String url) {
        String newUrl = url.toLowerCase();
        for (String suffix : IMAGE_SUFFIXES) {
            if (newUrl.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public PageHost getPageHost() {
        return host;
    }

    @Override
    public void setIgnoreUrlCheck(boolean allow) {
        this.ignoreUrlCheck = allow;
    }

    @Override
    public void onShowCustomViewWithOrientation(View view, int orientation) {
        PageControl pageControl = host.getPageControl();
        pageControl.getEmptyControl().enterFullScreen(view);
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        WebLogger.log("onProgressChanged >>> newProgress = %s", progress);

        host.setProgressValue(progress);
        // At 100 the host's background placeholder is hidden through view.post, so the change runs
        // later on the view's UI queue rather than inside this callback.
        if (progress == 100) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (host.getBackground() != null) {
                        host.getBackground().setVisibility(View.GONE);
                    }
                }
            });
        }
        if (listener != null) {
            listener.onProgressChanged(view, progress);
        }
    }

    @Override
    public boolean isIgnoreUrlCheck() {
        return ignoreUrlCheck;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView,
            WebResourceRequest request) {
        if (listener != null) {
            // The listener's response is returned as is; null means no replacement response.
            return listener.interceptRequest(webView, request);
        }
        return null;
    }

    @Override
    public WebResourceResponse shouldInterceptRequestUrl(WebView webView,
            String url) {
        WebLogger.log("shouldInterceptRequest >>> requestUrl = %s", url);
        if (listener != null) {
            return listener.interceptUrl(webView, url);
        }
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        WebLogger.log("shouldOverrideUrlLoading >>> url = %s", url);

        // about:blank is never overridden, so blank loads always proceed in the view.
        if (H5PageController.BLANK_URL.equals(url)) {
            return false;
        }

        if (listener != null) {
            // The listener gets the first choice. When it returns false, handleUrl still decides,
            // so a non-web URL is opened externally even then.
            if (listener.shouldOverrideLoading(view, url)) {
                return true;
            } else {
                return handleUrl(url);
            }
        } else {
            return handleUrl(url);
        }
    }

    /**
     * Compares only with the last entry, so duplicates further back are kept.
     */
    public final void addHistory(String url) {
        if (history.isEmpty()) {
            history.add(url);
        } else {
            if (!history.getLast().equals(url)) {
                history.add(url);
            }
        }
    }

    public final void cancelTimeout() {
        // Disposing stops a timer that has not fired yet. An absent or already disposed handle is
        // left alone, so repeated calls are harmless.
        if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
        }
    }

    public WebEventListener getListener() {
        return listener;
    }

    /**
     * Returns true after handing the URL to UrlSchemeLauncher.openExternalScheme in two cases: the
     * interceptor claims the URL, even a web URL, or DeviceUtils2.isWebUrl rejects it. It returns
     * false only for a web URL that no interceptor claims, which leaves the load to the view.
     */
    public final boolean handleUrl(String url) {
        if (interceptor != null) {
            if (interceptor.intercept(host.getWebView(), url)) {
                UrlSchemeLauncher.openExternalScheme(host.getContext(), url);
                return true;
            } else {
                if (!DeviceUtils2.isWebUrl(url)) {
                    UrlSchemeLauncher.openExternalScheme(host.getContext(), url);
                    return true;
                }
                return false;
            }
        } else {
            if (!DeviceUtils2.isWebUrl(url)) {
                UrlSchemeLauncher.openExternalScheme(host.getContext(), url);
                return true;
            }
            return false;
        }
    }

    public boolean isPageFinished() {
        return pageFinished;
    }

    public void setInterceptor(UrlInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public final void startTimeout(final View view) {
        // Cancels any earlier timer first, so only one is pending and a restart waits the full
        // timeoutMillis again.
        cancelTimeout();

        // Observable.timer emits once after the delay, and observeOn moves the handler to the main
        // thread because it changes views.
        timeoutDisposable = io.reactivex.Observable.timer(timeoutMillis, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // view must be a WebView, or the cast throws. The blank load is skipped by
                        // onPageStarted, so it does not hide the timeout error shown next.
                        host.setProgressValue(0);
                        ((WebView) view).loadUrl("about:blank");
                        host.getPageControl().getStatusControl().showError(ErrorPageView.TYPE_TIMEOUT);
                    }
                });
    }

}
