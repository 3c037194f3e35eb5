/*
 * Converts raw bytes into a value of type T.
 */
package app.push2;

public interface ByteTransformer<T> {

    T transform(byte[] data);
}
