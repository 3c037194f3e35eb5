/*
 * A single check: isValid tests it, and onFail reacts to failure.
 */
package app.validation;

public interface Validator {
    boolean isValid();
    void onFail();
}
