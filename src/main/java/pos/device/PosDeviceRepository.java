/*
 * Lazily created shared gateway to the POS device HTTP service. Each method forwards its argument
 * to the matching PosDeviceService call. It then wraps the resulting Observable with applyRetry
 * from RetryTransformer, so callers get retry handling without adding it themselves. The methods
 * cover print templates, local print config, order config, scan-order and takeout activation, and
 * device info updates.
 */
package pos.device;

import app.http.HttpClientManager;
import app.http.RetryTransformer;
import io.reactivex.Observable;
import api.ApiResponse;

import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.pos.controller.model.BasePrintTemplate;
import com.brisatix.rennevel.pos.http.model.LocalPrintConfigItem;
import com.brisatix.rennevel.pos.http.model.OrderConfigRep;
import com.brisatix.rennevel.pos.http.model.OrderConfigReq;
import com.brisatix.rennevel.pos.http.model.PosDeviceInfo;
import com.brisatix.rennevel.pos.http.service.PosDeviceService;

import java.util.List;
import java.util.Map;

public final class PosDeviceRepository extends RetryTransformer {

  public static PosDeviceRepository instance;

  /**
   * Built from HttpClientManager once, when the single repository instance is constructed.
   */
  public PosDeviceService posDeviceService = HttpClientManager.getInstance().createService(PosDeviceService.class);

  /**
   * Creates the instance on the first call and returns that same object on every later call.
   */
  public static PosDeviceRepository getInstance() {
    if (instance == null) {
      instance = new PosDeviceRepository();
    }
    return instance;
  }

  public Observable<Map<String, BasePrintTemplate>> getPrintTemplate(Map<String, Object> queryMap) {
    return applyRetry(posDeviceService.getPrintTemplate(queryMap));
  }

  public Observable<Map<String, LocalPrintConfigItem>> getLocalPrintConfig(Map<String, Object> queryMap) {
    return applyRetry(posDeviceService.getLocalPrintConfig(queryMap));
  }

  public Observable<Map<String, String>> getTradePrintTemplate() {
    return applyRetry(posDeviceService.getTradePrintTemplate());
  }

  public Observable<List<OrderConfigRep>> getOrderConfig(OrderConfigReq orderConfigReq) {
    return applyRetry(posDeviceService.getOrderConfig(orderConfigReq));
  }

  /**
   * 扫码点单、外卖开通接口
   */
  public Observable<BooleanResponse> activateScanOrTakeout(Map<String, String> data) {
    return applyRetry(posDeviceService.scanOrTakeoutActivated(data));
  }

  /**
   * Forwards to the service's updatePosDeviceInfo and yields a plain ApiResponse rather than a
   * typed model.
   */
  public Observable<ApiResponse> updateDeviceInfo(PosDeviceInfo body) {
    return applyRetry(posDeviceService.updatePosDeviceInfo(body));
  }
}
