/*
 * Contract for transforming a byte array under an integer key.
 */
package app.crypto;

public interface KeyedByteTransform {

    byte[] apply(byte[] data, int key);
}
