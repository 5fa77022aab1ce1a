/*
 * Marker annotation for type usages, dropped after compiling, so it never reaches bytecode.
 */
package app.marker

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
@Suppress("unused")
annotation class SourceTypeMarker
