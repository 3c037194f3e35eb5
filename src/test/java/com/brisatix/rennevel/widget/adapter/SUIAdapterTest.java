package com.brisatix.rennevel.widget.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import viewholder.ViewHolderSpec;

/**
 * The app's list adapter: an item added to a shown list's end is drawn as a new row, and each
 * change to the items is told to the list as what it is (rows inserted, changed or removed).
 */
@RunWith(RobolectricTestRunner.class)
public class SUIAdapterTest {

    /** A row that shows its item's text. */
    public static class TextRow extends SUIViewHolder {
        public TextRow(View itemView, SUIAdapter<?> adapter) {
            super(itemView, adapter);
        }

        @Override
        public void bindData(Object data) {
            ((TextView) itemView).setText(String.valueOf(data));
        }
    }

    /** A fixed-size list of the adapter's rows as the activity's content, once drawn. */
    public static RecyclerView show(Activity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setHasFixedSize(true);
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return list;
    }

    /** Records each notice that an adapter sends its list, as "kind start+count". */
    public static class Notices extends RecyclerView.AdapterDataObserver {
        public final List<String> seen = new ArrayList<>();

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            seen.add("changed " + positionStart + "+" + itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            seen.add("inserted " + positionStart + "+" + itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            seen.add("removed " + positionStart + "+" + itemCount);
        }
    }

    private static SUIAdapter<String> adapterOf(Notices notices, String... items) {
        SUIAdapter<String> adapter = new SUIAdapter<>(new SparseArray<>());
        adapter.addItems(Arrays.asList(items), false);
        adapter.registerAdapterDataObserver(notices);
        return adapter;
    }

    @Test
    public void itemAddedToAShownListIsDrawnAsANewRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SparseArray<ViewHolderSpec> types = new SparseArray<>();
        types.put(SUIAdapter.ITEM_EMPTY_PERMISSION, new ViewHolderSpec(TextRow.class, android.R.layout.simple_list_item_1));
        SUIAdapter<String> adapter = new SUIAdapter<>(types);
        adapter.addItem("Noodles", false);
        adapter.addItem("Dumplings", false);
        RecyclerView list = show(activity, adapter);
        assertEquals(2, list.getChildCount());

        adapter.addItem("Buns", true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(3, list.getChildCount());
        assertEquals("Buns", ((TextView) list.getChildAt(2)).getText().toString());
    }

    /** An item inserted inside the list is told to the list as one new row at its place. */
    @Test
    public void itemInsertedInsideTheListIsToldAsANewRow() {
        Notices notices = new Notices();
        SUIAdapter<String> adapter = adapterOf(notices, "Noodles", "Dumplings", "Buns");

        adapter.insertItem(1, "Rice", true);

        assertEquals(Arrays.asList("Noodles", "Rice", "Dumplings", "Buns"), adapter.getAllItems());
        assertEquals(Collections.singletonList("inserted 1+1"), notices.seen);
    }

    /** Items inserted inside the list are told to the list as that many new rows at their place. */
    @Test
    public void itemsInsertedInsideTheListAreToldAsNewRows() {
        Notices notices = new Notices();
        SUIAdapter<String> adapter = adapterOf(notices, "Noodles", "Dumplings", "Buns");

        adapter.insertItems(1, Arrays.asList("Rice", "Soup"), true);

        assertEquals(Arrays.asList("Noodles", "Rice", "Soup", "Dumplings", "Buns"), adapter.getAllItems());
        assertEquals(Collections.singletonList("inserted 1+2"), notices.seen);
    }

    /** Removing by position takes out the item there, even when an equal item stands earlier. */
    @Test
    public void removingByPositionTakesOutTheItemThere() {
        Notices notices = new Notices();
        SUIAdapter<String> adapter = adapterOf(notices, "Noodles", "Buns", "Noodles");

        adapter.remove(2, true);

        assertEquals(Arrays.asList("Noodles", "Buns"), adapter.getAllItems());
        assertEquals(Collections.singletonList("removed 2+1"), notices.seen);
    }

    /** A reset that runs past the end tells the list of the rows it changed and the rows it added. */
    @Test
    public void resetPastTheEndIsToldAsChangedAndNewRows() {
        Notices notices = new Notices();
        SUIAdapter<String> adapter = adapterOf(notices, "Noodles", "Dumplings", "Buns");

        adapter.resetItems(2, Arrays.asList("Rice", "Soup", "Tea"), true);

        assertEquals(Arrays.asList("Noodles", "Dumplings", "Rice", "Soup", "Tea"), adapter.getAllItems());
        assertEquals(Arrays.asList("changed 2+1", "inserted 3+2"), notices.seen);
    }
}
