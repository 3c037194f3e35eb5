/*
 * Joins map entries into key=value pairs separated by &, skipping null values, and URL-encodes
 * keys and values as UTF-8 when encode is true.
 */
package app.util4

import java.net.URLEncoder

object QueryEncoder {

    fun encode2(map: Map<String, Any?>, encode: Boolean = false): String {
        val sb = StringBuilder()
        var isFirst = true
        for (entry in map.entries) {
            if (entry.value != null) {
                // isFirst flips only on a kept entry, so {a=null, b=1, c="x y"} gives "b=1&c=x y",
                // or "b=1&c=x+y" when encoding.
                if (isFirst) {
                    isFirst = false
                } else {
                    sb.append("&")
                }
                var pair = Pair(entry.key, entry.value)
                if(encode) {
                    pair = Pair(URLEncoder.encode(entry.key, "UTF-8") , URLEncoder.encode(entry.value.toString(), "UTF-8"));
                }
                sb.append(pair.first).append("=").append(pair.second)
            }
        }
        return sb.toString()
    }
}
