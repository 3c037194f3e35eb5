package io.ktor.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import kotlin.coroutines.Continuation;

/**
 * The common part of the crypto facade w_2: digest of a text or bytes, random nonce bytes and hex,
 * under the members' names that w_2 calls. c is the default-argument form of a (bit 2: UTF-8).
 */
final class x_2 {
    private static final SecureRandom RANDOM = new SecureRandom();

    private x_2() {
    }

    static Object a(b0_2 digest, String input, Charset charset, Continuation<? super byte[]> continuation) {
        return b(digest, input.getBytes(charset), continuation);
    }

    static Object b(b0_2 digest, byte[] input, Continuation<? super byte[]> continuation) {
        digest.reset();
        digest.plusAssign(input);
        return digest.build(continuation);
    }

    static Object c(b0_2 digest, String input, Charset charset, Continuation continuation, int defaults, Object unused) {
        return a(digest, input, (defaults & 2) != 0 ? StandardCharsets.UTF_8 : charset, continuation);
    }

    static byte[] e(int size) {
        byte[] bytes = new byte[size];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    /** Lower-case hex of the bytes. */
    static String g(byte[] bytes) {
        StringBuilder text = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            text.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return text.toString();
    }

    /** The bytes of a hex text. */
    static byte[] h(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
