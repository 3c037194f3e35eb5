/*
 * Contract for list items: a layout type, a per-position view type, and reserved codes for header,
 * footer, loading, empty and error rows.
 */
package app.list;

public interface TypedItem {

    int TYPE_HEADER = 0x1000;
    int TYPE_FOOTER = 0x1001;
    int TYPE_LOADING = 0x1002;
    int TYPE_EMPTY = 0x1003;
    int TYPE_ERROR = 0x1004;

    int getLayoutType();
    int getItemViewType(int position);
}
