/*
 * Single shared entry point for collection requests: it builds a CollectService from the HTTP
 * client manager once, and each call returns that service's Observable wrapped by applyRetry from
 * RetryTransformer.
 */
package app.collect.repository;

import app.http.HttpClientManager;
import app.http.RetryTransformer;

import com.brisatix.rennevel.data.model.base.StringResponse;
import com.brisatix.rennevel.ui.collect.domain.CollectService;
import com.brisatix.rennevel.ui.collect.domain.model.PaywayNotice;

import io.reactivex.Observable;

public final class CollectRepository extends RetryTransformer {
    /**
     * Created on the first getInstance call and reused after that.
     */
    public static  CollectRepository instance;
    public CollectService collectService;
    public static CollectRepository getInstance(){
        if(instance==null){
            instance=new CollectRepository();
        }
        return instance;
    }
    public CollectRepository() {
        this.collectService = HttpClientManager.getInstance().createService(CollectService.class);
    }

    /**
     * Passes origin_url to the service unchanged; retries follow whatever rules applyRetry
     * applies.
     */
    public Observable<StringResponse> genUrl(String origin_url){
        return applyRetry(collectService.genUrl(origin_url));
    }

    public Observable<PaywayNotice> getPaywayList(){
        return applyRetry(collectService.getPaywayList());
    }
}
