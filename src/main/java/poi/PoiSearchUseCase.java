/*
 * Runs one place search per call: executeUseCase hands the RequestParams values unchanged to
 * PoiSearchService.search, copies each returned Place field by field onto a new AddressInfo, and
 * reports the whole list wrapped in a Response through the use-case callback. The loading view and
 * state layout go to LoadingPresenter.
 */
package poi;

import android.content.Context;

import com.brisatix.map.PoiSearchService;
import com.brisatix.rennevel.widget.map.domain.model.AddressInfo;

import java.util.ArrayList;
import java.util.List;

import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;

/**
 * Searches the map's places by keyword (in a city, when its code is given), one page at a time,
 * and gives them as AddressInfo rows.
 */
public class PoiSearchUseCase extends LoadingPresenter<PoiSearchUseCase.RequestParams, PoiSearchUseCase.Response> {

    public final Context context;

    public PoiSearchUseCase(LoadingView loadingView, StateLayout pullLayout, Context context) {
        super(loadingView, pullLayout);
        this.context = context;
    }

    @Override
    public void executeUseCase(RequestParams params) {
        // The rows keep the order of the search results; a search with no places gives an empty
        // list rather than an error.
        List<AddressInfo> items = new ArrayList<>();
        for (PoiSearchService.Place p : PoiSearchService.search(params.key, params.cityCode, params.pageSize, params.page)) {
            items.add(new AddressInfo().setTitle(p.title).setAddress(p.address)
                    .setLatitude(p.latitude).setLongitude(p.longitude)
                    .setProvinceName(p.provinceName).setProvinceCode(p.provinceCode)
                    .setCityName(p.cityName).setCityCode(p.cityCode)
                    .setAdName(p.adName).setAdCode(p.adCode));
        }
        // Success is reported once per call, after every place is copied, so an empty page still
        // reaches onSuccess.
        getUseCaseCallback().onSuccess(new Response(items));
    }

    public static class RequestParams implements UseCase.RequestValues {
        public final String key, cityCode;
        public final int pageSize, page;

        public RequestParams(String key, String cityCode, int pageSize, int page) {
            this.key = key;
            this.cityCode = cityCode;
            this.pageSize = pageSize;
            this.page = page;
        }
    }

    public static class Response implements UseCase.ResponseValues {
        /**
         * The same list built in executeUseCase, handed over as it is.
         */
        public final List<AddressInfo> items;

        public Response(List<AddressInfo> items) {
            this.items = items;
        }

        public List<AddressInfo> getItems() {
            return items;
        }
    }
}
