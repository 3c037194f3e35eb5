/*
 * Builds the speed-withdraw state for the withdraw page in up to three network steps, each started
 * only when the previous one allows speed withdraw. executeUseCase checks the account's
 * withdraw_mode, checkSpeedWithdraw checks the available withdraw modes, and fillSpeedWithdraw
 * compares the withdrawable balance with the configured amount. Whichever step rules speed
 * withdraw out ends the chain by sending its response to the use-case callback. loadSpeedWithdraw
 * is a separate entry point that merges the mode check with a coupon lookup before the same final
 * step.
 */
package app.withdraw2;

import com.google.common.collect.ImmutableMap;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.http.model.SpeedWithdrawConfig;
import com.brisatix.rennevel.http.model.SpeedWithdrawResponse;
import com.brisatix.rennevel.http.model.WithdrawMode;
import com.brisatix.rennevel.ui.finance.withdraw.domain.model.Balance;
import com.brisatix.rennevel.ui.finance.withdraw.domain.model.D0Coupons;

import java.util.List;

import api.ConfigRepository;
import api.UsersRepository;
import api.WithdrawRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SpeedWithdrawUseCase extends LoadingPresenter<SpeedWithdrawUseCase.SpeedWithdrawPageRequestValues, SpeedWithdrawUseCase.SpeedWithdrawPageResponseValue> {

	public static class SpeedWithdrawPageRequestValues implements UseCase.RequestValues {
	}

	public static class SpeedWithdrawPageResponseValue implements UseCase.ResponseValues {

		public SpeedWithdrawResponse response;

		public SpeedWithdrawPageResponseValue(SpeedWithdrawResponse response) {
			this.response = response;
		}

		public SpeedWithdrawResponse getResponse() {
			return response;
		}
	}

	@Override
	public void executeUseCase(SpeedWithdrawPageRequestValues requestValues) {

		// Users who are not super admins return here without any callback, so the caller receives
		// neither a success nor an empty response.
		if (!UserSessionCache.getInstance().getUser().isSuperAdmin()) {
			//非超级管理员，不显示秒到功能相关的
			return;
		}

		// This subscription has no observeOn, so onNext runs on whatever scheduler getAccount
		// emits on.
		UsersRepository.getInstance().getAccount(null, 0, 0).subscribe(new LoadingObserver<User>(this, getLoadingView(), getStateView()) {
			@Override
			public void onNext(User user) {
				boolean showSpeed = false;
				// A fetched user replaces the cached session user; when the fetch yields null, the
				// cached user is read instead.
				if(user != null) {
					//更新缓存用户
					showSpeed = user.merchant.withdraw_mode == 2;
					UserSessionCache.getInstance().saveUser(user);
				} else {
					//使用缓存用户
					showSpeed = UserSessionCache.getInstance().getUser().merchant.withdraw_mode == 2;
				}

				// Any withdraw_mode other than 2 stops here with a default SpeedWithdrawResponse.
				if(!showSpeed) {
					getUseCaseCallback().onSuccess(new SpeedWithdrawPageResponseValue(new SpeedWithdrawResponse()));
				} else {
					//需要展示再去请求
					proceedWithModes(SpeedWithdrawUseCase.this);
				}
			}
		});
	}

	/**
	 * These static helpers only forward to the instance steps, which is how the anonymous
	 * observers continue the chain.
	 */
	public static void proceedWithModes(SpeedWithdrawUseCase mainUseCase) {
		mainUseCase.checkSpeedWithdraw();
	}

	public static void proceedWithResponse(SpeedWithdrawUseCase mainUseCase, SpeedWithdrawResponse response) {
		mainUseCase.fillSpeedWithdraw(response);
	}

	public final void checkSpeedWithdraw() {
		WithdrawRepository.getInstance().getMerchantAvailableWithdrawMode().observeOn(AndroidSchedulers.mainThread())
				.subscribe(new LoadingObserver<List<WithdrawMode>>(this, getLoadingView(), getStateView()) {
					@Override
					public void onNext(List<WithdrawMode> withdrawModes) {
						boolean hasSpeed = false;
						if (withdrawModes != null && !withdrawModes.isEmpty()) {
							//有一种可用就是立即提现可用
							for (WithdrawMode mode : withdrawModes) {
								if (mode.getType() == 1 && mode.isEnabled()) {
									hasSpeed = true;
									break;
								}
							}
						}

						SpeedWithdrawResponse response = new SpeedWithdrawResponse().setShowSpeedWithdraw(hasSpeed);

						if (!hasSpeed) {
							getUseCaseCallback().onSuccess(new SpeedWithdrawPageResponseValue(response));
						} else {
							// The same response object goes forward and is then mutated by
							// fillSpeedWithdraw rather than replaced.
							proceedWithResponse(SpeedWithdrawUseCase.this, response);
						}
					}
				});
	}

	public final void fillSpeedWithdraw(SpeedWithdrawResponse response) {
		// The config and the balance are both requested and paired by zip, and an error in either
		// means no response.
		Observable.zip(ConfigRepository.getInstance().getSpeedWithdrawProperty(ImmutableMap.of("key", "speedy", "type", "map")),
				WithdrawRepository.getInstance().getBalance(),
				new BiFunction<SpeedWithdrawConfig, Balance, SpeedWithdrawResponse>() {
					// The comparison is strict: a withdrawable balance of 500 against an amount of
					// 300 shows the entry, while 300 against 300 hides it. This check overwrites
					// the earlier showSpeedWithdraw value, and the amount and title are copied
					// from the config in either case.
					@Override
					public SpeedWithdrawResponse apply(SpeedWithdrawConfig speedWithdrawConfig, Balance balance) throws Exception {
						// 可提现余额大于秒到金额才显示秒到
						return response.setShowSpeedWithdraw(balance.getWithdrawable_balance() > speedWithdrawConfig.getAmount())
								.setAmount(speedWithdrawConfig.getAmount())
								.setTitle(speedWithdrawConfig.getTitle());
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new LoadingObserver<SpeedWithdrawResponse>(this) {
					@Override
					public void onNext(SpeedWithdrawResponse response) {
						getUseCaseCallback().onSuccess(new SpeedWithdrawPageResponseValue(response));
					}
				});
	}

	public final void loadSpeedWithdraw() {
		// The coupon lookup passes 1, 1, an empty product code and the withdraw-deduction key, and
		// only whether its total exceeds zero is used.
		Observable.zip(WithdrawRepository.getInstance().getMerchantAvailableWithdrawMode(),
				WithdrawRepository.getInstance().getD0Coupons(1, 1, "", com.brisatix.rennevel.constant.WithdrawConstant.WithdrawDeductionKey.withdrawDeductionKey),
				new BiFunction<List<WithdrawMode>, D0Coupons, SpeedWithdrawResponse>() {
					@Override
					public SpeedWithdrawResponse apply(List<WithdrawMode> withdrawModes, D0Coupons d0Coupons) throws Exception {
						// Null coupons or null data count as having no coupon.
						boolean hasCoupon = d0Coupons != null && d0Coupons.getData() != null && d0Coupons.getData().getTotal() > 0;
						boolean hasSpeed = false;
						if (withdrawModes != null && !withdrawModes.isEmpty()) {
							//有一种可用就是立即提现可用
							for (WithdrawMode mode : withdrawModes) {
								if (mode.getType() == 1 && mode.isEnabled()) {
									hasSpeed = true;
									break;
								}
							}
						}
						// showWithdrawFree needs both speed withdraw and at least one coupon; for
						// example, speed true with a total of 0 gives false.
						return new SpeedWithdrawResponse().setShowSpeedWithdraw(hasSpeed)
								.setShowWithdrawFree(hasSpeed && hasCoupon);
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new LoadingObserver<SpeedWithdrawResponse>(this) {
					@Override
					public void onNext(SpeedWithdrawResponse response) {
						// A shown entry can still be turned off by the balance check in
						// fillSpeedWithdraw, while showWithdrawFree keeps the value computed here.
						if (!response.isShowSpeedWithdraw()) {
							getUseCaseCallback().onSuccess(new SpeedWithdrawPageResponseValue(response));
						} else {
							proceedWithResponse(SpeedWithdrawUseCase.this, response);
						}
					}
				});
	}
}
