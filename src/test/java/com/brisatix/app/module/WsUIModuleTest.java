package com.brisatix.app.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.brisatix.app.model.BrisatixError;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.weltanix.ui.widget.dialog.SUIDialog;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.invoke.ModuleManager;
import app.notify.SignedInStart;
import callback.InvokeCallback;
import server.BackendServerRunner;

/**
 * wsUI, as the start registers it, called as a page calls it from the signed-in main screen: its
 * dialogs go through the page handler of the start's module config; a modal's confirm answers the
 * page with its index and text, and a toast shows its title.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WsUIModuleTest {
    /** Paho's MqttService, bound as Android binds it for the home screen's IM, and kept while bound. */
    private MqttService mqtt;

    private static List<Object> call(MainActivity main, String method, Map<String, Object> params) throws Exception {
        List<Object> answers = new ArrayList<>();
        // the page of the main screen's first tab calls it, in that page's scope
        SignedInStart.idleFor(300);
        BaseRenneVelFragment page = (BaseRenneVelFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BaseRenneVelFragment).findFirst().orElseThrow(AssertionError::new);
        ModuleManager.invokeModuleWithCallback(main, page.getInstanceId(), "wsUI", method, params, new InvokeCallback() {
            @Override
            public void onResponse(Object result) {
                answers.add(result);
            }

            @Override
            public void onError(BrisatixError error) {
                answers.add(error);
            }
        });
        SignedInStart.idleFor(300);
        return answers;
    }

    @Test
    public void modalAnswersTheTappedButtonAndToastShows() throws Exception {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        assertTrue(ModuleManager.hasNativeModule("wsUI"));

        Map<String, Object> modal = new HashMap<>();
        modal.put("title", "Delete the card?");
        modal.put("content", "The card ending 0123 is removed.");
        modal.put("cancelText", "Keep");
        modal.put("confirmText", "Delete");
        List<Object> answers = call(main, "showModal", modal);
        SUIDialog dialog = (SUIDialog) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SUIDialog).findFirst().orElseThrow(() -> new AssertionError(answers + " " + main.getSupportFragmentManager().getFragments()));
        dialog.buttons[1].performClick();
        SignedInStart.await(() -> !answers.isEmpty());
        Map<String, Object> confirmed = new HashMap<>();
        confirmed.put("index", 1);
        confirmed.put("desc", "Delete");
        assertEquals(confirmed, answers.get(0));

        Map<String, Object> toast = new HashMap<>();
        toast.put("title", "Card deleted");
        call(main, "showToast", toast);
        // the program's toast shows its own text view
        TextView text = ShadowToast.getLatestToast().getView().findViewById(com.weltanix.ui.R.id.content);
        assertEquals("Card deleted", text.getText().toString());
    }
}
