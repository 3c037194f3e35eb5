/*
 * Declares the event names and event methods of a Weex container. Page lifecycle names are global
 * notification keys that get a page id suffix. The On... names are keys for JS callbacks stored
 * per event name. WeexEventDispatcher implements the methods and sends each event by one of these
 * two routes.
 */
package app.weex.container;

/**
 * 全局事件监听；
 */
public interface WeexContainerEvents {
    //viewwillappear_{pageId}
    String VIEW_WILL_APPEAR = "sqb.weexcontainer.viewwillappear";

    //viewdidappear_{pageId}
    String VIEW_DID_APPEAR = "sqb.weexcontainer.viewdidappear";

    //viewwilldisappear_{pageId}
    String VIEW_WILL_DISAPPEAR = "sqb.weexcontainer.viewwilldisappear";

    //viewdiddisappear_{pageId}
    String VIEW_DID_DISAPPEAR = "sqb.weexcontainer.viewdiddisappear";

    //viewdestroy_{pageId}
    String VIEW_DESTROY = "sqb.weexcontainer.viewdestroy";

    //使用全局事件派发
    String PAGE_RESULT_CALLBACK = "sPageResultCallBack";
    //应用回到前台触发
    String AppWillEnterForeground = "sqb.weexcontainer.appwillenterforeground";
    //应用进入后台触发
    String AppDidEnterBackground = "sqb.weexcontainer.appdidenterbackground";
    
    //自定义事件
    String ON_SWIPE_REFRESH = "OnSwipeRefresh";// 下拉刷新回调

    /**
     * Toolbar and back-button keys; WeexEventDispatcher uses these values as map keys when it
     * fires callbacks.
     */
    String ON_CLICK_TB_BACK = "OnClickTbBack";
    String ON_CLICK_TB_CLOSE = "OnClickTbClose";
    String ON_CLICK_TB_LEFT = "OnClickTbLeft";
    String ON_CLICK_TB_TITLE = "OnClickTbTitle";
    String ON_CLICK_TB_RIGHT = "OnClickTbRight";
    String ON_CLICK_BACK = "OnClickBack";
    String ON_SEARCH = "OnSearch";
    String ON_TITLE_CHANGED = "OnTitleChanged";

    /**
     * Keys for scan, picker, network, share and pay results, which reach JS through the same
     * callback map.
     */
    String ON_SCAN_CODE = "OnScanCode";
    String ON_CHOOSE_PIC = "OnChoosePic";
    String ON_CHOOSE_FILE = "OnChooseFile";
    String ON_NET_CHANGED = "OnNetChanged";
    String ON_CHOOSE_CONTACT = "OnChooseContact";
    String ON_SHARE = "OnShare";
    String ON_PAY = "OnPay";
    //应用回到前台触发
    void onAppForeground();
    //应用进入后台触发
    void onAppBackground();

    /**
     * In WeexEventDispatcher this is posted as a global event under PAGE_RESULT_CALLBACK, not
     * through a per-page callback.
     */
    void setPageResult(Object resp);

    /**
     * The dispatcher sends the index to JS inside a map under the key index.
     */
    void onClickTbLeft(int index);

    void onClickTbBack();

    void onClickTbClose();
    
    void onSearch(java.lang.Object searchKey);

    void onClickTbRight(int index);

    void onClickBack();

    void onClickTbTitle(int index);

    void onTitleChanged(Object title);

    void onScanCode(Object result);

    void onPaySuccess(Object resp);

    void onChoosePic(Object result);

    void onChooseContact(Object resp);

    void onChooseFile(Object result);

    void onNetChanged(Object resp);

    /**
     * The page id scopes the event name, giving names of the form VIEW_..._pageId.
     */
    void onViewWillAppear(String pageId);

    void onViewDidAppear(String pageId);

    void onViewWillDisappear(String pageId);

    void onViewDidDisappear(String pageId);

    void onViewDestroy(String pageId);

    void onShare(Object resp);

    void onSwipeRefresh();
}
