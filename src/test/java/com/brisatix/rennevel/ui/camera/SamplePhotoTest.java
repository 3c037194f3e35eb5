/*
 * Opens the store verification page, waits for it to open the web container and turn editable,
 * taps the empty door slot and checks the sample hint. With a blue PNG as the camera scene and a
 * subscriber on RxBus, the sample's button starts the camera for a result. The test builds that
 * camera itself, takes and uses the photo, and hands the result back to the sample by hand,
 * because Robolectric neither starts activities nor delivers results on its own. The photo-taken
 * event must then carry the camera's PhotoPath and position 8.
 */
package com.brisatix.rennevel.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;

import com.brisatix.camerax.BaseCameraActivity;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.camera.sample.SamplePhotoActivity;
import com.brisatix.rennevel.ui.camera.sample.SamplePhotoFragment;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.merchant.Screens;
import com.brisatix.rennevel.events.EventPhotoTake;
import com.brisatix.util.rx.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.brisatix.rennevel.ui.merchant.verifaction.store.MerchantVerificationStoreActivity;
import com.brisatix.rennevel.widget.x5.X5RenneVelWebLoader;

import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.notify.SignedInStart;
import host.DeviceMediaStore;
import io.fotoapparat.Fotoapparat;
import router.Router;
import server.BackendServerRunner;

/**
 * The sample photo of a store-photo slot: tapping the empty door slot shows the door sample and
 * its hint; its button opens the camera, and the photo taken is handed to the verification page as the door photo.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SamplePhotoTest {

    private MqttService mqtt;

    @After
    public void clearScene() {
        // Fotoapparat.scene is static, so clearing it keeps this picture from reaching later tests
        // in the same run.
        Fotoapparat.scene = null;
    }

    /** A field of the verification page that it keeps to itself. */
    private static Object field(Object page, String name) {
        // getDeclaredField looks only at the runtime class itself, not at its superclasses, so the
        // name must be declared there. A missing or unreadable field becomes an AssertionError and
        // fails the test.
        try {
            java.lang.reflect.Field field = page.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(page);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** What the app's bus carries of the photos taken. */
    public static class PhotosTaken {
        public final List<EventPhotoTake> events = new java.util.concurrent.CopyOnWriteArrayList<>();

        @Subscribe
        public void onPhotoTake(EventPhotoTake event) {
            events.add(event);
        }
    }

    @Test
    public void theDoorPhotoTakenFromTheSampleGoesToTheVerificationPage() throws Exception {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        // Registers DeviceMediaStore under MediaStore's authority, so calls against that authority
        // reach a provider in the test.
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);

        Router.getInstance().build("/page/merchant/validate/0").navigation(main);
        MerchantVerificationStoreActivity store = Screens.started(MerchantVerificationStoreActivity.class);
        SignedInStart.await(() -> Screens.shows(store, "门店照片认证"));
        Object page = store.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // the page also opens the web container as it starts, and its slots become editable with the stand-in's record
        boolean[] webOpened = {false};
        SignedInStart.await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // getNextStartedActivity removes each intent it returns, so every poll looks at the
            // next one. The |= keeps the flag true once the web loader has been seen, and the
            // array holds the flag because a lambda can capture only effectively final locals.
            return webOpened[0] |= next != null && X5RenneVelWebLoader.class.getName().equals(next.getComponent().getClassName());
        });
        // Field.get boxes a primitive boolean, which the cast then unboxes.
        SignedInStart.await(() -> (Boolean) field(page, "canEdit"));
        SignedInStart.idleFor(600);
        store.findViewById(R.id.store_door_picture).performClick();
        SamplePhotoActivity sample = Screens.started(SamplePhotoActivity.class);
        assertTrue(Screens.shows(sample, "要求清晰可见完整门头，及结算人与门头的合照"));
        SamplePhotoFragment screen = (SamplePhotoFragment) sample.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        File picture = new File(main.getCacheDir(), "door.png");
        Bitmap scene = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        scene.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            scene.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Fotoapparat.scene = picture;
        PhotosTaken bus = new PhotosTaken();
        // Registered before the button is tapped, so the event posted once the photo comes back
        // cannot be missed.
        RxBus.getDefault().register(bus);
        List<EventPhotoTake> taken = bus.events;
        screen.btnCommit.performClick();

        // The sample started the camera for a result; its intent is taken here and used to build
        // the camera activity directly.
        Intent started = shadowOf(sample).getNextStartedActivityForResult().intent;
        BaseCameraActivity camera = Robolectric.buildActivity(BaseCameraActivity.class, started).setup().visible().get();
        SignedInStart.idleFor(100);
        camera.takePhotoView.performClick();
        SignedInStart.await(() -> camera.photoResult != null);
        camera.usePhotoButton.performClick();
        SignedInStart.await(camera::isFinishing);
        // Feeds the camera's result code and intent back as the sample's activity result, which is
        // what leads to the event on the bus.
        shadowOf(sample).receiveResult(started, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());

        // PhotoTakePresenter tells the verification page of the photo on the app's bus
        SignedInStart.await(() -> !taken.isEmpty());
        EventPhotoTake event = taken.get(0);
        assertEquals(shadowOf(camera).getResultIntent().getStringExtra("PhotoPath"), event.getFile().getPath());
        assertEquals(8, event.getPosition());
    }
}
