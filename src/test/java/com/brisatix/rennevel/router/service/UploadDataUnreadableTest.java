package com.brisatix.rennevel.router.service;

import static org.junit.Assert.assertFalse;

import android.util.Base64;

import com.alibaba.fastjson.JSONArray;
import com.brisatix.rennevel.router.component.SchemeCall;
import com.brisatix.rennevel.ui.main.MainActivity;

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
        SchemeCall.navigate(main, "/service/uploadData", Collections.<String, Object>singletonMap("data", data.toJSONString()), answers);
        SignedInStart.await(() -> !answers.isEmpty());
        assertFalse(String.valueOf(answers.get(0)), answers.get(0) instanceof JSONArray);
    }
}
