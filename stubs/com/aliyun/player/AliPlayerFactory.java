// Stand-in for the Aliyun Player (not served by any registry): a player without a decoder. It walks the player's
// states (prepared, started, paused, stopped), reporting each to the listeners on the main thread, so the
// project's screens run; no frames are drawn and the duration is 0.
package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

public final class AliPlayerFactory {
    private AliPlayerFactory() {
    }

    public static AliPlayer createAliPlayer(Context context) {
        // The context is ignored, and each call gives a new player with no decoder.
        return new SilentPlayer();
    }

    static final class SilentPlayer implements AliPlayer {
        final Handler handler = new Handler(Looper.getMainLooper());
        PlayerConfig config = new PlayerConfig();
        UrlSource source;
        int state = IPlayer.idle;
        long position;
        OnPreparedListener preparedListener;
        OnRenderingStartListener renderingStartListener;
        OnErrorListener errorListener;
        OnCompletionListener completionListener;
        OnSeekCompleteListener seekCompleteListener;
        OnStateChangedListener stateChangedListener;
        OnInfoListener infoListener;
        OnLoadingStatusListener loadingStatusListener;

        void moveTo(final int newState) {
            state = newState;
            handler.post(() -> {
                if (stateChangedListener != null) {
                    stateChangedListener.onStateChanged(newState);
                }
            });
        }

        @Override
        public void setDataSource(UrlSource urlSource) {
            source = urlSource;
            state = IPlayer.initalized;
        }

        @Override
        public void setCacheConfig(CacheConfig cacheConfig) {
        }

        @Override
        public PlayerConfig getConfig() {
            return config;
        }

        @Override
        public void setConfig(PlayerConfig config) {
            this.config = config;
        }

        @Override
        public void setScaleMode(ScaleMode scaleMode) {
        }

        /**
         * Ignored here, as are mute, speed, scale mode and surface, since nothing is played or
         * drawn.
         */
        @Override
        public void setLoop(boolean loop) {
        }

        @Override
        public void setMute(boolean mute) {
        }

        @Override
        public void setSpeed(float speed) {
        }

        @Override
        public void setSurface(Surface surface) {
        }

        @Override
        public void surfaceChanged() {
        }

        @Override
        public void prepare() {
            if (source == null || source.getUri() == null || source.getUri().isEmpty()) {
                final ErrorInfo info = new ErrorInfo();
                info.setCode(ErrorCode.ERROR_DATASOURCE_EMPTY);
                info.setMsg("data source is empty");
                moveTo(IPlayer.error);
                handler.post(() -> {
                    if (errorListener != null) {
                        errorListener.onError(info);
                    }
                });
                return;
            }
            handler.post(() -> {
                if (loadingStatusListener != null) {
                    loadingStatusListener.onLoadingBegin();
                    loadingStatusListener.onLoadingEnd();
                }
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
            });
            moveTo(IPlayer.prepared);
        }

        @Override
        public void start() {
            if (state == IPlayer.idle || state == IPlayer.error) {
                return;
            }
            moveTo(IPlayer.started);
            handler.post(() -> {
                if (renderingStartListener != null) {
                    renderingStartListener.onRenderingStart();
                }
                if (infoListener != null) {
                    InfoBean bean = new InfoBean();
                    bean.setCode(InfoCode.CurrentPosition);
                    bean.setExtraValue(position);
                    infoListener.onInfo(bean);
                }
            });
        }

        @Override
        public void pause() {
            if (state == IPlayer.started) {
                moveTo(IPlayer.paused);
            }
        }

        @Override
        public void stop() {
            if (state != IPlayer.idle && state != IPlayer.stopped) {
                moveTo(IPlayer.stopped);
            }
        }

        @Override
        public void release() {
            handler.removeCallbacksAndMessages(null);
            state = IPlayer.idle;
        }

        @Override
        public void seekTo(long position, SeekMode mode) {
            // The seek is only recorded and reported complete on the next main-thread turn. Only
            // negatives are clamped, to 0. The next start() reports this position as
            // CurrentPosition.
            this.position = Math.max(0, position);
            handler.post(() -> {
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekComplete();
                }
            });
        }

        @Override
        public long getDuration() {
            return 0;
        }

        @Override
        public int getVideoWidth() {
            return 0;
        }

        @Override
        public int getVideoHeight() {
            return 0;
        }

        @Override
        public void setOnPreparedListener(OnPreparedListener l) {
            preparedListener = l;
        }

        @Override
        public void setOnRenderingStartListener(OnRenderingStartListener l) {
            renderingStartListener = l;
        }

        @Override
        public void setOnErrorListener(OnErrorListener l) {
            errorListener = l;
        }

        /**
         * The listener is kept but never called, because this player never reaches the end of the
         * media as the real one does.
         */
        @Override
        public void setOnCompletionListener(OnCompletionListener l) {
            completionListener = l;
        }

        @Override
        public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
            seekCompleteListener = l;
        }

        @Override
        public void setOnStateChangedListener(OnStateChangedListener l) {
            stateChangedListener = l;
        }

        @Override
        public void setOnInfoListener(OnInfoListener l) {
            infoListener = l;
        }

        @Override
        public void setOnLoadingStatusListener(OnLoadingStatusListener l) {
            loadingStatusListener = l;
        }
    }
}
