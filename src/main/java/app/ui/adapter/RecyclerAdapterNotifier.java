/*
 * Forwards set and remove calls straight to the adapter and turns selection flag lists into
 * DiffUtil updates. removeSelected deletes flagged positions and also shrinks the caller's flag
 * list so it stays aligned with the remaining items.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.brisatix.arch.adapter.rv.BrisatixRecyclerViewAdapter;
import com.brisatix.arch.select.notifier.rv.RemoveDiffCallBack;
import com.brisatix.arch.select.notifier.rv.SelectDiffCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import selection.SelectionListener;

/**
 * Adapts selection events to a BrisatixRecyclerViewAdapter, turning flag lists into DiffUtil updates.
 */
public class RecyclerAdapterNotifier<T> implements SelectionListener<T> {

    public final BrisatixRecyclerViewAdapter<T> adapter;

    public RecyclerAdapterNotifier(BrisatixRecyclerViewAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void setAll(List<T> data) { adapter.setData(data); }

    @Override
    public void remove(T data) { adapter.removeData(data); }

    @Override
    public void removeAt(int position) { adapter.removeItem(position); }

    @Override
    public void removeSelected(List<Boolean> selectList) {
        int len = selectList.size();
        List<Integer> source = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            source.add(i);
        }
        List<Integer> needRemoveList = new ArrayList<>(source);
        boolean isRemoved = false;
        // Walks from the end so each removal leaves lower indexes unchanged, and removing index i
        // also removes the value i from needRemoveList. Example: flags [false, true, true] remove
        // 2 then 1, leaving needRemoveList [0] against source [0, 1, 2].
        for (int i = len - 1; i >= 0; i--) {
            if (selectList.get(i)) {
                needRemoveList.remove(i);
                adapter.removeItem(i);
                isRemoved = true;
            }
        }
        if (isRemoved) {
            // Drops every true flag, so selectList must be mutable.
            selectList.removeAll(Collections.singleton(true));
            DiffUtil.calculateDiff(new RemoveDiffCallBack(source, needRemoveList), false).dispatchUpdatesTo(adapter);
        }
    }

    @Override
    public void onSelectionChanged(List<Boolean> oldSelectionArray, List<Boolean> newSelectionArray) {
        DiffUtil.calculateDiff(new SelectDiffCallBack(oldSelectionArray, newSelectionArray), false).dispatchUpdatesTo(adapter);
    }

    @Override
    public int getItemCount() { return adapter.getItemCount(); }
}
