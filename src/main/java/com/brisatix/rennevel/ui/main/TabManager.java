/*
 * Builds and holds the app's tab configurations in a SparseArray keyed by the TAB_ constants,
 * through a lazily created shared instance. setupTabs clears the array and refills it: the five
 * main tabs every time, and the five POS tabs only when posEnabled, which comes from the device
 * check at construction. bossCircleShown and shopShown do not remove tabs from the array.
 * mapPosition uses them to shift a tab constant to its visible position. createBossCircleTab reads
 * bossCircleShown when it runs, so both flags should be set before setupTabs.
 */
package com.brisatix.rennevel.ui.main;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.GrayDataMMKV;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.im.ui.conversation.ConversationFragment;
import com.brisatix.rennevel.pos.ui.main.HomeAccountBookFragment;
import com.brisatix.smart.order.ui.goodsOrder.fragment.GoodsOrderFragmentV2;
import com.brisatix.rennevel.pos.ui.main.WXOrderDishFragment;
import com.brisatix.rennevel.pos.ui.main.WXOrderFragment;
import com.brisatix.rennevel.pos.ui.main.WXReceiveFragment;
import com.brisatix.rennevel.ui.main.domain.model.CareSelect;
import com.brisatix.rennevel.ui.main.home.HomeFragment;
import com.brisatix.rennevel.ui.main.me.MineFragment;
import com.brisatix.rennevel.ui.main.service.ServiceFragment;
import com.brisatix.rennevel.ui.main.store.PointStoreFragment;
import com.brisatix.rennevel.ui.main.store.WXBossCircleFragment;

import text.TextTranslator;

import device.DeviceInfo;

public class TabManager {

    public static TabManager instance;

    /**
     * Creates the instance on the first call inside a lock on the class. The second check inside
     * the lock stops two threads that both passed the outer check from each building one.
     */
    public static TabManager getInstance() {
        if (instance == null) {
            synchronized (TabManager.class) {
                if (instance == null) {
                    instance = new TabManager();
                }
            }
        }
        return instance;
    }

    public SparseArray<TabConfig> tabs;

    // tab控制开关
    public boolean bossCircleShown;      // 老板圈
    public boolean shopShown;            // 小店商城
    public boolean posEnabled;           // pos 功能

    public TabManager() {
        tabs = new SparseArray<>();
        shopShown = false;
        bossCircleShown = false;
        // Read once here; setupTabs consults this field and does not query the device again.
        posEnabled = DeviceInfo.isPosDevice();
    }

    /**
     * Stores a new shop tab under TAB_SHOP, replacing any shop tab already there, whatever
     * shopShown says.
     */
    public void addShopTab() {
        TabConfig shopConfig = createShopTab();
        tabs.put(TAB_SHOP, shopConfig);
    }

    /**
     * Every tab starts here, with the label used as both normal and pressed text unless a setter
     * changes it later.
     */
    public final TabConfig createTab(Object normalIcon, Object pressedIcon, String text, String badgeId) {
        TabConfig config = new TabConfig(normalIcon, pressedIcon, text);
        config.setBadgeId(badgeId);
        return config;
    }

    public final TabConfig createAccountBookTab() {
        return createTab(R.mipmap.ic_pos_order_default,
                R.mipmap.ic_pos_order_selected,
                TextTranslator.getInstance().style("账本"),
                "")
                .setFragment(HomeAccountBookFragment.newInstance())
                .setTag(TAB_ACCOUNT_BOOK)
                .setInitTab(false)
                .setPageType("Native页面");
    }

    /**
     * The init flag uses posEnabled and bossCircleShown as they are at this call. It is false on a
     * POS device, and elsewhere true only if setBossCircleShown(true) ran before this call.
     */
    public final TabConfig createBossCircleTab() {
        return createTab(R.drawable.ic_boss_circle_default,
                R.drawable.ic_boss_circle_selected,
                TextTranslator.getInstance().style("老板圈"),
                MainAccountBadgeViewModel.BOSS_CIRCLE_BADGE_ID)
                .setFragment(WXBossCircleFragment.newInstance())
                .setTag(TAB_BOSS_CIRCLE)
                .setInitTab(!posEnabled && isBossCircleShown())
                .setPageType("Native页面")
                .setRoute("/page/bosscircle");
    }

    /**
     * These values are both the SparseArray keys and each tab's tag; 0 to 4 are the main tabs and
     * 5 to 9 the POS tabs.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_BOSS_CIRCLE = 1;
    public static final int TAB_SERVICE = 2;
    public static final int TAB_SHOP = 3;
    public static final int TAB_MINE = 4;

    public static final int TAB_RECEIVE = 5;
    public static final int TAB_ACCOUNT_BOOK = 6;
    public static final int TAB_ORDER_DISH = 7;
    public static final int TAB_ORDER = 8;
    public static final int TAB_PRODUCT_ORDER = 9;

    /**
     * Throws a NullPointerException when no service tab is stored, as before setupTabs. Returns
     * null when the stored fragment is not a ConversationFragment.
     */
    public ConversationFragment getConversationFragment() {
        final TabConfig config = tabs.get(TAB_SERVICE);
        Fragment fragment = config.getFragment();
        return fragment instanceof ConversationFragment ? (ConversationFragment) fragment : null;
    }

    public HomeFragment getHomeFragment() {
        final TabConfig config = tabs.get(TAB_HOME);
        Fragment fragment = config.getFragment();
        return fragment instanceof HomeFragment ? (HomeFragment) fragment : null;
    }

    public final TabConfig createHomeTab() {
        final TabConfig home = createTab(R.drawable.ic_index_default,
                R.drawable.ic_index_selected,
                TextTranslator.getInstance().style("首页"),
                MainAccountBadgeViewModel.HOME_BADGE_ID)
                .setSecondaryNormalIcon(R.drawable.ic_index_default)
                .setSecondaryPressedIcon(R.drawable.ic_back_top)
                .setSecondaryPressedText(TextTranslator.getInstance().style("回顶部"))
                .setInitTab(true)
                .setPageType("Native页面")
                .setRoute("/page/home");
        home.setFragment(new HomeFragment());
        return home.setTag(TAB_HOME);
    }

    /**
     * Both lookups take a SparseArray key (a TAB_ constant), not a position in the array. They
     * return null for an absent key, for example TAB_RECEIVE on a non-POS device.
     */
    public TabConfig getTab(int position) {
        return tabs.get(position);
    }

    public TabConfig getTabAtIndex(int index) {
        return tabs.get(index);
    }

    public SparseArray<TabConfig> getTabs() {
        return tabs;
    }

    public final TabConfig createMineTab() {
        return createTab(R.drawable.ic_me_default,
                R.drawable.ic_me_selected,
                TextTranslator.getInstance().style("我的"),
                MainAccountBadgeViewModel.MINE_BADGE_ID)
                .setFragment(MineFragment.newInstance())
                .setTag(TAB_MINE)
                .setInitTab(true)
                .setPageType("Native页面")
                .setRoute("/page/myself");
    }

    /**
     * 点单页面
     */
    public final TabConfig createOrderDishTab() {
        return createTab(R.mipmap.ic_pos_order_dish_default,
                R.mipmap.ic_pos_order_dish_selected,
                TextTranslator.getInstance().style("点单"),
                "")
                .setFragment(WXOrderDishFragment.newInstance())
                .setTag(TAB_ORDER_DISH)
                .setInitTab(false)
                .setPageType("Native页面");
    }

    /**
     * 订单页面
     */
    public final TabConfig createOrderTab() {
        return createTab(R.mipmap.ic_pos_order_default,
                R.mipmap.ic_pos_order_selected,
                TextTranslator.getInstance().style("订单"),
                "")
                .setFragment(WXOrderFragment.newInstance())
                .setTag(TAB_ORDER)
                .setInitTab(false)
                .setPageType("H5页面");
    }

    /**
     * 商品点单页面
     */
    public final TabConfig createProductOrderTab() {
        return createTab(R.mipmap.ic_pos_order_dish_default,
                R.mipmap.ic_pos_order_dish_selected,
                TextTranslator.getInstance().style("点单"),
                "")
                .setFragment(new GoodsOrderFragmentV2())
                .setTag(TAB_PRODUCT_ORDER)
                .setInitTab(false)
                .setPageType("Native页面");
    }

    /**
     * 收钱页面
     */
    public final TabConfig createReceiveTab() {
        return createTab(R.mipmap.ic_pos_receive_default,
                R.mipmap.ic_pos_receive_selected,
                TextTranslator.getInstance().style("收款"),
                "")
                .setFragment(WXReceiveFragment.newInstance())
                .setTag(TAB_RECEIVE)
                .setInitTab(false)
                .setPageType("Native页面");
    }

    public final TabConfig createServiceTab() {
        UserSessionCache.getInstance().getUser();
        final TabConfig tabConfig = createTab(R.drawable.ic_service_default,
                R.drawable.ic_service_selected,
                TextTranslator.getInstance().style("服务通知"),
                MainAccountBadgeViewModel.SERVICE_BADGE_ID)
                .setFragment(ServiceFragment.newInstance())
                .setTag(TAB_SERVICE)
                .setInitTab(true)
                .setPageType("Native页面")
                .setRoute("/app/page/chatlist");
        return tabConfig;
    }

    public final TabConfig createShopTab() {
        // When a cached CareSelect is present, it supplies both icons and the label. Without one,
        // the icons stay empty strings and the label stays the default.
        CareSelect select = GrayDataMMKV.getInstance().getCareSelect();
        final TabConfig shopConfig = createTab("",
                "",
                TextTranslator.getInstance().style("花积分"),
                MainAccountBadgeViewModel.SHOP_BADGE_ID)
                .setInitTab(false)
                .setRoute("/page/shop");
        if (select != null) {
            // Both texts are set because setText alone would leave pressedText at the default
            // label set by the constructor.
            shopConfig.setNormalIcon(select.getTab_icon_normal())
                    .setPressedIcon(select.getTab_icon_checked())
                    .setText(select.getTab_name())
                    .setPressedText(select.getTab_name());
        }

        return shopConfig.setFragment(PointStoreFragment.newInstance())
                .setTag(TAB_SHOP)
                .setPageType("H5页面");
    }

    /**
     * 老板圈、商城 tab 未展示时，换算出实际的位置
     */
    public int mapPosition(int position) {
        // Each hidden tab at or before position takes away one slot, and the second test uses the
        // already shifted value. With both tabs hidden, TAB_MINE 4 becomes 3, then 3 >= TAB_SHOP
        // gives 2, while TAB_SHOP 3 becomes 2 and then fails 2 >= 3. With only the boss circle
        // hidden, TAB_SHOP 3 becomes 2 and the shop step is skipped.
        if (position >= TAB_BOSS_CIRCLE && !bossCircleShown) {
            position -= 1;
        }
        if (position >= TAB_SHOP && !shopShown) {
            position -= 1;
        }
        return position;
    }

    public void setupTabs() {
        // Clearing first drops any POS tabs and old configs, and each call builds new fragment
        // instances for every tab.
        tabs.clear();
        tabs.put(TAB_HOME, createHomeTab());
        tabs.put(TAB_BOSS_CIRCLE, createBossCircleTab());
        tabs.put(TAB_SERVICE, createServiceTab());
        addShopTab();
        tabs.put(TAB_MINE, createMineTab());

        // POS tabs go in under keys 5 to 9, after the five main tabs.
        if (posEnabled) {
            tabs.put(TAB_RECEIVE, createReceiveTab());
            tabs.put(TAB_ACCOUNT_BOOK, createAccountBookTab());
            tabs.put(TAB_ORDER_DISH, createOrderDishTab());
            tabs.put(TAB_ORDER, createOrderTab());
            tabs.put(TAB_PRODUCT_ORDER, createProductOrderTab());
        }
    }

    public boolean isBossCircleShown() {
        return bossCircleShown;
    }

    public boolean isShopShown() {
        return shopShown;
    }

    public TabManager setBossCircleShown(boolean bossCircleShown) {
        this.bossCircleShown = bossCircleShown;
        return this;
    }

    public TabManager setShopShown(boolean shopShown) {
        this.shopShown = shopShown;
        return this;
    }

    public String getTabKey(int position) {
        // Only the main tab constants 0 to 4 map to a key; POS tags and any other value give null.
        return position == 0 ? "home" :
                position == 1 ? "boss" :
                        position == 2 ? "service" :
                                position == 3 ? "shop" :
                                        position == 4 ? "mine" :
                                                null;
    }
}
