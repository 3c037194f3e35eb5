package descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor

/**
 * A single shared instance that overrides nothing and relies only on what CallableDescriptor.UserDataKey already
 * provides.
 */
val emptyDescriptor: CallableDescriptor.UserDataKey<Any> = object : CallableDescriptor.UserDataKey<Any> {}
