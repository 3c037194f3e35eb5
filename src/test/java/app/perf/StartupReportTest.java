package app.perf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.brisatix.rennevel.BrisatixApplication;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import app.notify.SignedInStart;
import metrics.StartupRecord;

/**
 * The start as the application runs it: its cost is recorded ("App Setup Cost"), and the perf
 * reporter that it starts writes a sample of the device every 10 s into database "pushdetection"
 * of the InfluxDB stand-in (rennevel.server points the reporter at it). A second start of the
 * reporter while it runs adds no second sampling.
 */
@RunWith(server.BackendServerRunner.class)
public class StartupReportTest {

    @Test
    public void theStartRecordsItsCostAndReportsDeviceSamples() throws Exception {
        long now = System.currentTimeMillis();
        BrisatixApplication app = (BrisatixApplication) RuntimeEnvironment.getApplication();
        StartupRecord record = app.startupTimer.getRecord();
        assertEquals("App Setup Cost", record.label);
        assertTrue(record.cost >= 0 && record.cost == app.startupTimer.getStepCost() + app.startupTimer.getSetupCost());
        assertTrue(record.timestamp > now - 600_000 && record.timestamp <= now);

        // A sample taken before the connection is made is dropped; they come every 10 s.
        SignedInStart.await(() -> perfPoints().size() >= 1);
        JsonObject sample = perfPoints().get(0).getAsJsonObject();
        assertEquals("perf", sample.get("measurement").getAsString());
        JsonObject fields = sample.getAsJsonObject("fields");
        assertEquals(Build.BRAND, fields.get("brand").getAsString());
        assertEquals(Build.MODEL, fields.get("model").getAsString());
        assertEquals(Build.VERSION.RELEASE, fields.get("system").getAsString());
        assertEquals("1.0.0", fields.get("version").getAsString());
        assertTrue(fields.has("Memory") && fields.has("batteryLevel") && fields.has("batteryConsumption"));
        long time = sample.get("time").getAsLong() / 1_000_000;
        assertTrue(time >= now - 600_000 && time <= System.currentTimeMillis());

        InfluxReporter.getInstance().startReporting();
        SignedInStart.await(() -> perfPoints().size() >= 2);
        long next = perfPoints().get(1).getAsJsonObject().get("time").getAsLong() / 1_000_000;
        assertTrue(next - time >= 9_000);
    }

    /** The points that the stand-in keeps for database "pushdetection" (the stand-in runs outside the sandbox). */
    private static JsonArray perfPoints() {
        try {
            Object server = ClassLoader.getSystemClassLoader().loadClass("server.BackendServerRunner").getField("server").get(null);
            for (Object area : (List<?>) server.getClass().getField("areas").get(server)) {
                if (area.getClass().getSimpleName().equals("HomeApi")) {
                    Object points = ((Map<?, ?>) area.getClass().getField("influxDatabases").get(area)).get("pushdetection");
                    return points == null ? new JsonArray() : JsonParser.parseString(points.toString()).getAsJsonArray();
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return new JsonArray();
    }
}
