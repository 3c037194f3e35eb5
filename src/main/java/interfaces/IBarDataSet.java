/*
 * Read-side contract for bar data sets: stack layout and labels, highlight alpha, shadow and
 * border style, and fills by index or as a list.
 */
package interfaces;

import com.brisatix.chart.data.BarEntry;
import com.brisatix.chart.utils.Fill;

import java.util.List;

/** A data set of bars, maybe stacked. */
public interface IBarDataSet extends IColoredDataSet<BarEntry> {
    int getStackSize();

    boolean isStacked();

    String[] getStackLabels();

    int getHighLightAlpha();

    int getBarShadowColor();

    float getBarBorderWidth();

    int getBarBorderColor();

    Fill getFill(int index);

    List<Fill> getFillList();
}
