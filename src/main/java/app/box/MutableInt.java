/*
 * Holds one int in a public field that callers can read and overwrite in place.
 */
package app.box;

public class MutableInt {

    public int value;

    public MutableInt(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
