/*
 * Answers the page checker's download and readiness questions by forwarding them to the shared
 * PageDataManager instance; a null path counts as not downloaded and never reaches that instance.
 */
package app.page2;

import com.brisatix.rennevel.pageupdate.BasePageChecker;
import com.brisatix.rennevel.pageupdate.PageDataManager;
import com.brisatix.rennevel.pageupdate.PageDownloadCallback;

public class PageUpdateManager extends BasePageChecker {

    @Override
    public void downloadPage(String pagePath, PageDownloadCallback pageDownload) {
        PageDataManager.getInstance().requestPageDownload(pagePath, pageDownload);

    }

    public boolean isPageDownloaded(String pagePath) {
        if (pagePath == null) {
            return false;
        }

        return PageDataManager.getInstance().isPageReady(pagePath);
    }
}
