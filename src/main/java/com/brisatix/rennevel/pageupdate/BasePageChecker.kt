/*
 * Default cache check that hands non-empty paths to the shared page manager.
 */
package com.brisatix.rennevel.pageupdate

import android.text.TextUtils

abstract class BasePageChecker : PageChecker {

    override fun isPageCached(path: String): Boolean {
        return if (!TextUtils.isEmpty(path)) {
            val result = PageDataManager.instance.hasPage(path)
            // Null, meaning no listener is set, counts as false.
            return result ?: false
        } else {
            false
        }
    }
}
