package com.brisatix.rennevel.ui.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.brisatix.camerax.BaseCameraActivity;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.camera.sample.SamplePhotoActivity;
import com.brisatix.rennevel.ui.camera.sample.SamplePhotoFragment;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.merchant.verifaction.store.MerchantVerificationStoreActivity;

import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.notify.SignedInStart;
import host.DeviceMediaStore;
import io.fotoapparat.Fotoapparat;
import router.Router;
import server.BackendServerRunner;

/**
 * The store photos go up: an extra photo taken through the page's own camera start comes back to
 * it, the three slots get theirs through the sample page and camera, each located by the device's
 * fix (the host's location manager) and each camera result marshalled through a Parcel as Android
 * delivers it, the commit uploads the four and the stand-in keeps them in audit, so the page opened
 * again is read only.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MerchantVerificationStoreTest {

    private MqttService mqtt;

    @After
    public void clearScene() {
        Fotoapparat.scene = null;
    }

    /** Uses the camera that the screen started on the picture in front of the lens, where the device is. */
    private static void takePhoto(Activity screen, Location place) throws InterruptedException {
        SignedInStart.await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        BaseCameraActivity camera = Robolectric.buildActivity(BaseCameraActivity.class, started).setup().visible().get();
        SignedInStart.idleFor(100);
        camera.takePhotoView.performClick();
        SignedInStart.await(() -> camera.photoResult != null);
        camera.usePhotoButton.performClick();
        shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(place);
        SignedInStart.await(camera::isFinishing);
        // marshalled as Android delivers a result, read with the screen's class loader
        Parcel parcel = Parcel.obtain();
        shadowOf(camera).getResultIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent result = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        result.setExtrasClassLoader(screen.getClassLoader());
        shadowOf(screen).receiveResult(started, shadowOf(camera).getResultCode(), result);
    }

    /** Opens the page by its route, past the screens started before (the page starts the web container too). */
    private static MerchantVerificationStoreActivity openPage(MainActivity main) throws InterruptedException {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        Router.getInstance().build("/page/merchant/validate/0").navigation(main);
        MerchantVerificationStoreActivity page = Screens.started(MerchantVerificationStoreActivity.class);
        SignedInStart.await(() -> Screens.shows(page, "门店照片认证"));
        return page;
    }

    @Test
    public void storePhotosGoUpAndIntoAudit() throws Exception {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        MerchantVerificationStoreActivity page = openPage(main);
        ViewGroup others = page.findViewById(R.id.frag_authenticity_verification_other_photos);
        SignedInStart.await(() -> others.getChildCount() == 1);
        View commit = page.findViewById(R.id.frag_authenticity_verification_commit);
        assertFalse(commit.isEnabled());

        File picture = new File(main.getCacheDir(), "store.png");
        Bitmap scene = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        scene.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            scene.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Fotoapparat.scene = picture;
        Location place = new Location(LocationManager.GPS_PROVIDER);
        place.setLatitude(31.2304);
        place.setLongitude(121.4737);
        others.getChildAt(0).performClick();
        takePhoto(page, place);
        SignedInStart.await(() -> others.getChildCount() == 2);

        // each slot's photo through its sample page and the camera, located where the device is
        for (int slot : new int[] {R.id.store_door_picture, R.id.store_inner_picture, R.id.store_counter_picture}) {
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
                continue;
            }
            page.findViewById(slot).performClick();
            SamplePhotoActivity sample = Screens.started(SamplePhotoActivity.class);
            ((SamplePhotoFragment) sample.getSupportFragmentManager().findFragmentById(R.id.contentFrame)).btnCommit.performClick();
            takePhoto(sample, place);
        }
        SignedInStart.await(commit::isEnabled);
        commit.performClick();
        SignedInStart.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.containsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(R.string.upload_photo_success)));

        MerchantVerificationStoreActivity again = openPage(main);
        SignedInStart.await(() -> again.findViewById(R.id.cv_commit).getVisibility() == View.GONE);
        ViewGroup kept = again.findViewById(R.id.frag_authenticity_verification_other_photos);
        SignedInStart.await(() -> kept.getChildCount() == 1);
        assertEquals(View.GONE, again.findViewById(R.id.cv_commit).getVisibility());
        assertTrue(again.findViewById(R.id.store_door_picture).isShown());
    }
}
