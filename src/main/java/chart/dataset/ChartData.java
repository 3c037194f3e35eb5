package chart.dataset;

import com.brisatix.chart.data.Entry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import interfaces.IDataSet;

/** The data sets that one chart draws. */
public class ChartData<T extends IDataSet<? extends Entry>> {
    public List<T> dataSets;

    public ChartData() {
        dataSets = new ArrayList<>();
    }

    public ChartData(List<T> sets) {
        dataSets = sets;
    }

    @SafeVarargs
    public ChartData(T... sets) {
        dataSets = new ArrayList<>(Arrays.asList(sets));
    }

    /** The set with the most entries (the first of equals), or null when there is none. */
    public T getMaxEntryCountSet() {
        T max = null;
        for (T set : dataSets) {
            if (max == null || set.getEntryCount() > max.getEntryCount()) {
                max = set;
            }
        }
        return max;
    }

    /** Recomputes each set's bounds after its entries changed. */
    public void notifyDataChanged() {
        for (T set : dataSets) {
            set.calcMinMax();
        }
    }
}
