/*
 * Wraps the push-activity status service: it reads the current status and sets a new one. Each
 * call goes through the inherited applyRetry, on a lazily created shared instance.
 */
package setting.sound;

import app.http.HttpClientManager;
import app.http.RetryTransformer;

import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.ui.setting.sound.domain.service.AppPushService;

import io.reactivex.Observable;

public final class AppPushRepository extends RetryTransformer {

	public static AppPushRepository instance;

	/**
	 * The first call builds the instance; later calls reuse it unless the public field is
	 * replaced.
	 */
	public static AppPushRepository getInstance() {
		if (instance == null) {
			instance = new AppPushRepository();
		}
		return instance;
	}

	public AppPushService pushService;

	public AppPushRepository() {
		pushService = HttpClientManager.getInstance().createService(AppPushService.class);
	}

	public Observable<BooleanResponse> getActivityStatus() {
		return applyRetry(pushService.getActivityStatus());
	}

	public Observable<Object> updateActivityStatus(boolean activity) {
		// The flag is forwarded as given, and the result is returned untyped as Object.
		return applyRetry(pushService.updateActivityStatus(activity));
	}
}
