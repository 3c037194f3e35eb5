/*
 * Runs network diagnostics on Android: ping and traceroute against a host, plus detection of the
 * current connection type. ping runs the system ping binary and reads its output on the calling
 * thread. It fills a PingResult and then hands that result to the listener on a small shared
 * executor. traceroute registers a line callback with TraceRoute and parses each output line into
 * a TracerouteResult as it arrives, using counters captured by that callback. Both results record
 * the device's public IP, read from the "origin" field of an httpbin response fetched with curl.
 * getNetworkType uses ConnectivityManager and, for cellular links, maps TelephonyManager's type to
 * a NetType generation, which needs READ_PHONE_STATE.
 */
package app.network.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.brisatix.network.PermissionException
import com.brisatix.network.TraceRoute
import com.brisatix.network.TraceRouteCallback
import com.brisatix.network.TraceRouteResult
import com.brisatix.network.model.NetType
import com.brisatix.network.model.PingResult
import com.brisatix.network.model.TracerouteResult
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 *
 * @description 网络工具，用于实现网络相关功能
 */
object NetUtil {

    val TAG: String = "NetUtil"

    /**
     * Tasks that find the core thread busy wait in an unbounded queue and run in order, so a
     * callback is never rejected.
     */
    private var executor: ExecutorService = ThreadPoolExecutor(1, 2, 60L, TimeUnit.SECONDS, LinkedBlockingQueue())

    /**
     * Blocks until the process closes stdout and returns that output with a "\n" after each line;
     * stderr is never read. The result is never null: on IOException it holds whatever was read
     * before the failure, which may be empty.
     */
    @JvmStatic
    fun runCommand(cmd: String): String? {
        val builder = StringBuilder()
        try {
            // Runtime.exec(String) splits the command on whitespace and uses no shell, so quoting,
            // pipes and redirects are not interpreted.
            val proc = Runtime.getRuntime().exec(cmd)
            val br = BufferedReader(InputStreamReader(proc.inputStream))
            try {
                var line: String?
                while (br.readLine().also { line = it } != null) {
                    builder.append(line).append("\n")
                }
            } finally {
                proc.destroy()
                proc.errorStream.close()
                br.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return builder.toString()
    }

    /**
     * Ping
     *
     * @param url ping 的网络地址
     * @param onResultListener 结果回调
     */
    @JvmStatic
    fun ping(url: String, onResultListener: OnResultListener) {
        // The holder is what the executor lambda at the end reads, after the synchronous work
        // below has filled it in.
        val result = Ref.ObjectRef<PingResult>()
        result.element = PingResult()
        var line: String?
        var p: Process? = null
        var stdOut: BufferedReader? = null
        try {
            // Passing an argument array keeps the host as one argument; "--" ends option parsing
            // so a host starting with '-' is not taken as a flag; "-c 5" asks for five probes.
            val ping = arrayOf("ping", "-c", "5", "-t", "60", "--", url)
            p = Runtime.getRuntime().exec(ping)
            stdOut = BufferedReader(InputStreamReader(p.inputStream))
            line = stdOut.readLine()
            try {
                result.element!!.target = url
                result.element!!.targetIp = line.substring(line.indexOf('(') + 1, line.indexOf(')'))
                result.element!!.pid = UUID.randomUUID().toString()
                result.element!!.origin = NetUtil.fetchPublicIp()
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
            // Each of the five slots holds the next raw output line, whatever it says; once output
            // ends, the remaining slots get null.
            result.element!!.pings = arrayOfNulls(5)
            for (i in 0..4) {
                line = stdOut.readLine()
                result.element!!.pings[i] = line
            }
            stdOut.close()
        } catch (e1: Exception) {
            e1.printStackTrace()
        } finally {
            p?.destroy()
            try {
                p?.errorStream?.close()
                stdOut?.close()
            } catch (e1: IOException) {
                e1.printStackTrace()
            }
        }
        // The listener runs on the executor thread, not the caller's, and it is called even when
        // every step above failed, with a partly filled PingResult.
        executor.execute { onResultListener.onResult(result.element) }
    }

    /**
     * traceroute
     *
     * @param url traceroute 的网络地址
     * @param onResultListener 结果回调
     */
    @JvmStatic
    fun traceroute(url: String, onResultListener: OnResultListener) {
        val result = Ref.ObjectRef<TracerouteResult>()
        result.element = TracerouteResult()
        // singleHopIndex is the slot in traces being filled and jumpIndex is the next probe slot
        // in that hop. ip holds the last parenthesized address until a timing line uses it.
        var singleHopIndex = 0
        var jumpIndex = 1
        val ip = Ref.ObjectRef<String>()
        val md5Source = Ref.ObjectRef<String>()
        md5Source.element = ""

        TraceRoute.setCallback(object : TraceRouteCallback {
            // Success and failure both deliver the same accumulated result; the TraceRouteResult,
            // code and reason are not used.
            override fun onSuccess(traceRouteResult: TraceRouteResult) {
                onResultListener.onResult(result.element)
            }

            override fun onFailure(code: Int, reason: String) {
                onResultListener.onResult(result.element)
            }

            override fun onLine(line: String) {
                md5Source.element += line
                val singleHopResult = result.element!!
                try {
                    // ip in parentheses; the first such line also carries the target and the hop count
                    if (line.contains("(")) {
                        ip.element = line.substring(line.indexOf('(') + 1, line.indexOf(')'))

                        if (singleHopResult.target.isNullOrEmpty()) {
                            singleHopResult.target = url
                            singleHopResult.targetIp = ip.element!!
                            val hops = line.substring(line.indexOf(',') + 2, line.indexOf("hops") - 1).toInt()
                            singleHopResult.traces = arrayOfNulls<TracerouteResult.SingleHopResult>(hops)
                            singleHopResult.tid = UUID.randomUUID().toString()
                            singleHopResult.origin = fetchPublicIp()
                        }
                    } else {
                        val fields = line.trim().split(Regex("\\s+"))
                        // A line starting with singleHopIndex + 2 begins the next hop, e.g. "2 * *
                        // *" while slot 0 is current. The second-field check keeps a bare timing
                        // line such as "2 ms" out of this branch. The hop just finished gets a
                        // placeholder if no timing line filled it.
                        if (fields[0] == (singleHopIndex + 2).toString() && fields.getOrNull(1) != "ms") {
                            // A return here only drops this line, because onLine is called again
                            // for each later line.
                            if (singleHopIndex >= singleHopResult.traces.size) {
                                // illegal format
                                return
                            }

                            if (singleHopIndex >= 0 && singleHopResult.traces[singleHopIndex] == null) {
                                singleHopResult.traces[singleHopIndex] = createEmptyHop()
                            }
                            jumpIndex = 1
                            singleHopIndex++
                            ip.element = null
                        } else if (line.contains("ms")) {
                            // A hop keeps at most three probe times; extra timing lines, or lines
                            // past the last slot, are ignored.
                            if (jumpIndex >= 3 || singleHopIndex >= singleHopResult.traces.size) {
                                // illegal format
                                return
                            }

                            var singleHop = singleHopResult.traces[singleHopIndex]
                            // The first timing line of a hop creates it: the route is the last
                            // seen address or "*", three JumpInfo objects are created, and slot 0
                            // takes this time.
                            if (singleHop == null) {
                                singleHop = TracerouteResult.SingleHopResult()
                                singleHopResult.traces[singleHopIndex] = singleHop
                                singleHop.route = ip.element ?: "*"
                                singleHop.jumps = arrayOfNulls<TracerouteResult.SingleHopResult.JumpInfo>(3)
                                for (i in 0..2) {
                                    singleHop.jumps[i] = TracerouteResult.SingleHopResult.JumpInfo()
                                }

                                singleHopResult.traces[singleHopIndex]?.jumps?.get(0)?.ip = ip.element ?: "*"
                                // The time is the text before the space preceding "ms", e.g. "12.5
                                // ms" gives 12.5f.
                                singleHopResult.traces[singleHopIndex]?.jumps?.get(0)?.time = line.substring(0, line.indexOf("ms") - 1).toFloat()
                                // Clearing ip means later probes record "*" unless another
                                // parenthesized line supplies a new address before them.
                                ip.element = null
                            } else {
                                singleHopResult.traces[singleHopIndex]?.jumps?.get(jumpIndex)?.ip = ip.element ?: "*"
                                singleHopResult.traces[singleHopIndex]?.jumps?.get(jumpIndex)?.time = line.substring(0, line.indexOf("ms") - 1).toFloat()
                                jumpIndex++
                            }
                        }
                    }
                } catch (e: Exception) {
                    // A line that fails to parse, such as a header whose hop count is not a
                    // number, is logged and skipped. If the failure happens before any counter
                    // update, the counters stay as they were.
                    e.printStackTrace()
                }
            }
        })
        TraceRoute.traceRoute(url, false)
    }

    /**
     * Builds the placeholder for a hop with no timing lines: route "*" and three probes with ip
     * "*" and time -1f.
     */
    private fun createEmptyHop(): TracerouteResult.SingleHopResult {
        val singleHopResult = TracerouteResult.SingleHopResult()
        singleHopResult.route = "*"
        singleHopResult.jumps = arrayOfNulls<TracerouteResult.SingleHopResult.JumpInfo>(3)

        for (i in 0..2) {
            val jumpInfo = TracerouteResult.SingleHopResult.JumpInfo()
            singleHopResult.jumps[i] = jumpInfo
            jumpInfo.ip = "*"
            jumpInfo.time = -1f
        }
        return singleHopResult
    }

    /**
     * 获取当前网络类型
     *
     * @param context 上下文
     * @return [NetType] 中定义的网络类型
     */
    fun getNetworkType(context: Context): Int {
        // On API 23 and above, Wi-Fi is checked before cellular, so a network with both transports
        // reports WIFI. Any other transport, or no active network, gives NETWORK_NONE. Both
        // branches can throw PermissionException through getMobileNetworkType.
        var netType: Int
        val connectivityManager: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            netType = if (networkCapabilities == null) {
                NetType.NETWORK_NONE
            } else {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    NetType.NETWORK_WIFI
                } else {
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        getMobileNetworkType(context)
                    } else {
                        NetType.NETWORK_NONE
                    }
                }
            }
        } else {
            // Before API 23, the deprecated activeNetworkInfo is used, and a network that exists
            // but is not connected counts as NETWORK_NONE.
            val networkInfo = connectivityManager.activeNetworkInfo
            netType = if (networkInfo == null || !networkInfo.isConnected) {
                NetType.NETWORK_NONE
            } else {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    NetType.NETWORK_WIFI
                } else {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        getMobileNetworkType(context)
                    } else {
                        NetType.NETWORK_NONE
                    }
                }
            }
        }
        return netType
    }

    /**
     * Throws PermissionException before reading the type if READ_PHONE_STATE is not granted. Any
     * type not listed, NETWORK_TYPE_NR among them, maps to NETWORK_UNKNOW.
     */
    private fun getMobileNetworkType(context: Context): Int {
        val telephonyManager: TelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            throw PermissionException("Lack permission: READ_PHONE_STATE")
        }
        return when (telephonyManager.networkType) {
            TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_GPRS,
            TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_IDEN -> {
                NetType.NETWORK_2G
            }
            TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_UMTS,
            TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_HSPAP,
            TelephonyManager.NETWORK_TYPE_HSUPA,
            TelephonyManager.NETWORK_TYPE_EVDO_B,
            TelephonyManager.NETWORK_TYPE_EHRPD -> {
                NetType.NETWORK_3G
            }
            TelephonyManager.NETWORK_TYPE_LTE -> {
                NetType.NETWORK_4G
            }
            else -> {
                NetType.NETWORK_UNKNOW
            }
        }
    }

    private fun fetchPublicIp(): String {
        // Makes a blocking network call on the calling thread. If curl prints nothing or prints
        // non-JSON, JSONObject throws; both callers run this inside a try, so origin simply stays
        // unset.
        return runCommand("curl https://httpbin.org/get").let { JSONObject(it).get("origin") as String }
    }

    /**
     * `ping` & `traceroute` result
     */
    interface OnResultListener {
        /**
         * Return the result of `ping` & `traceroute`
         *
         * @param result `PingResult` or `TracerouteResult`
         */
        fun onResult(result: Any?)
    }
}
