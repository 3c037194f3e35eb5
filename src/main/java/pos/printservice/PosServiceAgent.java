/*
 * Coordinates receipt printing, template setup and voice announcements on a POS device through one
 * shared agent. initService must run first: it stores the application context, creates the
 * template map, starts the local POS service and loads templates from global config, falling back
 * to three built-in ones, then pulls per-device print settings. A remote service handle bound
 * through setPosService or bindPosService carries print requests. Status reported through
 * reportPrintStatus decides whether dispatchPrintTask hands work to the shared PrintTaskStrategy.
 * Printer status and results are published over MQTT, and events go to LogReporter tagged with the
 * device serial.
 */
package pos.printservice;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.service.PosMMKV;
import com.brisatix.rennevel.pos.controller.BrisaTixPosLocalService;
import com.brisatix.rennevel.pos.controller.model.BasePrintTemplate;
import com.brisatix.rennevel.pos.controller.model.PrintDataReq;
import com.brisatix.rennevel.pos.controller.model.PrintResultResp;
import com.brisatix.rennevel.pos.controller.model.PrintTask;
import com.brisatix.rennevel.pos.controller.model.TaskResult;
import com.brisatix.rennevel.pos.controller.strategy.PrintTaskStrategy;
import com.brisatix.rennevel.pos.http.model.LocalPrintConfigItem;
import com.brisatix.rennevel.pos.push.PushMqttMessage;
import com.brisatix.rennevel.pos.push.PushMqttResultMessage;
import com.brisatix.posService.aidlservice.IBrisaTixPosService;
import com.brisatix.posService.aidlservice.IBrisaTixPosServiceCallBack;
import com.brisatix.service.push.model.PushPayload;
import com.brisatix.util.app.BaseApplication;

import handler.MainHandler;

import app.log.LogReporter;
import app.print.config.GlobalConfigLoad;
import app.print.config.LocalPrintConfigLoad;
import app.network.UseCaseHandler;
import app.base.usecase.ErrorHandlingObserver;
import app.refund.OrderDetailUseCase;
import app.resource.ToastUtil;
import printer.mqtt.PrinterMqtt;
import util.json.FastJsonUtils;
import util.json.GsonHelper;
import picker2.DeviceInfo2;
import route.ResponseListener;
import route.NavigationCallback2;
import logging.Logger;
import router.Router;
import collections.CollectionUtils2;
import voice.VoicePlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * getInstance creates the instance on first call and at the same moment fetches the strategy
 * singleton, so the static strategy field is set only once an agent exists; getInstance itself has
 * no locking.
 */
public class PosServiceAgent {
    public static PosServiceAgent instance;
    public static final String LOG_TAG = "BrisaTixPos-ServiceAgent";

    /**
     * Null until initService or showToast assigns the application context; startPosLocalService
     * and the toast runnable read it.
     */
    public Context context;
    /**
     * Null means no remote service is bound: getPrinterStatus then reports "05" and doPrint
     * answers with result code "04".
     */
    public IBrisaTixPosService posService;
    /**
     * Keyed by template type ("checkout", "refund", "preCheckout" or a global-config key); null
     * until initService, and both template loading and updatePrintConfig write into it.
     */
    public Map<String, BasePrintTemplate> templates;
    /**
     * Static and assigned only in getInstance; it supplies de-duplication, cache clearing and the
     * actual dispatch of tasks.
     */
    public static PrintTaskStrategy printTaskStrategy;
    /**
     * Set by initService after the POS check passes and cleared by clearPrintState;
     * reportPrintStatus drops every call while this is false.
     */
    public boolean initialized = false;

    /**
     * Last state passed to reportPrintStatus; dispatchPrintTask treats only "00" as ready and
     * restarts the local service when it is still null.
     */
    public String printerStatus;

    public static PosServiceAgent getInstance(){
        if(instance == null){
            instance = new PosServiceAgent();
            printTaskStrategy = PrintTaskStrategy.getInstance();
        }
        return instance;
    }

    /**
     * Requires templates to be non-null, so initService must have run; each default starts with 3
     * copies until updatePrintConfig overrides it.
     */
    public final void putDefaultTemplates() {
        BasePrintTemplate checkoutTemplate = buildPrintTemplate("RECEIPT_CHECKOUT");
        BasePrintTemplate refundTemplate = buildPrintTemplate("RECEIPT_REFUND");
        BasePrintTemplate preCheckoutTemplate = buildPrintTemplate("RECEIPT_PRECHECKOUT");

        templates.put("checkout", checkoutTemplate);
        templates.put("refund", refundTemplate);
        templates.put("preCheckout", preCheckoutTemplate);
    }

    public void setPosService(IBrisaTixPosService posService){
        this.posService = posService;
    }

    public void setPrinterStatus(String printerStatus) {
        this.printerStatus = printerStatus;
    }

    /**
     * Uses an explicit intent for the local service class; any exception, including one from a
     * null context, is printed and swallowed, so callers get no failure signal.
     */
    public final void startPosLocalService(){
        try {
            Intent intent = new Intent();
            intent.setClass(context,BrisaTixPosLocalService.class);
            context.startService(intent);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the strategy caches first, then builds a print task from an embedded push message and
     * sends it to the router's print endpoint; the router response is ignored and any exception is
     * only printed.
     */
    public void handlePushPrintCommand(){
        try {
            if (printTaskStrategy != null)
                printTaskStrategy.clearCaches();
            // The message carries a task (data, copy, order_id, bind_voice) and a play_voice
            // command; only the task's copy, data and order_id are copied into the PrintTask
            // below.
            String msg = "{\"version\":\"1.0.0\",\"expires\":1637045091,\"context\":{\"task\":{\"data\":\"G0AbYQEdIRHX3LP4taUdIQAKG2EBHSERob7Mw8qzob8dIQAKG2EAHSERyKG1pbrFOiA1NR0hAAobYQAdIRHXwLrFOiAxNLrF18AdIQAKG2EAz8K1pcqxvOQ6IDIwMjEtMTEtMTYgMTI6NDQ6NDUKG2EAtqm1pbHgusU6IDIxMDAwMDAyMDY0MjI4MTMKG2EALS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0KG2EAyczGt8P7s8YgICAgICAgICAgICAgICAgICAgIMr9wb8KG2EAHSERucfMwMWjyOLD5ii2/iB4Mh0hAAobYQAdIRHBvSwuLLK70qrAsb23KR0hAAobYQAtLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLQobYQLX3LzGo7oyvP4KCgoKCh1WQgA=\",\"copy\":1,\"order_id\":\"1460468888356745216\",\"bind_voice\":true},\"command\":{\"play_voice\":23}}}";
            PushMqttMessage pushMsg = FastJsonUtils.parseObject(msg, PushMqttMessage.class);
            String version = pushMsg.getVersion();
            PushMqttMessage.ContextBean msgContext = pushMsg.getContext();
            if (msgContext.getTask() != null) {
                Map<String, Object> body = new HashMap<>();
                Logger.debug(FastJsonUtils.toJson(msgContext.getTask()));
                PrintTask printTask = new PrintTask();
                printTask.setCopy(msgContext.getTask().getCopy());
                printTask.setData(msgContext.getTask().getData());
                printTask.setOrder_id(msgContext.getTask().getOrder_id());
                body.put("task", printTask);
                // The router body pairs the task with the fixed request id "ESC_COMMAND_BILL".
                body.put("req_id", "ESC_COMMAND_BILL");

                Router.getInstance().build("wosaifunc://pos/service/print").withParams(body).navigate(context, new ResponseListener<PrintResultResp>() {
                    @Override
                    public void onResponse(PrintResultResp data) {
                    }
                });
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns "05" while no service is bound, even if a state was reported earlier; otherwise the
     * last reported state, which is null before the first report.
     */
    public String getPrinterStatus() {
        if(posService == null){
            return "05";
        }
        return printerStatus;
    }

    /**
     * Fills in the application context if initService has not run, then posts to the main thread
     * so callers on binder or worker threads can still show the toast.
     */
    public final void showToast(int msgId){
        if(this.context == null){
            this.context = BaseApplication.getInstance().getApplicationContext();
        }
        MainHandler.get().post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(getContext(PosServiceAgent.this), msgId);
            }
        });
    }

    /**
     * Requests three setting keys for this device's serial; each key present in the response
     * updates one setting and absent keys leave persisted values untouched.
     */
    public void updatePrintConfig(){
        List<String> configKeys = new ArrayList<String>();
        configKeys.add("broadcast");
        configKeys.add("open_sqb_pay");
        configKeys.add("copies");
        UseCaseHandler.getMainInstance().execute(new LocalPrintConfigLoad(), new LocalPrintConfigLoad.LocalPrintConfigRequest(DeviceInfo2.getSn(), configKeys),
                new ErrorHandlingObserver<LocalPrintConfigLoad.LocalPrintConfigResponse>() {
                    @Override
                    public void onSuccess(LocalPrintConfigLoad.LocalPrintConfigResponse response) {
                        if (response.getLocalPrintConfig() != null) {
                            Map<String, LocalPrintConfigItem> map = response.getLocalPrintConfig();
                            if (map.containsKey("broadcast")) {
                                // "1" turns the setting on; any other value, including null, turns
                                // it off.
                                boolean broadcast = "1".equals(map.get("broadcast").getExtend_value());
                                PosMMKV.setBroadcast(broadcast);
                                Logger.tag(LOG_TAG).info("UpdatePrintConfigData broadcast: " + broadcast);
                            }
                            if (map.containsKey("open_sqb_pay")){
                                boolean isOpen = "1".equals(map.get("open_sqb_pay").getExtend_value());
                                PosMMKV.setPrintOn(isOpen);
                                Logger.tag(LOG_TAG).info("UpdatePrintConfigData open_sqb_pay: " + isOpen);
                            }

                            if (map.containsKey("copies")){
                                // A non-numeric value makes Integer.valueOf throw inside
                                // onSuccess, skipping the copy update and its logs.
                                int copies = Integer.valueOf(map.get("copies").getExtend_value());
                                // Only 0 to 3 is applied: "2" sets copy=2 on every stored
                                // template, while "5" is logged and reported but changes nothing.
                                if(copies <= 3 && copies >= 0 && templates != null){
                                    for(Map.Entry<String, BasePrintTemplate> entry: templates.entrySet()){
                                        BasePrintTemplate template = entry.getValue();
                                        template.setCopy(copies);
                                    }
                                }
                                Logger.tag(LOG_TAG).info("UpdatePrintConfigData copies: " + copies);
                                logPosEvent("UpdatePrintConfigData", "更新copies = " + copies);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure nothing is changed, so broadcast, print switch and template
                        // copies keep their previous values.
                        Logger.tag(LOG_TAG).warn("UpdatePrintConfigData 获取配置数据接口异常");
                        logPosEvent("UpdatePrintConfigData", " 获取配置数据接口异常");
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Inverts the strategy's repeat check; with no strategy every order counts as not duplicate.
     */
    public boolean isOrderNotDuplicate(String orderNo, long timestamp){
        if(printTaskStrategy != null){
            return !printTaskStrategy.isRecentlyRepeated(orderNo, timestamp);
        }else{
            return true;
        }
    }

    /**
     * After this, reportPrintStatus ignores calls until initService sets initialized again.
     */
    public void clearPrintState() {
        Logger.tag(LOG_TAG).info("clear...");
        if(printTaskStrategy != null)
            printTaskStrategy.clearCaches();
        initialized = false;
    }

    /**
     * A null key becomes "posLogInfo"; the message is stored under the key next to device_sn and
     * sent as one "PosServiceLog" success event.
     */
    public void logPosEvent(String key, String msg){
        if(key == null){
            key = "posLogInfo";
        }
        Map<String, Object> body = new HashMap<>();
        body.put(key, msg);
        body.put("device_sn", PosMMKV.getDeviceSn());
        LogReporter.logSuccess("PosServiceLog", body);
    }

    /**
     * Builds one log line from order number, copy and type, then appends each non-null order-info
     * entry; values are cast to String, so a non-String value throws ClassCastException. Example:
     * {order_sn: "A1", note: null} appends only " order_sn = A1".
     */
    public void logPrintRequest(PrintDataReq task) {
        String log = " order_id = " + task.getOrderNo() + " copy = " + task.getCopy() + " type = " + task.getType();
        if (task.getOrderInfoMap() != null) {
            Set<String> keySet = task.getOrderInfoMap().keySet();
            for (String key : keySet) {
                String value = (String) task.getOrderInfoMap().get(key);
                if (value != null) {
                    log += " " + key + " = " + value;
                }
            }
        }
        logPosEvent("printTask", log);
    }

    /**
     * The broadcast setting defaults to on when never stored; a null orderId skips the new-order
     * check. Codes 21 to 23 play the order prompt, 24 and 25 the cancel prompt, and any other code
     * plays nothing.
     */
    public void playCommandSound(int playVoice, String orderId){
        if(!PosMMKV.getBroadcast(true)){
            Logger.tag("BrisaTixPos").warn("doLocalCommonSoundPlay: current broadcast is off!");
            return;
        }
        if (orderId == null || printTaskStrategy.isNewOrder(orderId)) {
            Logger.tag("BrisaTixPos").info("doLocalCommandSoundPlay: playVoice=" + playVoice);
            List<String> customKeyList = new ArrayList<>();
            switch (playVoice) {
                case 21:
                case 22:
                case 23:
                    customKeyList.add("order_common_order");
                    VoicePlayer.getInstance().playKeys(customKeyList);
                    break;
                case 24:
                case 25:
                    customKeyList.add("cancel_common_order");
                    VoicePlayer.getInstance().playKeys(customKeyList);
                    break;
                default:
                    break;
            }
        } else {
            Logger.tag("BrisaTixPos").warn("doLocalCommandSoundPlay: orderId is repeat!");
        }
    }

    /**
     * Same broadcast and new-order gating as playCommandSound; the payload comes from the fixed
     * JSON template with its amountKey replaced by the parsed amount.
     */
    public void playAmountSound(String netAmount, String orderId){
        if(!PosMMKV.getBroadcast(true)){
            Logger.tag("BrisaTixPos").warn("doLocalSoundPlay: current broadcast is off!");
            return;
        }
        if (orderId == null || printTaskStrategy.isNewOrder(orderId)) {
            String defaultPushPayload = "{\"audio\":{\"activityInfo\":[],\"productFlag\":\"\",\"voiceFlag\":\"\",\"activityStatus\":false," +
                    "\"amountKey\":2,\"text\":\"成功收款0.02元\",\"type\":\"2\",\"events\":[\"AUDIO_EVENT\"]}}";
            PushPayload pushPayload = GsonHelper.getInstance().getGson().fromJson(defaultPushPayload, PushPayload.class);
            if (pushPayload != null) {
                // netAmount must be an integer string: "150" sets amountKey to 150, while "0.02"
                // or null makes Long.parseLong throw.
                pushPayload.getAudio().put("amountKey", Long.parseLong(netAmount));
                //正式语音播报
                VoicePlayer.getInstance().play(pushPayload, String.valueOf(System.currentTimeMillis()));
            }
        }else{
            Logger.tag("BrisaTixPos").warn("doLocalSoundPlay: orderId is repeat!");
        }
    }

    /**
     * On a non-POS device it returns without calling the callback. Otherwise it serializes the
     * request, sends it to the bound service with the request type, and answers asynchronously;
     * the unbound case and a RemoteException both answer "04" straight away, and only the unbound
     * case shows a toast.
     */
    public void doPrint(PrintDataReq printDataReq, NavigationCallback2 callback){
        if (!DeviceInfo2.isPosDevice()) {
            Logger.tag(LOG_TAG).warn("doPrint: It is not a POS device !!!");
            showToast(R.string.pos_printer_only_pos);
            return;
        }

        try {
            if (posService != null) {
                String reqData = FastJsonUtils.toJson(printDataReq);
                Logger.tag(LOG_TAG).info("doPrint begin--- reqData=" + reqData);

                String sn = null;
                // order_sn is read from the order info map only when present; without it no print
                // delay is recorded.
                if(printDataReq.getOrderInfoMap() != null && printDataReq.getOrderInfoMap().containsKey("order_sn")){
                    sn = (String) printDataReq.getOrderInfoMap().get("order_sn");
                }
                // The effectively final copy lets the anonymous callback capture the serial.
                String finalSn = sn;
                // AIDL callbacks arrive on a binder thread, so the callback below and the delay
                // recording run off the main thread.
                posService.BrisaTixPosServiceAPI(printDataReq.getType(), reqData, new IBrisaTixPosServiceCallBack.Stub() {
                    @Override
                    public void onReport(int code, String message) throws RemoteException {
                        Logger.tag(LOG_TAG).info("doPrint onReport: " + code + " " + message);
                    }

                    @Override
                    public void onResponse(String reqId, String value) throws RemoteException {
                        Logger.tag(LOG_TAG).info("doPrint onResponse: " + reqId + " " + value);
                        // With no callback the response is neither parsed nor logged.
                        if (callback != null) {
                            PrintResultResp resp = FastJsonUtils.parseObject(value, PrintResultResp.class);
                            // Only ESC command prints get the order serial stamped into the task
                            // result and a print-delay record.
                            if("PRINTER_BY_ESC_COMMAND".equals(printDataReq.getType())){
                                if(finalSn != null){
                                    resp.getTask_result().setOrder_sn(finalSn);
                                }
                                if (finalSn != null) {
                                    recordPrintResult(PosServiceAgent.this, finalSn, resp.getTask_result());
                                }
                            }
                            callback.onResponse(resp);
                            Logger.tag(LOG_TAG).info("report print result: " + FastJsonUtils.toJson(resp));
                            logPosEvent("printResult", "report print result: " + FastJsonUtils.toJson(resp));
                        }
                    }
                });
            } else {
                Logger.tag(LOG_TAG).warn("打印服务未绑定！！");
                logPosEvent("printResult", "打印服务未绑定！！");
                if (callback != null) {
                    callback.onResponse(new PrintResultResp(printDataReq.getOrderNo(), "04"));
                }
                showToast(R.string.pos_printer_error_restart);
            }
        }catch (RemoteException e) {
            e.printStackTrace();
            Logger.tag(LOG_TAG).warn("打印服务异常！！");
            logPosEvent("printResult", "打印服务异常！！ e=" + e.getMessage());
            if (callback != null) {
                callback.onResponse(new PrintResultResp(printDataReq.getOrderNo(), "04"));
            }
        }
    }

    /**
     * Sends a PRINTER_TEST request built from a fixed PrintDataReq; results are only logged and no
     * status changes.
     */
    public void testPrint(){
        if (!DeviceInfo2.isPosDevice()) {
            Logger.tag(LOG_TAG).warn("doTestPrint: It is not a POS device !!!");
            showToast(R.string.pos_printer_only_pos);
            return;
        }
        try {
            if (posService != null) {
                String data = FastJsonUtils.toJson(new PrintDataReq("PRINT_REQUEST", "22222", "", "", null, 1));
                posService.BrisaTixPosServiceAPI("PRINTER_TEST", data, new IBrisaTixPosServiceCallBack.Stub() {
                    @Override
                    public void onReport(int code, String message) throws RemoteException {
                        Logger.tag(LOG_TAG).info("doTestPrint:" + code + " " + message);
                    }

                    @Override
                    public void onResponse(String reqId, String value) throws RemoteException {
                        Logger.tag(LOG_TAG).info("doTestPrint: " + reqId + " " + value);
                    }
                });
            } else {
                Logger.tag(LOG_TAG).warn("打印服务未绑定！！");
                Logger.tag(LOG_TAG).warn("doTestPrint: 打印服务异常！！");
            }
        }catch (RemoteException e) {
            e.printStackTrace();
            Logger.tag(LOG_TAG).warn("doTestPrint: 打印服务异常！！");
        }
    }

    /**
     * Each known type gets its short template type, 3 copies and markup with {{field}}
     * placeholders; an unknown type returns an empty template with no type or text.
     */
    public BasePrintTemplate buildPrintTemplate(String printReqType) {
        BasePrintTemplate basePrintTemplate = new BasePrintTemplate();
        switch (printReqType) {
            case "RECEIPT_REFUND":
            {
                basePrintTemplate.setTemplateType("refund");
                basePrintTemplate.setCopy(3);
                basePrintTemplate.setTemplate("<CB>示例支付</CB><BR>" +
                        "<horizon><BR>" +
                        "支付类型: {{pay_name}}<BR>" +
                        "退款金额: {{origin_account}}<BR>" +
                        "<horizon><BR>" +
                        "商户订单号: {{order_sn}}<BR>" +
                        "门店名称: {{store_name}}<BR>" +
                        "订单日期: {{order_time}}<BR>");
                break;
            }
            case "RECEIPT_CHECKOUT":
            {
                basePrintTemplate.setTemplateType("checkout");
                basePrintTemplate.setCopy(3);
                basePrintTemplate.setTemplate("<CB>示例支付</CB><BR>" +
                        "<horizon><BR>" +
                        "支付类型: {{pay_name}}<BR>" +
                        "订单总金额: {{origin_account}}<BR>" +
                        "优惠金额: {{discount_count}}<BR>" +
                        "<horizon><BR>" +
                        "门店名称: {{store_name}}<BR>" +
                        "订单日期: {{order_time}}<BR>" +
                        "商户订单号: {{order_sn}}<BR>" +
                        "<BC128_C>{{order_sn}}</BC128_C><BR>");
                break;
            }
            case "RECEIPT_PRECHECKOUT":
            {
                basePrintTemplate.setTemplateType("preCheckout");
                basePrintTemplate.setCopy(3);
                basePrintTemplate.setTemplate("<BOLD>请扫以下二维码完成付款</BOLD><BR>" +
                        "<BR>" +
                        "<CB><BOLD>示例支付</BOLD></CB><BR>" +
                        "<CB>{{store_name}}</CB><BR>" +
                        "<BR>" +
                        "<CB><BOLD>￥{{origin_account}}</BOLD></CB><BR>" +
                        "<BR>" +
                        "<QR>{{qr_code}}</QR><BR>" +
                        "<BR>" +
                        "订单日期: {{order_time}}，有效期15分钟<BR><BR><BR>");
                break;
            }
            default:
                break;
        }
        return basePrintTemplate;
    }

    public IBrisaTixPosService getPosService() {
        return posService;
    }

    public Map<String, BasePrintTemplate> getTemplates() {
        return templates;
    }

    /**
     * A non-POS device only logs and toasts, leaving initialized false and templates null. The map
     * must exist before loadRemoteTemplates, whose callbacks write into it; storeId and devicSn
     * are only logged.
     */
    public void initService(String storeId, String devicSn) {
        if (!DeviceInfo2.isPosDevice()) {
            Logger.tag(LOG_TAG).warn("init: It is not a POS device !!!");
            logPosEvent(null, "init: It is not a POS device sn= " + DeviceInfo2.getSn());
            showToast(R.string.pos_printer_only_pos);
            return;
        }
        initialized = true;
        context = BaseApplication.getInstance().getApplicationContext();
        templates = new HashMap<>();
        startPosLocalService();
        loadRemoteTemplates();
        Logger.tag(LOG_TAG).info("Pos sn=" + devicSn + " storeId= " + storeId + " startPosService");
    }

    /**
     * Same assignment as setPosService.
     */
    public void bindPosService(IBrisaTixPosService posService) {
        this.posService = posService;
    }

    /**
     * Each global-config entry becomes a template keyed by its entry key, with no copy count set;
     * an empty config or a request error falls back to the three defaults.
     */
    public final void loadRemoteTemplates() {
        UseCaseHandler.getMainInstance().execute(new GlobalConfigLoad(), null,
                new ErrorHandlingObserver<GlobalConfigLoad.GlobalConfigResponse>() {
                    @Override
                    public void onSuccess(GlobalConfigLoad.GlobalConfigResponse response) {

                        Map<String, String> globalConfig = response.getConfig();
                        if (CollectionUtils2.isNotEmpty(globalConfig)) {
                            //若不为空，则解析模板数据
                            for (Map.Entry<String, String> entry : globalConfig.entrySet()) {
                                BasePrintTemplate template = new BasePrintTemplate();
                                template.setTemplateType(entry.getKey());
                                template.setTemplate(entry.getValue());
                                templates.put(template.getTemplateType(), template);
                            }
                        } else {
                            logPosEvent("UpdatePrintConfigData", "获取模板数据异常，使用本地默认配置");
                            Logger.tag(LOG_TAG).warn("UpdatePrintConfigData 获取模板数据异常，使用本地默认配置");
                            //若为空，使用本地模板数据
                            fallbackToDefaultTemplates(PosServiceAgent.this);
                        }
                        // Runs only after a successful load, so after onError the defaults keep
                        // their 3 copies until another call.
                        updatePrintConfig();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        logPosEvent("UpdatePrintConfigData", "获取模板数据接口异常，使用本地默认配置");
                        Logger.tag(LOG_TAG).warn("UpdatePrintConfigData 获取模板数据接口异常，使用本地默认配置");
                        fallbackToDefaultTemplates(PosServiceAgent.this);
                    }
                });
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Converts the response through a JSON round trip, so only fields whose JSON names match
     * PrintResult carry over, then publishes it with the given version.
     */
    public void reportPrintResultToMqtt(PrintResultResp resp, String version) {
        PushMqttResultMessage resultMessage = new PushMqttResultMessage();
        resultMessage.setVersion(version);
        PushMqttResultMessage.PrintResult printResult = FastJsonUtils.parseObject(FastJsonUtils.toJson(resp),
                PushMqttResultMessage.PrintResult.class);
        resultMessage.setResult(printResult);
        PrinterMqtt.publish(FastJsonUtils.toJson(resultMessage));
    }

    /**
     * Checks run in order: POS device, non-null type, amount announcement for checkout, print
     * switch for checkout and refund, then printer state. Only state "00" reaches the strategy;
     * any other state answers "04" at once.
     */
    public void dispatchPrintTask(String print_req_type, PrintTask printTask, NavigationCallback2 callback){
        if (!DeviceInfo2.isPosDevice()) {
            Logger.tag(LOG_TAG).warn("PrintTaskDispatch: It is not a POS device !!!");
            showToast(R.string.pos_printer_only_pos);
            return;
        }
        if (print_req_type == null) {
            Logger.tag(LOG_TAG).warn("PrintTaskDispatch: print_req_type is null!");
            return;
        }
        if ("RECEIPT_CHECKOUT".equals(print_req_type)
                || "RECEIPT_REFUND".equals(print_req_type)) {
            // The amount is announced before the print switch is checked, so a checkout is still
            // voiced when printing is off.
            if ("RECEIPT_CHECKOUT".equals(print_req_type)) {
                Map<String, String> printOrderInfoMap = printTask.getData_map();
                if (printOrderInfoMap != null && printOrderInfoMap.containsKey("net_amount")) {
                    playAmountSound(printOrderInfoMap.get("net_amount"), null);
                }
            }

            //打印开关关闭且不是本地重打时，不打印
            if (!PosMMKV.getPrintOn(true) && !printTask.isLocal_repeat()) {
                String log = "PrintTaskDispatch: printOn = " + PosMMKV.getPrintOn(true);
                logPosEvent("printResult", log);
                Logger.tag(LOG_TAG).info(log);
                return;
            }
        }
        String printerStatus = PosServiceAgent.getInstance().getPrinterStatus();

        if ("00".equals(printerStatus)) {
            printTaskStrategy.dispatch(print_req_type, printTask, callback);
        } else {
            if (callback != null) {
                PrintResultResp resp = new PrintResultResp(printTask.getOrder_id(), "04");
                callback.onResponse(resp);
            }
            // Only the three receipt types show the waiting toast; other types fail silently apart
            // from the callback.
            if ("RECEIPT_CHECKOUT".equals(print_req_type)
                    || "RECEIPT_REFUND".equals(print_req_type)
                    || "RECEIPT_PRECHECKOUT".equals(print_req_type)) {
                showToast(R.string.pos_printer_error_waiting);
            }
            // A null state means no report ever arrived, so the local service is started again;
            // "05" or other states do not restart it.
            if (printerStatus == null) {
                Logger.tag(LOG_TAG).warn("PrintTaskDispatch: printerStatus is null! restart PosLocalService");
                startPosLocalService();
            }
        }
    }

    /**
     * Static bridge used from doPrint's anonymous callback to reach the instance method.
     */
    public static void recordPrintResult(PosServiceAgent agent, String order_sn, TaskResult taskResult) {
        agent.saveOrderPrintDelay(order_sn, taskResult);
    }

    /**
     * Static bridge used from template-loading callbacks.
     */
    public static void fallbackToDefaultTemplates(PosServiceAgent agent) {
        agent.putDefaultTemplates();
    }

    /**
     * Static bridge letting the toast runnable read the agent's context.
     */
    public static Context getContext(PosServiceAgent agent) {
        return agent.context;
    }

    /**
     * Takes the time before fetching order details, then logs a "PosPrint" event only when the
     * order's channel finish time is set and under 60000 ms earlier. Example: now 1,000,030,000
     * and finish 1,000,000,000 gives print_delay 30000 and is logged; a 60000 gap is not. Fetch
     * errors are ignored.
     */
    public final void saveOrderPrintDelay(String order_sn, TaskResult printResult) {
        Map<String, Object> body = new HashMap<>();
        body.put("order_sn", order_sn);
        body.put("print_result", printResult);
        body.put("device_sn", PosMMKV.getDeviceSn());
        long now = System.currentTimeMillis();
        UseCaseHandler.getMainInstance().execute(new OrderDetailUseCase(null), new OrderDetailUseCase.OrderRequestValue(order_sn),
                new ErrorHandlingObserver<OrderDetailUseCase.OrderResponseValue>() {
                    @Override
                    public void onSuccess(OrderDetailUseCase.OrderResponseValue response) {
                        long order_ctime = response.getOrder().getChannelFinishTime();
                        if (order_ctime != 0 && (now - order_ctime) < 60000) {
                            body.put("order_channelFinishtime", order_ctime);
                            body.put("print_delay", (now - order_ctime));
                            LogReporter.logSuccess("PosPrint", body);
                        }
                        Logger.tag(LOG_TAG).info("order_ctime =" + response.getOrder().getChannelFinishTime());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Ignored before initService; otherwise it stores the state for getPrinterStatus and
     * dispatchPrintTask, then publishes a version "1.0.0" message containing only that state.
     */
    public void reportPrintStatus(int status, String state, boolean toast) {
        if(!initialized)
            return;
        setPrinterStatus(state);
        PushMqttResultMessage message = new PushMqttResultMessage();
        message.setVersion("1.0.0");
        PushMqttResultMessage.PrintResult result = new PushMqttResultMessage.PrintResult();
        PushMqttResultMessage.PrintResult.PrintStatus status1 = new PushMqttResultMessage.PrintResult.PrintStatus();
        status1.setState(state);
        result.setStatus(status1);
        message.setResult(result);
        PrinterMqtt.publish(FastJsonUtils.toJson(message));
        Logger.tag(LOG_TAG).info("report print status: " + FastJsonUtils.toJson(message));
        if (toast)
            showToast(R.string.pos_printer_error);
    }
}
