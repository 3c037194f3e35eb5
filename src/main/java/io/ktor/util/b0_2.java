package io.ktor.util;

import kotlin.coroutines.Continuation;

/**
 * A message digest that the facade w_2 hands out and feeds (ktor-utils' Digest under its shrunk
 * name): bytes are added, then build gives the digest of all of them.
 */
public interface b0_2 {
    void plusAssign(byte[] bytes);

    void reset();

    /** Suspends never: the digest is the answer. */
    Object build(Continuation<? super byte[]> continuation);
}
