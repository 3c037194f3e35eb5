/*
 * Defines the request and result types for a log-track use case run through LoadingPresenter. The
 * request packs a key and a type into an immutable map, and the result wraps one AppLogTrack.
 */
package app.request;

import app.base.usecase.LoadingPresenter;
import app.network.UseCase;

import com.google.common.collect.ImmutableMap;
import com.brisatix.rennevel.http.model.AppLogTrack;

import java.util.Map;

public class AppLogTrackUseCase extends LoadingPresenter<AppLogTrackUseCase.AppLogTrackRequest, AppLogTrackUseCase.AppLogTrackResult> {


    public static class AppLogTrackRequest implements UseCase.RequestValues {
        public Map<String, Object> params;

        public AppLogTrackRequest(String key, String type) {
            // ImmutableMap.of rejects null values, so a null key or type throws here.
            this.params = ImmutableMap.of("key", key, "type", type);
        }

    }

    public static class AppLogTrackResult implements UseCase.ResponseValues{

        public AppLogTrack track;

        public AppLogTrackResult(AppLogTrack appLogTrack) {
            this.track = appLogTrack;
        }

        public AppLogTrack getTrack(){
            return track;
        }
    }


    @Override
    public void executeUseCase(AppLogTrackRequest requestValues) {

    }
}
