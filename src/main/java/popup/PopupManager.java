/*
 * Keeps, per key, at most one popup on screen and a first-in-first-out queue of popups waiting
 * behind it. enqueue and the methods that call it either show a popup at once through showNow, or
 * append it and call showNext. showNow hooks a dismiss callback into the popup; the callback
 * clears the key's entry in showing and calls showNext again, so each dismissal brings in the next
 * waiting popup. Keys with the page prefix stay blocked until registerPage marks them ready. The
 * three maps hold all the state and every method shares them; only getInstance is synchronized.
 */
package popup;

import android.app.Dialog;
import android.content.DialogInterface;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.dialog.DismissListener;
import app.dialog.SilentDialogHandle;
import dialog.DialogCallbacks;

/**
 * Shows popups (dialogs, popups and masks) one at a time per key. A queued popup waits until the
 * popup shown before it under the same key is dismissed; an unqueued one shows at once. Keys of
 * pages ("pop_page_...") wait until the page registers itself.
 */
public class PopupManager {
    /**
     * Keys beginning with this are page keys: isReady holds them back until registerPage has been
     * called with that exact key.
     */
    public static final String PAGE_PREFIX = "pop_page_";

    public static PopupManager instance;

    /**
     * Per key, the popups waiting to be shown, oldest first; a popup that cannot be shown is
     * dropped when it is polled.
     */
    public final Map<String, Deque<Object>> queues = new HashMap<>();
    /**
     * Per key, the popup on screen now; showNext waits while a key has an entry here.
     */
    public final Map<String, Object> showing = new HashMap<>();
    public final Set<String> readyPages = new HashSet<>();

    public static synchronized PopupManager getInstance() {
        if (instance == null) {
            instance = new PopupManager();
        }
        return instance;
    }

    /** The page is on screen: its waiting popups start to show. */
    public void registerPage(String key) {
        readyPages.add(key);
        showNext(key);
    }

    public void unregisterPage(String key) {
        // Popups already showing stay up and queued ones stay queued; new popups for this key wait
        // again until it is registered.
        readyPages.remove(key);
    }

    public boolean isReady(String key) {
        // A null key or any key without the page prefix is always ready; for example "home" is
        // ready at once, but "pop_page_home" is ready only after registerPage("pop_page_home").
        return key == null || !key.startsWith(PAGE_PREFIX) || readyPages.contains(key);
    }

    public void enqueue(String key, Object popup, boolean queued) {
        if (popup == null) {
            return;
        }
        // An unqueued popup for a ready key is shown straight away and replaces any popup showing
        // under the key; if it fails to show, it is not kept. An unqueued popup for a page that is
        // not ready falls through and queues like the rest.
        if (!queued && isReady(key)) {
            showNow(key, popup);
            return;
        }
        Deque<Object> queue = queues.get(key);
        if (queue == null) {
            queue = new ArrayDeque<>();
            queues.put(key, queue);
        }
        queue.addLast(popup);
        showNext(key);
    }

    public void addPopup(String key, Object popup, boolean queued) {
        enqueue(key, popup, queued);
    }

    public void addDialog(String key, Object dialog, boolean queued) {
        enqueue(key, dialog, queued);
    }

    public void addAlert(String key, Object alert, boolean queued) {
        enqueue(key, alert, queued);
    }

    public void register(String key, Object popup, boolean queued) {
        enqueue(key, popup, queued);
    }

    public void show(String key, Object popup, boolean queued) {
        enqueue(key, popup, queued);
    }

    public void showNext(String key) {
        // Nothing happens while the page is not ready or a popup is already up, so the queue never
        // stacks one popup on another.
        if (!isReady(key) || showing.containsKey(key)) {
            return;
        }
        Deque<Object> queue = queues.get(key);
        // A popup that fails to show is discarded and the next is tried, until one shows or the
        // queue is empty.
        while (queue != null && !queue.isEmpty()) {
            if (showNow(key, queue.pollFirst())) {
                return;
            }
        }
    }

    /** Shows the popup as the one of key; false when it could not be shown. */
    public boolean showNow(final String key, final Object popup) {
        Runnable onDismiss = new Runnable() {
            @Override
            public void run() {
                // Identity check: if this popup was replaced, or removed by dismiss, its late
                // dismissal must not clear the newer entry or start the next popup.
                if (showing.get(key) == popup) {
                    showing.remove(key);
                    showNext(key);
                }
            }
        };
        boolean shown;
        if (popup instanceof DialogCallbacks) {
            DialogCallbacks callbacks = (DialogCallbacks) popup;
            callbacks.addDismissListener(onDismiss::run);
            shown = callbacks.show();
        } else if (popup instanceof SilentDialogHandle) {
            SilentDialogHandle handle = (SilentDialogHandle) popup;
            handle.addDismissListener(onDismiss::run);
            handle.show();
            shown = handle.isShowing();
        } else if (popup instanceof Dialog) {
            Dialog dialog = (Dialog) popup;
            // A Dialog holds one dismiss listener, so this one takes the place of any set on it
            // before.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    onDismiss.run();
                }
            });
            dialog.show();
            shown = dialog.isShowing();
        } else {
            shown = false;
        }
        if (shown) {
            Object previous = showing.put(key, popup);
            // Only the unqueued path can get here while another popup is showing; closing that
            // popup fires its dismiss callback, which does nothing because the map already holds
            // the new popup.
            if (previous != null && previous != popup) {
                close(previous);
            }
        }
        return shown;
    }

    public static void close(Object popup) {
        if (popup instanceof DialogCallbacks) {
            ((DialogCallbacks) popup).dismiss();
        } else if (popup instanceof SilentDialogHandle) {
            ((SilentDialogHandle) popup).dismiss();
        } else if (popup instanceof Dialog) {
            ((Dialog) popup).dismiss();
        }
    }

    /** Closes the popup of key and drops the ones waiting under it. */
    public void dismiss(String key) {
        // The queue is removed first, and the entry is removed before close, so the closed popup's
        // dismiss callback finds no match and shows nothing next.
        queues.remove(key);
        Object current = showing.remove(key);
        if (current != null) {
            close(current);
        }
    }

    /** Closes every popup that is showing; the waiting ones come next. */
    public void dismiss() {
        // The keys are copied because showNext may put into showing while the loop runs.
        List<String> keys = new ArrayList<>(showing.keySet());
        for (String key : keys) {
            Object current = showing.remove(key);
            if (current != null) {
                close(current);
            }
            showNext(key);
        }
    }

    /** Closes everything and forgets the queues and pages. */
    public void clear() {
        // The queues are emptied before dismiss() so that its showNext calls find nothing to show.
        queues.clear();
        dismiss();
        readyPages.clear();
    }
}
