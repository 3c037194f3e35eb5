/*
 * Seeds the map search with four places, opens a web page from the backend, and calls the
 * sChooseAddress bridge method on port 3301 from it. The map activity that call starts for a
 * result is built by hand, searched, narrowed to a nearby list and tapped. Its result is then fed
 * back to the web container, whose last evaluated JavaScript must carry the picked place to the
 * same port. Each step is awaited or idled because the looper is paused.
 */
package com.brisatix.rennevel.widget.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;

import com.brisatix.map.PoiSearchService;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.merchant.Screens;
import com.brisatix.rennevel.widget.map.domain.model.AddressInfo;
import com.brisatix.rennevel.widget.x5.X5RenneVelWebLoader;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * A web page asks for an address (abbrMapModule.sChooseAddress): the map page searches the map's
 * places, a picked search result becomes the nearby list, and the tapped place is the page's result
 * for the web container's request, which hands it on to the page's waiting call.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AbbrMapTest {

    /**
     * Keeps a reference to the MQTT service bound before the main screen opens.
     */
    private MqttService mqtt;

    /**
     * Adds one place to the PoiSearchService list the map page searches. Every place gets the same
     * city name, while title, address, city code and coordinates vary.
     */
    private static void place(String title, String address, String cityCode, double lat, double lon) {
        PoiSearchService.Place p = new PoiSearchService.Place();
        p.title = title;
        p.address = address;
        p.cityCode = cityCode;
        p.cityName = "上海市";
        p.latitude = lat;
        p.longitude = lon;
        PoiSearchService.addPlace(p);
    }

    @Test
    public void thePickedPlaceReachesTheWebPage() throws InterruptedException {
        // Only the first two titles contain the search text typed below, which is why two search
        // results are awaited; the other two places are there to be left out.
        place("南京东路步行街", "黄浦区南京东路", "021", 31.2355, 121.4810);
        place("南京东路地铁站", "黄浦区南京东路与河南中路路口", "021", 31.2380, 121.4846);
        place("南京西路", "静安区南京西路", "021", 31.2290, 121.4590);
        place("新街口", "南京市玄武区", "025", 32.0417, 118.7845);
        mqtt = SignedInStart.bind(MqttService.class);
        SignedInStart.openMain();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        String pageUrl = System.getProperty("rennevel.server") + "/h5/store.html";
        X5RenneVelWebLoader page = Screens.openWebPage(pageUrl);
        WebView webView = page.getFragment().getWebView();
        // The bridge URL names the method, the callback port 3301 and a JSON argument giving the
        // map page's title; the same port must appear in the answer checked at the end.
        Screens.callBridge(webView, pageUrl, "BrisatixJSBridge://bridge:3301/sChooseAddress?{\"title\":\"门店地址\"}");
        SignedInStart.idleFor(200);

        // The web page's activity records the map page's start instead of launching it, so a null
        // here means the bridge call opened nothing.
        ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull("no map page was opened", request);
        assertEquals(AbbrMapActivity.class.getName(), request.intent.getComponent().getClassName());
        // Built from the recorded intent so the map page receives the request's extras.
        AbbrMapActivity map = Robolectric.buildActivity(AbbrMapActivity.class, request.intent).setup().get();
        SignedInStart.idleFor(100);
        AbbrMapFragment screen = (AbbrMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        screen.etSearch.requestFocus();
        screen.etSearch.setText("南京东路");
        // Calling onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key.
        screen.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SignedInStart.await(() -> screen.searchAdapter.getItems().size() == 2);
        // the second search result becomes the nearby query: only that place is near it
        screen.rvSearch.measure(1080, 1920);
        screen.rvSearch.layout(0, 0, 1080, 1920);
        screen.rvSearch.findViewHolderForAdapterPosition(1).itemView.performClick();
        SignedInStart.await(() -> screen.addressAdapter.getItems().size() == 1);
        assertEquals("南京东路地铁站", screen.selectedAddress.getTitle());
        screen.rv.measure(1080, 1920);
        screen.rv.layout(0, 0, 1080, 1920);
        // Tapping the single nearby row ends the map page with that place as its result, which the
        // next lines check without idling.
        screen.rv.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertTrue(map.isFinishing());
        // The code is read from the recorded request, so it is the one the web container asked
        // with.
        assertEquals(RouteConstants.ResultCodes.pickCode, request.requestCode);
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        AddressInfo picked = (AddressInfo) shadowOf(map).getResultIntent().getSerializableExtra(RouteConstants.ExtraKeys.addressInfoKey);
        assertEquals("南京东路地铁站", picked.getTitle());
        // The latitude is a double, so it is compared within 1e-6; 31.2380 is the second seeded
        // place's value.
        assertEquals(31.2380, picked.getLatitude(), 1e-6);

        // back in the web container, the place answers the page's waiting call (its port 3301)
        shadowOf(page).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        // Idling runs the posted work so the JavaScript answer has been evaluated before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("javascript:BrisatixJSBridge.handleMessageFromNative(3301, "));
        assertTrue(answer, answer.contains("南京东路地铁站"));
    }
}
