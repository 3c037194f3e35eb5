/*
 * Source-only method annotation for retry settings: retrying is on by default, up to 3 times, 5 *
 * 1000 = 5000 milliseconds apart.
 */
package app.annotations2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 是否需要重试
 */
@Retention(value = RetentionPolicy.SOURCE)
@Target(value = ElementType.METHOD)
public @interface RetryPolicy {

    boolean retry() default true;

    /**
     * 如果需要重试,那么最大重试次数多少次
     */
    int maxRetries() default 3;

    /**
     * 重试间隔毫秒数
     */
    int retryDelayMillis() default 5 * 1000;

}
