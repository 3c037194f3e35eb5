/*
 * Drives the signed-in debug page end to end: openDebugPage routes to it and builds the activity
 * that the router started, then the test taps a domain row and the save button, and confirm and
 * latestToast read back what the page showed. Because the looper runs paused, each helper idles
 * the main looper before it reads dialogs or toasts, so work the page posted has run first.
 * collect and firstText walk a view tree depth first, the first gathering every bottom button by
 * id and the second returning the first TextView text it meets. The checks read the static fields
 * of EnvConfig and HttpClientManager that the page's taps change.
 */
package com.brisatix.rennevel.core.debug;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.R;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.config4.EnvConfig;
import app.http.HttpClientManager;
import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;

/**
 * The debug page (/page/debug) of a signed-in owner: tapping an environment points the program's
 * hosts at it, an address that is not a URL is refused with the page's message, and a typed
 * address becomes the domain that the HTTP client calls.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DebugPageTest {

    private MqttService mqtt;

    /** Taps the confirm button (the second) of the page's two-button dialog. */
    static void confirm() {
        // The save tap only posts the dialog, so without this idle getLatestDialog could still be
        // an older dialog or null.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> buttons = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), buttons);
        if (buttons.isEmpty()) {
            // Fails with the dialog in the message rather than with an index error on the empty
            // list.
            throw new AssertionError("no dialog buttons in " + ShadowDialog.getLatestDialog());
        }
        // Buttons are gathered in tree order, so the last one is the second of the two; with a
        // single button that one is tapped.
        buttons.get(buttons.size() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void collect(View view, List<View> into) {
        if (view.getId() == R.id.dialog_bottom_button) {
            into.add(view);
        }
        // The instanceof test is part of the loop condition, so a leaf view ends the walk without
        // a cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), into);
        }
    }

    static String latestToast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        // Null means no toast was shown at all; otherwise the text comes from the toast's own view
        // tree.
        return toast == null ? null : firstText(toast.getView());
    }

    static String firstText(View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            // Children are tried in order and the first non-null text wins, so a nested label
            // earlier in the tree beats a later sibling.
            String text = firstText(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /** The signed-in start, then /page/debug through the program's router. */
    static DebugFragment openDebugPage() throws InterruptedException {
        // Router only records a started intent; Robolectric does not launch it, so the intent is
        // taken and built into the activity below.
        Router.getInstance().open(SignedInStart.openMain(), "/page/debug");
        DebugActivity page = Robolectric.buildActivity(DebugActivity.class,
                shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The page's fragment sits in contentFrame; the cast fails if the router opened some other
        // screen.
        return (DebugFragment) page.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    @Test
    public void switchedEnvironmentChangesTheHostsThatTheProgramCalls() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        DebugFragment debug = openDebugPage();

        RecyclerView domains = debug.recyclerDomain;
        // Three environments are listed; binding a fresh holder at position 1 makes its row the
        // second entry, and tapping it must move both hosts together.
        assertEquals(3, domains.getAdapter().getItemCount());
        RecyclerView.ViewHolder test = domains.getAdapter().onCreateViewHolder(domains, 0);
        domains.getAdapter().onBindViewHolder(test, 1);
        test.itemView.performClick();
        assertEquals("https://api.payapp-test.example", EnvConfig.apiHost);
        assertEquals("https://upay.payapp-test.example", EnvConfig.upayHost);

        // An address that is not a URL still opens the confirm dialog; the refusal toast only
        // appears after Confirm.
        debug.etDomain.setText("not an address");
        debug.btnSave.performClick();
        confirm();
        assertEquals("请输入合法的url", latestToast());

        // The trailing slash is added so that getDomain and apiHost can be compared as exact
        // strings.
        String standIn = System.getProperty("rennevel.server") + "/";
        debug.etDomain.setText(standIn);
        debug.btnSave.performClick();
        confirm();
        // A saved address changes both the client's domain and the API host.
        assertEquals(standIn, HttpClientManager.getDomain());
        assertEquals(standIn, EnvConfig.apiHost);
    }
}
