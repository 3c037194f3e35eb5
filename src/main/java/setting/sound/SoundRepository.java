/*
 * Gathers the sound and voice settings calls into one lazily created shared repository. These
 * include personal voice records, non-trade sounds, dialects, record-time limits and user
 * settings. Each method calls the matching method on a service interface built by
 * HttpClientManager and passes the result through the inherited applyRetry. No values are checked
 * or changed on the way.
 */
package setting.sound;

import app.http.HttpClientManager;
import app.http.RetryTransformer;

import com.brisatix.rennevel.data.model.UserSetting;
import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.Dialect;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.NonTradeSound;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.PersonSound;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.UpdateSoundResult;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.VoiceValidity;
import com.brisatix.rennevel.ui.setting.sound.domain.service.SoundService;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public final class SoundRepository extends RetryTransformer {

	public static SoundRepository instance;

	/**
	 * The first call creates the instance; later calls return it. The public constructor still
	 * allows separate instances.
	 */
	public static SoundRepository getInstance() {
		if (instance == null) {
			instance = new SoundRepository();
		}
		return instance;
	}

	public SoundService soundService;

	public SoundRepository() {
		soundService = HttpClientManager.getInstance().createService(SoundService.class);
	}

	public Observable<UpdateSoundResult> addVoice(PersonSound personSound) {
		// Adding and updating take the same PersonSound body and return the same result type.
		return applyRetry(soundService.addVoice(personSound));
	}

	public Observable<VoiceValidity> checkVoiceValidity(String base64, String key) {	//标识符：checkVoiceValidity
		// The base64 text and key are sent exactly as given; any encoding must be done by the
		// caller.
		return applyRetry(soundService.checkVoiceValidity(base64, key));
	}

	public Observable<BooleanResponse> deleteVoice(long voiceId) {
		// The voice id is the same long that getVoiceById accepts.
		return applyRetry(soundService.deleteVoice(voiceId));
	}

	public Observable<List<NonTradeSound>> getNonTradeSounds() {	//标识符：getNonTradeSounds
		return applyRetry(soundService.getNonTradeSounds());
	}

	public Observable<List<Map<String, List<NonTradeSound>>>> getNonTradeSoundsWithConfig() {
		// Each list entry maps a key to its own list of non-trade sounds, unlike the flat list
		// above.
		return applyRetry(soundService.getNonTradeSoundsWithConfig());
	}

	/**
	 * 查询录音时长等信息
	 */
	public Observable<Map<String, String>> getRecordTimeConfig() {
		// Returns the config as raw string pairs; callers parse any numbers themselves.
		return applyRetry(soundService.getRecordTimeConfig());
	}

	public Observable<UserSetting> getUserSettings() {
		return applyRetry(soundService.getUserSettings());
	}

	public Observable<PersonSound> getVoiceById(long voiceId) {
		return applyRetry(soundService.getVoiceById(voiceId));
	}

	public Observable<List<PersonSound>> getVoices() {
		return applyRetry(soundService.getVoices());
	}

	/**
	 * 查询方言列表
	 */
	public Observable<List<Dialect>> queryDialectList() {
		return applyRetry(soundService.queryDialectList());
	}

	public Observable<BooleanResponse> setNonTradeSoundConfig(String bizId, boolean isUser, String voice, boolean open) {
		// All four values are forwarded in this order; isUser and open are plain flags.
		return applyRetry(soundService.setNonTradeSoundConfig(bizId, isUser, voice, open));
	}

	public Observable<Object> setPushSoundActivity(String value) {
		return applyRetry(soundService.setPushSoundActivity(value));
	}


	/**
	 * 更新用户个性化设置
	 *
	 * @param type  设置类别
	 * @param value 设置参数
	 */
	public Observable<List> setUserSettings(String type, String value) {
		// The reply is an untyped List, so callers must cast its elements.
		return applyRetry(soundService.setUserSettings(type, value));
	}

	public Observable<UpdateSoundResult> updateVoice(PersonSound personSound) {
		return applyRetry(soundService.updateVoice(personSound));
	}
}
