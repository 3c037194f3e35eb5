/*
 * Serves sound route schemes: demo announcements, the name of the current announcement language,
 * and preloading and playing audio lists and audio packs. The preload and play-list paths share
 * parseSoundInfos, which turns the audios param into models holding a hashed cache key and a local
 * file path. Preloading downloads missing remote files one at a time, then passes every model to
 * AudioManager and answers true. Playing a list registers a play-complete listener tied to a
 * generated id, then plays the keys under that id. Keys are a hash of channel and URL, so the same
 * channel and URL give the same key in both paths.
 */
package com.brisatix.rennevel.router.component;

import android.content.Context;
import android.text.TextUtils;

import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import app.setting.sound.PlaySoundUseCase;
import util.json.FastJsonUtils;
import hash.HashUtils;
import com.brisatix.rennevel.audio.AudioLanguageConfig;
import com.brisatix.rennevel.audio.AudioManager;
import com.brisatix.rennevel.audio.SoundCues;
import com.brisatix.rennevel.router.model.SoundInfoTransModel;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.SoundHelper;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.NonTradeSound;
import com.brisatix.route.RouteError;

import download.DownloadListener;
import download.DownloadQueue;
import download.DownloadTask;
import download.Downloader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import route.BaseComponent;
import route.RouteCallback;

import kotlin.jvm.functions.Function1;

/**
 * 声音相关
 */
public class SoundComponent extends BaseComponent {

    //  播报demo
    public final static String RECEIPT_SUCCESS_DEMO = "播报收款成功";
    //  播报demo（带金额）
    public final static String RECEIPT_AMOUNT_DEMO = "播报收款金额";
    //  防逃单播报取消付款
    public final static String ANTI_FRAUD_CANCEL_PAY_DEMO = "防逃单播报取消付款";
    //  防逃单播报取消付款（带金额）
    public final static String ANTI_FRAUD_CANCEL_AMOUNT_DEMO = "防逃单播报取消金额";
    // scheme wosaifunc://push/sound/demo
    public final static String PUSH_SOUND_DEMO_SCHEME = "wosaifunc://push/sound/demo";
    // 方言声音名称 scheme wosaifunc://push/sound/dialect
    public final static String PUSH_SOUND_DIALECT_SCHEME = "wosaifunc://push/sound/dialect";
    // 语音包预加载  wosaifunc://audio/preload
    public final static String AUDIO_PRELOAD_SCHEME = "wosaifunc://audio/preload";
    // 语音包播放  wosaifunc://audio/play
    public final static String AUDIO_PLAY_SCHEME = "wosaifunc://audio/play";
    // 语音包播放2  wosaifunc://audiopack/play
    public final static String AUDIOPACK_PLAY_SCHEME = "wosaifunc://audiopack/play";

    @Override
    public List<String> getSchemes() {
        return Arrays.asList(PUSH_SOUND_DEMO_SCHEME, PUSH_SOUND_DIALECT_SCHEME, AUDIO_PRELOAD_SCHEME, AUDIO_PLAY_SCHEME, AUDIOPACK_PLAY_SCHEME);
    }

    @Override
    public void handle(Context context, String action, Map<String, Object> params, RouteCallback callback) {
        switch (action) {
            case PUSH_SOUND_DEMO_SCHEME:
                playDemoSound(context, params, callback);
                break;
            case PUSH_SOUND_DIALECT_SCHEME:
                getDialectName(context, params, callback);
                break;
            case AUDIO_PRELOAD_SCHEME:
                preloadSounds(context, params, callback);
                break;
            case AUDIO_PLAY_SCHEME:
                playSoundList(context, params, callback);
                break;
            case AUDIOPACK_PLAY_SCHEME:
                playAudioPack(context, params, callback);
                break;
            default:
                break;
        }
    }

    public final String buildCacheKey(String type, String url) {
        String prefix = TextUtils.isEmpty(type) ?
                "common" : type;

        if (TextUtils.isEmpty(url)) return null;

        return HashUtils.hash(prefix + url);
    }

    /**
     * Uses the same common fallback as buildCacheKey, so both use one prefix for a given channel.
     * A null or empty key gives a null path without a lookup.
     */
    public final String resolveLocalPath(String type, String cacheKey) {
        String prefix = TextUtils.isEmpty(type)
                ? "common"
                : type;

        if (TextUtils.isEmpty(cacheKey)) return null;
        return SoundHelper.getInstance().getSoundFilePath(prefix, cacheKey);
    }

    /**
     * Returns null when audios is missing, not a List, or empty. It can return an empty list when
     * every entry is skipped. channel is cast to String, so a channel of another type throws.
     */
    public final List<SoundInfoTransModel> parseSoundInfos(Map<String, Object> params) {
        String channel = null;
        if (params.containsKey("channel")) {
            channel = (String) params.get("channel");
        }
        List<String> audios = new ArrayList<>();
        if (params.containsKey("audios")) {
            Object audiosObj = params.get("audios");
            if (audiosObj instanceof List && !((List<?>) audiosObj).isEmpty()) {
                audios.addAll((List<String>) audiosObj);
            }
        }
        if (audios.isEmpty()) return null;

        List<SoundInfoTransModel> results = new ArrayList<>();
        for (String audio : audios) {
            // Empty entries are skipped and get no model.
            if (TextUtils.isEmpty(audio)) continue;

            String cacheKey = buildCacheKey(channel, audio);
            String localPath = resolveLocalPath(channel, cacheKey);
            SoundInfoTransModel model = new SoundInfoTransModel();
            model.setOriginalAudio(audio).setKey(cacheKey).setLocalFilePath(localPath);
            // The "http" prefix also matches https. These entries are added only with a resolved
            // path; other entries are treated as local files and added with their own path.
            if (audio.startsWith("http")) {
                if (localPath != null) {
                    boolean isCached = new java.io.File(localPath).exists();
                    model.setDownload(isCached).setType(2);
                    results.add(model);
                }
            }else {
                // For a local entry, the entry itself is the path: the computed path is replaced,
                // while the hashed key is kept for the AudioManager calls.
                boolean isCached = new java.io.File(audio).exists();
                model.setDownload(isCached).setType(1);
                model.setLocalFilePath(audio);
                results.add(model);
            }

        }
        return results;
    }


    /**
     * 执行回调
     *
     * @param soundInfoList 语音包列表
     * @param callback           路由回调
     */
    public final void prepareAudioAndCallback(List<SoundInfoTransModel> soundInfoList, RouteCallback callback) {
        // Each model whose key AudioManager has not cached is passed to playFile with its key and
        // local path, and cached models are left alone. The response is true in both cases, and
        // callback must not be null here.
        for (SoundInfoTransModel soundInfoTransModel : soundInfoList) {
             if (!AudioManager.Companion.getInstance().hasCachedSound(soundInfoTransModel.getKey())) {
                AudioManager.Companion.getInstance().playFile(soundInfoTransModel.getKey(), soundInfoTransModel.getLocalFilePath());
            }
        }
        callback.onResponse(true);
    }


    public final void playSoundList(Context context, Map<String, Object> params, final RouteCallback callback) {
        List<SoundInfoTransModel> soundInfos = parseSoundInfos(params);
        if (soundInfos == null || soundInfos.isEmpty()) {
            callback.onError(RouteError.apply());
            return;
        }
        // Keys are collected in list order and passed to playback together.
        List<String> keys = new ArrayList<>();
        for (SoundInfoTransModel infoTransModel : soundInfos){
            keys.add(infoTransModel.getKey());
        }
        // The millisecond timestamp forms the id. Example: a call at time t gets SoundComponent_t.
        String id = "SoundComponent_" + System.currentTimeMillis();

        Function1<String, Unit> listener = new Function1<String, Unit>() {
            //如果有多个不同ID的播放任务，
            //只有 PlayResult 携带的id与播放任务完成时的id一致时，才对对应任务进行回调
            @Override
            public Unit invoke(String PlayResult) {
                if (id.equals(PlayResult)) {
                    //监听到播放完成了，回调
                    callback.onResponse(id);
                    //回调后移除监听
                    AudioManager.Companion.getInstance().removePlayCompleteListener(this);
                }
                return null;
            }
        };
        // The listener is added before playback starts, so a completion that arrives at once is
        // not missed.
        AudioManager.Companion.getInstance().addPlayCompleteListener(listener);

        SoundCues.INSTANCE.playKeysWithId(keys, id);

    }




    /**
     * 播放语音包
     */
    public final void playAudioPack(Context context, Map<String, Object> params, final RouteCallback callback) {
        // 播放
        NonTradeSound nonTradeSound = FastJsonUtils.parseObject(FastJsonUtils.toJson(params.get("pack")), NonTradeSound.class);
        // The pack param is serialised and re-parsed into NonTradeSound just above. A cached file
        // name is played straight away, and nothing more is done.
        if (AudioManager.Companion.getInstance().hasCachedSound(nonTradeSound.getFileName())) {
            SoundCues.INSTANCE.playKeys(Collections.singletonList(nonTradeSound.getFileName()));
            return;
        }
        // Otherwise the preview URL goes to PlaySoundUseCase. The success handler is empty, and
        // the route callback is not answered on either path.
        PlaySoundUseCase.PlaySoundRequest soundRequest = new PlaySoundUseCase.PlaySoundRequest(context, nonTradeSound.getPreviewUrl());
        UseCaseHandler.getMainInstance().execute(new PlaySoundUseCase(null), soundRequest, new ErrorHandlingObserver<PlaySoundUseCase.PlaySoundResponse>() {
            @Override
            public void onSuccess(PlaySoundUseCase.PlaySoundResponse response) {

            }
        });

    }

    /**
     * 播放demo
     */
    public final void playDemoSound(Context context, Map<String, Object> params, RouteCallback callback) {
        // A missing demo key returns with no sound and no response. The value is cast to String
        // and compared with the four demo labels, and an unknown label plays nothing.
        Object demo = params.get("demo");
        if (demo == null) {
            return;
        }
        switch ((String) demo) {
            case RECEIPT_SUCCESS_DEMO:
                //  播放收款成功
                SoundCues.INSTANCE.playSuccessDefault();
                break;
            case RECEIPT_AMOUNT_DEMO:
                //  播放收款成功（带金额）
                SoundCues.INSTANCE.playSuccess("500");
                break;
            case ANTI_FRAUD_CANCEL_PAY_DEMO:
                // 防逃单播报取消付款
                SoundCues.INSTANCE.playCancelOrder("");
                break;
            case ANTI_FRAUD_CANCEL_AMOUNT_DEMO:
                // 防逃单播报取消付款（带金额）
                SoundCues.INSTANCE.playCancelOrder("500");
                break;
            default:
                break;
        }
    }


    /**
     * 获取播报语言名称
     */
    public final void getDialectName(Context context, Map<String, Object> params, RouteCallback callback) {
        HashMap<String, String> result = new HashMap<>();
        // Only en and ms have their own names. Every other language code reports the Chinese name.
        switch (AudioLanguageConfig.Companion.getLanguage()) {
            case "en":
                result.put("name", "英语");
                break;
            case "ms":
                result.put("name", "马来语");
                break;
            default:
                result.put("name", "汉语");
        }
        // The response is a map with a single name key.
        callback.onResponse(result);
    }

    /**
     * 语音包预加载
     */
    public final void preloadSounds(Context context, Map<String, Object> params, final RouteCallback callback) {
        List<SoundInfoTransModel> soundInfos = parseSoundInfos(params);
        if (soundInfos == null || soundInfos.isEmpty()) {
            callback.onError(RouteError.apply());
            return;
        }
        // Only models whose file is not yet present are downloaded. If all files are present, the
        // download step is skipped.
        List<SoundInfoTransModel> needDownload = new ArrayList<>();
        for (SoundInfoTransModel soundInfo : soundInfos) {
            if (!soundInfo.isDownload()) {
                needDownload.add(soundInfo);
            }
        }
        if (!needDownload.isEmpty()) {
            List<DownloadTask> tasks = new ArrayList<>();
            for (SoundInfoTransModel soundInfo : needDownload) {
                // Each task downloads the original URL to the model's local path under its key. A
                // local entry whose file is missing also lands here, with its own path as both URL
                // and destination.
                DownloadTask downloader = Downloader.create()
                        .withUrl(soundInfo.getOriginalAudio())
                        .withPath(soundInfo.getLocalFilePath())
                        .withKey(soundInfo.getKey());
                tasks.add(downloader);

            }
            DownloadQueue queue = new DownloadQueue(new DownloadListener() {
                // total is fixed when the listener is created, and completed counts successes
                // only; the success path runs once completed equals total. Each failure answers an
                // error, and because failures are not counted, the success response is then never
                // sent.
                private final int total = tasks.size();
                private int completed = 0;

                @Override
                public void onTaskCompleted(DownloadTask downloadTask) {
                    completed++;
                    if (completed == total) {
                        prepareAudioAndCallback(soundInfos, callback);
                    }
                }

                @Override
                public void onTaskFailed(DownloadTask downloadTask, Throwable throwable) {
                    callback.onError(RouteError.apply());
                }
            });

            queue.clear();
            // The queue runs one download at a time.
            queue.setConcurrency(1);
            queue.addTasks(tasks);
            queue.start();
        } else {
            // When nothing needs downloading, all models go straight to prepareAudioAndCallback.
            prepareAudioAndCallback(soundInfos, callback);
        }
    }


}
