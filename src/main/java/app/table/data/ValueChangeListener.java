package app.table.data;

import android.graphics.Paint;

/** A table column: its name, the text of each row's value and how titles and cells align. */
public interface ValueChangeListener<T> {
    String getColumnName();

    String getDataText(int position);

    Paint.Align getTextAlign();

    Paint.Align getTitleAlign();
}
