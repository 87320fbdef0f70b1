package ca.dorrozo.javelin.util

/**
 * Adds a name to the annotated item so it can be used in web.
 *
 * @param name   Name to use for the annotated item in the web
 */
@Retention(AnnotationRetention.SOURCE)
annotation class JSName(val name: String)
