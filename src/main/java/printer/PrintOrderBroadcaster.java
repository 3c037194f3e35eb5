/*
 * Builds receipt-print requests as broadcasts and sends them through the given Context. Each of
 * the three methods creates an Intent with the same action string and fills a Bundle with the demo
 * flag, num from UserDataCache.getV1PrintType, the version from EnvConfig and a time. It then
 * attaches the bundle as extras and calls sendBroadcast. Payment and refund add the order's fields
 * and set is_refund to "0" or "1". The demo print carries only the common keys, with the current
 * time.
 */
package printer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brisatix.rennevel.cache.UserDataCache;
import com.brisatix.rennevel.data.model.Order;

import app.config4.EnvConfig;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PrintOrderBroadcaster {
    /**
     * At least one integer digit and exactly two decimals: 1234.5 formats as "1234.50", 0.057 as
     * "0.06".
     */
    public static final DecimalFormat AMOUNT_FORMAT = new DecimalFormat("##0.00");

    public static void sendPaymentPrint(Context context, Order order) {
        Intent intent = new Intent("com.brisatix.rennevel.printorder");
        Bundle bundle = new Bundle();
        bundle.putBoolean("demo", false);
        bundle.putString("is_refund", "0");
        bundle.putInt("num", UserDataCache.getV1PrintType());
        bundle.putString("version", EnvConfig.version);
        bundle.putString("time", order.getOrder_pay_time());
        // The discount key is left out entirely when the order has no outer discount.
        if (order.getOuter_discount() != null) {
            // The discount string is read as cents: "250" becomes 2.5 and is stored as "-2.50"; a
            // non-numeric string makes parseDouble throw.
            bundle.putString("discount", "-" + AMOUNT_FORMAT.format(Double.parseDouble(order.getOuter_discount()) / 100));
        }
        // total and actual are copied as the order's own strings, without the formatting applied
        // to discount.
        bundle.putString("total", order.getOrigin_fee());
        bundle.putString("actual", order.getTotal_fee());
        bundle.putString("order_type", order.getPayway_text());
        bundle.putString("sn", order.getOrder_sn());
        bundle.putString("shop", order.getMerchant_name());

        bundle.putString("consumer", order.getBuyer_account());

        intent.putExtras(bundle);
        context.sendBroadcast(intent);
    }

    public static void sendRefundPrint(Context context, Order order) {
        Intent intent = new Intent("com.brisatix.rennevel.printorder");
        Bundle bundle = new Bundle();
        bundle.putBoolean("demo", false);
        bundle.putString("is_refund", "1");
        bundle.putInt("num", UserDataCache.getV1PrintType());
        bundle.putString("version", EnvConfig.version);
        bundle.putString("time", order.getOrder_pay_time());
        bundle.putString("total", order.getOrigin_fee());
        bundle.putString("actual", order.getTotal_fee());
        // The payway text gets the suffix 退款 (refund); unlike the payment print, no discount key
        // is added.
        bundle.putString("order_type", order.getPayway_text().concat("退款"));
        bundle.putString("sn", order.getOrder_sn());
        bundle.putString("shop", order.getMerchant_name());

        // The refund fee gets a leading minus sign but no reformatting, so "12.00" is stored as
        // "-12.00"; a null refund fee makes concat throw.
        bundle.putString("refund", "-".concat(order.getRefund_fee()));
        bundle.putString("consumer", order.getBuyer_account());

        intent.putExtras(bundle);
        context.sendBroadcast(intent);
    }

    public static void sendDemoPrint(Context context) {
        Intent intent = new Intent("com.brisatix.rennevel.printorder");
        Bundle bundle = new Bundle();
        bundle.putBoolean("demo", true);
        bundle.putInt("num", UserDataCache.getV1PrintType());
        bundle.putString("version", EnvConfig.version);
        // The demo time is the current moment in yyyy-MM-dd HH:mm:ss under the default locale, not
        // an order time.
        bundle.putString("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));

        intent.putExtras(bundle);
        context.sendBroadcast(intent);
    }

}
