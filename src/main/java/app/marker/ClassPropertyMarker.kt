/*
 * Marker annotation for classes and properties, shown in generated docs, dropped after compiling.
 */
package app.marker

@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.PROPERTY,
)
@Suppress("unused")
annotation class ClassPropertyMarker
