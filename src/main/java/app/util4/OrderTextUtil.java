/*
 * Turns OrderV4 fields into display text: formatted received and remaining amounts, the
 * transaction serial, and a Chinese label that joins a payment channel name with a payment or
 * refund word.
 */
package app.util4;

import com.brisatix.rennevel.ui.accountbook.refund.domain.model.OrderV4;

import amount.AmountFormatter;

public class OrderTextUtil {

    public static String formatRemainingAmount(OrderV4 order) {
        // The remaining amount is actual received minus paid, for example 100.0 - 30.0 formats
        // 70.0; it goes negative when paid is larger than received.
        return AmountFormatter.formatAmount(order.getActualReceiveAmount() - order.getPaidAmount());
    }

    public static String getTransactionSerial(OrderV4 order) {
        return order.getTransactionSn();
    }

    public static String formatReceivedAmount(OrderV4 order) {
        return AmountFormatter.formatAmount(order.getActualReceiveAmount());
    }

    public static String buildPayWayLabel(int payWay, int orderPayType) {
        String label;
        String payType;

        // Only orderPayType 11 reads as a refund; every other value reads as a payment.
        if (orderPayType == 11) {
            payType = "退款";
        } else {
            payType = "支付";
        }

        switch (payWay) {

            // Codes 1 and 2 share one label, and any unlisted code gets the "other" prefix, for
            // example payWay 99 with orderPayType 11 yields "其他退款".
            case 1:
            case 2:
                label = "支付宝" + payType;
                break;
            case 3:
                label = "微信" + payType;
                break;
            case 17:
                label = "银联云闪付"+ payType;
                break;
            case 5:
                label = "京东钱包"+ payType;
                break;
            case 4:
                label = "百度钱包"+ payType;
                break;
            case 6:
                label = "QQ钱包"+ payType;
                break;
            case 105:
                label = "储值" + payType;
                break;
            case 101:
                label = "储值卡" + payType;
                break;
            default:
                label = "其他" + payType;
        }

        return label;
    }
}
