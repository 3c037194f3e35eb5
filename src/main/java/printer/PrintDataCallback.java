/*
 * Receives a slice of print bytes given as array, offset and length.
 */
package printer;

public interface PrintDataCallback {
    void onData(byte[] data, int offset, int length);
}
