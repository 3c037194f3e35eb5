package chart.dataset;

import com.brisatix.chart.data.Entry;

import interfaces.IDataSet;

/** The data sets of a chart kind whose provider hands them on (app.chart). */
public class CandleData extends ChartData<IDataSet<? extends Entry>> {
}
