// Stand-in for Tencent VasDolly helper (not served by any registry): reads the channel written into the installed APK
// (the V2 signing-block entry 0x881155ff, else the V1 zip comment); null when the APK holds none.
package com.tencent.vasdolly.helper;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class ChannelReaderUtil {
    static final int CHANNEL_BLOCK_ID = 0x881155ff;
    static final String V1_MAGIC = "ltlovezh";
    static final String SIG_BLOCK_MAGIC = "APK Sig Block 42";
    private static volatile String cached;
    private static volatile boolean read;

    private ChannelReaderUtil() {
    }

    public static String getChannel(Context context) {
        if (!read) {
            synchronized (ChannelReaderUtil.class) {
                if (!read) {
                    String path = context.getApplicationInfo() == null ? null : context.getApplicationInfo().sourceDir;
                    cached = path == null ? null : getChannel(new File(path));
                    read = true;
                }
            }
        }
        return cached;
    }

    static String getChannel(File apk) {
        if (apk == null || !apk.isFile()) {
            return null;
        }
        try (RandomAccessFile raf = new RandomAccessFile(apk, "r")) {
            long eocd = findEndOfCentralDirectory(raf);
            if (eocd < 0) {
                return null;
            }
            String channel = readV2(raf, eocd);
            return channel != null ? channel : readV1(raf, eocd);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    static long findEndOfCentralDirectory(RandomAccessFile raf) throws IOException {
        long length = raf.length();
        long from = Math.max(0, length - 22 - 0xffff);
        for (long pos = length - 22; pos >= from; pos--) {
            raf.seek(pos);
            if (Integer.reverseBytes(raf.readInt()) == 0x06054b50) {
                return pos;
            }
        }
        return -1;
    }

    static String readV2(RandomAccessFile raf, long eocd) throws IOException {
        raf.seek(eocd + 16);
        long cdOffset = Integer.reverseBytes(raf.readInt()) & 0xffffffffL;
        if (cdOffset < 32) {
            return null;
        }
        byte[] magic = new byte[16];
        raf.seek(cdOffset - 16);
        raf.readFully(magic);
        if (!SIG_BLOCK_MAGIC.equals(new String(magic, StandardCharsets.US_ASCII))) {
            return null;
        }
        raf.seek(cdOffset - 24);
        long blockSize = Long.reverseBytes(raf.readLong());
        long blockStart = cdOffset - blockSize - 8;
        if (blockStart < 0) {
            return null;
        }
        byte[] pairs = new byte[(int) (blockSize - 24)];
        raf.seek(blockStart + 8);
        raf.readFully(pairs);
        ByteBuffer buffer = ByteBuffer.wrap(pairs).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.remaining() >= 12) {
            long len = buffer.getLong();
            int id = buffer.getInt();
            int valueLength = (int) (len - 4);
            if (valueLength < 0 || valueLength > buffer.remaining()) {
                return null;
            }
            if (id == CHANNEL_BLOCK_ID) {
                byte[] value = new byte[valueLength];
                buffer.get(value);
                return new String(value, StandardCharsets.UTF_8);
            }
            buffer.position(buffer.position() + valueLength);
        }
        return null;
    }

    static String readV1(RandomAccessFile raf, long eocd) throws IOException {
        raf.seek(eocd + 20);
        int commentLength = Short.reverseBytes(raf.readShort()) & 0xffff;
        if (commentLength < V1_MAGIC.length() + 2) {
            return null;
        }
        byte[] comment = new byte[commentLength];
        raf.readFully(comment);
        int magicStart = commentLength - V1_MAGIC.length();
        if (!V1_MAGIC.equals(new String(comment, magicStart, V1_MAGIC.length(), StandardCharsets.US_ASCII))) {
            return null;
        }
        int channelLength = (comment[magicStart - 2] & 0xff) | (comment[magicStart - 1] & 0xff) << 8;
        int channelStart = magicStart - 2 - channelLength;
        return channelStart < 0 ? null : new String(comment, channelStart, channelLength, StandardCharsets.UTF_8);
    }
}
