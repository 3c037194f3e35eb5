/*
 * Integer view-type ids for list items, headers and footers.
 */
package app.presenter2;

/**
 * <b>描述: </b>预定义的View类型(App共用)
 * <p>
 */
public class ViewTypes {

    public static final int TYPE_ITEM = 0;

    public static final int TYPE_HEADER = 1;

    public static final int TYPE_FOOTER = 2;

}
