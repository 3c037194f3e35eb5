/*
 * Fetches app configuration records, most of them selected by a query map that the caller
 * supplies. Each getter hands its arguments unchanged to the ConfigService proxy. That proxy is
 * created once, when getInstance first builds the shared instance. Each getter returns the
 * service's Observable after the inherited applyRetry.
 */
package api;

import app.http.HttpClientManager;
import app.http.RetryTransformer;

import com.brisatix.rennevel.data.model.AppPlaceHolder;
import com.brisatix.rennevel.data.model.CustomerServiceConfig;
import com.brisatix.rennevel.http.model.ApolloRouteConfig;
import com.brisatix.rennevel.http.model.HotPageData;
import com.brisatix.rennevel.http.model.ServiceContact;
import com.brisatix.rennevel.http.model.SpeedWithdrawConfig;
import com.brisatix.rennevel.http.model.TracerouteConfig;
import com.brisatix.rennevel.http.service.ConfigService;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public final class ConfigRepository extends RetryTransformer {
    public static ConfigRepository instance;
    public ConfigService configService = HttpClientManager.getInstance().createService(ConfigService.class);

    public static ConfigRepository getInstance() {
        if (instance == null) {
            instance = new ConfigRepository();
        }
        return instance;
    }

    /**
     * Both placeholder requests return the same type and differ only in the service call they
     * make; the NoToken variant calls appPlaceholdersNoToken.
     */
    public Observable<List<AppPlaceHolder>> getAppPlaceholders() {
        return applyRetry(configService.appPlaceholders());
    }
    public Observable<List<AppPlaceHolder>> getAppPlaceholdersNoToken() {
        return applyRetry(configService.appPlaceholdersNoToken());
    }
    /**
     * Sends four device descriptors as separate strings, in the order os_version, device_brand,
     * device_type, network.
     */
    public Observable<CustomerServiceConfig> getCustomerServiceConfig(String os_version,String device_brand,String device_type,String network) {
        return applyRetry(configService.getCustomerServiceConfig(os_version,device_brand,device_type,network));
    }
    /**
     * The params map goes to the service as the caller built it; this class adds no keys and no
     * defaults, and the same holds for every getter here that takes a map.
     */
    public Observable<List<String>> getDomainProperty(Map<String, Object> params) {
        return applyRetry(configService.getDomainProperty(params));
    }
    public Observable<List<HotPageData>> getHotPageData(Map<String, Object> params) {
        return applyRetry(configService.getHotPageData(params));
    }
    public Observable<List<ApolloRouteConfig>> getRouteProperty(Map<String, Object> params) {
        return applyRetry(configService.getRouteProperty(params));
    }
    public Observable<List<ServiceContact>> getServiceContact(Map<String, Object> params) {
        return applyRetry(configService.getServiceContact(params));
    }
    /**
     * Returns a plain string-to-string map, while the neighbouring getters return typed models.
     */
    public Observable<Map<String,String>> getServiceCustomer(Map<String, Object> params) {
        return applyRetry(configService.getServiceCustomer(params));
    }
    public Observable<SpeedWithdrawConfig> getSpeedWithdrawProperty(Map<String, Object> params) {
        return applyRetry(configService.getSpeedWithdrawProperty(params));
    }
    public Observable<TracerouteConfig> getTracerouteConfig(Map<String, Object> params) {
        return applyRetry(configService.getTracerouteConfig(params));
    }


}
