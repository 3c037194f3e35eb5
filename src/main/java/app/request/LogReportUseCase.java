/*
 * Uploads a block of log text to a URL the caller gives, through DebugRepository.sendLog. The text
 * is sent as the single form key console. An empty LogReportResult is reported once a response
 * arrives.
 */
package app.request;

import api.DebugRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import api.ApiResponse;
import app.network.UseCase;

import com.google.common.collect.ImmutableMap;

/**
 * 日志上传
 */

public class LogReportUseCase extends LoadingPresenter<LogReportUseCase.LogReportRequest, LogReportUseCase.LogReportResult> {

    public static class LogReportRequest implements UseCase.RequestValues {
        public String url;
        public String log;

        /**
         * url is the full endpoint handed to the repository. log must be non-null, because the
         * ImmutableMap built in executeUseCase rejects null values.
         */
        public LogReportRequest(String url, String log) {
            this.url = url;
            this.log = log;
        }

        public static String getUrl(LogReportRequest rq) {
            return rq.url;
        }

        public static String getLog(LogReportRequest rq) {
            return rq.log;
        }
    }

    public static class LogReportResult implements UseCase.ResponseValues {

    }

    @Override
    public void executeUseCase(LogReportRequest requestValues) {
        DebugRepository
                .getInstance()
                .sendLog(LogReportRequest.getUrl(requestValues),
                        ImmutableMap.of("console", LogReportRequest.getLog(requestValues)))
                .subscribe(new LoadingObserver<ApiResponse>(this) {
                    @Override
                    public void onNext(ApiResponse model) {
                        // The ApiResponse is not read; any emitted response is reported as
                        // success.
                        LogReportUseCase.this.getUseCaseCallback().onSuccess(new LogReportResult());
                    }
                });
    }
}
