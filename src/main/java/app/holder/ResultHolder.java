/*
 * Mutable int result with two named status values; the constructor argument always replaces the
 * pending field default.
 */
package app.holder;

public class ResultHolder {

    public static final int STATUS_PENDING = 0;

    public static final int STATUS_DONE = 1;

    public int result = STATUS_PENDING;

    public ResultHolder(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
