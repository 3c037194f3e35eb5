/*
 * Declares the event names and callbacks of a page bridge. UI and result events each have a key
 * and a method that takes their payload, while page lifecycle and app state events are posted as
 * notifications. PageEventSender sends the int arguments under an "index" key, and the lifecycle
 * methods take the page id.
 */
package app.bridge;

public interface PageEventListener {

    /**
     * These are prefixes: PageEventSender appends "_" and the page id, so each page gets its own
     * notification name.
     */
    String VIEW_WILL_APPEAR = "brisatix.page.viewwillappear";
    String VIEW_DID_APPEAR = "brisatix.page.viewdidappear";
    String VIEW_WILL_DISAPPEAR = "brisatix.page.viewwilldisappear";
    String VIEW_DID_DISAPPEAR = "brisatix.page.viewdiddisappear";
    String VIEW_DESTROY = "brisatix.page.viewdestroy";

    /**
     * Posted as they are, with no page id added.
     */
    String PAGE_RESULT_CALLBACK = "sPageResultCallBack";
    String APP_ENTER_FOREGROUND = "sAppEnterForeground";
    String APP_ENTER_BACKGROUND = "sAppEnterBackground";

    /**
     * Keys under which PageEventSender registers and dispatches callbacks, shared with the result
     * keys below.
     */
    String ON_SWIPE_REFRESH = "OnSwipeRefresh";
    String ON_CLICK_TB_BACK = "OnClickTbBack";
    String ON_CLICK_TB_CLOSE = "OnClickTbClose";
    String ON_CLICK_TB_LEFT = "OnClickTbLeft";
    String ON_CLICK_TB_TITLE = "OnClickTbTitle";
    String ON_CLICK_TB_RIGHT = "OnClickTbRight";
    String ON_CLICK_BACK = "OnClickBack";
    String ON_SEARCH = "OnSearch";
    String ON_TITLE_CHANGED = "OnTitleChanged";

    String ON_SCAN_CODE = "OnScanCode";
    String ON_CHOOSE_PIC = "OnChoosePic";
    String ON_CHOOSE_FILE = "OnChooseFile";
    String ON_NET_CHANGED = "OnNetChanged";
    String ON_CHOOSE_CONTACT = "OnChooseContact";
    String ON_SHARE = "OnShare";
    String ON_PAY = "OnPay";


    void onClickTbTitle(int arg);

    void onClickTbLeft(int arg);

    void onClickTbRight(int arg);

    void onClickTbBack();

    void onClickTbClose();

    void onClickBack();

    void onSwipeRefresh();

    void onSearch(Object arg);

    void onTitleChanged(Object arg);

    void onViewWillAppear(String pageId);

    void onViewDidAppear(String pageId);

    void onViewWillDisappear(String pageId);

    void onViewDidDisappear(String pageId);

    void onViewDestroy(String pageId);

    void onAppEnterBackground();

    void onAppEnterForeground();

    void onPageResult(Object arg);

    void onScanCode(Object arg);

    void onChoosePic(Object arg);

    void onChooseFile(Object arg);

    void onNetChanged(Object arg);

    void onChooseContact(Object arg);

    void onShare(Object arg);

    void onPay(Object arg);
}
