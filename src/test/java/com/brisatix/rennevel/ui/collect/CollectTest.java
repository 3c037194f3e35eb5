/*
 * Grants the keypad's permissions, enables the GPS provider, opens the keypad and types on it. A
 * lone 0 leaves collect disabled, while 12 + 3.5 shows as 15.50 and enables it. Collect then
 * starts the QR scan screen with the amount in cents and the store number. openKeypad is public
 * and static so that other tests can get a ready keypad.
 */
package com.brisatix.rennevel.ui.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.collect.scan.CSBCollectScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The collect keypad (/page/collection) of the signed-in owner: the keypad's own rule keeps the
 * collect button off for an empty or zero amount, sums what is typed, and hands the amount and the
 * store on to the QR code page that takes the payment (in cents: 15.50 is 1550).
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CollectTest {

    /** The keypad with what it asks for granted: location (else it blocks), storage, camera. */
    public static CollectFragment openKeypad() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        CollectActivity activity = TradeStart.open(CollectActivity.class, CollectRoutes.collectionPage);
        return (CollectFragment) activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    @Test
    public void keypadRefusesZeroAndSumsTheAmount() throws Exception {
        CollectFragment keypad = openKeypad();
        // With every permission granted up front, the permission dialog must stay hidden.
        assertFalse(keypad.permissionDialog.isShowing());
        assertFalse(keypad.tvCollection.isEnabled());
        keypad.tvZero.performClick();
        assertFalse("a zero amount is refused", keypad.tvCollection.isEnabled());
        // Cleared so the sum is typed on an empty input.
        keypad.inputView.clear.performClick();
        keypad.tvOne.performClick();
        keypad.tvTwo.performClick();
        keypad.tvAdd.performClick();
        keypad.tvThree.performClick();
        keypad.tvPoint.performClick();
        keypad.tvFive.performClick();
        // Worked: the keys 1, 2, +, 3, ., 5 make 12 + 3.5 = 15.5, shown with two decimals once the
        // paused looper runs its posted work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("15.50", keypad.getInputText());
        assertTrue(keypad.tvCollection.isEnabled());

        // The collect tap is made only once the fragment's scanEnabled flag is true.
        SignedInStart.await(() -> keypad.scanEnabled);
        keypad.tvCollection.performClick();
        Application app = RuntimeEnvironment.getApplication();
        // peek leaves the intent queued; the get below removes it in order to read it.
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CSBCollectScanActivity.class.getName(), next.getComponent().getClassName());
        // 15.50 in cents is 1550.
        assertEquals("1550", next.getStringExtra(CollectRoutes.ParamKeys.totalAmountParam));
        assertEquals("S0001", next.getStringExtra(CollectRoutes.ParamKeys.storeSnParam));
    }
}
