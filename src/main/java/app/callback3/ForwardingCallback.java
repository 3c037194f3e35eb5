/*
 * Partial callback that passes failures unchanged to a wrapped raw callback and leaves success
 * handling to subclasses.
 */
package app.callback3;

public abstract class ForwardingCallback<D> implements Callback<D> {

    public Callback delegate;

    public ForwardingCallback(Callback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onFail(String errorData, String errorMessage) {
        delegate.onFail(errorData, errorMessage);
    }
}
