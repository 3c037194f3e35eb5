// Part of the stand-ins of outside sign-in services (ThirdPartyAuthComponent, CarrierLoginSdk): the
// call of the outside party's server, whose part the backend stand-in plays at the rennevel.server
// setting (localhost), answering in its {"code", "msg", "data"} envelope.
package thirdparty;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

final class OutsideServer {

    private OutsideServer() {
    }

    /** Posts the form to the path and gives the field of the answer's data; a refusal throws with its message. */
    static String post(String path, String form, String field) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("rennevel.server") + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        JsonObject answer = JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject();
        if (!"10000".equals(answer.get("code").getAsString())) {
            throw new IllegalStateException(answer.get("msg").getAsString());
        }
        return answer.getAsJsonObject("data").get(field).getAsString();
    }
}
