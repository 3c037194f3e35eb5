/*
 * Routes push and voice settings calls, for terminals, cashiers and stores, to one service
 * interface built by HttpClientManager. A lazily created shared instance is used, and every call
 * passes through the inherited applyRetry. Each getter and setter pair here mirrors the service
 * method one to one, with no local state or caching.
 */
package setting.sound;

import app.http.HttpClientManager;
import app.http.RetryTransformer;

import com.brisatix.rennevel.data.model.base.StringResponse;
import com.brisatix.rennevel.data.model.push.PushDialogMsg;
import com.brisatix.rennevel.ui.setting.sound.domain.model.StoreCount;
import com.brisatix.rennevel.ui.setting.sound.domain.service.PushVoiceService;
import com.brisatix.rennevel.ui.setting.sound.store.device.domain.model.TerminalType;
import com.brisatix.rennevel.ui.setting.sound.store.domain.model.OperatorConfig;
import com.brisatix.rennevel.ui.setting.sound.store.domain.model.ResponseList;
import com.brisatix.rennevel.ui.setting.sound.store.domain.model.StoreConfig;
import com.brisatix.rennevel.ui.setting.sound.store.domain.model.TerminalConfig;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Observable;

public final class PushVoiceRepository extends RetryTransformer {

	public static PushVoiceRepository instance;

	/**
	 * Builds the instance on first use and returns that same one afterwards, unless the public
	 * field is reassigned.
	 */
	public static PushVoiceRepository getInstance() {
		if (instance == null) {
			instance = new PushVoiceRepository();
		}
		return instance;
	}

	/**
	 * Set once in the constructor; all the methods below read it.
	 */
	public PushVoiceService voiceService;


	public PushVoiceRepository() {
		voiceService = HttpClientManager.getInstance().createService(PushVoiceService.class);
	}

	public Observable<PushDialogMsg> getDialogMsg() {
		return applyRetry(voiceService.dialogMsg());
	}

	/**
	 * 终端语音列表
	 */
	public Observable<ResponseList<TerminalConfig>> getTerminalConfig(Map<String, Object> queryMap) {
		// The query map is forwarded unchanged, so paging and filter keys are chosen by the
		// caller.
		return applyRetry(voiceService.getTerminalConfig(queryMap));
	}

	public Observable<StringResponse> setTerminalConfig(TerminalConfig terminalConfig) {
		// The whole terminal config object is sent as the update body; the reply is a string
		// response.
		return applyRetry(voiceService.setTerminalConfig(terminalConfig));
	}

	public Observable<ArrayList<TerminalType>> getTerminalType() {
		// Takes no query and returns the full list of terminal types.
		return applyRetry(voiceService.getTerminalType());
	}

	/**
	 * 收银员语音
	 */
	public Observable<ResponseList<OperatorConfig>> getOperatorConfig(Map<String, Object> queryMap) {
		// Same query-map pattern as the terminal list, returning cashier configs.
		return applyRetry(voiceService.getOperatorConfig(queryMap));
	}

	public Observable<StringResponse> setOperatorConfig(OperatorConfig operatorConfig) {
		return applyRetry(voiceService.setOperatorConfig(operatorConfig));
	}

	/**
	 * 门店语音
	 */
	public Observable<ResponseList<StoreConfig>> getStoreConfig(Map<String, Object> queryMap) {
		// Same query-map pattern, returning store configs.
		return applyRetry(voiceService.getStoreConfig(queryMap));
	}

	public Observable<StoreCount> getStoreOpenCount() {
		// Takes no parameters and returns a single count object rather than a list.
		return applyRetry(voiceService.getStoreOpenCount());
	}

	public Observable<StringResponse> setStoreConfig(StoreConfig storeConfig) {
		return applyRetry(voiceService.setStoreConfig(storeConfig));
	}
}
