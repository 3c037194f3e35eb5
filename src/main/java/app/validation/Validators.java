/*
 * Builds Validator instances for length and regex checks over text, each with an optional callback
 * run on failure. The TextView overloads call getText when the validator is built and delegate to
 * the value-based versions.
 */
package app.validation;

import android.widget.TextView;

import callback.Callback;

public class Validators {

    public static Validator maxLength(CharSequence value, int maxLength, Callback callback) {
        return new Validator() {
            @Override
            public boolean isValid() {
                // Inclusive bound, e.g. 5 characters with max 5 pass and 6 fail.
                return value.length() <= maxLength;
            }

            @Override
            public void onFail() {
                if (callback != null)
                    callback.call();
            }
        };
    }

    public static Validator minLength(CharSequence value, int minLength, Callback callback) {
        return new Validator() {
            @Override
            public boolean isValid() {
                // Also inclusive: a length equal to minLength passes.
                return value.length() >= minLength;
            }

            @Override
            public void onFail() {
                if (callback != null)
                    callback.call();
            }
        };
    }

    public static Validator matches(String value, final String regex, Callback onFailCallback) {
        return new Validator() {
            @Override
            public boolean isValid() {
                // String.matches requires the whole value to match, so regex [0-9]+ rejects 12a.
                return value.matches(regex);
            }

            @Override
            public void onFail() {
                if (onFailCallback != null)
                    onFailCallback.call();
            }
        };
    }

    public static Validator maxLength(TextView textView, int maxLength, Callback callback) {
        return maxLength(textView.getText(), maxLength, callback);
    }

    public static Validator minLength(TextView textView, int minLength, Callback callback) {
        return minLength(textView.getText(), minLength, callback);
    }

    public static Validator matches(TextView textView, String regex, Callback callback) {
        // The text is copied to a trimmed String here, so later edits are not seen and surrounding
        // spaces are ignored, e.g. " 42 " is checked as 42.
        return matches(textView.getText().toString().trim(), regex, callback);
    }
}
