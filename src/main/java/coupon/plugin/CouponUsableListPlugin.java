/*
 * Fetches the usable-coupon page by adding a plugin code to the caller's params, serializing them
 * to JSON and running GetPluginUrlUseCase on the main handler. The result goes back through
 * CouponCallback as a title and a token-appended URL, or as an error string.
 */
package coupon.plugin;

import com.brisatix.coupon.CouponFetcher;

import app.base.usecase.ErrorHandlingObserver;
import app.config4.UrlTokenUtil;
import app.network.UseCaseHandler;
import app.request.GetPluginUrlUseCase;
import util.json.GsonHelper;

import java.util.Map;

public class CouponUsableListPlugin implements CouponFetcher {

    @Override
    public void fetchCoupon(Map<String, Object> params, final CouponFetcher.CouponCallback callback) {
        // Writes into the caller's map, overwriting any existing "plugin_code" entry.
        params.put("plugin_code", "coupon_usable_List_plugin");
        UseCaseHandler.getMainInstance().execute(new GetPluginUrlUseCase(),
                new GetPluginUrlUseCase.RequestValues(GsonHelper.toJson(params)),
                new ErrorHandlingObserver<GetPluginUrlUseCase.Response>() {
                    @Override
                    public void onSuccess(GetPluginUrlUseCase.Response response) {
                        callback.onSuccess(response.getPluginUrl().getData().getTitle(), UrlTokenUtil.appendToken(response.getPluginUrl().getData().getUrl()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs first, then the caller gets the exception text.
                        super.onError(e);
                        callback.onFailure(e.toString());
                    }
                });
    }
}
