/*
 * Opens the language page, waits until its three languages are listed, taps Bahasa Melayu, saves
 * and confirms the dialog. It then checks that LanguageConfig returns ms and that the fragment's
 * selection is position 2. withText finds rows and dialog buttons by the exact text they show.
 */
package com.brisatix.rennevel.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.merchant.Screens;
import com.brisatix.rennevel.ui.setting.chooseLanguage.ChooseLanguageActivity;
import com.brisatix.rennevel.ui.setting.chooseLanguage.ChooseLanguageFragment;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import app.language.LanguageConfig;
import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The language page lists the languages of the translation service (the stand-in, reached through
 * the server setting); Bahasa Melayu chosen, saved and confirmed is the language that the app keeps.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChooseLanguageTest {

    private MqttService mqtt;

    /**
     * A depth-first search that returns the first TextView whose text equals text exactly, or null
     * when nothing under view matches. Children are searched in index order.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theChosenLanguageIsKept() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        ChooseLanguageActivity page = Screens.open(main, "/page/setting/i18n", ChooseLanguageActivity.class);
        ChooseLanguageFragment screen = (ChooseLanguageFragment) page.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // Waits for both the adapter count and the drawn label, since a row is tapped by its text
        // below.
        SignedInStart.await(() -> screen.adapter.getItemCount() == 3 && Screens.shows(page, "Bahasa Melayu"));
        assertTrue(Screens.shows(page, "简体中文"));

        View malay = withText(page.getWindow().getDecorView(), "Bahasa Melayu");
        // Climbs from the label to the RecyclerView's direct child, the row view that takes the
        // item click.
        while (!(malay.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            malay = (View) malay.getParent();
        }
        malay.performClick();
        withText(page.getWindow().getDecorView(), "保存").performClick();
        SignedInStart.idleFor(200);
        // Keeps the last DialogFragment in the list, the confirmation opened by save; confirm
        // stays null if no dialog is shown.
        DialogFragment confirm = null;
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            confirm = fragment instanceof DialogFragment ? (DialogFragment) fragment : confirm;
        }
        // The confirm button is found by the app's own enter string, so the lookup follows the
        // resource text.
        withText(confirm.getDialog().getWindow().getDecorView(), page.getString(R.string.enter)).performClick();

        // Waits until LanguageConfig returns ms, the language code of Bahasa Melayu.
        SignedInStart.await(() -> "ms".equals(LanguageConfig.getInstance().getLanguage("en")));
        // Bahasa Melayu is at index 2 of the three listed languages.
        assertEquals(2, screen.selectedPosition);
    }
}
