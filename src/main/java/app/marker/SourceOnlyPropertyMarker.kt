/*
 * Marker annotation for properties only, dropped by the compiler and absent from class files.
 */
package app.marker

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY)
@Suppress("unused")
annotation class SourceOnlyPropertyMarker
