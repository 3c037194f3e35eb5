/*
 * Hosts the debug screen. onCreate reuses the DebugFragment already in the content frame or adds a
 * new one, then wires a DebugPresenter to it. onActivityResult takes the "result" string returned
 * by the scan screens the fragment starts and dispatches it by request code. routeUri sends
 * devtool links to Weex remote debugging and opens Weex links through the router.
 */
package com.brisatix.rennevel.core.debug;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.core.BaseActivity;
import com.brisatix.weex.WeexManager;

import urls.ParsedUrl;

import router.Router;

import logging.Logger;

import picker2.MatisseLauncher;

@Route(path = "/page/debug")
public class DebugActivity extends BaseActivity {

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results are routed, so a cancelled scan does nothing.
		if (resultCode == RESULT_OK) {
			Bundle b = data.getExtras();
			String result = b.getString("result");
			switch (requestCode) {
				case 10000:
					// Code 10000 passes the scanned text as a url extra, 20001 opens it as a route
					// path, and 20002 goes through routeUri.
					Router.getInstance().build("").withString("url", result).navigate();
					break;
				case 20001:
					Router.getInstance().build(result).open(this);
					break;
				case 20002:
					routeUri(result);
					break;
			}
		}
	}

	/**
	 * 访问指定的路由链接
	 */
	public final void routeUri(String uri) {
		ParsedUrl parsedUrl = new ParsedUrl(uri);
		if (parsedUrl.hasDevtool() && parsedUrl.isInvalid()) {
			// 调试链接
			WeexManager.applyRemoteDebug(parsedUrl);
			return;
		}
		try {
			if (parsedUrl.isWeex()) {
				Router.getInstance().openUri(this, uri);
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached when the link is neither a debug link nor Weex, or when opening it threw; the
		// scan is only logged.
		Logger.d(">>>> weex manager >>>>", "无法匹配到正确的路由，忽略本次操作");
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Looking up the fragment first keeps a recreated activity from adding a second copy on
		// top of the one the fragment manager restored.
		DebugFragment fragment = (DebugFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
		if (null == fragment) {
			fragment = new DebugFragment();
			MatisseLauncher.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
		}
		new DebugPresenter(this, fragment);
	}


}
