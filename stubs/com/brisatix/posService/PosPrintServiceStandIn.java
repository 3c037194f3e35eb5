// Stand-in for the POS terminal's print service (the device's own app, package com.brisatix.posService,
// not served and not rebuilt: a device): answers IBrisaTixPosService in this process, keeps each
// request that it is asked to print (type, order number, data, copies) instead of printing it,
// reports its printer as ready ("00") to each callback that registers, and answers every request
// as printed ("00") for its order number. Tests and the start command hand it to Robolectric as the
// service that the intent of BrisaTixPosLocalService.bindPosService binds to.
package com.brisatix.posService;

import android.os.RemoteException;

import com.brisatix.posService.aidlservice.IBrisaTixPosService;
import com.brisatix.posService.aidlservice.IBrisaTixPosServiceCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PosPrintServiceStandIn extends IBrisaTixPosService.Stub {
    public static final String READY = "00";
    public static final String PRINTED = "00";
    public static final String FAILED = "04";

    /** One request as the terminal received it; data is the bill (template text or ESC bytes in hex). */
    public static class Printed {
        public final String type, orderNo, data;
        public final int copy;

        Printed(String type, String orderNo, String data, int copy) {
            this.type = type;
            this.orderNo = orderNo;
            this.data = data;
            this.copy = copy;
        }
    }

    public final List<Printed> printed = new CopyOnWriteArrayList<>();
    public final List<IBrisaTixPosServiceCallBack> callBacks = new CopyOnWriteArrayList<>();

    @Override
    public void registerCallBack(IBrisaTixPosServiceCallBack callBack) throws RemoteException {
        callBacks.add(callBack);
        callBack.onReport(0, READY);
    }

    @Override
    public void unregisterCallBack(IBrisaTixPosServiceCallBack callBack) {
        callBacks.remove(callBack);
    }

    @Override
    public void BrisaTixPosServiceAPI(String type, String data, IBrisaTixPosServiceCallBack callBack) throws RemoteException {
        String orderNo = null;
        String result = FAILED;
        try {
            JSONObject request = new JSONObject(data);
            orderNo = request.optString("orderNo", null);
            printed.add(new Printed(type, orderNo, request.optString("data", ""), request.optInt("copy", 1)));
            result = PRINTED;
        } catch (JSONException e) {
            // not a request that the terminal reads: answered as failed, nothing printed
        }
        if (callBack != null) {
            try {
                JSONObject taskResult = new JSONObject().put("order_id", orderNo).put("order_sn", orderNo).put("result", result);
                callBack.onResponse(type, new JSONObject().put("task_result", taskResult).toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
