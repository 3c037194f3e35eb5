// Stand-in for the mobile carrier's one-tap login SDK: it reads the number of the device's SIM and
// asks the carrier's gateway (the backend stand-in's "carrier/v1/token", at the rennevel.server
// setting) for a one-time token standing for that number; the app opens /page/login/cmcc with the
// token (LoginCmccLoadingActivity's "token"), whose login the merchant server resolves to the number.
package thirdparty;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.net.URLEncoder;

public final class CarrierLoginSdk {

    public interface TokenListener {
        void onToken(String token);

        void onError(String message);
    }

    private CarrierLoginSdk() {
    }

    /** The token for the SIM's number, handed to the listener on the main thread. */
    @SuppressWarnings("MissingPermission")
    public static void getToken(Context context, final TokenListener listener) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        final String number = telephony == null ? null : telephony.getLine1Number();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                String token = OutsideServer.post("/carrier/v1/token", "msisdn=" + URLEncoder.encode(number == null ? "" : number, "UTF-8"), "token");
                main.post(() -> listener.onToken(token));
            } catch (Exception e) {
                main.post(() -> listener.onError(String.valueOf(e.getMessage())));
            }
        }, "carrier-login").start();
    }
}
