package optin

/**
 * Marker for annotation classes whose use requires an explicit opt-in; using them without it is a compile error.
 */
@RequiresOptIn(
    level = RequiresOptIn.Level.ERROR
)
/**
 * Binary retention keeps the marker in compiled output, so callers in other modules must still opt
 * in.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@SinceKotlin("1.3")
public annotation class OptInMarker
