/*
 * Fetches hot-page entries using a fixed parameter map with key "app-weex-upgrade" and type
 * "list". The RequestValues argument carries no fields and is not read. Each emitted list reaches
 * the callback in a ResponseValue; this is the only use case here whose response class has that
 * name rather than Response.
 */
package app.request;

import com.google.common.collect.ImmutableMap;
import com.brisatix.rennevel.http.model.HotPageData;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import api.ConfigRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;

public class GetHotPagesUseCase extends LoadingPresenter<GetHotPagesUseCase.RequestValues, GetHotPagesUseCase.ResponseValue> {

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // The parameters are fixed here, so changing the key changes which config list every
        // caller gets; callers cannot choose it.
        ConfigRepository.getInstance().getHotPageData(ImmutableMap.of("key", "app-weex-upgrade", "type", "list"))
                .subscribe(new LoadingObserver<List<HotPageData>>(this) {
                    @Override
                    public void onNext(@NotNull List<HotPageData> hotPageData) {
                        getUseCaseCallback().onSuccess(new ResponseValue(hotPageData));
                    }
                });
    }

    public static class ResponseValue implements UseCase.ResponseValues {

        public List<HotPageData> hotPageDatas;

        public ResponseValue(List<HotPageData> hotPageDatas) {
            this.hotPageDatas = hotPageDatas;
        }

        public List<HotPageData> getHotPageDatas() {
            return hotPageDatas;
        }

    }

    public static class RequestValues implements UseCase.RequestValues {

    }
}
