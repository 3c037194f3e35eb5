/*
 * Sends a log payload by HTTPS POST, taking the server URL, header map and body bytes from the
 * arguments of an AspectJ join point, and maps each failure to a LogException. The steps run in
 * order: parse the URL, open the connection and pick its SSL setup, write headers and body, then
 * read the response code. Any code but 200 ends in an exception whose text comes from the error
 * stream, and checkErrorBody takes precedence when that text holds a JSON errorCode and
 * errorMessage.
 */
package app.monitor2;

import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.sls.android.sdk.LogException;
import com.brisatix.util.app.BaseApplication;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import org.aspectj.lang.JoinPoint;

import app.config4.EnvConfig;
import dateutil.DateUtils;
import ssl.SslHelper;

public class SlsLogPoster {

    /**
     * Throws only when the body parses as a JSON object with both errorCode and errorMessage; text
     * that is not JSON is ignored, so the caller's generic error follows.
     */
    public final void checkErrorBody(String response, String request_id) throws LogException {
        JSONObject bodyObject = null;
        try {
            bodyObject = JSON.parseObject(response);
            if (bodyObject != null && bodyObject.containsKey("errorCode") && bodyObject.containsKey("errorMessage")) {
                throw new LogException(bodyObject.getString("errorCode"), bodyObject.getString("errorMessage"), request_id);
            }
        } catch (JSONException e) {
        }
    }

    public void postLogs(JoinPoint joinPoint) throws LogException {
        // Join point arguments must be, in order, the URL string, the header map and the body
        // bytes; other types fail with ClassCastException.
        String server = (String) joinPoint.getArgs()[0];
        Map<String, String> headers = (Map<String, String>) joinPoint.getArgs()[1];
        byte[] body = (byte[]) joinPoint.getArgs()[2];

        URL url;

        try {
            url = new URL(server);
        } catch (MalformedURLException e) {
            throw new LogException("LogClientError", "illegal post url", e, "");
        }

        HttpsURLConnection con;
        try {
            con = (HttpsURLConnection) url.openConnection();
            long timeStamp = System.currentTimeMillis();
            // Production builds use a socket factory from a bundled certificate before a fixed
            // cutoff time; otherwise the default factory and hostname verifier from SslHelper are
            // used.
            if (!EnvConfig.isNonProduction && timeStamp <= DateUtils.parseMillis("2020-03-01 00:00:00")) {

                Pair<SSLSocketFactory, X509TrustManager> certSslFactory = SslHelper.loadCertSocketFactory(BaseApplication.getInstance(), "certs/log.aliyuncs.com.cer");

                SSLSocketFactory factory = certSslFactory.first;
                con.setSSLSocketFactory(factory);
            } else {
                Pair<SSLSocketFactory, X509TrustManager> defaultSslFactory = SslHelper.createDefaultSocketFactory();
                SSLSocketFactory factory = defaultSslFactory.first;

                con.setSSLSocketFactory(factory);
                con.setHostnameVerifier(SslHelper.createHostnameVerifier());
            }
        } catch (IOException e) {
            throw new LogException("LogClientError", "fail to create HttpURLConnection", e, "");
        }

        try {
            con.setRequestMethod("POST");
        } catch (ProtocolException e) {
            throw new LogException("LogClientError", "fail to set http request method to  POST", e, "");
        }

        // Required before getOutputStream so the body can be written.
        con.setDoOutput(true);

        for (Map.Entry<String, String> entry : headers.entrySet()) {
            con.setRequestProperty(entry.getKey(), entry.getValue());
        }

        try {
            DataOutputStream wr = new DataOutputStream(con.getOutputStream());
            wr.write(body);
            wr.flush();
            wr.close();
        } catch (IOException e) {
            // On a failed write the connection is closed before the error is reported.
            con.disconnect();
            throw new LogException("LogClientError", "fail to post data to URL:" + server, e, "");
        }

        int responseCode;
        String request_id;
        try {
            responseCode = con.getResponseCode();
            // A missing request id becomes an empty string, so the server errors below never carry
            // null.
            request_id = con.getHeaderField("x-log-requestid");
            if (request_id == null) {
                request_id = "";
            }
            // A 200 returns without reading the body; every other code throws.
            if (responseCode != HttpsURLConnection.HTTP_OK) {
                InputStream err_stream = con.getErrorStream();
                // Without an error stream only the response code is reported.
                if (err_stream == null) {
                    throw new LogException("LogServerError", "Response code:" + responseCode + "\nMessage: fail to connect to the server", request_id);
                }
                BufferedReader br = new BufferedReader(new InputStreamReader(err_stream));
                String output;
                StringBuffer error = new StringBuffer();

                while ((output = br.readLine()) != null) {
                    error.append(output);
                }

                br.close();

                checkErrorBody(error.toString(), request_id);

                throw new LogException("LogServerError", "Response code:" + responseCode + "\nMessage:" + error.toString(), request_id);
            }

        } catch (IOException e) {
            // IOExceptions while reading the status or the error stream become a generic error
            // with an empty request id.
            throw new LogException("LogServerError", "Failed to parse response data", "");
        }
    }
}
