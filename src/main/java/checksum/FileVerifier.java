/*
 * Checks a file on disk against an expected CRC-64 given as a decimal string, by streaming its
 * bytes through Crc64 in 1 KB reads.
 */
package checksum;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;

public class FileVerifier {

    /**
     * Returns false when the file does not exist; an unreadable file throws IOException, and a crc
     * string that is not a decimal integer throws NumberFormatException.
     */
    public static boolean verifyFile(String path, String crc) throws IOException {
        boolean result = false;
        File file = new File(path);
        if (file.exists()) {
            Crc64 crc64 = new Crc64();
            InputStream inputStream = new FileInputStream(file);
            try {
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at end of stream, which ends the loop; only the len bytes filled
                // by each read are hashed.
                while ((len = inputStream.read(buf)) > 0) {
                    crc64.updateBytes(buf, len);
                }
            } finally {
                inputStream.close();
            }
            // longValue keeps the low 64 bits, so an unsigned value above Long.MAX_VALUE still
            // matches the signed long from getValue.
            if (new BigInteger(crc).longValue() == crc64.getValue()) {
                result = true;
            }
        }
        return result;
    }
}
