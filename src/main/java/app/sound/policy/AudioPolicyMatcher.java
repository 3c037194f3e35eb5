/*
 * Answers AudioPolicyQuery by comparing the wrapped AudioPolicy with one constant per method, so a
 * null policy makes every answer false.
 */
package app.sound.policy;

import com.brisatix.service.push.model.AudioPolicy;

public class AudioPolicyMatcher implements AudioPolicyQuery {
    public AudioPolicy audioPolicy;

    public AudioPolicyMatcher(AudioPolicy audioPolicy) {
        this.audioPolicy = audioPolicy;
    }

    @Override
    public boolean isAmountPolicy() {
        return audioPolicy == AudioPolicy.AMOUNT;
    }

    @Override
    public boolean isClose() {
        return audioPolicy == AudioPolicy.CLOSE;
    }

    @Override
    public boolean isSucceed() {
        return audioPolicy == AudioPolicy.SUCC;
    }

    @Override
    public boolean isActivity() {
        return audioPolicy == AudioPolicy.ACTIVITY;
    }

    /**
     * Tests the same AMOUNT constant as isAmountPolicy, so the two always agree.
     */
    @Override
    public boolean isAmountEnabled() {
        return audioPolicy == AudioPolicy.AMOUNT;
    }
}
