package com.brisatix.rennevel.skin.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.language.LanguageConfig;

/**
 * The skin text view converts its text into the chosen language unless language conversion is
 * turned off on it.
 */
@RunWith(RobolectricTestRunner.class)
public class SkinTextViewTest {

    @Test
    public void languageTurnedOffShowsTheTextAsSet() {
        LanguageConfig.getInstance().setLanguage("en");
        LanguageConfig.getInstance().saveTranslation("en", "{\"收款\":\"Collect\"}");
        SkinTextView view = new SkinTextView(RuntimeEnvironment.getApplication());

        view.setLanguageEnable(false);
        view.setText("收款");
        assertEquals("收款", view.getText().toString());
    }
}
