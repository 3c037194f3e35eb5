/*
 * Decides whether the speed-withdraw entry should show, and with what title, by zipping the
 * merchant's available withdraw modes with the speed-withdraw config property. Speed withdraw
 * counts as available when any mode has type 1 and is enabled, and the title always comes from the
 * config. Unlike SpeedWithdrawUseCase, this path checks neither the user role nor the balance.
 */
package app.withdraw2;

import com.google.common.collect.ImmutableMap;
import com.brisatix.rennevel.http.model.SpeedWithdrawConfig;
import com.brisatix.rennevel.http.model.SpeedWithdrawResponse;
import com.brisatix.rennevel.http.model.WithdrawMode;

import java.util.List;

import api.ConfigRepository;
import api.WithdrawRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SpeedWithdrawConfigUseCase extends LoadingPresenter<SpeedWithdrawConfigUseCase.SpeedWithdrawConfigRequestValues, SpeedWithdrawConfigUseCase.SpeedWithdrawConfigResponseValue> {

	public static class SpeedWithdrawConfigRequestValues implements UseCase.RequestValues {
	}

	public static class SpeedWithdrawConfigResponseValue implements UseCase.ResponseValues {

		public SpeedWithdrawResponse response;

		public SpeedWithdrawConfigResponseValue(SpeedWithdrawResponse response) {
			this.response = response;
		}

		public SpeedWithdrawResponse getResponse() {
			return response;
		}
	}

	@Override
	public void executeUseCase(SpeedWithdrawConfigRequestValues requestValues) {

		// zip waits for one emission from each source and pairs them; if either source errors, the
		// combined stream errors and no response is produced.
		Observable.zip(WithdrawRepository.getInstance().getMerchantAvailableWithdrawMode(),
				ConfigRepository.getInstance().getSpeedWithdrawProperty(ImmutableMap.of("key", "speedy", "type", "map")),
				new BiFunction<List<WithdrawMode>, SpeedWithdrawConfig, SpeedWithdrawResponse>() {
					@Override
					public SpeedWithdrawResponse apply(List<WithdrawMode> withdrawModes, SpeedWithdrawConfig speedWithdrawConfig) throws Exception {
						boolean hasSpeed = false;
						// A null or empty mode list leaves hasSpeed false. For example, the modes
						// [type 2 enabled, type 1 disabled] also give false, while [type 1
						// enabled] gives true.
						if (withdrawModes != null && !withdrawModes.isEmpty()) {
							//有一种可用就是立即提现可用
							for (WithdrawMode mode : withdrawModes) {
								if (mode.getType() == 1 && mode.isEnabled()) {
									hasSpeed = true;
									break;
								}
							}
						}
						return new SpeedWithdrawResponse().setShowSpeedWithdraw(hasSpeed)
								.setTitle(speedWithdrawConfig.getTitle());
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new LoadingObserver<SpeedWithdrawResponse>(this) {
					@Override
					public void onNext(SpeedWithdrawResponse response) {
						getUseCaseCallback().onSuccess(new SpeedWithdrawConfigResponseValue(response));
					}
				});
	}
}
