/*
 * Exposes image, video and voice features to bridge callers. Most picker, camera, album and
 * video-auth calls hand the argument map to the globally configured session provider, each through
 * a different invoke method, and pass its success or failure back to the InvokeCallback. Without a
 * provider, some calls fall back to the camera host's picker or a local PhotoViewer, and others
 * send no response. Image saving runs on the RxJava io scheduler and reports on the main thread.
 * Voice playback keeps one static MediaPlayer and saved volume shared by every instance, so
 * playVoice, pauseVoice, resumeVoice, stopVoice and seekVoice all act on the latest player.
 * Recording drives the VoiceRecorder singleton.
 */
package com.brisatix.app.module;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.brisatix.app.model.BrisatixError;
import com.brisatix.photoviewer.PhotoViewer;
import com.brisatix.util.http.UrlUtil;

import app.push.actions.FileUtils;

import java.io.File;
import java.util.List;
import java.util.Map;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;

import io.reactivex.functions.Consumer;

import plugin.MethodHandler;

import app.bridge3.BridgeMethod;

import callback.InvokeCallback;

import app.glide.ImageLoader;

import image.AssetPathResolver;

import audio.AudioUtils;

import feedback.FeedbackUtil;

import recorder.VoiceRecorder;

import web.callback.WebViewListener;

import photo.PhotoLongClickListener;

import app.invoke.GlobalModuleConfig;

public class WSMediaModule extends WSBaseModule {

    @Override
    public String moduleName() {
        return "wsMedia";
    }

    /**
     * 取消选择图片
     *
     * @param callback
     */
    @BridgeMethod
    public void cancelChooseImage(final InvokeCallback callback) {

        // The callback is null-checked inside the listener rather than up front, so the listener
        // is registered even when no callback was passed. Without a provider, nothing is
        // registered and no response is sent.
        final MethodHandler sessionProvider = GlobalModuleConfig.getInstance().getSessionProvider();

        if (sessionProvider != null) {
            sessionProvider.registerListener(new MethodHandler.MethodCallback() {
                @Override
                public void onSuccess(Object ret) {
                    if (callback != null) {
                        callback.onResponse(ret);
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    if (callback != null) {
                        callback.onError(BrisatixError.apply(errorMsg));
                    }
                }
            });
        }
    }

    /**
     * 从手机相册选择照片
     *
     * @param map
     * @param callback
     */
    @BridgeMethod
    public void chooseImages(Map<String, Object> map, final InvokeCallback callback) {
        // An empty map or a null callback returns silently, so the caller gets no error in these
        // cases.
        if (null == map || map.keySet().size() == 0)
            return;

        if (callback == null)
            return;

        MethodHandler sessionProvider = GlobalModuleConfig.getInstance().getSessionProvider();
        if (sessionProvider != null) {
            sessionProvider.invokeQuery(getWSModule(), map, new MethodHandler.MethodCallback() {
                @Override
                public void onSuccess(Object ret) {
                    callback.onResponse(ret);
                }

                @Override
                public void onFailure(String errorMsg) {
                    callback.onError(BrisatixError.apply(errorMsg));
                }
            });
        } else {
            // The picker fallback receives the callback directly and ignores the contents of the
            // map.
            getWSModule().getCameraHost().getPicker().chooseImage(callback);
        }
    }

    /**
     * 调用摄像头
     */
    @BridgeMethod
    public void openCustomCamera(Map<String, Object> map, final InvokeCallback callback) {
        if (null == map || map.keySet().size() == 0)
            return;
        if (callback == null)
            return;

        MethodHandler sessionProvider = GlobalModuleConfig.getInstance().getSessionProvider();
        // There is no else branch here, so without a session provider the callback is never
        // answered.
        if (sessionProvider != null) {
            sessionProvider.invokeClose(getWSModule(), map, new MethodHandler.MethodCallback() {
                @Override
                public void onSuccess(Object ret) {
                    callback.onResponse(ret);
                }

                @Override
                public void onFailure(String errorMsg) {
                    callback.onError(BrisatixError.apply(errorMsg));
                }
            });
        }
    }

    /**
     * 打开相册
     */
    @BridgeMethod
    public void openCustomAlbum(Map<String, Object> map, final InvokeCallback callback) {
        if (null == map || map.keySet().size() == 0)
            return;
        if (callback == null)
            return;

        MethodHandler sessionProvider = GlobalModuleConfig.getInstance().getSessionProvider();
        // As with openCustomCamera, a missing provider means no response. The map is forwarded
        // unchanged through invokeDelete.
        if (sessionProvider != null) {
            sessionProvider.invokeDelete(getWSModule(), map, new MethodHandler.MethodCallback() {
                @Override
                public void onSuccess(Object ret) {
                    callback.onResponse(ret);
                }

                @Override
                public void onFailure(String errorMsg) {
                    callback.onError(BrisatixError.apply(errorMsg));
                }
            });
        }
    }


    /**
     * 打开摄像头进行录制视频
     *
     * @param map
     * @param callback
     */
    @BridgeMethod
    public void takeVideos(Map<String, Object> map, final InvokeCallback callback) {
        if (null == map || map.keySet().size() == 0)
            return;

        // The default is 10 when "maxDuration" is absent. The value must arrive as an Integer for
        // the cast to succeed. Only an upper cap applies: 5000 becomes 3600, while 0 or negative
        // values pass through to recordVideo unchanged.
        int maxDuration = 10;
        if (map.containsKey("maxDuration"))
            maxDuration = (Integer) map.get("maxDuration");

        if (maxDuration > 3600) {
            maxDuration = 3600;
        }

        getWSModule().getCameraHost().getPicker().recordVideo(maxDuration, callback);
    }

    /**
     * 打开摄像头进行拍照
     *
     * @param map
     * @param callback
     */
    @BridgeMethod
    public void takePhotos(Map<String, Object> map, final InvokeCallback callback) {
        // The map is ignored. The picker alone decides the photo flow and answers the callback.
        getWSModule().getCameraHost().getPicker().takePhoto(callback);
    }

    /**
     * 预览图片
     *
     * @param map
     * @param callback
     */
    @BridgeMethod
    public void previewImage(Map<String, Object> map, InvokeCallback callback) {
        if (null == map || map.keySet().size() == 0)
            return;

        MethodHandler sessionProvider = GlobalModuleConfig.getInstance().getSessionProvider();
        if (sessionProvider != null) {
            sessionProvider.invokeUpdate(getWSModule(), map, new MethodHandler.MethodCallback() {
                @Override
                public void onSuccess(Object ret) {
                    if (callback != null) {
                        callback.onResponse(ret);
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    if (callback != null) {
                        callback.onError(BrisatixError.apply(errorMsg));
                    }
                }
            });
        } else {
            //当前显示图片的索引
            int currentIndex = 0;
            if (map.containsKey("current")) {
                currentIndex = (int) map.get("current");
            }

            List<String> imgUrls = (List<String>) map.get("urls");

            AppCompatActivity activity = getWSModule().getActivityHolder().getActivity();

            ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView();

            new PhotoViewer()
                    .setImageList(imgUrls)
                    .setParentView(contentView)
                    .setCurrentPosition(currentIndex)
                    .setImageLoader(new PhotoViewer.PhotoImageLoader() {
                        @Override
                        public void loadImage(@NonNull ImageView imageView, @NonNull String url) {
                            ImageLoader.loadObjectNoPlaceholder(imageView, url);
                        }
                    })
                    .setLongClickListener(new PhotoLongClickListener() {
                        @Override
                        public void onLongClick(ImageView imageView, String path) {

                        }
                    })
                    .setAnimDuration(0L)
                    .show(activity);
        }
    }

    /**
     * 保存图片并返回图片信息
     */
    @BridgeMethod(uiThread = false)
    public void getImageInfo(Map<String, Object> map, InvokeCallback callback) {

        // This method runs with uiThread = false, and the map is read without a null check. The
        // destination name uses the current millisecond time, for example 1700000000000.jpg under
        // the pictures directory, so repeated calls write separate files.
        final String src = (String) map.get("src");

        final Context context = getContext();

        final String path = FileUtils.getPicturesDir() + File.separator + System.currentTimeMillis() + ".jpg";

        // The download runs on the io scheduler and its Boolean result is observed on the main
        // thread. On success, the image info read from the saved file gets an extra "path" entry
        // before it is returned.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                emitter.onNext(AssetPathResolver.saveUrlImage(context, src, path));
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Exception {
                        if (result) {
                            Map<String, Object> map = AssetPathResolver.readImageInfo(path);
                            map.put("path", path);
                            callback.onResponse(map);
                        } else {
                            callback.onError(BrisatixError.apply("保存图片失败"));
                        }
                    }
                });
    }

    /**
     * 保存图片到相册
     *
     * @param map
     * @param callback
     */
    @BridgeMethod(uiThread = false)
    public void saveImageToPhotosAlbum(final Map<String, Object> map, final InvokeCallback callback) {

        if (null == map || map.keySet().size() == 0) {
            return;
        }

        final String src = (String) map.get("src");

        final Context context = getContext();

        final String path = FileUtils.getPicturesDir() + File.separator + System.currentTimeMillis() + ".jpg";

        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Sources recognised as URLs are downloaded, and anything else is treated as a
                // local source and copied. Both paths write to the timestamped .jpg path built
                // above.
                boolean isUrl = UrlUtil.isUrl(src);
                if (isUrl) {
                    emitter.onNext(AssetPathResolver.saveUrlImage(context, src, path));
                } else {
                    emitter.onNext(AssetPathResolver.saveLocalImage(context, src, path));
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Exception {
                        // This callback may be null, so the result is dropped silently in that
                        // case. On success the response is a fixed string rather than the saved
                        // path.
                        if (callback != null) {
                            if (result) {
                                callback.onResponse("成功");
                            } else {
                                callback.onError(BrisatixError.apply("保存失败"));
                            }
                        }
                    }
                });
    }

    /**
     * 更新视频的权限
     *
     * @param map
     * @param callback
     */
    @BridgeMethod
    public void updateVideoAuth(Map<String, Object> map, final InvokeCallback callback) {

        if (null == map || map.keySet().size() == 0 || callback == null) {
            return;
        }

        // Reads and writes of video auth mirror each other: invokeWrite here and invokeRead in
        // getVideoAuth. All of them send no response when no provider exists.
        MethodHandler sessionProvider = GlobalModuleConfig.getInstance().getSessionProvider();
        if (sessionProvider != null) {
            sessionProvider.invokeWrite(getWSModule(), map, new MethodHandler.MethodCallback() {
                @Override
                public void onSuccess(Object ret) {
                    callback.onResponse(ret);
                }

                @Override
                public void onFailure(String errorMsg) {
                    callback.onError(BrisatixError.apply(errorMsg));
                }
            });
        }
    }

    /**
     * 获取视频的权限
     *
     * @param map
     * @param callback
     */
    @BridgeMethod
    public void getVideoAuth(Map<String, Object> map, final InvokeCallback callback) {

        if (null == map || map.keySet().size() == 0 || callback == null) {
            return;
        }

        MethodHandler sessionProvider = GlobalModuleConfig.getInstance().getSessionProvider();
        if (sessionProvider != null) {
            sessionProvider.invokeRead(getWSModule(), map, new MethodHandler.MethodCallback() {
                @Override
                public void onSuccess(Object ret) {
                    callback.onResponse(ret);
                }

                @Override
                public void onFailure(String errorMsg) {
                    callback.onError(BrisatixError.apply(errorMsg));
                }
            });
        }
    }

    /**
     * 获取视频的地址
     *
     * @param map
     * @param callback
     */
    @BridgeMethod
    public void getVideoUrl(Map<String, Object> map, final InvokeCallback callback) {
        if (null == map || map.keySet().size() == 0 || callback == null) {
            return;
        }

        MethodHandler sessionProvider = GlobalModuleConfig.getInstance().getSessionProvider();
        if (sessionProvider != null) {
            sessionProvider.invokeOpen(getWSModule(), map, new MethodHandler.MethodCallback() {
                @Override
                public void onSuccess(Object ret) {
                    callback.onResponse(ret);
                }

                @Override
                public void onFailure(String errorMsg) {
                    callback.onError(BrisatixError.apply(errorMsg));
                }
            });
        }
    }

    /**
     * There is one player for the whole process. A new playVoice replaces it, and pause, resume,
     * stop and seek act on whichever player was started last.
     */
    private static MediaPlayer mediaPlayer;
    /**
     * A value of -1 means no volume is owed back. Otherwise it holds the music-stream volume from
     * before a playback-mode boost, so it can be restored later.
     */
    private static int restoreVolume = -1;

    /**
     * Releases the current player and, if a boost was recorded, sets the music stream back to the
     * saved level and clears the marker. Calling it twice in a row is harmless because both fields
     * are reset.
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

    /**
     * 播放语音消息
     *
     * @param map
     * @param callback
     */
    @BridgeMethod
    public void playVoice(Map<String, Object> map, final InvokeCallback callback) {
        if (null == map || map.keySet().size() == 0)
            return;

        final String url = (String) map.get("src");
        boolean playback = Boolean.TRUE.equals(map.get("playback"));

        final Context context = getContext();

        // The previous player is released before the new one starts, which also restores any
        // volume the earlier playback had raised.
        releaseVoice(context);

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        int originVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // Playback mode switches the audio mode, saves the current volume and raises the stream to
        // its maximum. For example, with an original volume of 5 and a maximum of 15, the clip
        // plays at 15 and the stream returns to 5 on completion.
        if (playback) {
            AudioUtils.setAudioMode(context, true);
            restoreVolume = originVolume;
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, AudioManager.FLAG_PLAY_SOUND);

            mediaPlayer = FeedbackUtil.playSound(context, url, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                    callback.onResponse("finish");

                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originVolume, AudioManager.FLAG_PLAY_SOUND);
                    AudioUtils.setAudioMode(context, false);
                    // The identity check stops a finished earlier player from clearing the static
                    // state of a newer one that replaced it.
                    if (mediaPlayer == mp) {
                        mediaPlayer = null;
                        restoreVolume = -1;
                    }

                }
            });
        } else {
            // Without playback mode, the volume and audio mode are left untouched, so only the
            // player reference needs clearing.
            mediaPlayer = FeedbackUtil.playSound(context, url, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                    if (mediaPlayer == mp) {
                        mediaPlayer = null;
                    }
                    callback.onResponse("finish");
                }
            });
        }
    }

    /**
     * 暂停语音消息
     */
    @BridgeMethod
    public void pauseVoice() {

        if (mediaPlayer != null) {
            mediaPlayer.pause();
            // The saved volume is restored but kept in restoreVolume, so resumeVoice can raise it
            // again and a later release can still restore it.
            if (restoreVolume >= 0) {
                AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                am.setStreamVolume(AudioManager.STREAM_MUSIC, restoreVolume, AudioManager.FLAG_PLAY_SOUND);
            }
            AudioUtils.setAudioMode(getContext(), false);
        }

    }

    /**
     * 恢复语音消息
     */
    @BridgeMethod
    public void resumeVoice() {

        if (mediaPlayer != null) {
            AudioUtils.setAudioMode(getContext(), true);
            // A saved volume marks a playback-mode session, so the stream is raised to its maximum
            // again before playback continues.
            if (restoreVolume >= 0) {
                AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                am.setStreamVolume(AudioManager.STREAM_MUSIC, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_PLAY_SOUND);
            }
            mediaPlayer.start();
        }
    }

    /**
     * 停止播放语音
     */
    @BridgeMethod
    public void stopVoice() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            // releaseVoice releases the stopped player, clears the static reference and restores
            // any boosted volume.
            releaseVoice(getContext());
            AudioUtils.setAudioMode(getContext(), false);
        }
    }

    /**
     * 跳转到指定位置
     */
    @BridgeMethod
    public void seekVoice(Map<String, Object> map) {

        if (null == map || map.keySet().size() == 0) {
            return;
        }
        // The position goes to MediaPlayer.seekTo, which takes milliseconds, and must be an int.
        // It is ignored when no player is active.
        int position = (int) map.get("position");
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        }

    }

    /**
     * 开始录音输出文件
     */
    @BridgeMethod
    public void recordVoice(Map<String, Object> map, final InvokeCallback callback) {
        // The cap of 3600 is applied only when "maxDuration" is present; otherwise the recorder
        // keeps its current setting. The map is dereferenced without a null check.
        if (map.containsKey("maxDuration")) {
            int maxDuration = (int) map.get("maxDuration");
            if (maxDuration > 3600) {
                maxDuration = 3600;
            }
            VoiceRecorder.getInstance(getContext()).setMaxDuration(maxDuration);
        }
        VoiceRecorder.getInstance(getContext()).setOutputPath(FileUtils.getRecordPath(getContext()));
        VoiceRecorder.getInstance(getContext()).start();

        // The listener is installed after start. Of its callbacks, only onMediaCaptured responds,
        // sending the captured file's URI as a string.
        VoiceRecorder.getInstance(getContext()).setListener(new WebViewListener() {
            @Override
            public void onLoadStart() {

            }

            @Override
            public void onLoadFinish() {

            }

            @Override
            public void onProgressChanged(int newProgress) {

            }

            @Override
            public void onPageStop() {

            }

            @Override
            public void onPageClose() {

            }

            @Override
            public void onMediaCaptured(Uri fileUri, int type) {
                String path = fileUri.toString();
                callback.onResponse(path);
            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onOrientationChanged(int requestedOrientation) {

            }

            @Override
            public void onNavigateBack() {

            }
        });
    }

    /**
     * 停止录音输出文件
     */
    @BridgeMethod
    public void stopRecordVoice(final InvokeCallback callback) {

        // The callback parameter is not used; this call only stops the shared recorder.
        VoiceRecorder.getInstance(getContext()).stop();
    }

}
