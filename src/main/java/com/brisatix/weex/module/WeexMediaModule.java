/*
 * Exposes camera, gallery, image saving, voice recording and audio playback to Weex scripts. Every
 * script-facing method returns at once when isMini() is true. Capture and picker calls go to a
 * WeexModuleRegistry handler of the same name when one exists; otherwise photos, videos and image
 * choice fall back to the container's media helper. Image saving and image info do their file work
 * on an RxJava IO thread and answer on the main thread. Playback shares one static MediaPlayer and
 * one saved volume, so each new playVoice replaces what was playing, and pause, resume, seek and
 * stop act on that shared player.
 */
package com.brisatix.weex.module;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.brisatix.util.http.UrlUtil;
import com.brisatix.weex.model.WeexResponse;

import storage.FileDirUtil;

import java.io.File;
import java.util.Map;

import recorder.VoiceRecorder;
import web.callback.WebViewListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import io.reactivex.functions.Consumer;

import app.weex.container.WeexModuleRegistry;

import image.AssetPathResolver;

import audio.AudioUtils;
import feedback.FeedbackUtil;

public class WeexMediaModule extends WeexBaseModule {
    
    /**
     * Static, so one player is shared by every instance of this module; it holds the player from
     * the latest playVoice until it completes or is released.
     */
    private static MediaPlayer mediaPlayer;
    /**
     * Music-stream volume to put back after a playback-mode play raised it to maximum; -1 means
     * there is nothing to restore.
     */
    private static int restoreVolume = -1;

    /**
     * Releases the shared player and, if a playback-mode play saved a volume, restores it and
     * clears the saved value so it is applied only once.
     */
    private static void releaseVoice(Context context) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (restoreVolume >= 0) {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            am.setStreamVolume(AudioManager.STREAM_MUSIC, restoreVolume, AudioManager.FLAG_PLAY_SOUND);
            restoreVolume = -1;
        }
    }

    @Override
    public String moduleName() {
        return "wsMedia";
    }

    // 拍摄
    @JSMethod
    public void takePhotos(Map<String, Object> options, JSCallback callback) {
        // Mini containers get no media access; the call returns without invoking the callback.
        if (isMini()) {
            return;
        }
        // A null or empty options map is ignored and the callback is never invoked, even when a
        // handler exists.
        if (options != null && options.keySet().size() != 0) {
            if (WeexModuleRegistry.hasHandler("takePhotos")) {
                WeexModuleRegistry.callWithParams("takePhotos", getWeexContainer(), options, callback);
            } else {
                // Fallback when no handler is registered; the options are not passed on.
                getWeexContainer().getWeexLoaderControl().getMediaHelper().takePhotos(callback);
            }
        }
    }
    @JSMethod
    public void takeVideos(Map<String, Object> options, JSCallback callback) {
        if (isMini()) {
            return;
        }
        if (options != null && options.keySet().size() != 0) {
            if (WeexModuleRegistry.hasHandler("takeVideos")) {
                WeexModuleRegistry.callWithParams("takeVideos", getWeexContainer(), options, callback);
            } else {
                // Without maxDuration the fallback starts no recording at all.
                if (options.containsKey("maxDuration")) {
                    int maxDuration = (int) options.get("maxDuration");
                    // Caps the requested length at 3600: 5000 becomes 3600, 60 stays 60.
                    maxDuration = maxDuration > 3600 ? 3600 : maxDuration;
                    getWeexContainer().getWeexLoaderControl().getMediaHelper().takeVideos(maxDuration, callback);
                }
            }
        }
    }

    @JSMethod
    public void chooseImages(Map<String, Object> options, JSCallback callback) {
        if (isMini()) {
            return;
        }
        if (options != null && options.keySet().size() != 0) {
            // Picking without a callback has nowhere to deliver the result, so it is skipped.
            if (callback == null) {
                return;
            }
            if (WeexModuleRegistry.hasHandler("chooseImages")) {
                WeexModuleRegistry.callWithParams("chooseImages", getWeexContainer(), options, callback);
            } else {
                getWeexContainer().getWeexLoaderControl().getMediaHelper().chooseImages(callback);
            }
        }
    }

    @JSMethod
    public void previewImage(Map<String, Object> options, JSCallback callback) {
        if (isMini()) {
            return;
        }
        if (options != null && options.keySet().size() != 0) {
            // With no registered handler there is no fallback and the call does nothing.
            if (WeexModuleRegistry.hasHandler("previewImage")) {
                WeexModuleRegistry.callWithParams("previewImage", getWeexContainer(), options, callback);
            }
        }
    }

    /**
     * Declared with uiThread = false, and the download or copy is still moved to the IO scheduler
     * below.
     */
    @JSMethod(uiThread = false)
    public void saveImageToPhotosAlbum(Map<String, Object> options, JSCallback callback) {
        if (isMini()) {
            return;
        }
        if (options != null && options.keySet().size() != 0) {
            final String src = (String) options.get("src");
            final Context context = getWeexContainer().getContext();
            // The target file in the cache directory is named after the current time in
            // milliseconds plus .jpg.
            final String cachePath = FileDirUtil.getCacheDir() + File.separator + System.currentTimeMillis() + ".jpg";
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                    boolean isHttp = UrlUtil.isHttpUrl(src);
                    boolean success;
                    // Sources that UrlUtil reports as http URLs are downloaded; any other source
                    // is copied with saveLocalImage.
                    if (isHttp) {
                        success = AssetPathResolver.saveNetworkImage(context, src, cachePath);
                    } else {
                        success = AssetPathResolver.saveLocalImage(context, src, cachePath);
                    }
                    // One boolean per call; the consumer below receives it on the main thread.
                    e.onNext(success);
                }
            })
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean success) throws Exception {
                            // The callback is optional here; without it the image is still saved.
                            if (callback != null) {
                                if (success) {
                                    callback.invoke(WeexResponse.data("成功"));
                                } else {
                                    callback.invoke(WeexResponse.error("保存失败"));
                                }
                            }
                        }
                    });
        }
    }

    @JSMethod(uiThread = false)
    public void getImageInfo(Map<String, Object> options, final JSCallback callback) {
        if (isMini()) {
            return;
        }
        // The image is first saved to the cache, and its info is then read from that copy.
        final String src = (String) options.get("src");
        final Context context = getWeexContainer().getContext();
        final String cachePath = FileDirUtil.getCacheDir() + File.separator + System.currentTimeMillis() + ".jpg";
        Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                        boolean success = AssetPathResolver.saveUrlImage(context, src, cachePath);
                        e.onNext(success);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) throws Exception {
                        if (success) {
                            Map<String, Object> result = AssetPathResolver.readImageInfo(cachePath);
                            // Adds the cached file's path to the info so the script can use the
                            // local copy.
                            result.put("path", cachePath);
                            callback.invoke(WeexResponse.data(result));
                        } else {
                            callback.invoke(WeexResponse.error("保存图片失败"));
                        }
                    }
                });
    }
    
    @JSMethod
    public void recordVoice(Map<String, Object> params, JSCallback callback) {
        if (isMini()) {
            return;
        }
        // The registered handler gets only the callback; params, including maxDuration, are not
        // forwarded to it.
        if (WeexModuleRegistry.hasHandler("recordVoice")) {
            WeexModuleRegistry.callWithCallback("recordVoice", getWeexContainer(), callback);
        } else {
            final JSCallback _callback = callback;
            if (params.containsKey("maxDuration")) {
                int maxDuration = (int) params.get("maxDuration");
                // Same 3600 cap as takeVideos.
                maxDuration = maxDuration > 3600 ? 3600 : maxDuration;
                VoiceRecorder.getInstance(mWXSDKInstance.getContext()).setMaxDuration(maxDuration);
            }
            // The output path is set before start() so the recording is written there.
            VoiceRecorder.getInstance(mWXSDKInstance.getContext()).setOutputPath(FileDirUtil.getRecordPath(mWXSDKInstance.getContext()));
            VoiceRecorder.getInstance(mWXSDKInstance.getContext()).start();
            // The listener is attached after start(); of its callbacks only onMediaCaptured does
            // anything, sending the recorded file's URI string to the script.
            VoiceRecorder.getInstance(mWXSDKInstance.getContext()).setListener(new WebViewListener() {
                @Override
                public void onPageStop() {
                }

                @Override
                public void onProgressChanged(int progress) {
                }

                @Override
                public void onMediaCaptured(Uri uri, int type) {
                    _callback.invoke(WeexResponse.data(uri.toString()));
                }

                @Override
                public void onLoadStart() {
                }

                @Override
                public void onLoadFinish() {
                }

                @Override
                public void onPageClose() {
                }

                @Override
                public void onRefresh() {
                }

                @Override
                public void onNavigateBack() {
                }

                @Override
                public void onOrientationChanged(int orientation) {

                }
            });
        }
    }

    @JSMethod
    public void stopRecordVoice(JSCallback callback) {
        if (isMini()) {
            return;
        }
        if (WeexModuleRegistry.hasHandler("stopRecordVoice")) {
            WeexModuleRegistry.callWithCallback("stopRecordVoice", getWeexContainer(), callback);
        } else {
            // Without a handler the recorder is only told to stop; the callback is not invoked
            // here.
            VoiceRecorder.getInstance(mWXSDKInstance.getContext()).stop();
        }
    }

    @JSMethod
    public void playVoice(final Map<String, Object> options, final JSCallback callback) {
        if (isMini()) {
            return;
        }
        // Missing or empty options stop here, before the current player is touched.
        if (options == null || options.keySet().size() == 0) {
            return;
        }

        final String src = (String) options.get("src");
        // Playback mode is on only when the "playback" option is exactly Boolean true; a string
        // such as "true" leaves it off.
        final boolean playbackMode = Boolean.TRUE.equals(options.get("playback"));
        final Context context = getWeexContainer().getContext();
        // Releasing first stops any earlier sound and puts back the volume an earlier
        // playback-mode play raised, so the volume read next is the user's own level rather than
        // the maximum.
        releaseVoice(context);
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        final int originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (playbackMode) {
            // Play at full volume, then restore the previous volume when done
            AudioUtils.setPlaybackMode(context, true);
            // Saved so stopVoice, pauseVoice or a later playVoice can put the volume back if this
            // play does not finish.
            restoreVolume = originalVolume;
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    maxVolume, AudioManager.FLAG_PLAY_SOUND);
            mediaPlayer = FeedbackUtil.playAudio(context, src, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.release();
                    callback.invoke(WeexResponse.data("finish"));
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                            originalVolume, AudioManager.FLAG_PLAY_SOUND);
                    AudioUtils.setPlaybackMode(context, false);
                    // Another playVoice may have replaced the shared player meanwhile; the static
                    // state is cleared only if it still refers to this player, so a newer one is
                    // not lost.
                    if (WeexMediaModule.mediaPlayer == mediaPlayer) {
                        WeexMediaModule.mediaPlayer = null;
                        restoreVolume = -1;
                    }
                }
            });
            
        } else {
            // Normal mode leaves the volume and playback mode unchanged.
            mediaPlayer = FeedbackUtil.playAudio(context, src, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.release();
                    if (WeexMediaModule.mediaPlayer == mediaPlayer) {
                        WeexMediaModule.mediaPlayer = null;
                    }
                    callback.invoke(WeexResponse.data("finish"));
                }
            });
        }
    }

    @JSMethod
    public void stopVoice() {
        if (isMini()) {
            return;
        }
        if (mediaPlayer != null) {
            // Stopped, then released; releaseVoice also restores any saved volume.
            mediaPlayer.stop();
            releaseVoice(getWeexContainer().getContext());
            AudioUtils.setPlaybackMode(getWeexContainer().getContext(), false);
        }
    }

    @JSMethod
    public void pauseVoice() {
        if (isMini()) {
            return;
        }
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            // restoreVolume is kept rather than cleared, so resumeVoice knows to raise the volume
            // again.
            if (restoreVolume >= 0) {
                AudioManager am = (AudioManager) getWeexContainer().getContext().getSystemService(Context.AUDIO_SERVICE);
                am.setStreamVolume(AudioManager.STREAM_MUSIC, restoreVolume, AudioManager.FLAG_PLAY_SOUND);
            }
            AudioUtils.setPlaybackMode(getWeexContainer().getContext(), false);
        }
    }

    @JSMethod
    public void seekVoice(Map<String, Object> options) {
        if (isMini()) {
            return;
        }
        if (options != null && options.keySet().size() != 0) {
            // The position goes straight to MediaPlayer.seekTo, which takes milliseconds.
            int position = (int) options.get("position");
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(position);
            }
        }
    }

    @JSMethod
    public void resumeVoice() {
        if (isMini()) {
            return;
        }
        if (mediaPlayer != null) {
            AudioUtils.setPlaybackMode(getWeexContainer().getContext(), true);
            // A saved volume marks a playback-mode play, so the stream goes back to maximum as it
            // was when playing started.
            if (restoreVolume >= 0) {
                AudioManager am = (AudioManager) getWeexContainer().getContext().getSystemService(Context.AUDIO_SERVICE);
                am.setStreamVolume(AudioManager.STREAM_MUSIC, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_PLAY_SOUND);
            }
            mediaPlayer.start();
        }
    }

    @JSMethod
    public void cancelChooseImage(JSCallback callback) {
        if (isMini()) {
            return;
        }
        // Only a registered handler can cancel; otherwise nothing happens.
        if (WeexModuleRegistry.hasHandler("cancelChooseImage")) {
            WeexModuleRegistry.callWithCallback("cancelChooseImage", getWeexContainer(), callback);
        }
    }

}
