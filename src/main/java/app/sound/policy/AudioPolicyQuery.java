/*
 * Declares yes/no questions a caller can ask about an audio policy's kind.
 */
package app.sound.policy;

public interface AudioPolicyQuery {
    boolean isAmountPolicy();

    boolean isClose();

    boolean isSucceed();

    boolean isActivity();

    boolean isAmountEnabled();
}
