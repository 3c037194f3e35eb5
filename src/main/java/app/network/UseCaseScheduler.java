package app.network;

/**
 * <b>描述: </b>A scheduler that executes {@link UseCase}.
 *
 * <p>
 */

public interface UseCaseScheduler {

    /**
     * Executes the {@link Runnable}.
     *
     * @param runnable the executable task.
     */
    void execute(Runnable runnable);

    /**
     * Notifies the task is completed successfully.
     *
     * @param response response which will be returned back as result.
     * @param callback callback used to notify the caller about the success.
     */
    <V extends UseCase.ResponseValues> void notifySuccess(final V response, final UseCase.UseCaseCallback<V> callback);

    /**
     * Notifies caller about the error during the task execution.
     *
     * @param callback callback used to notify the caller about the error.
     */
    <V extends UseCase.ResponseValues> void notifyError(final UseCase.UseCaseCallback<V> callback, final Throwable throwable);
}
