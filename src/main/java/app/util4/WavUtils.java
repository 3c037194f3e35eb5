package app.util4;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The 44-byte header of a PCM WAV file (16-bit samples), written before the samples of a
 * recording, and the length of a WAV file read back from its header.
 */
public class WavUtils {

    /**
     * @param audioLen     bytes of samples that follow the header
     * @param totalDataLen the RIFF chunk's size: audioLen plus the 36 header bytes after that field
     */
    public static void writeWavHeader(OutputStream out, long audioLen, long totalDataLen, long sampleRate,
                                      int channels, long byteRate) throws IOException {
        byte[] header = new byte[44];
        putAscii(header, 0, "RIFF");
        putInt(header, 4, totalDataLen);
        putAscii(header, 8, "WAVE");
        putAscii(header, 12, "fmt ");
        putInt(header, 16, 16);
        header[20] = 1; // PCM
        header[22] = (byte) channels;
        putInt(header, 24, sampleRate);
        putInt(header, 28, byteRate);
        header[32] = (byte) (channels * 16 / 8); // block align
        header[34] = 16; // bits per sample
        putAscii(header, 36, "data");
        putInt(header, 40, audioLen);
        out.write(header, 0, 44);
    }

    /** Milliseconds of the WAV file at the path (its data size over its byte rate); 0 if unreadable. */
    public static long getWavDurationMs(String path) {
        try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
            byte[] header = new byte[44];
            in.readFully(header);
            long byteRate = getInt(header, 28);
            return byteRate == 0 ? 0 : getInt(header, 40) * 1000 / byteRate;
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    private static void putAscii(byte[] header, int offset, String text) {
        for (int i = 0; i < 4; i++) {
            header[offset + i] = (byte) text.charAt(i);
        }
    }

    private static void putInt(byte[] header, int offset, long value) {
        for (int i = 0; i < 4; i++) {
            header[offset + i] = (byte) (value >> (8 * i));
        }
    }

    private static long getInt(byte[] header, int offset) {
        long value = 0;
        for (int i = 3; i >= 0; i--) {
            value = value << 8 | (header[offset + i] & 0xff);
        }
        return value;
    }
}
