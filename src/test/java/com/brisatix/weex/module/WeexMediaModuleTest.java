package com.brisatix.weex.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.brisatix.rennevel.widget.weex.WeexRenneVelFragment;
import com.brisatix.weex.model.WeexResponse;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * A Weex page's wsMedia.takePhotos (assets/weex_plugin), on the page opened through
 * /page/weexcontainer: the container's media helper opens the picker, the picture that the test
 * hands back reaches the page's callback as a file uri; a cancelled pick answers the helper's error.
 */
@RunWith(BackendServerRunner.class)
public class WeexMediaModuleTest {

    @Test
    public void aPhotoTakenForThePageReachesItsCallbackAndACancelAnswersTheError() throws Exception {
        WeexRenneVelFragment page = WeexWorkflowModuleTest.openPage();
        WeexMediaModule media = (WeexMediaModule) page.getWeexInstance().getModule("wsMedia");
        Activity activity = page.getActivity();
        File picture = new File(activity.getCacheDir(), "shop-front.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }

        List<Object> answers = new ArrayList<>();
        JSCallback callback = answersTo(answers);
        media.takePhotos(Collections.singletonMap("count", 1), callback);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        SignedInStart.await(() -> !answers.isEmpty());
        assertEquals(Uri.fromFile(picture).toString(), ((WeexResponse) answers.get(0)).getData());

        media.takePhotos(Collections.singletonMap("count", 1), callback);
        pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        SignedInStart.await(() -> answers.size() == 2);
        assertEquals("用户取消操作", ((WeexResponse) answers.get(1)).getError());
    }

    /** A page's callback that keeps each answer it is given, for the tests that call a Weex module as a page does. */
    public static JSCallback answersTo(List<Object> answers) {
        return new JSCallback() {
            @Override
            public void invoke(Object data) {
                answers.add(data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                answers.add(data);
            }
        };
    }
}
