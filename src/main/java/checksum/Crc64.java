/*
 * A CRC-64 checksum that plugs into java.util.zip.Checksum, using a slice-by-8 table lookup that
 * handles eight input bytes per step and one byte at a time for the tail. The static block builds
 * all eight tables once, before any instance is used. Each update call inverts the running value
 * on entry and exit, so a CRC can be built up over several chunks. The static combine method
 * merges the CRCs of two adjacent blocks without rereading data, using 64x64 bit matrices over
 * GF(2) stored one long per row.
 */
package checksum;

import java.util.zip.Checksum;

public class Crc64 implements Checksum {
    public static final int DEGREE = 64;
    /**
     * XORed into the value whenever the bit shifted out of the low end during a reflected,
     * least-significant-bit-first shift is set.
     */
    public static final long POLY = -0x3693a86a2878f0beL;
    // Slice-by-8 lookup tables
    public static final long[][] TABLES = new long[8][256];

    static {
        // Table 0 holds, for each byte value i, the result of eight single-bit shift steps, which
        // is the plain one-byte table lookup.
        for (int i = 0; i < 256; i++) {
            long j = i;
            for (int s = 0; s < 8; s++) {
                if ((j & 1) == 1)
                    j = (j >>> 1) ^ POLY;
                else
                    j = j >>> 1;
            }
            TABLES[0][i] = j;
        }
        // Table s maps byte i to its effect after s further zero bytes, built by pushing the
        // table-0 entry through one more byte step per level; the update loop reads byte k of an
        // 8-byte group from table 7-k.
        for (int i = 0; i < 256; i++) {
            long v = TABLES[0][i];
            for (int s = 1; s < 8; s++) {
                v = (v >>> 8) ^ TABLES[0][(int) (v & 0xFF)];
                TABLES[s][i] = v;
            }
        }
    }

    /**
     * Holds the finished (post-inverted) CRC between calls; 0 is both the start value and the CRC
     * of empty input.
     */
    public long crc = 0;

    // Combines crc1 with crc2 of a following block of len2 bytes
    public static long combine(long crc1, long crc2, long len2) {
        // A zero-length second block adds nothing, so crc1 is returned unchanged.
        if (len2 == 0) {
            return crc1;
        }
        // odd becomes the operator for one zero bit: row 0 is the polynomial and row n is 1 <<
        // (n-1), which shifts the value right by one bit.
        long[] odd = new long[DEGREE];
        long[] even = new long[DEGREE];
        odd[0] = POLY;
        long row = 1;
        for (int n = 1; n < DEGREE; n++) {
            odd[n] = row;
            row <<= 1;
        }
        // Squaring twice turns the one-bit operator into a two-bit operator (even) and then a
        // four-bit operator (odd); the loop's first squaring gives one byte.
        squareMatrix(even, odd);
        squareMatrix(odd, even);
        // Each pass squares the operator, doubling its byte count, and applies it when the
        // matching bit of len2 is set. For example, len2 = 3: the 1-byte operator is applied, len2
        // becomes 1, the 2-byte operator is applied, and len2 becomes 0, so crc1 has been advanced
        // by 3 zero bytes.
        do {
            squareMatrix(even, odd);
            if ((len2 & 1) == 1) {
                crc1 = multiplyMatrix(even, crc1);
            }
            len2 = len2 >>> 1;
            if (len2 == 0) {
                break;
            }
            squareMatrix(odd, even);
            if ((len2 & 1) == 1) {
                crc1 = multiplyMatrix(odd, crc1);
            }
            len2 = len2 >>> 1;
        } while (len2 != 0);
        // Once crc1 has been advanced past len2 zero bytes, XOR with crc2 gives the CRC of the two
        // blocks joined.
        return crc1 ^ crc2;
    }

    /**
     * Writes matrix times matrix into result; result must be a different array from matrix,
     * because matrix rows are still read after earlier result rows are written.
     */
    public static void squareMatrix(long[] result, long[] matrix) {
        for (int n = 0; n < DEGREE; n++) {
            result[n] = multiplyMatrix(matrix, matrix[n]);
        }
    }

    /**
     * Multiplies vector by matrix over GF(2): it XORs together the rows whose bit is set in vec,
     * lowest bit first, so 0b101 yields row 0 XOR row 2.
     */
    public static long multiplyMatrix(long[] matrix, long vec) {
        int index = 0;
        long sum = 0;
        // Stops once no set bits remain, so index stays below 64.
        while (vec != 0) {
            if ((vec & 1) == 1)
                sum ^= matrix[index];
            vec = vec >>> 1;
            index++;
        }
        return sum;
    }

    /**
     * Always starts at offset 0, so size must not exceed data.length.
     */
    public void updateBytes(byte[] data, int size) {
        update(data, 0, size);
    }

    @Override
    public long getValue() {
        return crc;
    }

    @Override
    public void reset() {
        crc = 0;
    }

    @Override
    public void update(int data) {
        // Only the low 8 bits of data are used, as the Checksum contract requires.
        byte b = (byte) (data & 0xff);
        byte[] bs = new byte[1];
        bs[0] = b;
        int size = 1;
        updateBytes(bs, size);
    }

    @Override
    public void update(byte[] data, int offset, int len) {
        // Undoes the final inversion from the previous call, so chunked updates give the same
        // result as one update over all the bytes.
        crc = crc ^ 0xffffffffffffffffL;
        // Processes eight bytes per step; the shift amounts 0 through 56 line up each byte with
        // its matching byte of the current value.
        while (len >= 8) {
            // Each term is masked with 0xFF so that a negative byte's sign extension cannot push
            // the index outside 0..255.
            crc = TABLES[7][(int) ((crc ^ data[offset]) & 0xff)]
                    ^ TABLES[6][(int) (((crc >>> 8) ^ data[(offset + 1)]) & 0xFF)]
                    ^ TABLES[5][(int) (((crc >>> 16) ^ data[(offset + 2)]) & 0xFF)]
                    ^ TABLES[4][(int) (((crc >>> 24) ^ data[(offset + 3)]) & 0xFF)]
                    ^ TABLES[3][(int) (((crc >>> 32) ^ data[(offset + 4)]) & 0xFF)]
                    ^ TABLES[2][(int) (((crc >>> 40) ^ data[(offset + 5)]) & 0xFF)]
                    ^ TABLES[1][(int) (((crc >>> 48) ^ data[(offset + 6)]) & 0xFF)]
                    ^ TABLES[0][(int) ((crc >>> 56) ^ data[(offset + 7)]) & 0xFF];
            offset += 8;
            len -= 8;
        }
        // Handles the 0 to 7 bytes left over, one byte at a time with table 0.
        while (len > 0) {
            crc = (crc >>> 8) ^ TABLES[0][(int) ((crc ^ data[offset]) & 0xFF)];
            offset++;
            len--;
        }
        // Applies the final inversion; with no bytes processed, the two inversions cancel and crc
        // is unchanged.
        crc = crc ^ 0xffffffffffffffffL;
    }
}
