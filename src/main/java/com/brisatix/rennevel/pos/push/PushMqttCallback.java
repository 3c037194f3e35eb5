/*
 * Handles each push message arriving over MQTT: the JSON text is parsed into PushMqttMessage, and
 * the presence of a print task decides the path. With a task, an optional command first picks a
 * sound, then the bill is printed only when the printer status is "00"; otherwise the status is
 * reported instead. Without a task, the command flags can unbind the device, which shows the
 * activation dialog at most once per guard, and refresh the print configuration. Printing and
 * sound go through PosServiceAgent, and print results return to MQTT tagged with the incoming
 * message version.
 */
package com.brisatix.rennevel.pos.push;

import android.content.Context;

import com.brisatix.rennevel.pos.controller.model.PrintResultResp;
import com.brisatix.rennevel.pos.controller.model.PrintTask;
import com.brisatix.push.mqtt.IMqttPushCallback;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.Logger;

import route.ResponseListener;

import pos.printservice.PosServiceAgent;

import printer.mqtt.PrinterMqtt;

import app.activate.ActivateDialog;

import app.util5.ActivityStack;

import router.Router;

import util.json.FastJsonUtils;

public class PushMqttCallback implements IMqttPushCallback {

    /**
     * 确保绑定窗体只弹出一次
     */
    public AtomicBoolean unbindGuard = new AtomicBoolean(false);

    /*通用声音播放*/
    public final void playCommonSound(int playVoice, String orderId){
        Logger.tag("BrisaTixPos-mqttMessage").log("doMqttCommonSoundPlay");
        PosServiceAgent.getInstance().playCommandSound(playVoice, orderId);
    }

    /*Tts声音播放*/
    public final void playTtsAudio(String playTtsAudio, String orderId){
        List<String> orderContent = Arrays.asList(playTtsAudio.split("#"));
        Logger.tag("BrisaTixPos-mqttMessage").log("doMqttAudioPlay");
        // The TTS string is split on "#" and the fourth segment is the amount; "a#b#c#" has an
        // empty fourth segment and "a#b" has too few, so neither plays anything.
        if(orderContent.size() >= 4 && !orderContent.get(3).isEmpty()){
            // Parsed as a double, then truncated toward zero. For example, "12.50" becomes 12 and
            // is played as "12". A non-numeric segment is logged and no amount is played.
            Long TTSVoice;
            try {
                TTSVoice = new Double(Double.parseDouble(orderContent.get(3))).longValue();
            } catch (NumberFormatException e) {
                Logger.tag("BrisaTixPos-mqttMessage").error("invalid tts amount: " + orderContent.get(3));
                return;
            }
            PosServiceAgent.getInstance().playAmountSound(String.valueOf(TTSVoice), orderId);
        }
    }

    /*小票打印*/
    public final void printBill(Context context, PushMqttMessage.ContextBean mContext, String version){
        Map<String, Object> params = new HashMap<>();
        String str = FastJsonUtils.toJson(mContext.getTask());
        Logger.tag("BrisaTixPos-mqttMessage").log(str);

        // A new PrintTask is built carrying only copy, data and order_id from the pushed task.
        PrintTask task = new PrintTask();
        task.setCopy(mContext.getTask().getCopy());
        task.setData(mContext.getTask().getData());
        task.setOrder_id(mContext.getTask().getOrder_id());

        // The order id and the current time are passed to PosServiceAgent, and only a true result
        // routes the task to printing.
        if (PosServiceAgent.getInstance().isOrderNotDuplicate(task.getOrder_id(), System.currentTimeMillis())) {
            params.put("task", task);
            params.put("req_id", "ESC_COMMAND_BILL");
            // The task and a fixed req_id are sent to the print service route; its response is
            // forwarded with the message version so the result report matches the incoming
            // protocol version.
            Router.getInstance().build("wosaifunc://pos/service/print").with(params).navigate(context, new ResponseListener<PrintResultResp>() {
                @Override
                public void onResponse(PrintResultResp data) {
                    PosServiceAgent.getInstance().reportPrintResultToMqtt(data, version);
                }
            });
        } else {
            Logger.tag("BrisaTixPos-mqttMessage").error("error mqtt message, do nothing!");
        }
    }

    @Override
    public void onMessageArrived(Context context, String mqttMessage) {
        try {
            PushMqttMessage message = FastJsonUtils.parseObject(mqttMessage, PushMqttMessage.class);
            String PosMqttVersion = message.getVersion();
            PushMqttMessage.ContextBean mContext = message.getContext();
            PushMqttMessage.ContextBean.Command mCommand = null;
            PushMqttMessage.ContextBean.Task mTask = null;
            // In this branch the command only selects a sound; its recover and config_change flags
            // are read only when no task is present.
            if (null != mContext.getTask()) { //打印小票
                String printerStatus = PosServiceAgent.getInstance().getPrinterStatus();
                mTask = mContext.getTask();
                // Sound plays before the printer status is checked, so it is heard even when
                // printing is skipped. play_voice wins when non-zero, play_tts comes next, and 23
                // is used when neither is set; with no command, no sound plays.
                if (mContext.getCommand() != null) {
                    mCommand = mContext.getCommand();
                    if (mCommand.getPlay_voice() != 0) { //通用声
                        playCommonSound(mCommand.getPlay_voice(),  mTask.getOrder_id());
                    } else if (mCommand.getPlay_tts() != null) { //Tts声
                        playTtsAudio(mCommand.getPlay_tts(),  mTask.getOrder_id());
                    } else { //默认提示音
                        playCommonSound(23,  mTask.getOrder_id());
                    }
                }
                // Any value other than "00", including null, skips printing and reports the status
                // instead.
                if ("00".equals(printerStatus)) { // status normal.
                    printBill(context, mContext, PosMqttVersion);
                } else { // status exception.
                    PosServiceAgent.getInstance().reportPrintStatus(1, printerStatus, true);
                }
            } else { //其他
                if (mContext.getCommand() != null) {
                    mCommand = mContext.getCommand();
                    // Both flags are checked on their own, so one message can unbind and then
                    // refresh the configuration.
                    if (mCommand.isRecover()) { //解绑
                        unbind();
                    }
                    if (mCommand.isConfig_change()) { //刷新打印配置
                        refreshPrintConfig();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a payload with no "context", ends here and the message is
            // dropped.
            e.printStackTrace();
        }

    }

    public void unbind() {
        Logger.log("PushMqttCallbackImpl >>> unbindPos");
        // The unbind is reported on every recover command, but the dialog shows only when the
        // guard flips from false to true, and nothing in this class sets it back.
        PrinterMqtt.reportUnbind();
        if (unbindGuard.compareAndSet(false, true)) {
            // 弹出绑定窗体
            ActivateDialog dialog = new ActivateDialog(ActivityStack.getInstance().getTopActivity());
            dialog.show();
        }
    }

    /**
     * 刷新打印机配置
     */
    public final void refreshPrintConfig(){
        Logger.tag("BrisaTixPos-mqttMessage").log("updateLocalPrintConfig");
        // 刷新本地配置
        PosServiceAgent.getInstance().updatePrintConfig();
    }
}
