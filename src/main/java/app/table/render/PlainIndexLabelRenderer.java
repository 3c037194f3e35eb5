/*
 * Labels rows with the plain decimal number, so the first row shows "1".
 */
package app.table.render;

public class PlainIndexLabelRenderer extends IndexLabelRenderer {
    @Override
    public String formatLabel(Integer index) {
        return String.valueOf(index);
    }
}
