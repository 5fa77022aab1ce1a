/*
 * Marker annotation for type usages, kept in class files but hidden from runtime reflection.
 */
package app.marker

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.TYPE)
@Suppress("unused")
annotation class BinaryUntargetedMarker
