/*
 * Finds the ClassDescriptor for a JavaClass by trying routes in order. A SOURCE-origin class with
 * a non-null label goes to the resolver cache. A class with an outerClass is resolved recursively
 * through it and then looked up by name. Otherwise label.e() is passed to
 * packageFragmentProvider.a, and B0 is called on the first result. Any missing link yields null.
 */
package app.java.resolve

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind

class JavaClassResolver(
    val packageFragmentProvider: LazyJavaPackageFragmentProvider,
    private val javaResolverCache: kotlin.reflect.jvm.internal.impl.load.java.components.JavaResolverCache,
) {
    fun resolveClass(javaClass: JavaClass): ClassDescriptor? {
        val label = javaClass.e()
        if (label != null && javaClass.w() == LightClassOriginKind.SOURCE) {
            return this.javaResolverCache.c(label)
        }
        val outerClass = javaClass.j()
        if (outerClass != null) {
            // Nested class: look it up in the scope of its resolved outer class
            val parentClass = resolveClass(outerClass) ?: return null
            // Returns null when the member found under this name is not a ClassDescriptor.
            val childClass = parentClass.P().d(javaClass.getName(), NoLookupLocation.FROM_JAVA_LOADER) as? ClassDescriptor
            return childClass

        }

        // Reached only when there is no outerClass, so a null label leaves no route to try.
        if (label == null) {
            return null
        }
        val parentFqName = label.e()
        // An empty result from a gives null rather than an exception, because firstOrNull is used.
        val current = this.packageFragmentProvider.a(parentFqName).firstOrNull() ?: return null
        val resolved = current.B0(javaClass)

        return resolved
    }
}
