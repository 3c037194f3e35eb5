/*
 * Sets up routing at startup. The Router singleton is configured with the application, a path
 * rewriter and a permission interceptor. RouteNavigator receives the Weex workflow handler, and
 * four account-book paths are registered directly in ARouter. PreStartTask depends on this task,
 * so its ARouter setup through RouteUtils.init happens afterwards.
 */
package com.brisatix.rennevel.starttask

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.brisatix.rennevel.ui.accountbook.AccountBookActivity
import com.brisatix.rennevel.ui.accountbook.AccountBookDetailActivity
import com.brisatix.rennevel.ui.accountbook.filter.FilterActivity
import com.brisatix.rennevel.ui.accountbook.refund.RefundActivity
import com.brisatix.util.app.BaseApplication
import app.route2.PathRewriter
import app.route2.RouteConstants
import app.route2.PermissionInterceptor
import route.RouteNavigator
import router.Router
import workflow2.WeexWorkflowHandler

class NavigationStartTask : BaseAppStartTask() {
    override fun needWait(): Boolean {
        return true
    }

    override fun run() {
        super.run()
        // The path rewriter and permission interceptor are set on the router instance returned by
        // initRouter, in one chain.
        Router.getInstance()
            .initRouter(BaseApplication.getInstance(), false)
            .setPathRewriter(PathRewriter())
            .setPermissionInterceptor(PermissionInterceptor())
        // wsweex and http(s) links that no url component takes open the Weex and web containers
        RouteNavigator.getInstance().setInterceptor(WeexWorkflowHandler())
        // the old account-book paths are routes too (of the new screens), so that they reach
        // NewAccountBookInterceptor, which sends them to the new account book
        ARouter.getInstance().addRouteGroup { routes ->
            routes[RouteConstants.accountBook] = RouteMeta.build(RouteType.ACTIVITY, AccountBookActivity::class.java, RouteConstants.accountBook, "page", null, -1, Int.MIN_VALUE)
            // Like the entry above, each path is the map key and the route path, with group
            // "page", no parameter types, priority -1 and extra Int.MIN_VALUE; assigning the same
            // key twice would keep only the later RouteMeta.
            routes[RouteConstants.accountBookDetail] = RouteMeta.build(RouteType.ACTIVITY, AccountBookDetailActivity::class.java, RouteConstants.accountBookDetail, "page", null, -1, Int.MIN_VALUE)
            routes[RouteConstants.accountBookFilter] = RouteMeta.build(RouteType.ACTIVITY, FilterActivity::class.java, RouteConstants.accountBookFilter, "page", null, -1, Int.MIN_VALUE)
            routes[RouteConstants.accountBookRefund] = RouteMeta.build(RouteType.ACTIVITY, RefundActivity::class.java, RouteConstants.accountBookRefund, "page", null, -1, Int.MIN_VALUE)
        }
    }
}
