package com.brisatix.rennevel.ui.service.complaint;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.widget.dialogs.LoadingDialog;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import album.AlbumPicker;

import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;

/**
 * Feedback from the signed-in owner with a picked photo that cannot be decoded (200 KB that are no
 * image, so it is compressed before the upload and the compression fails): the loading dialog that
 * the commit opened closes again.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComplaintUnreadablePhotoTest {

    /** Paho's MqttService, kept while bound as Android keeps it. */
    private MqttService mqtt;

    @Test
    public void aPhotoThatFailsToCompressClosesTheLoadingDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Android binds the manifest's services; Robolectric doesn't: the home screen's IM binds Paho's.
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        Router.getInstance().build("/page/feedback/editor").navigate(main);
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        ComplaintActivity editor = Robolectric.buildActivity(ComplaintActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ComplaintFragment screen = (ComplaintFragment) editor.getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        // the add cell, the sheet's album entry, and the album's answer with the broken photo
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.binding.gvComplaintPhoto.getAdapter().getView(0, null, screen.binding.gvComplaintPhoto).performClick();
        SignedInStart.await(() -> screen.photoActionSheet != null && screen.photoActionSheet.recyclerView != null);
        RecyclerView items = screen.photoActionSheet.recyclerView;
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 1080, 1920);
        View album = items.getChildAt(1);
        while (!album.hasOnClickListeners()) {
            album = ((android.view.ViewGroup) album).getChildAt(0);
        }
        album.performClick();
        ShadowActivity activity = shadowOf(screen.getActivity());
        SignedInStart.await(() -> activity.peekNextStartedActivityForResult() != null);
        File broken = new File(app.getCacheDir(), "broken.jpg");
        byte[] bytes = new byte[200 * 1024];
        Arrays.fill(bytes, (byte) 7);
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write(bytes);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(broken.getPath());
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(AlbumPicker.EXTRA_RESULT_SELECTION_PATH, paths));
        SignedInStart.await(() -> screen.photos.size() == 2);
        shadowOf(app).getNextStartedActivity();

        screen.binding.edtComplaintText.setText("The receipt printer stops after ten orders");
        shadowOf(Looper.getMainLooper()).idle();
        screen.binding.btnComplaintCommit.performClick();
        LoadingDialog loading = (LoadingDialog) screen.getLoadingView();
        assertTrue(loading.isShowing());
        SignedInStart.await(() -> !loading.isShowing());
    }
}
