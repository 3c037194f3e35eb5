/*
 * Decides for each error in a stream of errors whether to retry after a fixed delay or pass the
 * error on. A timer emission after retryDelay milliseconds signals a retry, while an error
 * Observable ends the sequence with the original throwable. Only socket timeouts, unknown hosts,
 * SSL errors and socket errors count toward the limit; any other error passes through at once.
 */
package app.http;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Function;

public class NetworkRetryPolicy implements Function<Observable<? extends Throwable>, Observable<?>> {
    public final int maxRetries;
    public final int retryDelay;
    /**
     * retryCount is kept on the instance and never reset here, so it counts across every network
     * error this instance sees. With maxRetries 3, the first three such errors each get a delay
     * and the fourth is passed on.
     */
    public int retryCount;

    public NetworkRetryPolicy(int maxRetries, int retryDelay) {
        this.maxRetries = maxRetries;
        this.retryDelay = retryDelay;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> errorObservable) throws Exception {
        return errorObservable.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                // 检查异常类型，例如 UnknownHostException，表示无法解析服务器地址，需要重试
                if (throwable instanceof SocketTimeoutException || throwable instanceof UnknownHostException
                        || throwable instanceof SSLException || throwable instanceof SocketException) {
                    // 增加重试次数
                    retryCount++;

                    // 如果重试次数小于等于最大重试次数，则延迟后进行重试
                    if (retryCount <= maxRetries) {
                        // 返回一个延迟后的Observable，以控制重试间隔
                        return Observable.timer(retryDelay, TimeUnit.MILLISECONDS);
                    }
                }

                // 如果不需要重试，返回错误对象
                return Observable.error(throwable);
            }
        });
    }
}
