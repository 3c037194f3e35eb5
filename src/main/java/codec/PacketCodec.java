package codec;

import java.util.Arrays;

/**
 * Frames of the speaker's BLE wifi-setup protocol: a type byte, a flag byte (0x25 when more frames
 * of the same message follow, 0 on the last) and at most 18 bytes of payload.
 */
public class PacketCodec {
    public static final byte FLAG_MORE = 0x25;
    public static final byte FLAG_LAST = 0x00;

    public static byte[] buildFrame(int type, byte[] payload, boolean more) {
        byte[] frame = new byte[payload.length + 2];
        frame[0] = (byte) type;
        frame[1] = more ? FLAG_MORE : FLAG_LAST;
        System.arraycopy(payload, 0, frame, 2, payload.length);
        return frame;
    }

    /** The bytes of data from index from (inclusive) to to (exclusive). */
    public static byte[] slice(int from, int to, byte[] data) {
        return Arrays.copyOfRange(data, from, to);
    }

    public static String toHex(byte[] data) {
        StringBuilder hex = new StringBuilder(data.length * 2);
        for (byte b : data) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
