/*
 * Loads layout pages, module lists and field data, and clears a module's spots, through a
 * NewPageService proxy that is created once with the shared instance. Every request is wrapped by
 * the inherited applyRetry.
 */
package api;

import app.http.HttpClientManager;
import app.http.RetryTransformer;

import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.http.service.NewPageService;
import com.brisatix.ui.layout.Module.Data;
import com.brisatix.ui.layout.ModuleDataList;
import com.brisatix.ui.layout.Page;

import io.reactivex.Observable;

public final class PageRepository extends RetryTransformer {
    public static PageRepository instance;
    public NewPageService newPageService = HttpClientManager.getInstance().createService(NewPageService.class);

    public static PageRepository getInstance() {
        if (instance == null) {
            instance = new PageRepository();
        }
        return instance;
    }

    public Observable<BooleanResponse> clearSpots(String moduleId) {
        return applyRetry(newPageService.clearSpots(moduleId));
    }

    public Observable<ModuleDataList> findFieldOfQuickEntry() {
        return applyRetry(newPageService.findFieldOfQuickEntry());
    }

    /**
     * The home page and the me page each use their own service call with no id, while other pages
     * go through getPageById.
     */
    public Observable<Page> getHomeNode() {
        return applyRetry(newPageService.getHomeNode());
    }

    public Observable<Page> getMeNode() {
        return applyRetry(newPageService.getMeNode());
    }

    /**
     * fieldId selects the field; the result has the same ModuleDataList type as
     * findFieldOfQuickEntry.
     */
    public Observable<ModuleDataList> getModuleOfField(String fieldId) {
        return applyRetry(newPageService.getModuleOfField(fieldId));
    }

    /**
     * Returns Data, the type nested in the layout Module class.
     */
    public Observable<Data> getMoreModule() {
        return applyRetry(newPageService.getMoreModule());
    }

    public Observable<Page> getPageById(String pageId) {
        return applyRetry(newPageService.getPageById(pageId));
    }
}
