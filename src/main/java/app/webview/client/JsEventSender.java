package app.webview.client;

/**
 * The native events that a web page container sends to its page: toolbar clicks, results of the
 * pickers and scanners it opened, and the page's and app's lifecycle.
 */
public interface JsEventSender {

    void onAppBackground();

    void onAppForeground();

    void onChooseFile(Object data);

    void onClickTbRight(int index);

    void onChoosePic(Object data);

    void onSearch(Object data);

    void onClickTbLeft(int index);

    void onClickTbBack();

    void onClickBack();

    void onClickTbTitle(int index);

    void onScanCode(Object data);

    void onPay(Object data);

    void onClickTbClose();

    void onChooseContact(Object data);

    void onNetChanged(Object data);

    void onTitleChanged(Object data);

    void onSwipeRefresh();

    void onShare(Object data);

    void onPageResult(Object data);

    void onPageLoad();

    void onPageDestroy();

    void onPageDisappear();

    void onPageWillDisappear();

    void onPageAppear();
}
