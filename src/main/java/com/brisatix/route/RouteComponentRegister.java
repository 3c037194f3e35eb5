/*
 * Registers the routing component classes with RouteUtils in one static call, so each becomes
 * known to the router once load runs. Nothing is registered until load is called, and the class
 * keeps no state of its own. Calling load a second time repeats all nineteen registrations, with
 * whatever effect RouteUtils gives duplicates.
 */
package com.brisatix.route;

import com.brisatix.rennevel.router.component.AlipayMiniComponent;
import com.brisatix.rennevel.router.component.CacheComponent;
import com.brisatix.rennevel.router.component.ClearMessageComponent;
import com.brisatix.rennevel.router.component.DatePickerComponent;
import com.brisatix.rennevel.router.component.DialogSchemeRouter;
import com.brisatix.rennevel.router.component.ImageComponent;
import com.brisatix.rennevel.router.component.LoginFlowComponent;
import com.brisatix.rennevel.router.component.OpenAPIComponent;
import com.brisatix.rennevel.router.component.PageComponent;
import com.brisatix.rennevel.router.component.PermissionRouter;
import com.brisatix.rennevel.router.component.PosServiceRouter;
import com.brisatix.rennevel.router.component.QrCodeRouter;
import com.brisatix.rennevel.router.component.SettingsComponent;
import com.brisatix.rennevel.router.component.SmartOrderComponent;
import com.brisatix.rennevel.router.component.SoundComponent;
import com.brisatix.rennevel.router.component.SuiPickerRouter;
import com.brisatix.rennevel.router.component.VerificationComponent;
import com.brisatix.rennevel.router.component.VersionComponent;

import route.RouteUtils;
import thirdparty.ThirdPartyAuthComponent;

/**
 * Holds only the static load method, so callers use it without creating an instance.
 */
public final class RouteComponentRegister {

	// 注册组件路由
	public static void load() {

		// Each call passes a component class, not an instance, to RouteUtils; a new component
		// needs one more register call here, or load will not register it.
		RouteUtils.register(AlipayMiniComponent.class);
		RouteUtils.register(DatePickerComponent.class);
		RouteUtils.register(SettingsComponent.class);
		RouteUtils.register(CacheComponent.class);
		RouteUtils.register(SuiPickerRouter.class);
		RouteUtils.register(VersionComponent.class);
		RouteUtils.register(DialogSchemeRouter.class);
		RouteUtils.register(ImageComponent.class);
		RouteUtils.register(ClearMessageComponent.class);
		RouteUtils.register(LoginFlowComponent.class);
		RouteUtils.register(OpenAPIComponent.class);
		RouteUtils.register(PageComponent.class);
		RouteUtils.register(PermissionRouter.class);
		RouteUtils.register(PosServiceRouter.class);
		RouteUtils.register(QrCodeRouter.class);
		RouteUtils.register(SmartOrderComponent.class);
		RouteUtils.register(SoundComponent.class);
		RouteUtils.register(VerificationComponent.class);
		// the third parties' sign-in (stand-in of their SDKs, stubs/thirdparty)
		RouteUtils.register(ThirdPartyAuthComponent.class);
	}
}
