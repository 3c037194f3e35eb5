/*
 * Compares a version string with the app's current version name segment by segment as integers,
 * returning 1 when appVersion is higher, -1 when it is lower and 0 when they are equal.
 */
package app.util4

import android.content.Context
import appinfo.AppInfo

object VersionComparator {

    /**
     * 比较版本号 appVersion 是否大于当前版本
     */
    fun compareVersion(appVersion: String, context: Context): Int {

        try {
            val curVersion = AppInfo.getVersionName(context)

            if (appVersion == curVersion) {
                return 0
            }
            if (curVersion != null && curVersion.contains(".") && appVersion.contains(".")) {
                val versionArray1 = curVersion.split(".")
                val versionArray2 = appVersion.split(".")
                var idx = 0

                // Checks each segment of the current version against the same position in
                // appVersion; current "1.3" against "1.2.9" returns -1 at the second segment, and
                // "1.2.1" against "1.2" returns 1 from its extra nonzero segment.
                for (value in versionArray1) {
                    val num1 = Integer.parseInt(versionArray2[idx])
                    val num2 = Integer.parseInt(value)
                    if (num1 == num2) {
                    } else if (num1 < num2) {
                        return -1;
                    } else if (num1 > num2) {
                        return 1
                    }

                    idx++
                }


                return if (versionArray2.drop(versionArray1.size).any { Integer.parseInt(it) > 0 }) 1 else -1
            }

        } catch (e: Exception) {
        }
        // Also reached on versions without a dot, a null current version, or any exception such as
        // a non-numeric segment.
        return 0
    }
}
