/*
 * Lazily creates one shared repository. Its two fetch methods call the AccessNetwork service built
 * by SdkServiceProvider and wrap each returned Observable with applyRetry from RetryTransformer.
 */
package data.login;

import app.http.RetryTransformer;

import com.brisatix.rennevel.data.model.base.StringResponse;
import com.brisatix.rennevel.ui.login.domain.model.MerchantRegisterGray;
import com.brisatix.rennevel.ui.login.domain.service.AccessNetwork;

import app.http2.SdkServiceProvider;

import io.reactivex.Observable;

public final class AccessRepository extends RetryTransformer {

    public static AccessRepository instance;

    /**
     * Returns the cached instance, building it and its service on the first call only.
     */
    public static AccessRepository getInstance() {
        if (instance == null) {
            instance = new AccessRepository();
        }

        return instance;
    }

    public AccessNetwork accessNetwork;

    public AccessRepository() {
        accessNetwork = SdkServiceProvider.getInstance().createService(AccessNetwork.class);
    }

    public Observable<StringResponse> fetchUrl() {
        return applyRetry(accessNetwork.generateUrl());
    }

    /**
     * Both timeouts go to the service call unchanged; their units and use are set by
     * AccessNetwork, not here.
     */
    public Observable<MerchantRegisterGray> fetchMerRegisterGray(int connectTimeout, int readTimeout) {
        return applyRetry(accessNetwork.getMerRegisterGray(connectTimeout, readTimeout));
    }
}
