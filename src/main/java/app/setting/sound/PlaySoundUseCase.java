/*
 * Plays one sound at a time from a raw resource id or a path string, keeping the MediaPlayer and
 * the subscription in static fields shared by every instance. executeUseCase releases any earlier
 * player, then builds, prepares and starts a new one on an io thread. A Boolean emitted on
 * completion or failure is delivered on the main thread, where the player is released and the
 * callback gets onSuccess for true or onError for false. stopPlayback and stopPlayerSafely both
 * end playback through the same synchronized releasePlayer.
 */
package app.setting.sound;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;

public class PlaySoundUseCase extends LoadingPresenter<PlaySoundUseCase.PlaySoundRequest, PlaySoundUseCase.PlaySoundResponse> {

    /**
     * Subscription of the latest playback; reassigned on each execute and disposed by
     * releasePlayer.
     */
    private static Disposable disposable;
    /**
     * Static, so a second instance's request replaces and releases the player started by the
     * first.
     */
    private static MediaPlayer player;

    public PlaySoundUseCase(LoadingView loading) {
        super(loading);
    }

    @Override
    public void executeUseCase(final PlaySoundRequest request) {

        // Stops and releases the previous player and disposes its subscription before a new one is
        // created.
        if (player != null) {
            releasePlayer();
        }

        // Emits true when playback completes, false when it cannot start or fails
        disposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {

                // Clears the static reference so the checks below see only a player built for this
                // request.
                setPlayer(null);

                // A non-zero resId takes precedence. The String constructor leaves resId at 0, so
                // PlaySoundRequest(ctx, path) takes the path branch, while the int constructor
                // leaves soundPath null.
                if (request.getResId(request) != 0) {
                    setPlayer(MediaPlayer.create(request.getContext(request), request.getResId(request)));
                    // MediaPlayer.create returns an already prepared player, or null if it cannot
                    // create one; on null, false is emitted, and because the player is still null
                    // the start block below is skipped.
                    if (getPlayer() == null) {
                        emitter.onNext(false);
                    }
                } else {
                    // A null or empty path reports failure and returns without creating a player.
                    if (TextUtils.isEmpty(request.getSoundPath(request))) {
                        emitter.onNext(false);
                        return;
                    }
                    Uri uri = Uri.parse(request.getSoundPath(request));
                    if (uri == null) {
                        emitter.onNext(false);
                        return;
                    }
                    setPlayer(new MediaPlayer());
                    // setDataSource and prepare block until ready, which is acceptable because
                    // subscribeOn runs this body on an io thread.
                    try {
                        getPlayer().setDataSource(request.getContext(request), uri);
                        getPlayer().prepare();
                    } catch (Exception e) {
                        if (getPlayer() != null) {
                            getPlayer().release();
                        }
                        setPlayer(null);
                        emitter.onNext(false);
                    }
                }

                // releasePlayer is static synchronized and holds the same class lock, so starting
                // and releasing cannot interleave; the isDisposed check skips starting when the
                // subscription was cancelled during preparation.
                synchronized (PlaySoundUseCase.class) {
                    if (getPlayer() != null && !emitter.isDisposed()) {
                        getPlayer().setOnCompletionListener(mediaPlayer -> {
                            emitter.onNext(true);
                        });
                        // Returning true marks the error as handled, so MediaPlayer does not also
                        // call the completion listener.
                        getPlayer().setOnErrorListener((mediaPlayer, i, i1) -> {
                            emitter.onNext(false);
                            return true;
                        });
                        getPlayer().start();
                    }
                }
            }
        }).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Boolean>() {
                    // subscribeOn places the create body on an io thread, and the last observeOn
                    // makes accept run on the main thread.
                    @Override
                    public void accept(Boolean success) throws Exception {
                        // Releasing first means the static player and subscription are gone before
                        // the callback runs, whatever the result.
                        stopPlayback();
                        if (success) {
                            getUseCaseCallback().onSuccess(new PlaySoundResponse());
                        } else {
                            // Failure carries no Throwable; the callback receives null.
                            getUseCaseCallback().onError(null);
                        }
                    }
                });

    }

    /**
     * Same effect as stopPlayerSafely; both only call releasePlayer.
     */
    public static void stopPlayback() {
        releasePlayer();
    }

    private static MediaPlayer getPlayer() {
        return player;
    }

    private static MediaPlayer setPlayer(MediaPlayer player) {
        PlaySoundUseCase.player = player;
        return player;
    }

    /**
     * Stops, releases and nulls the player, then disposes the subscription; an exception, such as
     * stop on a player in an unsuitable state, is printed and swallowed, and then any remaining
     * step is skipped.
     */
    private static synchronized void releasePlayer() {
        try {
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stopPlayerSafely() {
        releasePlayer();
    }

    /**
     * Built with either a resource id or a path; the field not set stays 0 or null, which decides
     * the branch in executeUseCase.
     */
    public static class PlaySoundRequest implements UseCase.RequestValues {

        private Context context;
        private String soundPath;
        private int resId;

        public PlaySoundRequest(Context context, int resId) {
            this.context = context;
            this.resId = resId;
        }

        public PlaySoundRequest(Context context, String soundPath) {
            this.context = context;
            this.soundPath = soundPath;
        }

        /**
         * These accessors are static and read the request passed as argument, not the receiver.
         */
        public static int getResId(PlaySoundRequest request) {
            return request.resId;
        }

        public static Context getContext(PlaySoundRequest request) {
            return request.context;
        }

        public static String getSoundPath(PlaySoundRequest request) {
            return request.soundPath;
        }
    }

    public static class PlaySoundResponse implements UseCase.ResponseValues {
    }
}
