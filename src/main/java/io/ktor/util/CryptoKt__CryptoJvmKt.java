/*
 * JVM digest helpers. a wraps a java.security MessageDigest as a b0_2. c makes a 16-byte random
 * nonce as hex via x_2. f and g build functions that digest a text with a fixed salt or a per-text
 * salt. h gives SHA-1 of bytes. Unknown algorithm names surface as IllegalArgumentException.
 */
package io.ktor.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * The JVM part of the crypto facade w_2 (digests, nonces, salted digest functions, SHA-1) over
 * java.security, under the members' names that w_2 calls.
 */
final class CryptoKt__CryptoJvmKt {
    private CryptoKt__CryptoJvmKt() {
    }

    /** A digest of the named algorithm (MessageDigest's names). */
    static b0_2 a(final String name) {
        final MessageDigest delegate = messageDigest(name);
        // The returned digest holds one MessageDigest. build returns digest() directly without
        // suspending, and digest() also resets the underlying state.
        return new b0_2() {
            @Override
            public void plusAssign(byte[] bytes) {
                delegate.update(bytes);
            }

            @Override
            public void reset() {
                delegate.reset();
            }

            @Override
            public Object build(Continuation<? super byte[]> continuation) {
                return delegate.digest();
            }
        };
    }

    /** A random nonce, as hex. */
    static String c() {
        // 16 SecureRandom bytes become 32 lowercase hex characters.
        return x_2.g(x_2.e(16));
    }

    static Function1<String, byte[]> f(final String algorithm, final String salt) {
        // messageDigest runs inside the function, so an unknown algorithm fails when the function
        // is invoked, not when it is made.
        return text -> digest(text, algorithm, salt);
    }

    static Function1<String, byte[]> g(final String algorithm, final Function1<? super String, String> salt) {
        // The salt function receives the same text it salts, so each input can get its own salt.
        return text -> digest(text, algorithm, salt.invoke(text));
    }

    static byte[] h(byte[] bytes) {
        return messageDigest("SHA1").digest(bytes);
    }

    private static byte[] digest(String text, String algorithm, String salt) {
        MessageDigest digest = messageDigest(algorithm);
        // The salt bytes go in before the text, so the result is the digest of salt followed by
        // text, both as UTF-8.
        digest.update(salt.getBytes(StandardCharsets.UTF_8));
        return digest.digest(text.getBytes(StandardCharsets.UTF_8));
    }

    private static MessageDigest messageDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            // Wraps the checked exception so callers need not declare it.
            throw new IllegalArgumentException(e);
        }
    }
}
