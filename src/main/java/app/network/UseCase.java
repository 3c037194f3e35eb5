package app.network;

/**
 * <b>描述: </b>Use cases are the entry points to the domain layer.
 * <p/>
 * <p/>
 * <p>
 */
public abstract class UseCase<Q extends UseCase.RequestValues, P extends UseCase.ResponseValues> {

    /**
     * UseCaseHandler.execute sets this before run2. Each execute on the same instance replaces it.
     */
    public Q requestValues;

    public UseCaseCallback<P> useCaseCallback;

    public Q getRequestValues() {
        return requestValues;
    }

    public void setRequestValues(Q requestValues) {
        this.requestValues = requestValues;
    }

    public UseCaseCallback<P> getUseCaseCallback() {
        return useCaseCallback;
    }

    public UseCaseCallback<P> getCallback() {
        return useCaseCallback;
    }

    public void setUseCaseCallback(UseCaseCallback<P> useCaseCallback) {
        this.useCaseCallback = useCaseCallback;
    }

    public void run2() {
        executeUseCase(requestValues);
    }

    /**
     * Runs inside the scheduler's execute. Subclasses report through useCaseCallback, which
     * execute has already set. Use cases that override execute(Q) or run(Q) instead run that.
     */
    public void executeUseCase(Q requestValues) {
        execute(requestValues);
    }

    public void execute(Q requestValues) {
        run(requestValues);
    }

    public void run(Q requestValues) {
    }

    /**
     * Data passed to a request.
     */
    public interface RequestValues {
    }

    /**
     * Data received from a request.
     */
    public interface ResponseValues {
    }

    public interface UseCaseCallback<R> {
        void onSuccess(R response);
        void onError(Throwable throwable);
    }
}
