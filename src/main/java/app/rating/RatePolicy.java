/*
 * Declares boolean checks on the state of a rating prompt and a method that records a rating out
 * of a maximum.
 */
package app.rating;

public interface RatePolicy {
    boolean isReminderDue();

    boolean isDismissed();

    boolean isNeverAskAgain();

    boolean isFeedbackNeeded();

    boolean isLaunchReady();

    void recordRating(float rating, int max);

    boolean isRatedAlready();

}
