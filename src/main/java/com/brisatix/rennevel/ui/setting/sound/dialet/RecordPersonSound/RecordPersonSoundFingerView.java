/*
 * Implements a press-and-hold recording button that moves through idle, countdown, recording and
 * play states, with setUI keeping each view's visibility in line with the state field. A touch
 * down in idle checks the record-audio permission, then runs a four-step countdown, plays a short
 * tone and drives a progress ring in 50 ms ticks for durationMs. The first tick calls
 * listener.start, and a release or the last tick calls listener.stop. The host must supply
 * progressView and countdownView through their setters before any state change, since setUI and
 * the timers use them. After recording, showPlaying reveals the play icon, which plays the file at
 * soundPath.
 */
package com.brisatix.rennevel.ui.setting.sound.dialet.RecordPersonSound;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.progress.CircularProgressView;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import logging.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.base.usecase.ErrorHandlingObserver;

import app.permission.PermissionManager;

import io.reactivex.Observable;

import scheduler.IoScheduler;

import app.setting.sound.PlaySoundUseCase;

import app.network.UseCaseHandler;

public class RecordPersonSoundFingerView extends FrameLayout {

    /**
     * Values stored in state; setUI maps each one to a set of visible views.
     */
    public final static int STATE_IDLE = 0;
    public final static int STATE_COUNTDOWN = 1;
    public final static int STATE_RECORDING = 2;
    public final static int STATE_PLAY = 3;

    public interface RecordCallback {
        void start();

        void stop();

        void requestPermission();
    }

    public CircularProgressView progressView;
    public TextView countdownView;
    /**
     * Length of the recording timer in ms; setTotalTime adds one tick to the requested value.
     */
    public long durationMs = 10 * 1000;
    public int totalSeconds;
    /**
     * Count of progress ticks received in the current recording; startProgress resets it.
     */
    public int progressTicks = 0;
    public Disposable countdownDisposable;
    public Disposable progressDisposable;
    /**
     * Period of the progress timer in ms, and the unit that durationMs is divided into.
     */
    public final int tickInterval = 50;
    public RelativeLayout recordingLayout;
    public ImageView preRecordIcon;
    public ImageView playIcon;
    public RecordPersonSoundWaveView waveView;
    public int state = STATE_IDLE;
    /**
     * Blocks a second playback of soundPath while one is still running.
     */
    public boolean uploading = false;
    public RecordCallback listener;
    public TextView tipView;
    public String soundPath;

    public RecordPersonSoundFingerView(Context context) {
        this(context, null);
    }

    public RecordPersonSoundFingerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordPersonSoundFingerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The extra tick means a 10000 ms request stores 10050, giving 201 progress ticks.
     * totalSeconds rounds the requested value to the nearest second, so 9400 gives 9 and 9500
     * gives 10.
     */
    public RecordPersonSoundFingerView setTotalTime(long durationMs) {
        this.durationMs = durationMs + tickInterval;
        this.totalSeconds = (int) ((durationMs + 500) / 1000);
        showTip();
        return this;
    }

    /**
     * Inflates the layout without a parent and then adds it as this frame's child; the listeners
     * set here read state on each event, so they follow the current mode.
     */
    public final void initViews() {
        View from = FrameLayout.inflate(getContext(), R.layout.view_record_preson_sound_finger, null);
        recordingLayout = (RelativeLayout) from.findViewById(R.id.rl_recording);
        preRecordIcon = (ImageView) from.findViewById(R.id.iv_prerecord);
        playIcon = (ImageView) from.findViewById(R.id.iv_play_sound);
        waveView = (RecordPersonSoundWaveView) from.findViewById(R.id.rpswv);
        tipView = (TextView) from.findViewById(R.id.tv_tip);

        playIcon.setOnClickListener(this::onPlayClick);

        preRecordIcon.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int act = event.getAction();
                // In play mode the touch is returned unconsumed and nothing starts.
                if (state == STATE_PLAY) {
                    return false;
                }
                switch (act) {
                    case MotionEvent.ACTION_DOWN:
                        if (state != STATE_IDLE) { // 录音中不处理开始录音
                            return false;
                        }

                        // Without the record permission, the listener is asked to obtain it and
                        // the UI stays idle; the press is still consumed, but no countdown starts
                        // from this touch.
                        if (PermissionManager.isAnyPermissionDenied(getContext(), Manifest.permission.RECORD_AUDIO)) {
                            if (null != listener) {
                                listener.requestPermission();
                            }
                            updateUiOf(RecordPersonSoundFingerView.this, STATE_IDLE);
                            return true;
                        }

                        startCountdownOf(RecordPersonSoundFingerView.this);
                        return true;

                    // Release or cancel stops at whatever stage was reached, including
                    // mid-countdown, where stopRecording returns the view to idle.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        stopRecordingOf(RecordPersonSoundFingerView.this);
                        return true;
                }
                return false;
            }
        });

        addView(from);
    }

    private void onPlayClick(View v) {
        uploadSound();
    }


    public void setSoundPath(final String soundPath) {
        this.soundPath = soundPath;
    }


    /**
     * Plays the recorded file at soundPath through PlaySoundUseCase. An empty path or a playback
     * still in progress makes it return, and both outcomes clear the flag.
     */
    public final void uploadSound() {
        if (TextUtils.isEmpty(this.soundPath) || uploading) {
            return;
        }
        uploading = true;
        UseCaseHandler.getMainInstance().execute(
                new PlaySoundUseCase(null),
                new PlaySoundUseCase.PlaySoundRequest(getContext(), this.soundPath),
                new ErrorHandlingObserver<PlaySoundUseCase.PlaySoundResponse>() {
                    @Override
                    public void onSuccess(PlaySoundUseCase.PlaySoundResponse response) {
                        uploading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        uploading = false;
                    }
                });
    }

    /**
     * Shows the countdown state, starts the wave, then emits four ticks 700 ms apart.
     * onCountdownTick shows 3, 2, 1 and 0, and completion after about 2.8 s plays the start tone.
     * Errors go to ignoreError, which ends the countdown without the tone.
     */
    public final void startCountdown() {
        setUI(STATE_COUNTDOWN);
        waveView.startAnimation();
        countdownView.setTextSize(16);
        countdownView.setText("");
        int customTime = 4;
        countdownDisposable = Observable.interval(700, 700, TimeUnit.MILLISECONDS)
                .take(customTime)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(IoScheduler.get())
                .subscribe(
                        tick -> onCountdownTick(customTime, tick),
                        e -> ignoreError(e),
                        () -> playStartSound()
                );
    }

    public static void ignoreError(Throwable e) throws Exception {
    }

    /**
     * Whether the tone plays or fails, recording starts only if the state is still countdown, so a
     * release during the countdown or the tone, which resets to idle, prevents it.
     */
    private void playStartSound() throws Exception {
        countdownView.setTextSize(16);
        countdownView.setText("");
        UseCaseHandler.getMainInstance().execute(
                new PlaySoundUseCase(null),
                new PlaySoundUseCase.PlaySoundRequest(getContext(), R.raw.di),
                new ErrorHandlingObserver<PlaySoundUseCase.PlaySoundResponse>() {
                    @Override
                    public void onSuccess(PlaySoundUseCase.PlaySoundResponse response) {
                        if (state == STATE_COUNTDOWN) {
                            startProgressOf(RecordPersonSoundFingerView.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (state == STATE_COUNTDOWN) {
                            startProgressOf(RecordPersonSoundFingerView.this);
                        }
                    }
                });
    }

    /**
     * Emits durationMs / tickInterval ticks, the first after 100 ms and then every 50 ms. With 201
     * ticks the ring reaches 201*100/201 = 100 on the last tick, and completion calls
     * stopRecording.
     */
    public final void startProgress() {
        int totalTicks = (int) (durationMs / tickInterval);
        progressTicks = 0;
        progressDisposable = Observable.interval(tickInterval * 2, tickInterval, TimeUnit.MILLISECONDS)
                .take(totalTicks)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(IoScheduler.get())
                .subscribe(
                        tick -> onProgressTick(totalTicks, tick),
                        e -> {
                            Logger.d("Throwable");
                        },
                        () -> {
                            onProgressComplete();
                        },
                        d -> Logger.d("accept")
                );
    }

    /**
     * With totalTicks 4, tick 0 shows 3 and tick 3 shows 0.
     */
    private void onCountdownTick(int totalTicks, Long tick) throws Exception {
        countdownView.setTextSize(42);
        countdownView.setText(String.valueOf(totalTicks - (tick + 1)));
    }

    /**
     * The first tick starts recording through the listener and switches to the recording state;
     * with no listener set, the state stays at countdown.
     */
    private void onProgressTick(int totalTicks, Long tick) throws Exception {
        if (tick == 0) { // 开始
            if (null != listener) {
                listener.start();
                setUI(STATE_RECORDING);
            }
        }
        progressTicks++;
        progressView.setProgress(progressTicks * 100 / totalTicks);
    }

    private void onProgressComplete() throws Exception {
        stopRecording();
    }

    /**
     * In any state but play, stops the progress timer, tells the listener to stop and halts the
     * wave. The state itself is left as it is, so leaving recording is up to showPlaying or reset.
     * If still in countdown, the countdown timer is disposed and the view reset to idle.
     */
    public final void stopRecording() {
        if (state != STATE_PLAY) {
            if (null != progressDisposable) {
                progressDisposable.dispose();
                progressDisposable = null;
            }
            if (null != this.listener) {
                listener.stop();
            }
            waveView.stopAnimation();
        }
        if (state == STATE_COUNTDOWN) {
            if (null != countdownDisposable) {
                countdownDisposable.dispose();
                progressDisposable = null;
                reset();
            }
        }
    }

    /**
     * Returns to idle, clears the ring and stops the wave without disposing timers; cancelAll does
     * that part.
     */
    public void reset() {
        setUI(STATE_IDLE);
        progressView.setProgress(0);
        waveView.stopAnimation();
    }

    public RecordPersonSoundFingerView setProgressView(CircularProgressView progressView) {
        this.progressView = progressView;
        return this;
    }

    public RecordPersonSoundFingerView setCountdownView(TextView countdownView) {
        this.countdownView = countdownView;
        return this;
    }

    public final void showTip() {
        tipView.setText("按住按钮，听到“滴”声后开始录音");
    }

    public RecordPersonSoundFingerView setListener(RecordCallback listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Idle shows only the pre-record icon; countdown and recording show the recording layout,
     * countdown text and ring; play shows only the play icon. The tip is refreshed each time.
     */
    private void setUI(int state) {
        this.state = state;
        preRecordIcon.setVisibility(this.state == STATE_IDLE ? VISIBLE : GONE);
        recordingLayout.setVisibility(this.state == STATE_COUNTDOWN || this.state == STATE_RECORDING ? VISIBLE : GONE);
        countdownView.setVisibility(this.state == STATE_COUNTDOWN || this.state == STATE_RECORDING ? VISIBLE : GONE);
        progressView.setVisibility(this.state == STATE_COUNTDOWN || this.state == STATE_RECORDING ? VISIBLE : GONE);
        playIcon.setVisibility(this.state == STATE_PLAY ? VISIBLE : GONE);
        showTip();
    }

    public void showPlaying() {
        setUI(STATE_PLAY);
    }

    /**
     * Disposes both timers and stops the wave without calling the listener or changing state.
     */
    public void cancelAll() {
        if (null != progressDisposable) {
            progressDisposable.dispose();
            progressDisposable = null;
        }
        if (null != countdownDisposable) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        waveView.stopAnimation();

    }


    /**
     * Static forwarders to the instance methods, used by the touch listener.
     */
    public static void updateUiOf(RecordPersonSoundFingerView v, int state) {
        v.setUI(state);
    }

    public static void startCountdownOf(RecordPersonSoundFingerView v) {
        v.startCountdown();
    }

    public static void stopRecordingOf(RecordPersonSoundFingerView v) {
        v.stopRecording();
    }

    public static void startProgressOf(RecordPersonSoundFingerView v) {
        v.startProgress();
    }
}
