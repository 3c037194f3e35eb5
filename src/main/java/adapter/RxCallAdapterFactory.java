/*
 * Gives Retrofit call adapters for RxJava 2 return types. Plain types go straight to the stock
 * factory. RxObservable<T> is recast as Observable<T>, adapted by that factory, and the resulting
 * Observable is wrapped with RxObservable.wrap.
 */
package adapter;

import androidx.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.rx.RxObservable;
import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * RxJava 2 call adapters for the app's services: the RxJava types as RxJava2CallAdapterFactory
 * makes them, and RxObservable&lt;T&gt; as the Observable&lt;T&gt; of the call.
 */
public class RxCallAdapterFactory extends CallAdapter.Factory {
    public final RxJava2CallAdapterFactory delegate = RxJava2CallAdapterFactory.create();

    public static RxCallAdapterFactory create() {
        return new RxCallAdapterFactory();
    }

    @Nullable
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Every return type whose raw class is not RxObservable gets the delegate's answer, which
        // is null for types it cannot adapt.
        if (getRawType(returnType) != RxObservable.class) {
            return delegate.get(returnType, annotations, retrofit);
        }
        // A raw RxObservable carries no item type to forward, so it is rejected.
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("RxObservable return type must be parameterized as RxObservable<Foo>");
        }
        // For RxObservable<? extends Foo> this yields Foo.
        final Type itemType = getParameterUpperBound(0, (ParameterizedType) returnType);
        // A synthetic Observable<itemType> lets the delegate choose its usual adapter for that
        // item type, such as a body, a Response or a Result.
        Type observableType = new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{itemType};
            }

            @Override
            public Type getRawType() {
                return Observable.class;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
        @SuppressWarnings("unchecked")
        final CallAdapter<Object, Object> inner = (CallAdapter<Object, Object>) delegate.get(observableType, annotations, retrofit);
        // responseType is the delegate's, so the converter parses the same body type as it would
        // for Observable<Foo>.
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return inner.responseType();
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object adapt(Call<Object> call) {
                return RxObservable.wrap((Observable<Object>) inner.adapt(call));
            }
        };
    }
}
