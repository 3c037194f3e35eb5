/*
 * Base presenter that holds its view weakly and registers itself on the default RxBus in
 * subscribe. In unsubscribe it tears down in a fixed order: unregister from the bus, clear pending
 * disposables, tell the view through onUnsubscribe, then drop the view reference. Failures to
 * register or unregister with the bus are printed and ignored.
 */
package app.presenter2;

import android.content.Context;

import androidx.annotation.Nullable;

import com.brisatix.util.rx.RxBus;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;

import mvp.IPresenter;
import mvp.IView;

/**
 * <b>描述: </b>
 * Presenter基类
 * <p>
 */
public abstract class BasePresenter<V extends IView<? extends IPresenter>> implements IPresenter {

    public final Context context;
    /**
     * A weak reference, so the presenter does not keep the view alive. getView returns null once
     * the view is collected or detached.
     */
    public WeakReference<IView<? extends IPresenter>> viewRef;
    
    public final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(Context context, IView<? extends IPresenter> view) {
        this.context = context;
        attachView(view);
    }

    @Override
    public <T extends IPresenter> void attachView(IView<T> view) {
        this.viewRef = new WeakReference<IView<? extends IPresenter>>(view);
    }

    @Override
    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    @Nullable
    @Override
    public V getView() {
        return viewRef == null ? null : (V) viewRef.get();
    }
    
    @Override
    public void subscribe() {
        try {
            RxBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unsubscribe() {
        try {
            RxBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // clear disposes the current subscriptions but leaves the container usable, so it can
        // collect new ones after a later subscribe.
        disposables.clear();
        
        V view = getView();
        if (view != null) {
            view.onUnsubscribe();
        }

        detachView();
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
        }
    }
    
}
