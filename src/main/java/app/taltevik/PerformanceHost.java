/*
 * Floating dokit window that lists, as text, the titles of the charts a PerformanceDokitView
 * currently shows. The chart view reports each slot it fills or frees through onChartAdded and
 * onChartRemoved. Both update slots and call show, which rebuilds the text and hides the list when
 * no slot is held. show does nothing until onCreateView has created the TextView, and
 * onViewCreated calls it so that reports received earlier appear.
 */
package app.taltevik;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didichuxing.doraemonkit.kit.core.AbsDokitView;
import com.didichuxing.doraemonkit.kit.core.DokitViewLayoutParams;

/**
 * The floating window that owns the performance charts when they are not drawn inside the page
 * (the kit's system mode): it keeps which chart type each slot shows and lists them.
 */
public class PerformanceHost extends AbsDokitView {
    /**
     * Maps slot index to chart type. SparseIntArray keeps keys sorted, so titles are listed in
     * slot order, and re-adding an index replaces its type.
     */
    public final SparseIntArray slots = new SparseIntArray();
    public PerformanceDokitView performanceView;
    public TextView list;

    public void setPerformanceView(PerformanceDokitView performanceView) {
        this.performanceView = performanceView;
    }

    public void onChartAdded(int index, int type) {
        slots.put(index, type);
        show();
    }

    public void onChartRemoved(int index) {
        slots.delete(index);
        show();
    }

    public void show() {
        if (list == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < slots.size(); i++) {
            text.append(PerformanceMonitor.getChartTitle(getContext(), slots.valueAt(i))).append('\n');
        }
        // trim removes the newline after the last title.
        list.setText(text.toString().trim());
        list.setVisibility(slots.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(Context context) {
    }

    @Override
    public View onCreateView(Context context, FrameLayout parent) {
        list = new TextView(context);
        return list;
    }

    @Override
    public void onViewCreated(FrameLayout parent) {
        show();
    }

    @Override
    public void initDokitViewLayoutParams(DokitViewLayoutParams params) {
        params.width = DokitViewLayoutParams.WRAP_CONTENT;
        params.height = DokitViewLayoutParams.WRAP_CONTENT;
    }
}
