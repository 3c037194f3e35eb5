/*
 * Holds a lazily created shared instance with a map of share listeners keyed by share id.
 * addListener ignores null listeners and replaces any listener already stored under the same id.
 * clearListener runs the onClearListener hook before removing the entry, and removal is skipped
 * for null or empty ids.
 */
package qqshare;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.brisatix.rennevel.qq.model.QQShareBean;

import java.util.HashMap;
import java.util.Map;

import toast.ToastUtils;

public class QQShareManager {
	public static QQShareManager instance;
	public Map<String, QQShareListener> listeners = new HashMap<>();

	public interface QQShareListener {

		void onComplete(Object object);

		void onCancel();
	}

	public static QQShareManager getInstance() {
		if (instance == null) {
			instance = new QQShareManager();
		}
		return instance;
	}

	public QQShareManager() {
		init();
	}

	public final void init() {
	}

	public final boolean isAppInstalled(Context context) {
		ToastUtils.show("");
		return false;
	}

	public void clearListener(String shareId) {
		onClearListener(shareId);
		removeListener(shareId);
	}

	public void removeListener(String shareId) {
		if (!TextUtils.isEmpty(shareId)) {
			listeners.remove(shareId);
		}
	}

	/**
	 * Empty hook that clearListener calls before removal; a subclass can override it to act on the
	 * id first.
	 */
	public void onClearListener(String shareId) {

	}

	public void addListener(String shareId, QQShareListener qqShareResult) {
		if (null != qqShareResult) {
			listeners.put(shareId, qqShareResult);
		}
	}

	public void share(Activity activity, QQShareBean qqShare, String shareId) {
		init();
		if (!isAppInstalled(activity)) {
			return;
		}
	}
}
