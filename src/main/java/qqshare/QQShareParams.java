/*
 * Lazily created shared helper for filling share-parameter Bundles. putStringIfValid adds a string
 * only when both key and value are non-empty. putIntIfValid adds an int only for a non-empty key
 * and a value of zero or more, so a -1 is never stored.
 */
package qqshare;

import android.os.Bundle;
import android.text.TextUtils;

import com.brisatix.rennevel.qq.model.QQShareBean;

public class QQShareParams {
	public static QQShareParams instance;

	public static QQShareParams getInstance() {
		if (instance == null) {
			instance = new QQShareParams();
		}
		return instance;
	}

	public QQShareParams() {
	}

	public Bundle createBundle(QQShareBean qqShare) {
		Bundle params = new Bundle();

		return params;
	}

	public final int resolveCode(int androidCode, int type){
		int result= -1;


		return result;
	}

	public final void putStringIfValid(Bundle params, String key, String value) {
		if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
			params.putString(key, value);
		}
	}

	public final void putIntIfValid(Bundle params, String key, int value) {
		if (!TextUtils.isEmpty(key) && value >= 0) {
			params.putInt(key, value);
		}
	}
}
