/*
 * Turns a PrintTask into a PrintDataReq and sends it to the print service agent by request type.
 * dispatch first calls buildPrintDataReq, which fills in the template, data, copy count, order
 * number and store id. Checkout and refund receipts are then sent once per copy, each with a copy
 * label. A precheckout is sent once. An ESC command bill passes a duplicate check against
 * printDataCache, and a rejected duplicate is recorded in recentOrderTimes. Both maps live on the
 * shared singleton and evict their oldest entries.
 */
package com.brisatix.rennevel.pos.controller.strategy;

import android.util.Base64;

import com.brisatix.rennevel.cache.service.PosMMKV;
import com.brisatix.rennevel.pos.controller.model.BasePrintTemplate;
import com.brisatix.rennevel.pos.controller.model.PrintDataReq;
import com.brisatix.rennevel.pos.controller.model.PrintResultResp;
import com.brisatix.rennevel.pos.controller.model.PrintTask;
import com.brisatix.rennevel.pos.controller.model.annotation.AIDLReqType;
import com.brisatix.rennevel.pos.controller.model.annotation.PrintOrderKey;
import com.brisatix.rennevel.pos.controller.model.annotation.PrintReqType;
import com.brisatix.rennevel.pos.controller.model.annotation.PrintTemplateType;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import pos.printservice.PosServiceAgent;
import dq.ConvertUtils;
import logging.Logger;
import route.NavigationCallback2;
import text.StringUtils;

/**
 * 打印队列策略分发
 */

public class PrintTaskStrategy {
    /**
     * Copy labels that appendCopyHeader adds after the receipt body, one label per printed copy.
     */
    public static final String DEFAULT_COPY_HEADER = "<RIGHT>商户联</RIGHT><BR><BR><BR>";
    public static final String SECOND_COPY_HEADER = "<RIGHT>客户联</RIGHT><BR><BR><BR>";
    public static final String THIRD_COPY_HEADER = "<RIGHT>收单机构联</RIGHT><BR><BR><BR>";

    public static final String TAG = "BrisaTixPos-PrintTaskStrategy";
    /**
     * Upper bound on printDataCache. The 101st distinct order number evicts the oldest one, after
     * which that evicted number counts as new again.
     */
    public static final int MAX_CACHED_REQUESTS = 100;
    public static final int CACHE_CAPACITY_HINT = 16;

    /**
     * Insertion-ordered map from order number to request. After each put, removeEldestEntry drops
     * the oldest entry once the size exceeds MAX_CACHED_REQUESTS.
     */
    public Map<String, PrintDataReq> printDataCache = new LinkedHashMap<String, PrintDataReq>() {
        @Override
        public boolean removeEldestEntry(Map.Entry<String, PrintDataReq> pEldest) {
            return size() > MAX_CACHED_REQUESTS;
        }
    };

    /**
     * Holder idiom: the JVM creates INSTANCE when the holder class is first initialised, which
     * happens on the first getInstance call.
     */
    public static class SingletonHolder {
        public static final PrintTaskStrategy INSTANCE = new PrintTaskStrategy();

        public static PrintTaskStrategy getInstance() {
            return INSTANCE;
        }
    }

    public static PrintTaskStrategy getInstance() {
        return PrintTaskStrategy.SingletonHolder.getInstance();
    }

    /**
     * Checks and records in one step. It returns false if the order number is already cached.
     * Otherwise it stores the request and returns true. If the cache is null, every request is
     * accepted.
     */
    public final boolean registerRequest(PrintDataReq printDataReq) {
        if (printDataCache != null) {
            if (printDataCache.containsKey(printDataReq.getOrderNo())) {
                return false;
            }
            printDataCache.put(printDataReq.getOrderNo(), printDataReq);
        }
        return true;
    }

    /**
     * Runs the same lookup as registerRequest but stores nothing.
     */
    public boolean isNewOrder(String orderNo) {
        if (printDataCache != null) {
            return !printDataCache.containsKey(orderNo);
        }
        return true;
    }

    /**
     * Only ESC command bills can be held back. Null arguments and other types return true. An ESC
     * bill returns true only when its data is non-empty, and buildPrintDataReq sets the data to ""
     * when the task carried none.
     */
    public final boolean shouldPrint(String type, PrintDataReq printDataReq) {
        if (printDataReq == null || type == null) {
            return true;
        }
        if (!PrintReqType.ESC_COMMAND_BILL.equals(type)) {
            return true;
        }
        return !StringUtils.isEmpty(printDataReq.getData());
    }

    /**
     * Holds the last 10 order numbers whose ESC bills were rejected as duplicates, each with the
     * time of rejection. dispatch fills it.
     */
    public Map<String, Long> recentOrderTimes = new LinkedHashMap<String, Long>() {
        @Override
        public boolean removeEldestEntry(Map.Entry<String, Long> pEldest) {
            return size() > 10;
        }
    };

    /**
     * Returns true only when orderSn is recorded and the given ctime, not the stored time, lies
     * less than 15000 ms before now. For example, ctime = now - 10000 gives true and ctime = now -
     * 20000 gives false.
     */
    public boolean isRecentlyRepeated(String orderSn, long ctime) {
        if (recentOrderTimes != null && recentOrderTimes.containsKey(orderSn)) {
            if (System.currentTimeMillis() - ctime < 15000) {
                return true;
            }
        }
        return false;
    }

    /**
     * After clearing, order numbers seen before pass registerRequest again.
     */
    public void clearCaches() {
        if (printDataCache != null) {
            printDataCache.clear();
        }
        if (recentOrderTimes != null) {
            recentOrderTimes.clear();
        }
    }

    /**
     * Chooses a template name from the request type, defaulting to checkout, and looks it up in
     * the agent's template map. If the name is missing, it builds a template from the request
     * type. The template's text and copy count overwrite the task's values. If the agent has no
     * template map, the task is left unchanged.
     */
    public final void applyTemplate(String print_req_type, PrintTask printTask) {
        String template_name = PrintTemplateType.TEMPLATE_CHECKOUT;
        // A String switch throws on null, and dispatch rejects a null type before this point is
        // reached.
        switch (print_req_type) {
            case PrintReqType.RECEIPT_CHECKOUT:
                template_name = PrintTemplateType.TEMPLATE_CHECKOUT;
                break;
            case PrintReqType.RECEIPT_REFUND:
                template_name = PrintTemplateType.TEMPLATE_REFUND;
                break;
            case PrintReqType.RECEIPT_PRECHECKOUT:
                template_name = PrintTemplateType.TEMPLATE_PRECHECKOUT;
                break;
        }
        if (PosServiceAgent.getInstance().getTemplates() != null) {
            BasePrintTemplate bpt = PosServiceAgent.getInstance().getTemplates().get(template_name);
            if (bpt == null) {
                bpt = PosServiceAgent.getInstance().buildPrintTemplate(print_req_type);
            }
            printTask.setData(bpt.getTemplate());
            printTask.setCopy(bpt.getCopy());
        }
    }

    public final PrintDataReq buildPrintDataReq(String print_req_type, PrintTask printTask) {
        PrintDataReq printDataReq = new PrintDataReq();
        String orderSn = null;
        switch (print_req_type) {
            case PrintReqType.RECEIPT_CHECKOUT:
            case PrintReqType.RECEIPT_REFUND:
            case PrintReqType.RECEIPT_PRECHECKOUT:
                // A template is applied only when the task carries no data, so data supplied by
                // the caller takes precedence.
                if (printTask.getData() == null) {
                    applyTemplate(print_req_type, printTask);
                }
                printDataReq.setType(AIDLReqType.PRINTER_BY_COMMON_TEMPLATE);
                printDataReq.setData(printTask.getData());
                printDataReq.setCopy(printTask.getCopy());
                if (printTask.getData_map() != null) {
                    printDataReq.setOrderInfoMap(printTask.getData_map());
                }
                break;
            case PrintReqType.ESC_COMMAND_BILL:
                if (!StringUtils.isEmpty(printTask.getData())) {
                    // ESC data arrives as Base64. The decoded bytes are turned into hex text,
                    // which is the form that extractOrderSn searches.
                    String data = ConvertUtils.bytesToHex(Base64.decode(printTask.getData(), Base64.DEFAULT));
                    printDataReq.setData(data);
                    orderSn = extractOrderSn(data);
                } else {
                    printDataReq.setData("");
                }
                printDataReq.setType(AIDLReqType.PRINTER_BY_ESC_COMMAND);
                Logger.withTag(TAG).debug("ESC COMMAND orderSn = " + orderSn);
                // An order number is attached only when one was found. dispatch reads it back
                // under the same key when it reports a duplicate.
                if (orderSn != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put(PrintOrderKey.ORDER_SN, orderSn);
                    printDataReq.setOrderInfoMap(map);
                }
                break;
            case PrintReqType.PRINTER_TEST:
                printDataReq.setType(AIDLReqType.PRINTER_TEST);
                printDataReq.setCopy(1);
                printDataReq.setData("print test");
                break;
        }
        // A task without an order id is given the current time in milliseconds. This changes the
        // caller's task and gives the request a key for the duplicate check.
        if (printTask.getOrder_id() == null) {
            printTask.setOrder_id(String.valueOf(System.currentTimeMillis()));
        }
        printDataReq.setCopy(printTask.getCopy());
        printDataReq.setOrderNo(printTask.getOrder_id());
        printDataReq.setStoreId(PosMMKV.getStoreId());
        PosServiceAgent.getInstance().logPrintRequest(printDataReq);
        return printDataReq;
    }

    /**
     * Encodes the label "订单号: " as GB2312 and then hex, and searches the data for it. If the label
     * is absent, it tries "订单编号: ". The 32 hex characters after the label are decoded as GB2312.
     * It returns null when neither label is present, when too little data follows, or when the
     * encoding is unsupported.
     */
    public String extractOrderSn(String data) {
        String orderSn = null;
        try {
            String head = "订单号: ";
            byte[] headBytes = head.getBytes("GB2312");
            String headBase64 = ConvertUtils.bytesToHex(headBytes);
            int headIndex = data.indexOf(headBase64);
            if (headIndex == -1) {
                head = "订单编号: ";
                headBytes = head.getBytes("GB2312");
                headBase64 = ConvertUtils.bytesToHex(headBytes);
                headIndex = data.indexOf(headBase64);
            }
            // The bound check keeps substring in range. A label found at index 100 with hex length
            // L needs data.length() >= 100 + L + 32.
            if (headIndex >= 0 && headIndex + headBase64.length() + 32 <= data.length()) {
                int orderSnIndex = headIndex + headBase64.length();
                String base64OrderSn = data.substring(orderSnIndex, orderSnIndex + 32);
                byte[] orderSnBytes = ConvertUtils.hexToBytes(base64OrderSn);
                orderSn = new String(orderSnBytes, "GB2312");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return orderSn;
    }

    /**
     * Copy numbers 1, 2 and 3 get DEFAULT_, SECOND_ and THIRD_COPY_HEADER in that order. Any other
     * number, 0 or 4 and above included, gets DEFAULT_COPY_HEADER.
     */
    public static String appendCopyHeader(String data, int i) {
        switch (i) {
            case 1:
                return data + DEFAULT_COPY_HEADER;
            case 2:
                return data + SECOND_COPY_HEADER;
            case 3:
                return data + THIRD_COPY_HEADER;
            default:
                return data + DEFAULT_COPY_HEADER;
        }
    }

    public void dispatch(final String print_req_type, final PrintTask printTask, NavigationCallback2 callback) {
        // The null type is rejected here, before either String switch would throw on it.
        if (print_req_type == null) {
            Logger.withTag(TAG).warn("PrintTaskDispatch: print_req_type is null!");
            return;
        }

        PrintDataReq printDataReq = PrintTaskStrategy.getInstance().buildPrintDataReq(print_req_type, printTask);
        Logger.withTag(TAG).debug("PrintTaskDispatch: printDataReq.copy =" + printDataReq.getCopy());

        switch (print_req_type) {
            case PrintReqType.RECEIPT_CHECKOUT:
            case PrintReqType.RECEIPT_REFUND:
                // The same request object is reused for every copy. Its data is rebuilt each time
                // from the unlabelled printData, so labels don't pile up. With count 2, the first
                // send carries the first label and the second send carries the second. With count
                // 0, nothing is sent.
                int count = printDataReq.getCopy();
                String printData = printDataReq.getData();
                for (int i = 0; i < count; i++) {
                    printDataReq.setData(appendCopyHeader(printData, i + 1));
                    printDataReq.setCopy(1);//一份一份地打印
                    PosServiceAgent.getInstance().doPrint(printDataReq, callback);
                }
                break;
            case PrintReqType.ESC_COMMAND_BILL:
                // Registering the request also marks it, so the next bill with the same order
                // number takes the duplicate branch.
                boolean canPrint = registerRequest(printDataReq);
                if (canPrint) {
                    boolean shouldPrint = shouldPrint(print_req_type, printDataReq);
                    if (shouldPrint) {
                        PosServiceAgent.getInstance().doPrint(printDataReq, callback);
                    } else {
                        Logger.debug("printResult:仅播报不打印");
                        if (callback != null) {
                            // Nothing was printed because the bill had no data, but the callback
                            // still gets result code "00" with the order number.
                            PrintResultResp printResultResp = new PrintResultResp(printDataReq.getOrderNo(), "00");
                            callback.onResponse(printResultResp);
                        }
                    }
                } else {
                    // A duplicate is answered with code "01" and, when known, the order_sn parsed
                    // from the bill. Its order number and the current time are then recorded.
                    PrintResultResp printResultResp = new PrintResultResp(printDataReq.getOrderNo(), "01");
                    String order_sn = null;
                    if (printDataReq.getOrderInfoMap() != null) {
                        if (printDataReq.getOrderInfoMap().containsKey("order_sn")) {
                            order_sn = printDataReq.getOrderInfoMap().get("order_sn");
                            printResultResp.getTask_result().setOrder_sn(order_sn);
                        }
                    }
                    if (callback != null) {
                        callback.onResponse(printResultResp);
                    }
                    if (recentOrderTimes != null) {
                        recentOrderTimes.put(printDataReq.getOrderNo(), System.currentTimeMillis());
                    }
                    Logger.withTag(TAG).warn("repeat print request. donothing!");
                }
                break;
            case PrintReqType.RECEIPT_PRECHECKOUT:
                // A copy count of 0 is raised to 1 so that one precheckout is printed.
                if (printDataReq.getCopy() == 0) {
                    printDataReq.setCopy(1);//未指定份数时打印一份
                }
                PosServiceAgent.getInstance().doPrint(printDataReq, callback);
                break;
            // Any other type, PRINTER_TEST and NONE included, is only logged here and never
            // reaches doPrint, even though its request was built and logged above.
            default:
                Logger.withTag(TAG).warn("不支持的票据打印！");
                break;
        }
    }
}
