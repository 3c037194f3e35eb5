/*
 * Wraps the game login-info and pay-info endpoints of the open API service and returns them as
 * observables passed through the inherited retry handling. One shared instance is built on the
 * first getInstance call, which creates the service from the HTTP client manager.
 */
package openapi.game;

import app.http.HttpClientManager;
import app.http.RetryTransformer;

import com.brisatix.rennevel.openapi.OpenAPIService;
import com.brisatix.rennevel.openapi.domain.Model.ResGameLoginInfo;
import com.brisatix.rennevel.openapi.domain.Model.ResOrderPayInfo;

import java.util.Map;

import io.reactivex.Observable;

/**
 * 游戏接口
 */

public final class GameOpenApiClient extends RetryTransformer {
    public OpenAPIService openApi;
    public static GameOpenApiClient instance = null;

    public GameOpenApiClient() {
        openApi = HttpClientManager.getInstance().createService(OpenAPIService.class);
    }

    /**
     * Creates the instance lazily on first use and returns the same one on later calls.
     */
    public static GameOpenApiClient getInstance() {
        if (instance == null)
            instance = new GameOpenApiClient();
        return instance;
    }
    
    /**
     * 获取登陆信息
     */
    public Observable<ResGameLoginInfo> getGameLoginInfo(Map<String, Object> queryFields) {
        return applyRetry(openApi.getLoginInfoForGame(queryFields));
    }

    /**
     * 申请支付凭证
     */
    public Observable<ResOrderPayInfo> getGamePayInfo(Map<String, Object> queryFields) {
        return applyRetry(openApi.getPayInfoForGame(queryFields));
    }

}
