/*
 * Records the times of one call's connection-phase events in a map from TimingCache keys to
 * seconds, then publishes that map in TimingCache under the request URL once the response body
 * starts. DNS, connect, TLS and request-body start and end events each go through recordEvent.
 * Call start, call end, call failure and response-body end record nothing. Because the same map
 * object is published, entries written into it later are still visible to LoggingInterceptor
 * through TimingCache.
 */
package app.netmonitor;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.EventListener;

import okhttp3.Protocol;

import okhttp3.Call;
import okhttp3.Handshake;

public class MetricsEventListener extends EventListener {
    public long callStartTime;
    public long callEndTime;
    public long domainLookupStartTime;
    public long domainLookupEndTime;
    public long connectStartTime;
    public long connectEndTime;
    public long secureConnectionStartTime;
    public long secureConnectionEndTime;
    public long requestStartTime;
    public long requestEndTime;
    public long responseStartTime;
    public long responseEndTime;
    /**
     * responseBodyStart stores this same map instance in TimingCache, so events recorded after that still show
     * up there.
     */
    public volatile Map<String, String> timingValues = new ConcurrentHashMap<>(9);

    @Override public void callEnd(Call call) {
        call.request().url().toString();
        super.callEnd(call);
    }

    @Override public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
    }

    @Override public void callStart(Call call) {
        super.callStart(call);
    }

    @Override public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        recordEvent(TimingCache.connectEndKey);
    }

    @Override public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        recordEvent(TimingCache.connectStartKey);
    }

    @Override public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        recordEvent(TimingCache.domainLookupEndKey);
    }

    @Override public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        recordEvent(TimingCache.domainLookupStartKey);
    }

    @Override public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        recordEvent(TimingCache.requestEndKey);
    }

    @Override public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        recordEvent(TimingCache.requestStartKey);
    }

    @Override public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
    }

    /**
     * Uses put rather than getOrCreateTimings, so it replaces any map already stored under this
     * exact URL, including one that LoggingInterceptor created. A repeat request to the same URL
     * takes over the key with its own map.
     */
    @Override public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        // Store this call's timings under its request URL
        String url = call.request().url().toString();
        Map<String, Map<String, String>> allTimings = TimingCache.getAllTimings();

        allTimings.put(url, timingValues);
    }

    @Override public void secureConnectEnd(Call call, @Nullable Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        recordEvent(TimingCache.secureConnectionEndKey);
    }

    @Override public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        recordEvent(TimingCache.secureConnectionStartKey);
    }

    /**
     * Stores elapsedRealtime seconds as strings; for example, 12345678 ms gives "12345.678". This
     * matches the clock LoggingInterceptor uses for responseStart and responseEnd, so the values
     * can be compared. A repeated event for the same key keeps only its latest time.
     */
    public final void recordEvent(String timingKey) {
        Map<String, String> timing = timingValues;
        timing.put(timingKey, String.valueOf((double) SystemClock.elapsedRealtime() / (double) 1000));
    }
}
