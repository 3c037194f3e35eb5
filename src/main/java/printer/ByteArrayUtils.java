/*
 * Byte-array helpers: copyRange copies data from start inclusive to end exclusive, and transform
 * returns what MarkerStripper's filter produces for the input.
 */
package printer;

import android.annotation.SuppressLint;

import stream.filter.MarkerStripper;

import java.util.Arrays;

public class ByteArrayUtils {

    @SuppressLint("NewApi")
    public static byte[] copyRange(byte[] data, int start, int end) {
        byte[] result = new byte[end - start];
        // Pads with zero bytes when end passes data.length, so 3 bytes with start 1 and end 5 give
        // 4 bytes, the last two zero.
        return Arrays.copyOfRange(data, start, end);
    }

    public static byte[] transform(byte[] data) {
        MarkerStripper filter = new MarkerStripper(data);
        return filter.filter();
    }
}
