package route;

/**
 * The callback that a url component answers through: its onResponse and onError reach the caller
 * of the url, as for any navigation callback.
 */
public interface RouteCallback<T> extends NavigationCallback2<T> {
}
