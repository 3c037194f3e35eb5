/*
 * Opens the bottom dialog route twice with three options, collecting the answers in one shared
 * list. The open helper navigates the scheme and then searches main's fragments until it finds an
 * added SUIActionSheet whose recycler view is set, and returns that sheet. In the first pass the
 * list is measured and laid out by hand so rows exist, and the row at adapter position 1 is
 * clicked, which must answer index 2. In the second pass the cancel button is clicked, which must
 * answer index 0.
 */
package com.brisatix.rennevel.router.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.ui.main.MainActivity;
import com.weltanix.ui.widget.dialog.SUIActionSheet;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.notify.SignedInStart;
import route.ResponseListener;
import router.Router;
import server.BackendServerRunner;

/**
 * The bottom sheet of DialogSchemeRouter, opened by scheme by the signed-in owner from the main
 * screen: a chosen item answers its place counted from 1, cancel answers 0.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BottomDialogSchemeTest {
    /** Paho's MqttService, bound as Android binds it for the home screen's IM, and kept while bound. */
    private MqttService mqtt;

    /**
     * The caller owns the answers list, so both opens share it; the first answer is removed before
     * the second open so only the cancel answer remains.
     */
    private static SUIActionSheet open(MainActivity main, List<Object> answers) throws InterruptedException {
        Map<String, Object> params = new HashMap<>();
        params.put("options", Arrays.asList("Refund", "Print", "Share"));
        Router.getInstance().build(DialogSchemeRouter.bottomDialogScheme).withParams(params)
                .navigate(main, new ResponseListener<Object>() {
                    @Override
                    public void onResponse(Object result) {
                        answers.add(result);
                    }
                });
        SUIActionSheet[] sheet = new SUIActionSheet[1];
        SignedInStart.await(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                // Requiring a non-null recyclerView makes the wait last until the sheet's view is
                // built, not just until the fragment exists. If several sheets match, the last one
                // in the list is kept.
                if (fragment instanceof SUIActionSheet && fragment.isAdded() && ((SUIActionSheet) fragment).recyclerView != null) {
                    sheet[0] = (SUIActionSheet) fragment;
                }
            }
            return sheet[0] != null;
        });
        return sheet[0];
    }

    @Test
    public void chosenItemAnswersItsPlaceAndCancelAnswersZero() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        List<Object> answers = new ArrayList<>();

        RecyclerView list = open(main, answers).recyclerView;
        // Until a layout pass runs, a RecyclerView has bound no rows. The list is measured at
        // exactly 1080 wide and at most 1920 tall, then laid out at its measured height, so
        // findViewHolderForAdapterPosition can return a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Adapter position 1 is "Print", the second option; the answer counts from 1, so it must
        // be 2.
        RecyclerView.ViewHolder print = list.findViewHolderForAdapterPosition(1);
        assertNotNull(print);
        print.itemView.performClick();
        SignedInStart.await(() -> !answers.isEmpty());
        assertEquals(Collections.singletonMap("index", 2), answers.remove(0));

        // Lets the first sheet's dismissal run on the paused looper before the second open, so the
        // fragment search finds only the new sheet.
        SignedInStart.idleFor(100);
        open(main, answers).cancelButton.performClick();
        SignedInStart.await(() -> !answers.isEmpty());
        assertEquals(Collections.singletonMap("index", 0), answers.get(0));
    }
}
