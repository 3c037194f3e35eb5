/*
 * Names the string keys used to pass payment data, and holds an input limit of 500.
 */
package app.order.constants;

public class PayExtraKeys
{
    public static final String priceKey = "price";
    public static final String cashPayBoKey = "cashPayBO";
    public static final String payResultKey = "key_pay_result";
    public static final String goodsKey = "goods";
    public static final String remarksKey = "remarks";
    public static final String manualTakeoutNoKey = "manual_input_takeout_no";
    public static final String cashierOrderKey = "cashier_order";
    /**
     * A length cap in characters, separate from the key names above.
     */
    public static final int maxInputLength = 500;
}
