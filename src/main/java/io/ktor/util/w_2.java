/*
 * Static entry points for ktor's crypto utilities. Each method passes its arguments unchanged to
 * CryptoKt__CryptoJvmKt or x_2 and returns that result, so the behavior lives in those classes.
 * Methods that take a Continuation are Kotlin suspend functions. Their Object result is either the
 * byte array or Kotlin's coroutine suspension marker.
 */
package io.ktor.util;

import java.nio.charset.Charset;

import kotlin.DeprecationLevel;
import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@kotlin.Metadata(bv = {}, d1 = {"io/ktor/util/CryptoKt__CryptoJvmKt", "io/ktor/util/x"}, d2 = {}, k = 4, mv = {1, 4, 0})
public final class w_2 {
    @p0_2
    @NotNull
    public static final b0_2 a(@NotNull String name) {
        return CryptoKt__CryptoJvmKt.a(name);
    }

    @m0_2
    @Nullable
    public static final Object b(@NotNull b0_2 $this$digest, @NotNull String input, @NotNull Charset charset, @NotNull Continuation<? super byte[]> continuation) {
        return x_2.a($this$digest, input, charset, continuation);
    }

    @m0_2
    @Nullable
    public static final Object c(@NotNull b0_2 $this$digest, @NotNull byte[] input, @NotNull Continuation<? super byte[]> continuation) {
        return x_2.b($this$digest, input, continuation);
    }

    // Follows Kotlin's default-argument convention, in which set bits of mask mark the arguments
    // the caller left out.
    public static Object d(b0_2 $this$digest_u24default, String str, Charset charset, Continuation continuation, int mask, Object obj) {
        return x_2.c($this$digest_u24default, str, charset, continuation, mask, obj);
    }

    @p0_2
    @NotNull
    public static final String e() {
        return CryptoKt__CryptoJvmKt.c();
    }

    @m0_2
    @NotNull
    public static final byte[] f(int size) {
        return x_2.e(size);
    }

    // The ERROR level stops Kotlin callers from compiling against it; h is the variant that takes
    // the salt as a function of the input string.
    @kotlin.Deprecated(level = DeprecationLevel.ERROR, message = "Use getDigestFunction with non-constant salt.")
    @NotNull
    public static final Function1<String, byte[]> g(@NotNull String algorithm, @NotNull String salt) {
        return CryptoKt__CryptoJvmKt.f(algorithm, salt);
    }

    @p0_2
    @NotNull
    public static final Function1<String, byte[]> h(@NotNull String algorithm, @NotNull Function1<? super String, String> salt) {
        return CryptoKt__CryptoJvmKt.g(algorithm, salt);
    }

    @p0_2
    @NotNull
    public static final String i(@NotNull byte[] byteArray) {
        return x_2.g(byteArray);
    }

    @p0_2
    @NotNull
    public static final byte[] j(@NotNull String $this$decode) {
        return x_2.h($this$decode);
    }

    // Declares InterruptedException, so Java callers must catch it or rethrow it.
    @p0_2
    @NotNull
    public static final byte[] k(@NotNull byte[] $this$transform) throws InterruptedException {
        return CryptoKt__CryptoJvmKt.h($this$transform);
    }
}
