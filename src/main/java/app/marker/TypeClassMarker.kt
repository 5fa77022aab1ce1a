/*
 * Marker annotation for classes, kept in class files but hidden from runtime reflection.
 */
package app.marker

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
@Suppress("unused")
annotation class TypeClassMarker
