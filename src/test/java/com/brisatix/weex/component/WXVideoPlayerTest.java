package com.brisatix.weex.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.brisatix.videoplayer.R;
import com.brisatix.videoplayer.ui.WSVideoFScreenActivity;
import com.brisatix.videoplayer.ui.WSVideoPlayerView;
import com.brisatix.weex.module.WeexWorkflowModuleTest;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXVContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The video component "videoplayer" (assets/weex_plugin) on a Weex page opened through
 * /page/weexcontainer: on the player stand-in it prepares the page's video and plays it when the
 * page calls startPlay; its play button opens the full-screen player (WSVideoFScreenActivity) on the
 * same video, pause image and controls, where its play button plays in place; closed, it hands the video back. A video without a source never prepares.
 */
@RunWith(BackendServerRunner.class)
public class WXVideoPlayerTest {

    private static final String VIDEO = "https://localhost/video/shop-intro.mp4";
    private static final String PAUSE_IMAGE = "https://localhost/video/paused.png";

    @Test
    public void pageVideoPlaysAndOpensFullScreenOnTheSameVideo() throws Exception {
        WXSDKInstance instance = WeexWorkflowModuleTest.openPage().getWeexInstance();
        WXVideoPlayer component = player(instance, "v1", VIDEO);
        WSVideoPlayerView view = component.getHostView().findViewById(R.id.videoPlayer);
        handInSurface(view);
        SignedInStart.await(() -> view.prepared);

        component.startPlay();
        SignedInStart.await(() -> view.playing);

        view.findViewById(R.id.startPauseImageView).performClick();
        Intent full = shadowOf((Activity) instance.getContext()).getNextStartedActivityForResult().intent;
        assertEquals(WSVideoFScreenActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(VIDEO, full.getStringExtra("src"));
        assertEquals(PAUSE_IMAGE, full.getStringExtra("pause"));
        assertTrue(full.getBooleanExtra("controls", false));

        ActivityController<WSVideoFScreenActivity> screen = Robolectric.buildActivity(WSVideoFScreenActivity.class, full).setup();
        WSVideoPlayerView fullView = screen.get().findViewById(R.id.videoPlayer);
        handInSurface(fullView);
        SignedInStart.await(() -> fullView.prepared);
        // full screen with the page's controls: its play button plays here and opens no further player
        assertTrue(fullView.isFullScreenMode() && fullView.isControlsEnabled());
        boolean wasPlaying = fullView.playing;
        fullView.findViewById(R.id.startPauseImageView).performClick();
        assertEquals(!wasPlaying, fullView.playing);
        screen.get().findViewById(R.id.iv_back).performClick();
        Intent back = shadowOf(screen.get()).getResultIntent();
        assertEquals(VIDEO, back.getStringExtra("videoUrl"));

        // a video without a source: the stand-in refuses to prepare it
        WXVideoPlayer empty = player(instance, "v2", "");
        WSVideoPlayerView emptyView = empty.getHostView().findViewById(R.id.videoPlayer);
        handInSurface(emptyView);
        SignedInStart.idleFor(300);
        assertFalse(emptyView.prepared);
        assertTrue(view.prepared);
    }

    private static WXVideoPlayer player(WXSDKInstance instance, String ref, String src) throws Exception {
        WXVideoPlayer component = (WXVideoPlayer) WXSDKEngine.getComponentClass("videoplayer")
                .getConstructor(WXSDKInstance.class, WXVContainer.class, BasicComponentData.class)
                .newInstance(instance, null, new BasicComponentData(ref, "videoplayer", null));
        component.createView();
        Map<String, Object> bean = new HashMap<>();
        bean.put("src", src);
        bean.put("autoPlay", false);
        bean.put("controls", true);
        bean.put("pause", PAUSE_IMAGE);
        component.updateAttrs(Collections.singletonMap("videoBean", bean));
        return component;
    }

    /** The device gives the video view its surface once it is on screen; Robolectric has none, so the test gives one. */
    private static void handInSurface(WSVideoPlayerView view) {
        TextureView texture = view.findViewById(R.id.mSurfaceView);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
    }
}
