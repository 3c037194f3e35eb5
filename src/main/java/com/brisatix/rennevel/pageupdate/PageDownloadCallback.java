package com.brisatix.rennevel.pageupdate;

/** How a request for a hot-updated page ends: downloading, the local page is to be used, or its content. */
public interface PageDownloadCallback {

    /** A newer version of the page is being downloaded. */
    void onDownloading();

    /** No newer page can be had: the page's own (bundled or remote) address is to be used. */
    void onUseLocal();

    /** The newest page content, from the cache or just downloaded. */
    void onLoaded(String content);
}
