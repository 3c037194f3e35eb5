/*
 * getInstance lazily creates one shared instance whose constructor builds a NewPageService through
 * HttpClientManager. It fetches page layouts, modules and quick-entry fields, and it clears spots.
 * Each call's result is wrapped with applyRetry.
 */
package app.data.repo;

import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.service.service.NewPageService;
import com.brisatix.ui.layout.Module;
import com.brisatix.ui.layout.ModuleDataList;
import com.brisatix.ui.layout.Page;

import app.http.HttpClientManager;
import app.http.RetryTransformer;
import io.reactivex.Observable;

public final class NewPageRepository extends RetryTransformer {

    public static NewPageRepository instance;

    public static NewPageRepository getInstance() {
        if (instance == null) {
            instance = new NewPageRepository();
        }
        return instance;
    }

    public NewPageService newPageService;

    public NewPageRepository() {
        this.newPageService = HttpClientManager.getInstance().createService(NewPageService.class);
    }

    public Observable<BooleanResponse> clearSpots(String id) {
        // Forwards the id unchanged to clearSpots and returns the service's BooleanResponse.
        return applyRetry(newPageService.clearSpots(id));
    }

    public Observable<ModuleDataList> getQuickEntryFields() {
        return applyRetry(newPageService.findFieldOfQuickEntry());
    }

    public Observable<Page> getHomePage() {
        // The home and me pages come from getHomeNode and getMeNode, while getPageById fetches a
        // page by its id.
        return applyRetry(newPageService.getHomeNode());
    }

    public Observable<Page> getMePage() {
        return applyRetry(newPageService.getMeNode());
    }

    /**
     * 获取field下挂的module
     */
    public Observable<ModuleDataList> getModuleOfField(String field) {
        return applyRetry(newPageService.getModuleOfField(field));
    }

    /**
     * 更多功能
     */
    public Observable<Module.Data> getMoreModule() {
        // Returns a single Module.Data rather than the ModuleDataList that the field-based calls
        // return.
        return applyRetry(newPageService.getMoreModule());
    }

    /**
     * 根据pageId获取页面数据
     */
    public Observable<Page> getPageById(String pageId) {
        return applyRetry(newPageService.getPageById(pageId));
    }
}
