/*
 * Declares Retrofit calls for sound settings. These cover dialect voice packs, non-trade sounds
 * and their config, generic user settings, and personal voice recordings, which can be listed,
 * fetched by id, checked, added, updated and deleted. Form-encoded calls send each @Field argument
 * as one form parameter. Add and update send a PersonSound as the request body. Every call returns
 * an Observable that sends its request only when subscribed and emits the parsed response.
 */
package com.brisatix.rennevel.ui.setting.sound.domain.service;

import com.brisatix.rennevel.data.model.UserSetting;
import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.Dialect;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.NonTradeSound;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.PersonSound;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.UpdateSoundResult;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.VoiceValidity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface SoundService {

    /**
     * 设置推送消息时播放的声音
     */
    @FormUrlEncoded
    @POST("V2/UserSettings/setPushSoundActivity")
    Observable<Object> setPushSoundActivity(@Field("value") String value);

    /**
     * A GET with no parameters; the response is parsed into a list of Dialect entries.
     */
    @GET("v4/voicepack/inventory/list")
    Observable<List<Dialect>> queryDialectList();

    /**
     * 非交易语音设置
     */
    @POST("v4/voicepack/inventory/listByType")
    Observable<List<NonTradeSound>> getNonTradeSounds();

    /**
     * 非交易语音设置
     */
    @POST("v4/voicepack/inventory/listByExcludeTypeAndConfig")
    Observable<List<Map<String, List<NonTradeSound>>>> getNonTradeSoundsWithConfig();

    /**
     * Sends four form fields: biz_id, is_user, voice and open. Retrofit writes the two booleans as
     * the strings true or false. The reply is wrapped in a BooleanResponse.
     */
    @FormUrlEncoded
    @POST("v4/config/bizSound/setBizSoundConfig")
    Observable<BooleanResponse> setNonTradeSoundConfig(@Field("biz_id") String bizId,
                                                       @Field("is_user") boolean isUser,
                                                       @Field("voice") String voice,
                                                       @Field("open") boolean open);

    /**
     * Reads all user settings in one GET; the body is parsed into a single UserSetting object.
     */
    @GET("V2/UserSettings/list")
    Observable<UserSetting> getUserSettings();

    /**
     * Writes one setting as a pair of strings, type and value. The reply is typed as a raw List,
     * so its items carry no element type.
     */
    @FormUrlEncoded
    @POST("V2/UserSettings/set")
    Observable<List> setUserSettings(@Field("type") String type,
                                     @Field("value") String value);

    /**
     * 获取个人语音
     */
    @POST("v4/voice/getVoices")
    Observable<List<PersonSound>> getVoices();

    /**
     * 获取个人语音录制时长
     */
    @POST("v4/voice/getApolloConfig")
    Observable<Map<String, String>> getRecordTimeConfig();

    /**
     * 新增个人语音
     */
    @POST("v4/voice/add")
    Observable<UpdateSoundResult> addVoice(@Body PersonSound personSound);

    /**
     * 校验语音合法性
     * @param base64 base64编码
     */
    @FormUrlEncoded
    @POST("v4/voice/check")
    Observable<VoiceValidity> checkVoiceValidity(@Field("base64") String base64,
                                                 @Field("key") String key);

    /**
     * 获取个人语音
     */
    @FormUrlEncoded
    @POST("v4/voice/getVoiceById")
    Observable<PersonSound> getVoiceById(@Field("voice_id") long voiceId);

    /**
     * 更新个人语音
     */
    @POST("v4/voice/update")
    Observable<UpdateSoundResult> updateVoice(@Body PersonSound personSound);

    /**
     * 删除个人语音
     */
    @FormUrlEncoded
    @POST("/v4/voice/delete")
    Observable<BooleanResponse> deleteVoice(@Field("voice_id") long voiceId);
}
