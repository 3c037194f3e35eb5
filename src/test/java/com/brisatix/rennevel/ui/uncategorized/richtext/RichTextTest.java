/*
 * Starts the welcome screen, follows the first clickable span in the consent dialog's agreement
 * text, and checks the rich-text page it opens. The route provider is set up before the activity
 * is built, and the paused looper is idled once so the dialog is showing before its text is read.
 */
package com.brisatix.rennevel.ui.uncategorized.richtext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.guide.WelcomeActivity;
import com.brisatix.rennevel.ui.merchant.Screens;
import com.brisatix.route.RouteInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServerRunner;

/**
 * The privacy consent's first agreement link opens the agreement as rich text: one row per
 * paragraph of its asset, with the SDK list as a link.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RichTextTest {

    @Test
    public void theConsentsPrivacyLinkShowsThePolicy() throws InterruptedException {
        Robolectric.setupContentProvider(RouteInitProvider.class, "com.brisatix.rennevel.RouteInitProvider");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        TextView links = ShadowDialog.getLatestDialog().findViewById(R.id.main_protocol_url);
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.getText().length(), ClickableSpan.class);
        // Three spans are expected, and the first is the one that opens the privacy agreement.
        assertEquals(3, spans.length);
        spans[0].onClick(links);

        RichTextActivity page = Screens.started(RichTextActivity.class);
        assertEquals("示例App用户隐私政策", page.toolbar.getTvTitle().getText().toString());
        // the leading empty piece and the asset's four paragraphs
        assertEquals(5, page.adapter.getItems().size());
        // The list is measured and laid out by hand at 1080 by 4000 pixels so that position 3 gets
        // a bound view holder; without a layout, findViewHolderForAdapterPosition returns null.
        page.recyclerView.measure(1080, 4000);
        page.recyclerView.layout(0, 0, 1080, 4000);
        // Position 3 is the fourth item: the leading empty piece, then paragraphs one, two and
        // three. So this row is the asset's third paragraph, which holds the SDK list link.
        TextView sdkRow = (TextView) page.recyclerView.findViewHolderForAdapterPosition(3).itemView;
        assertTrue(sdkRow.getText().toString().contains("《示例App第三方SDK目录》"));
        assertEquals(1, ((Spanned) sdkRow.getText()).getSpans(0, sdkRow.getText().length(), ClickableSpan.class).length);
    }
}
