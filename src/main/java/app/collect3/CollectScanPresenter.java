/*
 * Runs a scan-code payment from the screen's arguments. collect picks a terminal,
 * collectWithTerminal gets a location, and collectWithLocation sends the pay request.
 * showPayResult then opens the result page for request 10002, and an OK from that page closes this
 * screen. On a POS device the terminal comes from locally cached values and the location from a
 * location use case; elsewhere the terminal is fetched for storeSn and the location comes from a
 * 5-second location request. parseArguments must run first, because collect returns early without
 * a totalAmount.
 */
package app.collect3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.location.LocationCallback;
import app.location.LocationRequester;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.cache.service.PosMMKV;
import com.brisatix.rennevel.data.model.Terminal;
import com.brisatix.rennevel.ui.collect.scan.CollectScanNewFragment;
import com.brisatix.service.location.MyAMapLocation;
import com.brisatix.util.app.BaseApplication;
import com.brisatix.workflow.WorkflowManager;

import app.base.usecase.ActivityPresenter;
import app.base.usecase.ErrorHandlingObserver;
import app.build.ValueCallback2;
import app.network.UseCaseHandler;

import app.payment.PayRequest;
import app.usecase.LocationUseCase;
import app.util4.OrderTextUtil;

import com.brisatix.rennevel.ui.collect.domain.model.PaymentResult;
import com.brisatix.rennevel.ui.collect.result.PayResultFragment;
import com.brisatix.rennevel.ui.jaltalio.domain.model.QueryPayResultOrder;

import router.Router;
import app.usecase.ReportLocationUseCase;
import app.usecase.TerminalUseCase;

import picker2.DeviceInfo2;

import toast.ToastUtils;

import logging.Logger;

import util.json.GsonHelper;
import utils.IntentUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CollectScanPresenter extends ActivityPresenter<CollectScanNewFragment> {


	public String totalAmount;
	public String storeSn;
	public String clientSn;

	public String notificationName;
	public String notifyUrl;

	public String remark;
	public Map<String, Object> extra;
	public Map<String, Object> extended;
	public List<Map<String, Object>> goodsDetails;

	public CollectScanPresenter(CollectScanNewFragment controller) {
		super(controller);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result page returned OK, so this screen closes too.
		if (requestCode == 10002 && resultCode == Activity.RESULT_OK) {
			getController().getActivityCompact().finish();
		}
	}

	public void collect(final String payCode) {
		// A null or empty amount ends the call silently, with no loading view and no request.
		if (TextUtils.isEmpty(totalAmount)) {
			return;
		}
		Logger.log("ScanPresenter, collect, payAmount = " + totalAmount + ",code = " + payCode);
		// Hidden on each failure path below; on success the loading view travels on into
		// PayRequest.
		getController().getLoadingView().showLoading();
		//如果是POS设备
		if (DeviceInfo2.isPosDevice()) {
			// On a POS device the terminal serial, secret and store name are read from local
			// storage, with no network call.
			Terminal terminal = new Terminal().setSn(PosMMKV.getTerminalSn()).setCurrent_secret(PosMMKV.getTerminalSecret()).setStore_name(PosMMKV.getStoreName());
			collectWithTerminal(terminal, payCode);
		} else {
			// Elsewhere the terminal is looked up for storeSn, and the callback runs only when one
			// came back (see fetchTerminal).
			fetchTerminal(new ValueCallback2<Terminal>() {
				@Override
				public void onResult(Terminal terminal) {
					collectWithTerminal(terminal, payCode);
				}
			});
		}
	}

	public void collectWithTerminal(final Terminal terminal, final String payCode) {
		//定位
		if (DeviceInfo2.isPosDevice()) {
			// Success and error both continue the payment, so a failed location lookup never
			// blocks it; the error path passes a null location.
			UseCaseHandler.getMainInstance().execute(new LocationUseCase(), new LocationUseCase.Request(), new ErrorHandlingObserver<LocationUseCase.Response>() {
				@Override
				public void onError(Throwable t) {
					collectWithLocation(terminal, payCode, null);
				}

				@Override
				public void onSuccess(LocationUseCase.Response response) {
					collectWithLocation(terminal, payCode, response.getLocation());
				}
			});
		} else {
			// Each callback continues the payment, including the error case, which still passes
			// its location object; the request waits at most 5000 ms.
			LocationRequester.getInstance(BaseApplication.getInstance().getApplicationContext()).requestLocationWithTimeout(5 * 1000, new LocationCallback() {
				@Override
				public void onLocationError(MyAMapLocation myAMapLocation) {
					collectWithLocation(terminal, payCode, myAMapLocation);
				}

				@Override
				public void onLocationException() {
					collectWithLocation(terminal, payCode, null);
				}

				@Override
				public void onLocationSuccess(MyAMapLocation myAMapLocation) {
					collectWithLocation(terminal, payCode, myAMapLocation);
				}
			}).stop();
		}
	}

	public void collectWithLocation(Terminal terminal, final String payCode, MyAMapLocation location) {
		// clientSn comes from the arguments or is generated in parseArguments. The account id is
		// read from the cached user's admin, so a logged-in user is needed.
		PayRequest.PayRequestValues values = new PayRequest.PayRequestValues(terminal, clientSn, totalAmount, payCode,
				UserSessionCache.getInstance().getUser().admin.msp_account_id, remark);
		// The loading view is handed to the request; on error it is hidden here, and on success
		// showPayResult takes over.
		UseCaseHandler.getMainInstance().execute(new PayRequest(getController().getLoadingView()), values, new ErrorHandlingObserver<PayRequest.PayResponseValue>() {
			@Override
			public void onSuccess(PayRequest.PayResponseValue response) {
				showPayResult(response.getData());
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				getController().getLoadingView().hideLoading();
			}
		});
	}

	/**
	 * The gateway's answer on the result page (request 10002): paid with its amount, order and pay
	 * way, or failed with the gateway's message.
	 */
	public void showPayResult(QueryPayResultOrder order) {
		// notificationName from the arguments reaches the result page in both outcomes.
		PaymentResult result = new PaymentResult();
		result.setNotificationName(notificationName);
		// Null-safe walk: a missing order, biz_response or data sends the result to the failed
		// branch.
		QueryPayResultOrder.BizResponse biz = order == null ? null : order.getBiz_response();
		QueryPayResultOrder.BizResponse.DataBean data = biz == null ? null : biz.getData();
		// Paid only when result_code is SUCCESS and order_status is PAID. For example, SUCCESS
		// with any other status still counts as failed.
		if (data != null && "SUCCESS".equals(biz.getResult_code()) && "PAID".equals(data.getOrder_status())) {
			result.setStatus(PayResultFragment.PAID);
			result.setMoney(data.getTotal_amount());
			result.setSn(data.getSn());
			// payway is parsed as an int, so it must hold digits; parseInt throws otherwise.
			result.setPayType(OrderTextUtil.buildPayWayLabel(Integer.parseInt(data.getPayway()), 0));
			// finish_time is set only when present and is parsed as a long; when empty, the time
			// stays unset.
			if (!TextUtils.isEmpty(data.getFinish_time())) {
				result.setTime(Long.parseLong(data.getFinish_time()));
			}
		} else {
			// "500" marks failure for the result page. The detail prefers biz's error message,
			// then the order's, and is otherwise null.
			result.setStatus("500");
			result.setDetail(biz != null ? biz.getError_message() : order == null ? null : order.getError_message());
		}
		Bundle bundle = new Bundle();
		bundle.putParcelable("pay_result", result);
		// Started for result with 10002, so onActivityResult can close this screen once the result
		// page returns OK.
		Router.getInstance().build("/page/scan/response").with(bundle).startForResult(getController().getActivityCompact(), 10002);
	}


	public void fetchTerminal(final ValueCallback2<Terminal> callback) {
		UseCaseHandler.getMainInstance().execute(new TerminalUseCase(), new TerminalUseCase.Request(storeSn), new ErrorHandlingObserver<TerminalUseCase.Response>() {
			@Override
			public void onSuccess(TerminalUseCase.Response response) {
				Terminal terminal = response.getTerminal();
				// An answer that arrives after the activity is gone or finishing is dropped, and
				// the loading view is left as it is.
				if (getController().getActivityCompact() == null || getController().getActivityCompact().isFinishing()) {
					return;
				}
				// Without a terminal the user sees a toast, the loading view hides, and the
				// payment stops here.
				if (terminal == null) {
					ToastUtils.show("获取终端信息失败，请重试！");
					getController().getLoadingView().hideLoading();
					return;
				}
				// With a null callback, a successful lookup does nothing further.
				if (callback != null) {
					callback.onResult(terminal);
				}
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				// The base observer reports the failure; hiding the loading view ends the spinner
				// started in collect.
				getController().getLoadingView().hideLoading();
			}
		});
	}

	public final void queryCollectStatus(int amount, String authCode) {
		// Passes null as the observer, so nothing in this presenter receives the outcome. Unlike
		// collect, it takes the amount as an int argument.
		UseCaseHandler.getMainInstance().execute(new ReportLocationUseCase(getController().getLoadingView(), null), new ReportLocationUseCase.Params(amount, authCode), null);
	}


	/**
	 * Uses the same argument keys and fallbacks as CollectScanNewPresenter.parseArguments.
	 */
	public void parseArguments(Bundle arguments) {
		// An empty store_sn uses the session's current store, and an empty clientSn is generated
		// on each call.
		storeSn = TextUtils.isEmpty(arguments.getString("store_sn")) ? UserSessionCache.getInstance().getCurrentStore().getSn() : arguments.getString("store_sn");
		clientSn = TextUtils.isEmpty(arguments.getString("clientSn")) ? IntentUtils.generateClientSn() : arguments.getString("clientSn");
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
		// A JSON string is parsed into a Map and a Map is taken as is; other types leave extra
		// unchanged.
		if (serializable instanceof String) {
			extra = GsonHelper.fromJson((String) serializable, Map.class);
		} else if (serializable instanceof Map) {
			extra = (Map<String, Object>) serializable;
		}
		//扩展参数
		extended = (Map<String, Object>) arguments.getSerializable("extended");
		//商品详情列表
		goodsDetails = (List<Map<String, Object>>) arguments.getSerializable("goodsDetails");

		// Only a non-empty workflowId sets a back workflow on the hosting activity.
		if (!TextUtils.isEmpty(workflowId)) {
			WorkflowManager.setBackWorkflow(getView().getActivity(), workflowId);
		}
	}
}
