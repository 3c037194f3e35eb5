package com.brisatix.rennevel.pageupdate;

/** Knows which pages are hot-updated and fetches their newest content. */
public interface PageChecker {

    boolean isPageCached(String path);

    void downloadPage(String path, PageDownloadCallback callback);
}
