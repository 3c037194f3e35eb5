/*
 * Checks connectivity in two ways. isInternetReachable makes a real HTTP request and can block for
 * several seconds, so it belongs off the main thread. isNetworkAvailable and getNetworkType only
 * query the system's active network record.
 */
package app.push;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.HttpURLConnection;
import java.net.URL;

import logging.Logger;

public class NetworkUtil {

    public static boolean isInternetReachable() {
        HttpURLConnection urlc = null;
        try {
            URL url = new URL("https://app-client.example/appNetCheck.txt");
            urlc = (HttpURLConnection) url.openConnection();
            // Connect and read each get 5 seconds, so a dead link can block for about 10 seconds
            // in total.
            urlc.setConnectTimeout(5000);
            urlc.setReadTimeout(5000);
            urlc.connect();
            Logger.tag("NetworkUtil").log("network online: " + urlc.getResponseCode());
            // Only a 200 response counts as reachable; any other code returns false.
            if (urlc.getResponseCode() == 200) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            // Any failure, timeouts included, falls through to the final false.
            e.printStackTrace();
        } finally {
            if (urlc != null) {
                urlc.disconnect();
            }
        }
        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        // A null context or no active network gives false.
        if (null != context) {
            ConnectivityManager conMan =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conMan.getActiveNetworkInfo();
            if (null != netInfo) {
                return netInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * ConnectivityManager's type of the active network (TYPE_WIFI, TYPE_MOBILE, ...), -1 without one.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is handled the same way as no active network.
        NetworkInfo netInfo = conMan == null ? null : conMan.getActiveNetworkInfo();
        return netInfo == null ? -1 : netInfo.getType();
    }
}
