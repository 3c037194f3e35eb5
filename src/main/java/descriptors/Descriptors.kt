package descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.a_2

/**
 * A single shared instance that overrides nothing and relies only on what a_2.a_3 already
 * provides.
 */
val emptyDescriptor: a_2.a_3<Any> = object : a_2.a_3<Any> {}
