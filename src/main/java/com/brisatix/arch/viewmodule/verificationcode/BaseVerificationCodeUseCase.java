/*
 * Turns a countdown into a stream of use-case results: executeUseCase hands the requested duration
 * and a listener to the subclass's startCountdown, and each listener callback reports a CountEvent
 * through the use-case callback's onSuccess. A START event carries the full duration, TICkING
 * events carry the count the countdown reports, and FINISH carries 0. Subclasses supply only the
 * timer itself.
 */
package com.brisatix.arch.viewmodule.verificationcode;

import app.network.UseCase;
import ui.countdown.CountdownListener;

/**
 * 倒计时工具
 * 如需要使用
 * 继承使用
 */
public abstract class BaseVerificationCodeUseCase extends UseCase<BaseVerificationCodeUseCase.CountRequest, BaseVerificationCodeUseCase.CountEvent> {
    @Override
    public void executeUseCase(final BaseVerificationCodeUseCase.CountRequest requestValues) {
        // All three listener callbacks report success and no path here calls a failure callback,
        // so consumers tell the phases apart by CountEvent.state.
        startCountdown(requestValues.getDuration(), new CountdownListener() {
            @Override
            public void onTick(long count) {
                getUseCaseCallback().onSuccess(new BaseVerificationCodeUseCase.CountEvent(CountState.TICkING, count));
            }

            @Override
            public void onFinish() {
                getUseCaseCallback().onSuccess(new BaseVerificationCodeUseCase.CountEvent(CountState.FINISH, 0));
            }

            @Override
            public void onStart() {
                // For a request of 60, the start event carries count 60, read again from the
                // request rather than from the timer.
                getUseCaseCallback().onSuccess(new BaseVerificationCodeUseCase.CountEvent(CountState.START, requestValues.getDuration()));
            }
        });
    }

    public abstract void startCountdown(int second, CountdownListener listener);

    /**
     * 倒计时状态
     */
    public enum CountState {
        START,
        TICkING,
        FINISH
    }

    /**
     * 入参
     */
    public static class CountRequest implements UseCase.RequestValues {
        public final int duration;

        public CountRequest(int duration) {
            this.duration = duration;
        }

        public int getDuration() {
            return duration;
        }
    }

    /**
     * 出参
     */
    public static class CountEvent implements UseCase.ResponseValues {
        public final CountState state;
        public final long count;

        public CountEvent(CountState state, long count) {
            this.state = state;
            this.count = count;
        }

        public long getCount() {
            return count;
        }

        public CountState getState() {
            return state;
        }
    }
}
