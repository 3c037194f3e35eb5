/*
 * Fetches paged content for one field through a ContentService proxy that is created once with the
 * shared instance. The request is wrapped in the inherited applyRetry.
 */
package api;

import app.http.HttpClientManager;
import app.http.RetryTransformer;

import com.brisatix.rennevel.http.service.ContentService;
import com.brisatix.rennevel.service.model.Content;

import io.reactivex.Observable;

public final class ContentRepository extends RetryTransformer {
    public static ContentRepository instance;
    public ContentService contentService = HttpClientManager.getInstance().createService(ContentService.class);

    public static ContentRepository getInstance() {
        if (instance == null) {
            instance = new ContentRepository();
        }
        return instance;
    }

    /**
     * Boxed parameters let callers pass null for page, page_size or ignore_time; all five values
     * are passed on unchanged, in the service's order.
     */
    public Observable<Content> getContent(
            String field_code,
            Integer page,
            Integer page_size,
            String field_style,
            Boolean ignore_time
    ) {
        return applyRetry(contentService.getContent(field_code, page, page_size, field_style, ignore_time));
    }
}
