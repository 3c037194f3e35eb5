package app.util4;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * The 44-byte RIFF/WAVE header of 16-bit PCM recordings, and the length in time of such a file.
 */
public class WavUtils {

    public static final int HEADER_SIZE = 44;

    /** Writes the header for audioLen bytes of 16-bit PCM that follow it. */
    public static void writeWavHeader(OutputStream out, long audioLen, long totalDataLen, long sampleRate,
                                      int channels, long byteRate) throws IOException {
        byte[] header = new byte[HEADER_SIZE];
        putAscii(header, 0, "RIFF");
        putInt(header, 4, totalDataLen);
        putAscii(header, 8, "WAVE");
        putAscii(header, 12, "fmt ");
        putInt(header, 16, 16);
        putShort(header, 20, 1);
        putShort(header, 22, channels);
        putInt(header, 24, sampleRate);
        putInt(header, 28, byteRate);
        putShort(header, 32, channels * 16 / 8);
        putShort(header, 34, 16);
        putAscii(header, 36, "data");
        putInt(header, 40, audioLen);
        out.write(header, 0, HEADER_SIZE);
    }

    /** The duration that the header's byte rate gives the data chunk; 0 for a missing or short file. */
    public static long getWavDurationMs(String path) {
        File file = new File(path);
        if (!file.isFile() || file.length() < HEADER_SIZE) {
            return 0;
        }
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            byte[] header = new byte[HEADER_SIZE];
            raf.readFully(header);
            long byteRate = getInt(header, 28);
            long dataLen = getInt(header, 40);
            return byteRate <= 0 ? 0 : dataLen * 1000 / byteRate;
        } catch (IOException e) {
            return 0;
        }
    }

    private static void putAscii(byte[] b, int at, String s) {
        for (int i = 0; i < 4; i++) {
            b[at + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] b, int at, long v) {
        for (int i = 0; i < 4; i++) {
            b[at + i] = (byte) ((v >> (8 * i)) & 0xff);
        }
    }

    private static void putShort(byte[] b, int at, int v) {
        b[at] = (byte) (v & 0xff);
        b[at + 1] = (byte) ((v >> 8) & 0xff);
    }

    private static long getInt(byte[] b, int at) {
        long v = 0;
        for (int i = 3; i >= 0; i--) {
            v = (v << 8) | (b[at + i] & 0xff);
        }
        return v;
    }
}
