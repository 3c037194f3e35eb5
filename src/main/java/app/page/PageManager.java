/*
 * Singleton registry for skinned pages. attachPage installs a SkinLayoutFactory on a page
 * Activity's inflater and stores it by page id; view events, view release, pause and resume all
 * look that handler up by the same id. Per-page callbacks and listener lists, global callbacks,
 * exempt ids and one app listener sit in plain HashMaps and ArrayLists with no locking. Going to
 * background pauses every handler, fires the global callbacks and dismisses the app listener.
 * Returning to foreground refreshes the handlers and notifies each page's listeners.
 */
package app.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.LayoutInflaterCompat;

import app.callback.PageLifecycleListener;
import app.display.settings.Dismissible;
import app.feed.ResourceItem;
import app.skin.dark.SkinDelegate;
import app.skin.dark.SkinLayoutFactory;
import ui.theme.ThemeResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * [皮肤页面管理类]
 */
public class PageManager {

    //静态方式 单例模式
    public static volatile PageManager instance;

    //按页面id保存的皮肤处理器
    public Map<String, SkinDelegate> pageHandlers;

    //页面回调
    public Map<String, PageCallback> pageCallbacks;

    //全局的页面回调
    public List<PageCallback> globalCallbacks;

    //豁免页面id列表
    public List<String> exemptPages;

    //按页面id保存的页面生命周期监听器列表
    public Map<String, List<PageLifecycleListener>> pageLifecycleListeners;

    //应用进入后台时关闭的监听器
    public Dismissible appListener;

    /**
     * All collections start empty; appListener stays null until setAppListener is called.
     */
    public PageManager() {
        pageHandlers = new HashMap<>();
        pageCallbacks = new HashMap<>();
        globalCallbacks = new ArrayList<>();
        exemptPages = new ArrayList<>();
        pageLifecycleListeners = new HashMap<>();
    }


    /**
     * 提供了一种获取该类实例对象的方式
     */
    public static PageManager getInstance() {
        // Double-checked locking on the class; the volatile field lets the unlocked first read see
        // a fully built instance.
        if (instance == null) {
            synchronized (PageManager.class) {
                if (instance == null) {
                    instance = new PageManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化皮肤主题资源
     */
    public void initialize(Context context) {
        ThemeResources.getInstance().init(context);
    }

    /**
     * 添加豁免页面
     */
    public PageManager addExemptPage(String pageId) {
        // There is no duplicate check, so an id added twice needs two removals, since
        // removeExemptPage drops only the first match.
        exemptPages.add(pageId);
        return this;
    }

    /**
     * 添加豁免页面集合
     */
    public PageManager addExemptPages(List<String> pageIds) {
        exemptPages.addAll(pageIds);
        return this;
    }

    /**
     * 移除豁免页面
     */
    public PageManager removeExemptPage(String pageId) {
        exemptPages.remove(pageId);
        return this;
    }

    /**
     * 添加全局回调函数到globalCallbacks中
     */
    public void addGlobalCallback(PageCallback callback) {
        // Null is ignored; the same callback may be added more than once and then fires once per
        // entry on background.
        if (callback != null) {
            globalCallbacks.add(callback);
        }
    }

    /**
     * 移除全局回调函数
     */
    public void removeGlobalCallback(PageCallback callback) {
        if (callback != null) {
            globalCallbacks.remove(callback);
        }
    }

    /**
     * 注册页面回调函数,把pageId和回调绑定到map
     */
    public void registerPageCallback(String pageId, PageCallback callback) {
        if (callback != null) {
            // There is one callback per page id, so registering again for the same id replaces the
            // earlier callback.
            pageCallbacks.put(pageId, callback);
        }
    }

    /**
     * 添加页面生命周期监听器到pageLifecycleListeners中
     */
    public void addPageLifecycleListener(String pageId, PageLifecycleListener lifecycleListener) {
        // Appends to the page's list, creating the list on first use; neither null nor duplicate
        // listeners are rejected.
        if (pageLifecycleListeners.containsKey(pageId)) {
            pageLifecycleListeners.get(pageId).add(lifecycleListener);
        } else {
            List<PageLifecycleListener> listeners = new ArrayList<>();
            listeners.add(lifecycleListener);
            pageLifecycleListeners.put(pageId, listeners);
        }
    }

    /**
     * 判断PageId是否在exemptPages中
     */
    public boolean isExemptPage(String pageId) {
        return exemptPages.contains(pageId);
    }

    /**
     * 设置应用监听器
     */
    public void setAppListener(Dismissible appListener) {
        this.appListener = appListener;
    }

    /**
     * 移除页面的处理器、回调和监听器
     */
    public void removePage(String pageId) {
        // Any handler is destroyed and then unmapped; callbacks and listeners for the id are
        // dropped even when no handler exists.
        SkinDelegate pageHandler = pageHandlers.get(pageId);
        if (pageHandler != null) {
            pageHandler.destroy();
            pageHandlers.remove(pageId);
        }
        pageCallbacks.remove(pageId);
        pageLifecycleListeners.remove(pageId);
    }

    /**
     * 移除页面生命周期监听器
     */
    public void removePageLifecycleListeners(String pageId) {
        pageLifecycleListeners.remove(pageId);
    }


    /**
     * 分发view事件
     */
    public void dispatchViewEvent(String pageId, View view, String eventTypeCode, int eventModel) {
        // Requires attachPage to have run for this id; an unknown id yields a null handler and a
        // NullPointerException here.
        SkinDelegate pageHandler = pageHandlers.get(pageId);
        pageHandler.getDarkHandler().addResourceItem(view, eventTypeCode, eventModel);
    }

    /**
     * 分发view事件集合
     */
    public void dispatchViewEvents(String pageId, View view, List<ResourceItem> items) {
        // Has the same precondition as dispatchViewEvent: the page must already be attached.
        SkinDelegate pageHandler = pageHandlers.get(pageId);
        pageHandler.getDarkHandler().addResourceItems(view, items);

    }

    /**
     * 为页面设置皮肤布局工厂
     */
    public void attachPage(@NonNull PageHost container) {
        // The factory serves both as the page's stored skin handler and as the inflater's
        // Factory2, so it sees views inflated through this Activity's inflater afterwards. Android
        // lets an inflater take only one factory, so this must run before any other factory is
        // set, or it throws. Attaching an id again replaces its stored handler.
        SkinLayoutFactory skinLayoutFactory = new SkinLayoutFactory(container);

        pageHandlers.put(container.getPageId(), skinLayoutFactory);

        LayoutInflaterCompat.setFactory2(LayoutInflater.from(container.getActivity()), skinLayoutFactory);
    }

    /**
     * 释放Page页面的view
     */
    public void onViewAttached(String pageId, View view) {
        // Unknown ids are silently ignored here, unlike in the dispatch methods.
        SkinDelegate pageHandler = pageHandlers.get(pageId);
        if (pageHandler == null) {
            return;
        }
        pageHandler.releaseView(view);
    }


    /**
     * 应用进入前台，恢复所有页面
     */
    public void onAppForeground() {
        // Handlers are refreshed first. Then every page id with listeners is notified, including
        // ids that have no handler.
        for (String pageId : pageHandlers.keySet()) {
            resumePage(pageId);
        }
        for (String pageId : pageLifecycleListeners.keySet()) {
            notifyPageListeners(pageId);
        }
    }

    /**
     * 通知页面生命周期监听器
     */
    public void notifyPageListeners(String pageId) {

        if (!pageLifecycleListeners.containsKey(pageId)) {
            return;
        }

        List<PageLifecycleListener> listeners = pageLifecycleListeners.get(pageId);

        for (PageLifecycleListener listener : listeners) {
            listener.onLifecycleEvent();
        }
    }


    /**
     * 应用进入后台，暂停所有页面
     */
    public void onAppBackground() {
        for (String pageId : pageHandlers.keySet()) {
            pausePage(pageId);
        }

        // The size is read once before the loop, so a callback added during dispatch is not called
        // in this pass.
        for (int i = 0, length = globalCallbacks.size(); i < length; i++) {
            PageCallback globalCallback = globalCallbacks.get(i);
            if (globalCallback != null) {
                globalCallback.onPageEvent();
            }
        }

        if (appListener != null) {
            // The app listener is dismissed last, after all pages are paused and the global
            // callbacks have run.
            appListener.dismiss();
        }
    }

    /**
     * 页面进入后台，暂停该页面
     */
    public void onPageBackground(String pageId) {
        pausePage(pageId);
    }

    /**
     * 暂停页面
     */
    public void pausePage(String pageId) {
        SkinDelegate pageHandler = pageHandlers.get(pageId);
        if (pageHandler != null) {
            // Pausing a page means calling the handler's attachToHost; ids without a handler are
            // skipped.
            pageHandler.attachToHost();
        }
    }

    /**
     * 恢复页面
     */
    public void resumePage(String pageId) {
        SkinDelegate pageHandler = pageHandlers.get(pageId);
        if (pageHandler != null) {
            // Resuming a page means calling the handler's refresh; ids without a handler are
            // skipped.
            pageHandler.refresh();
        }
    }
}
