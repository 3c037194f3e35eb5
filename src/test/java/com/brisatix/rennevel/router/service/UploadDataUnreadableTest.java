package com.brisatix.rennevel.router.service;

import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.alibaba.fastjson.JSONArray;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.route.RouteError;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.notify.SignedInStart;
import route.ResponseListener;
import router.Router;
import server.BackendServerRunner;

/**
 * /service/uploadData called by the signed-in owner with 200 KB that are no image, so it is
 * compressed before the upload and the compression fails: the caller is told of the error.
 */
@RunWith(BackendServerRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class UploadDataUnreadableTest {
    /** Paho's MqttService, bound as Android binds it for the home screen's IM, and kept while bound. */
    private MqttService mqtt;

    @Test
    public void dataThatFailsToCompressAnswersAnError() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();

        byte[] bytes = new byte[200 * 1024];
        Arrays.fill(bytes, (byte) 7);
        JSONArray data = new JSONArray();
        data.add(Base64.encodeToString(bytes, Base64.NO_WRAP));

        List<Object> answers = new ArrayList<>();
        Router.getInstance().build("/service/uploadData").withParams(Collections.singletonMap("data", data.toJSONString()))
                .navigate(main, new ResponseListener<Object>() {
                    @Override
                    public void onResponse(Object result) {
                        answers.add(result);
                    }

                    @Override
                    public void onError(RouteError error) {
                        answers.add(error);
                    }
                });
        SignedInStart.await(() -> !answers.isEmpty());
        assertTrue(String.valueOf(answers.get(0)), answers.get(0) instanceof RouteError);
    }
}
