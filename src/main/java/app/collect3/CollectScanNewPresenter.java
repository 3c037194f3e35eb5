/*
 * Reads a collect screen's arguments into public fields and polls a pay-result query, handing each
 * answer to a view model shared through the host activity. The fields stay null until
 * parseArguments runs. startPolling needs a QueryPayParam from the caller and keeps its timer in
 * countDownTimer. A second poll or onDestroy cancels that timer, so only one poll queries at a
 * time.
 */
package app.collect3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.ui.jaltalio.domain.model.QueryPayParam;
import com.brisatix.rennevel.ui.collect.scan.CSBCollectScanNewFragment;
import com.brisatix.rennevel.ui.collect.scan.CSBCollectViewModel;
import com.brisatix.rennevel.ui.domain.usecase.QueryPayResultUseCase;
import com.brisatix.workflow.WorkflowManager;

import app.base.usecase.ActivityPresenter;
import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;

import logging.Logger;

import toast.ToastUtils;

import utils.IntentUtils;

import util.json.FastJsonUtils;
import util.json.GsonHelper;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CollectScanNewPresenter extends ActivityPresenter<CSBCollectScanNewFragment> {


	/**
	 * Scoped to the host FragmentActivity, so every fragment of that activity gets the same
	 * instance. It stays null when the context is not a FragmentActivity, and poll answers are
	 * then dropped.
	 */
	public CSBCollectViewModel viewModel;
	public String totalAmount;
	public String storeSn;
	public String clientSn;

	public String notificationName;
	public String notifyUrl;

	public String remark;
	public Map<String, Object> extra;
	public Map<String, Object> extended;
	public List<Map<String, Object>> goodsDetails;
	/** The running poll: a new poll or the screen's destroy cancels it. */
	public CountDownTimer countDownTimer;

	public CollectScanNewPresenter(CSBCollectScanNewFragment controller) {
		super(controller);
		// Any exception while looking up the view model is printed and swallowed, leaving
		// viewModel null rather than failing construction.
		try {
			Context context = getController().getContext();
			if (context instanceof FragmentActivity) {
				viewModel = new ViewModelProvider(((FragmentActivity) context)).get(CSBCollectViewModel.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops further ticks once the screen is destroyed; a cancelled CountDownTimer never calls
		// onFinish.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 10002 is the request code CollectScanPresenter.showPayResult uses for the result page;
		// an OK from there closes this screen as well.
		if (requestCode == 10002 && resultCode == Activity.RESULT_OK) {
			getController().getActivityCompact().finish();
		}
	}


	/**
	 * 轮询查询支付结果
	 */
	public void startPolling(QueryPayParam requestParam) {
		// Ticks every 3000 ms for 300000 ms (5 minutes), about 100 ticks. Each tick sends a query
		// until the screen has finished on a final result; a poll started again replaces this one.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		countDownTimer = new CountDownTimer(300000, 3000) {
			// Counts only ticks that sent a query; onFinish reads it.
			int count = 0;
			@Override
			public void onTick(long millisUntilFinished) {
				// Checked before counting, so once the activity is gone or finishing the timer
				// stops itself with no query, and onFinish is skipped.
				if (getController().getActivityCompact() == null || getController().getActivityCompact().isFinishing()) {
					cancel();
					return;
				}
				count++;
				Logger.log("presenter---轮询次数：" +count);
				// Each tick sends its own request without checking whether the previous one has
				// answered.
				UseCaseHandler.getIoInstance().execute(new QueryPayResultUseCase(null), new QueryPayResultUseCase.QueryPayRequest(requestParam), new ErrorHandlingObserver<QueryPayResultUseCase.QueryPayResultResponse>() {
					@Override
					public void onSuccess(QueryPayResultUseCase.QueryPayResultResponse response) {
						Logger.log("presenter---轮询请求--成功：" + FastJsonUtils.toJson(response.getQueryPayResult()));
						// The screen shows a paid or failed order from its view model, then finishes.
						if (viewModel != null) {
							// postValue may be called from any thread; the screen observes this
							// LiveData.
							viewModel.getQueryResultLiveData().postValue(response.getQueryPayResult());
						}
					}

					@Override
					public void onError(Throwable e) {
						// A failed query is only logged and passed to the base handler; the next
						// tick tries again.
						super.onError(e);
						Logger.log("presenter---轮询请求---失败");
					}
				});
			}

			@Override
			public void onFinish() {
				Logger.log("手机pos开通结果 >>> "+count+"，未开通");
				// Reached only when the timer ran its full time uncancelled, by which point count
				// is about 100, well past 6. The screen then shows a failure toast and hides its
				// loading view.
				if (count >= 6) {
					ToastUtils.show("手机pos开通失败，请重试！");
					getController().getLoadingView().hideLoading();
				}
			}
		};
		countDownTimer.start();
	}


	public void parseArguments(Bundle arguments) {
		// A missing or empty store_sn falls back to the session's current store. A missing
		// clientSn is generated anew on each call.
		storeSn = TextUtils.isEmpty(arguments.getString("store_sn")) ? UserSessionCache.getInstance().getCurrentStore().getSn() : arguments.getString("store_sn");
		clientSn = TextUtils.isEmpty(arguments.getString("clientSn")) ? IntentUtils.generateClientSn() : arguments.getString("clientSn");
		// Taken as given and may be null.
		totalAmount = arguments.getString("total_amount");

		String workflowId = arguments.getString("workflowId");
		//外部传参请求通知渠道
		notificationName = arguments.getString("notificationName");
		//外部传参请求通知地址
		notifyUrl = arguments.getString("notifyUrl");
		//备注
		remark = arguments.getString("remark");
		//外部额外参数
		Serializable serializable = arguments.getSerializable("extra");
		// extra may arrive as a JSON string or as a ready Map; any other type, or none, leaves the
		// field as it was.
		if (serializable instanceof String) {
			extra = GsonHelper.fromJson((String) serializable, Map.class);
		} else if (serializable instanceof Map) {
			extra = (Map<String, Object>) serializable;
		}
		//扩展参数
		extended = (Map<String, Object>) arguments.getSerializable("extended");
		//商品详情列表
		goodsDetails = (List<Map<String, Object>>) arguments.getSerializable("goodsDetails");

		// Sets where back navigation goes for this workflow; WeexRouteManager.handleBackRouter
		// asks WorkflowManager.navigateBack before anything else.
		if (!TextUtils.isEmpty(workflowId)) {
			WorkflowManager.setBackWorkflow(getView().getActivity(), workflowId);
		}
	}

}
