/*
 * Drives the kit's widgets directly, in a plain AppCompatActivity that setUp builds before each
 * test once the icon font is ready or the wait runs out. Each test makes one widget and attaches a
 * listener that records into a local list or a one-element array. It then taps or edits through
 * the widget's own fields and checks both the widget's state and what the listener saw. The list
 * tests use SUIAdapterTest's helpers to show an adapter in a RecyclerView and to record its data
 * notices.
 */
package com.weltanix.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.adapter.SUIAdapterTest;
import com.brisatix.ui.widget.WInputView;
import com.weltanix.ui.widget.dialog.SUIDialog;
import com.weltanix.ui.widget.list.SUIAdapter;
import com.weltanix.ui.widget.list.SUIViewHolder;
import com.weltanix.ui.widget.tab.SUITabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import entity.ViewTypeSpec;
import ui.style.IconFontManager;

/**
 * From the program's start, the UI-kit widgets of the start screens show and answer a tap: the
 * navigation bar's back icon, the tab row (staff screen), the input row's clear button (login
 * screen) and the kit's dialog (the router's permission notice); the kit's list draws an item added
 * to its end as a new row, removes the item at the position given and tells the rows that a reset
 * adds as new.
 */
@RunWith(RobolectricTestRunner.class)
public class UiKitWidgetsTest {

    /**
     * Replaced in every setUp, so no test sees another test's widgets.
     */
    private Activity activity;

    /**
     * Polls at most 100 times, 50 ms apart, so it waits up to about five seconds for the icon
     * font's context and then goes on either way.
     */
    @Before
    public void setUp() throws InterruptedException {
        // The start task ShortSnapStartTask4 gives the kit's icons their font on a worker thread
        // of the program's start; the widgets are made once it has.
        for (int i = 0; i < 100 && IconFontManager.getInstance().context == null; i++) {
            Thread.sleep(50);
        }
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
    }

    @Test
    public void navigationBarShowsTitleAndReportsBackTap() {
        SUINavBar navBar = new SUINavBar(activity);
        // A one-element array lets the anonymous listener set a flag that the test can read; the
        // other tests' holders work the same way.
        final boolean[] tapped = {false};
        navBar.setTitle("Staff").setNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tapped[0] = true;
            }
        });
        activity.setContentView(navBar);

        assertEquals("Staff", navBar.titleView.getText().toString());
        // performClick returns true only when a click listener ran, so this also shows that the
        // back icon has one.
        assertTrue(navBar.navigationIcon.performClick());
        assertTrue(tapped[0]);
    }

    @Test
    public void tabRowSelectsTheTappedTabAndReportsReselect() {
        SUITabLayout tabs = new SUITabLayout(activity);
        final List<String> events = new ArrayList<>();
        tabs.setOnTabSelectListener(new SUITabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                events.add("select " + position);
            }

            @Override
            public void onTabReselect(int position) {
                events.add("reselect " + position);
            }
        });
        tabs.setTabSpaceEqual(true);
        tabs.setTabData(Arrays.asList(tab("Added"), tab("Pending")));
        activity.setContentView(tabs);

        // One child view for each of the two TabEntity items given.
        assertEquals(2, tabs.getChildCount());
        tabs.getChildAt(1).performClick();
        // A second tap on the tab that is already current is reported as a reselect, not as
        // another select.
        tabs.getChildAt(1).performClick();

        assertEquals(1, tabs.getCurrentTab());
        assertEquals("Pending", tabs.getTabEntity(tabs.getCurrentTab()).getTabTitle());
        assertEquals(Arrays.asList("select 1", "reselect 1"), events);
    }

    @Test
    public void inputRowClearButtonEmptiesTheFieldAndTellsTheListener() {
        WInputView input = new WInputView(activity);
        final boolean[] cleared = {false};
        input.setOnClearListener(new WInputView.OnClearListener() {
            @Override
            public void onClear() {
                cleared[0] = true;
            }
        });
        activity.setContentView(input);

        // The clear button stays hidden while the field is empty and is shown once the field has
        // text.
        assertEquals(View.GONE, input.clear.getVisibility());
        input.setText("13800000000");
        assertEquals(View.VISIBLE, input.clear.getVisibility());
        input.clear.performClick();

        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, input.clear.getVisibility());
        assertTrue(cleared[0]);
    }

    @Test
    public void dialogButtonTapClosesTheDialogAndTellsWhichButton() {
        final List<Integer> taps = new ArrayList<>();
        SUIDialog dialog = SUIDialog.createOkCancelDialog("Log out", "Log out of this store?");
        dialog.setListener(new SUIDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(SUIDialog tapped, View buttonView, int which) {
                taps.add(which);
            }
        });
        dialog.showDialog(((AppCompatActivity) activity).getSupportFragmentManager());
        // Idling the main looper lets the fragment transaction started by showDialog run, so the
        // dialog is up before it is checked; the same is done after the tap so that the dismissal
        // has run.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.getDialog().isShowing());
        assertEquals("Log out of this store?", dialog.getMiddleText().getText().toString());
        // The index into buttons is what the listener receives as which: buttons[1] reports 1.
        dialog.buttons[1].performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(1), taps);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void listDrawsAnItemAddedToItsEndAsANewRow() {
        SparseArray<ViewTypeSpec> types = new SparseArray<>();
        // ITEM_NONE maps to TextRow on android.R.layout.simple_list_item_1, whose root is a
        // TextView, which is why the rows are cast to TextView.
        types.put(SUIAdapter.ITEM_NONE, new ViewTypeSpec(TextRow.class, null, android.R.layout.simple_list_item_1));
        SUIAdapter<String> adapter = new SUIAdapter<>(types);
        adapter.addItem("Added", false);
        adapter.addItem("Pending", false);
        RecyclerView list = SUIAdapterTest.show(activity, adapter);
        assertEquals(2, list.getChildCount());

        // The first two items go in with false before the list is shown; this one goes in with
        // true afterwards, and the drawn rows go from two to three.
        adapter.addItem("Refused", true);
        // Half a second of main-looper time lets the change reach the drawn rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(3, list.getChildCount());
        assertEquals("Refused", ((TextView) list.getChildAt(2)).getText().toString());
    }

    /** The kit's list removes the item at the position given, not an equal one before it. */
    @Test
    public void listRemovesTheItemAtThePositionGiven() {
        // No view types are needed, since nothing is drawn here.
        SUIAdapter<String> adapter = new SUIAdapter<>(new SparseArray<>());
        adapter.addItems(Arrays.asList("Added", "Pending", "Added"), false);

        // Positions count from zero: 2 is the second "Added", so the first one stays.
        adapter.remove(2, true);

        assertEquals(Arrays.asList("Added", "Pending"), adapter.getItems());
    }

    /** A reset of the kit's list that runs past its end tells the list of the rows it added. */
    @Test
    public void listResetPastItsEndIsToldAsChangedAndNewRows() {
        SUIAdapter<String> adapter = new SUIAdapter<>(new SparseArray<>());
        adapter.addItems(Arrays.asList("Added", "Pending", "Refused"), false);
        SUIAdapterTest.Notices notices = new SUIAdapterTest.Notices();
        adapter.registerAdapterDataObserver(notices);

        // The reset starts at position 2 of a list of three. "Paid" replaces "Refused" at 2, which
        // is one changed item. "Closed" and "Refunded" land at 3 and 4, which are two inserted
        // items. The notices record these as "changed 2+1" and "inserted 3+2".
        adapter.resetItems(2, Arrays.asList("Paid", "Closed", "Refunded"), true);

        assertEquals(Arrays.asList("Added", "Pending", "Paid", "Closed", "Refunded"), adapter.getItems());
        assertEquals(Arrays.asList("changed 2+1", "inserted 3+2"), notices.seen);
    }

    /** A row of the kit's list that shows its item's text. */
    public static class TextRow extends SUIViewHolder {
        public TextRow(View itemView, SUIAdapter<?> adapter) {
            super(itemView, adapter);
        }

        /**
         * String.valueOf shows a null item as the text "null".
         */
        @Override
        public void bindData(Object data) {
            ((TextView) itemView).setText(String.valueOf(data));
        }
    }

    /**
     * Both icon ids are 0; the tests read only the title.
     */
    private static SUITabLayout.TabEntity tab(final String title) {
        return new SUITabLayout.TabEntity() {
            @Override
            public String getTabTitle() {
                return title;
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        };
    }
}
