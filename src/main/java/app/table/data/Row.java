package app.table.data;

/** One cell to draw: its column and its text. */
public class Row<T> {
    public ValueChangeListener<T> column;
    public String value;
}
