package callback;

import com.lxj.xpopup.interfaces.SimpleCallback;

/** A popup's lifecycle callback in which only the events that are needed are overridden. */
public class SimplePopupCallback extends SimpleCallback {
}
