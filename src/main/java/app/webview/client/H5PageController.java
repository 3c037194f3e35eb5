/*
 * Ties one WebView to its host screen. It wires the delegate into the view's web and chrome
 * clients, registers native bridge modules and creates the JS bridge. It then relays lifecycle
 * events and activity results to the bridge, the file choosers and registered listeners.
 * Construction order matters: the delegate and file picker are set before initWebView, which makes
 * a default delegate when none was given, and the bridge is built last from that delegate.
 * loadPage clears the delegate's history, loads the bean's URL and calls onCreate, while onDestroy
 * tears the bridge down and blanks the view.
 */
package app.webview.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.brisatix.webview.R;
import com.brisatix.webview.bean.H5Bean;
import com.brisatix.webview.module.NotificationModule;
import com.brisatix.webview.module.PageModule;
import com.brisatix.webview.module.TitleBarModule;
import com.brisatix.webview.module.UtilModule;

import app.webview.BridgeChromeClient;
import app.webview.DelegatingWebViewClient;
import app.webview.WebEventListener;
import app.webview.WebViewHolder;
import app.jsbridge.H5Responses;
import app.jsbridge.JsBridge2;
import app.webview.client.UrlInterceptor;
import app.log.WebLogger;
import keyboard.KeyboardUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

public class H5PageController implements PageLifecycle {

    /**
     * Intent extra read in onActivityResult when the request code is REQUEST_CODE_RESULT, which is
     * 0x1010 or 4112.
     */
    public static final String RESULT_DATA_KEY = "resultData";
    /**
     * The delegate skips callbacks for this URL, and onDestroy loads it to blank the view.
     */
    public static final String BLANK_URL = "about:blank";
    public static final int REQUEST_CODE_RESULT = 0x1010;

    public PageHost host;
    public Context context;
    public WebView webView;
    public DefaultWebViewDelegate webDelegate;
    public FilePickerDelegate filePicker;
    public  JsBridge controller;
    public  H5Bean bean;

    /**
     * Copy-on-write set: duplicates are dropped, and a listener may add or remove listeners while
     * onActivityResult iterates. Such changes apply from the next dispatch.
     */
    public final CopyOnWriteArraySet<ActivityResultListener> listeners
            = new CopyOnWriteArraySet<>();

    public H5PageController(PageHost host, H5Bean bean, WebView webView, DefaultWebViewDelegate
            delegate) {
        this.webDelegate = delegate;
        this.host =host;
        this.bean = bean;
        this.webView = webView;
        this.context = webView.getContext();
        this.filePicker = new FilePicker(host);
        initWebView();
        registerModules();

        // Built after initWebView, so it receives a non-null delegate even when the short
        // constructor passed null.
        controller = new JsBridge(webView, webDelegate);
    }

    public H5PageController(PageHost host, H5Bean bean, WebView webView) {
        this(host, bean, webView, null);
    }

    @Override
    public void onCreate() {
        controller.onPageLoad();
    }


    @Override
    public void onDestroy() {
        // js 通道关闭回调
        controller.onPageDestroy();
        // 清空Event注册的事件
        controller.removeEvents(host.getInstanceId());
        /// 清空 js handler
        JsBridge2.clearHandlers();
        // The blank load comes after bridge teardown, and the delegate's blank checks keep it out
        // of progress and history.
        if (webView != null) {
            webView.loadUrl(BLANK_URL);
            webView.clearHistory();
        }
    }

    @Override
    public void onPause() {

        controller.onPageWillDisappear();
        // 暂停网页内音频视频播放等。
        webView.onPause();
    }

    @Override
    public void onResume() {
        controller.onPageAppear();
        // 恢复网页内播放内容。
        webView.onResume();
        // Hands this controller to the shared WebViewHolder on every resume.
        WebViewHolder.getInstance().setWebView(this);
    }

    @Override
    public void onStop() {
        controller.onPageDisappear();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onStart2() {
    }

    @Override
    public void onRestart() {
    }


    @Override
    public void onAppBackground() {
        controller.onAppBackground();
    }

    @Override
    public void onAppForeground() {
        controller.onAppForeground();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only OK results with REQUEST_CODE_RESULT reach the page, as {requestCode: 4112,
        // resultData: extra}. A null intent gives "" and an intent without the extra gives null.
        if (resultCode == Activity.RESULT_OK) {
            Map<String, Object> params = new HashMap<>();
            params.put("requestCode", requestCode);
            if (requestCode == REQUEST_CODE_RESULT) {
                String h5Data = null;
                if (data == null) {
                    h5Data = "";
                } else {
                    h5Data = data.getStringExtra(RESULT_DATA_KEY);
                }
                params.put(RESULT_DATA_KEY, h5Data);
                controller.onPageResult(H5Responses.successWithData(params));
            }
        }

        // 文件选择回调
        webDelegate.getFileChooserHandler().onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its code or status, also goes to both file choosers and to all
        // listeners. FilePicker filters by request code itself.
        filePicker.onActivityResult(requestCode, resultCode, data);

        for (ActivityResultListener listener : listeners) {
            // A RuntimeException from one listener is printed and does not stop the others.
            try {
                listener.onActivityResult(host.getActivityCompact(), requestCode, resultCode, data);
            } catch (RuntimeException ignored) {
                ignored.printStackTrace();
            }
        }
    }

    public void addListener(ActivityResultListener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(ActivityResultListener listener) {
        this.listeners.remove(listener);
    }

    public JsBridge getPageController() {
        return controller;
    }

    public PageHost getPageHost() {
        return host;
    }

    public Context getContext() {
        return context;
    }

    public FilePickerDelegate getFilePicker() {
        return filePicker;
    }

    /** The page's video recorder (media.sRecordVideo): its file picker, recording with the camera. */
    public FilePickerDelegate getVideoRecorder() {
        // Returns the same FilePicker that getFilePicker returns.
        return filePicker;
    }

    public DefaultWebViewDelegate getDelegate() {
        return webDelegate;
    }

    public WebView getWebView() {
        return webView;
    }

    public void finishSafely() {
    }

    /**
     * The pages this web view has shown, oldest first (the delegate's list of loaded URLs).
     */
    public History getHistory() {
        // Wraps the delegate's live list, not a copy, so later loads change these entries and
        // edits to the entries change the delegate's history.
        return new History(getDelegate().getHistory());
    }

    /**
     * Closes the page: the activity that hosts it finishes.
     */
    public void close() {
        host.getActivityCompact().finish();
    }

    public static class History {
        public final LinkedList<String> entries;

        public History(LinkedList<String> entries) {
            this.entries = entries;
        }

        public LinkedList<String> getEntries() {
            return entries;
        }
    }

    public final void initWebView(){
        // Fills in a default delegate when the constructor was given null.
        if (webDelegate == null) {
            webDelegate = new DefaultWebViewDelegate(host);
        }
        // 设置 WebViewClient 和 WebChromeClient。
        webView.setWebViewClient(new DelegatingWebViewClient(webDelegate));
        webView.setWebChromeClient(new BridgeChromeClient(webDelegate));
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String
                    contentDisposition, String mimetype, long contentLength) {
                WebLogger.log("onDownloadStart >>> url = %s, mimeType = %s", url, mimetype);
                // 调用系统的浏览器下载
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Sent as a browsable VIEW intent, so another app handles the download.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                host.getActivityCompact().startActivity(intent);

                // When the download URL is the page the view is showing, the host activity
                // finishes after the intent starts.
                if (url != null && url.equals(H5PageController.this.webView.getUrl())) {
                    host.getActivityCompact().finish();
                }
            }
        });
    }

    public void reloadOrGoBack(boolean isReload) {
        try {
            // 控制网页刷新或后退。
            if (isReload) {
                webView.reload();
            } else {
                // With back history, the close icon is shown and the view goes back. Without it,
                // the keyboard is hidden and finishSafely runs after 200 ms. Any exception also
                // leads to finishSafely.
                if (webView.canGoBack()) {
                    host.getPageControl().getToolbarControl().showCloseIcon();
                    webView.goBack();
                } else {
                    KeyboardUtils.hideKeyboard(host.getToolBar());
                    host.getToolBar().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finishSafely();
                        }
                    }, 200);
                }
            }
        } catch (Exception e) {
            finishSafely();
        }
    }

    public boolean handleBackKey(int keyCode, KeyEvent event) {
        // Back is consumed only while a custom view is full screen; otherwise false leaves it to
        // the caller.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && host.getPageControl().getEmptyControl().isFullScreen()) {
            host.getPageControl().getEmptyControl().exitFullScreen();
            return true;
        }
        return false;
    }

    /**
     * 加载网页方法
     */
    public void loadPage() {
        // A null bean shows a data-error message and finishes the activity instead of loading.
        if (bean == null) {
            host.getPageControl().showMessage(context.getString(R.string.status_data_error));
            host.getPageControl().getActivity().finish();
        } else {
            // Cleared so the history starts with this load.
            getDelegate().getHistory().clear();
            // Measures only the loadUrl call, which returns before the page has loaded.
            long startTimeMillis = System.currentTimeMillis();
            if (bean.httpHeaders != null && !bean.httpHeaders.isEmpty()) {
                webView.loadUrl(bean.pageUrl, bean.httpHeaders);
            } else {
                webView.loadUrl(bean.pageUrl);
            }
            long endTimeMillis = System.currentTimeMillis();
            WebLogger.log("WebView load url cost time: %d", endTimeMillis - startTimeMillis);
        }
        // onCreate runs after both branches, so the bridge's page-load callback also fires when
        // the bean is null and finish was requested.
        onCreate();
    }

    /**
     * 设置bean
     */
    public void setBean(H5Bean h5Bean) {
        this.bean = h5Bean;
    }

    /**
     * 设置拦截器
     */
    public void setInterceptor(UrlInterceptor interceptor) {
        getDelegate().setInterceptor(interceptor);
    }

    /**
     * 设置监听
     */
    public void setListener(WebEventListener listener) {
        getDelegate().setListener(listener);
    }

    /**
     * 注册原生模块
     */
    public final void registerModules() {
        JsBridge2.registerNativeClass(TitleBarModule.class);
        JsBridge2.registerNativeClass(UtilModule.class);
        JsBridge2.registerNativeClass(NotificationModule.class);
        JsBridge2.registerNativeClass(PageModule.class);
        JsBridge2.registerNativeClass(TitleBarModule.class);
    }
}
