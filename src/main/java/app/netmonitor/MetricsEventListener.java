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

import netevent.BaseEventListener;

import okhttp3.Protocol;

import zb0.e_2;
import zb0.t_2;

/**
 * Records the time of each connection phase into timingValues, in elapsed seconds keyed by
 * TimingCache names.
 */
public class MetricsEventListener extends BaseEventListener {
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
     * q() stores this same map instance in TimingCache, so events recorded after that still show
     * up there.
     */
    public volatile Map<String, String> timingValues = new ConcurrentHashMap<>(9);

    @Override public void a(e_2 call) {
        call.request().k().toString();
        super.a(call);
    }

    @Override public void b(e_2 call, IOException ioe) {
        super.b(call, ioe);
    }

    @Override public void c(e_2 call) {
        super.c(call);
    }

    /**
     * Each override calls super first and then stamps the time.
     */
    @Override public void d(e_2 call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol) {
        super.d(call, inetSocketAddress, proxy, protocol);
        recordEvent(TimingCache.connectEndKey);
    }

    @Override public void f(e_2 call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.f(call, inetSocketAddress, proxy);
        recordEvent(TimingCache.connectStartKey);
    }

    @Override public void i(e_2 call, String domainName, List<InetAddress> inetAddressList) {
        super.i(call, domainName, inetAddressList);
        recordEvent(TimingCache.domainLookupEndKey);
    }

    @Override public void j(e_2 call, String domainName) {
        super.j(call, domainName);
        recordEvent(TimingCache.domainLookupStartKey);
    }

    @Override public void l(e_2 call, long byteCount) {
        super.l(call, byteCount);
        recordEvent(TimingCache.requestEndKey);
    }

    @Override public void m(e_2 call) {
        super.m(call);
        recordEvent(TimingCache.requestStartKey);
    }

    @Override public void p(e_2 call, long byteCount) {
        super.p(call, byteCount);
    }

    /**
     * Publishes the map under the request URL and replaces any earlier entry for that URL.
     */
    @Override public void q(e_2 call) {
        super.q(call);
        // Store this call's timings under its request URL
        String url = call.request().k().toString();
        Map<String, Map<String, String>> allTimings = TimingCache.getAllTimings();

        allTimings.put(url, timingValues);
    }

    @Override public void t(e_2 call, @Nullable t_2 handshake) {
        super.t(call, handshake);
        recordEvent(TimingCache.secureConnectionEndKey);
    }

    @Override public void u(e_2 call) {
        super.u(call);
        recordEvent(TimingCache.secureConnectionStartKey);
    }

    /**
     * A repeated event overwrites its key, so only the latest time is kept, e.g. after a retried
     * connect.
     */
    public final void recordEvent(String timingKey) {
        Map<String, String> timing = timingValues;
        timing.put(timingKey, String.valueOf((double) SystemClock.elapsedRealtime() / (double) 1000));
    }
}
