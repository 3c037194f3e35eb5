/*
 * Contract to which the page manager forwards availability, cache, download and clear requests.
 */
package com.brisatix.rennevel.pageupdate

interface PageDataListener {

    fun isPageAvailable(path: String): Boolean

    fun isPageCached(path: String): Boolean {
        return false
    }

    fun downloadPage(path: String, onPageDownload: PageDownloadCallback)

    fun clearPages()

}
