/*
 * Calls two router services from a signed-in owner's main screen and checks what each gives back.
 * The test first waits for the rating config, then opens /app/rater and checks that a popup
 * holding the rating view is showing. It then wraps a small red JPEG as one Base64 string inside a
 * JSON array and sends it to /service/uploadData. The answer, collected by a listener, must be a
 * one-element JSONArray holding an upload/<digits>/<name>.jpg path.
 */
package com.brisatix.rennevel.router.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;
import com.brisatix.rennevel.cache.service.AppRate;
import com.brisatix.rennevel.ui.main.MainActivity;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.apprate.AppRatePopUp;
import app.notify.SignedInStart;
import route.ResponseListener;
import router.Router;
import server.BackendServerRunner;

/**
 * The ARouter services /app/rater and /service/uploadData, called through the router by the
 * signed-in owner from the main screen: the rater shows its dialog once the stand-in's rating
 * config is in, and the uploaded picture comes back as the stand-in's stored address.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProviderServicesTest {
    /** Paho's MqttService, bound as Android binds it for the home screen's IM, and kept while bound. */
    private MqttService mqtt;

    @Test
    public void raterShowsItsDialogAndUploadDataAnswersThePicture() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        // The rater is called only once AppRatePopUp.popUpConfig is set, so the popup check below
        // does not race the config load.
        SignedInStart.await(() -> AppRatePopUp.popUpConfig != null);

        Router.getInstance().build("/app/rater").withParams(Collections.singletonMap("identifier", AppRate.NAME_ABOUT)).navigate(main);
        SignedInStart.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertNotNull(popup.getContentView().findViewById(com.brisatix.apprate.R.id.rating));
        popup.dismiss();

        // A 40x30 red bitmap compressed at quality 90 gives real JPEG bytes, unlike the uniform
        // filler that UploadDataUnreadableTest sends.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        JSONArray data = new JSONArray();
        // NO_WRAP keeps the Base64 text free of line breaks inside the JSON string.
        data.add(Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP));

        // The answer comes back through the listener after navigate returns, so it is collected
        // here and polled until present.
        List<Object> answers = new ArrayList<>();
        Router.getInstance().build("/service/uploadData").withParams(Collections.singletonMap("data", data.toJSONString()))
                .navigate(main, new ResponseListener<Object>() {
                    @Override
                    public void onResponse(Object result) {
                        answers.add(result);
                    }
                });
        SignedInStart.await(() -> !answers.isEmpty());
        // An error answer that is not a JSONArray fails this cast with a ClassCastException rather
        // than an assertion message.
        JSONArray pics = (JSONArray) answers.get(0);
        assertEquals(1, pics.size());
        // A path such as upload/1234/pic.jpg passes, and on a mismatch the message shows the
        // returned value.
        assertTrue(String.valueOf(pics.get(0)), String.valueOf(pics.get(0)).matches("upload/\\d+/.+\\.jpg"));
    }
}
