/*
 * Callback that receives the string list a ListenerDispatcher delivers.
 */
package observer;

import java.util.List;

public interface StringListListener {
    void onStringsChanged(List<String> strings);
}
