/*
 * Three string constants whose values equal their names.
 */
package ca.dorrozo.javelin.sync.model

object Lock {

    const val ERROR = "ERROR"
    const val INVALID_TOKEN = "INVALID_TOKEN"
    const val APP_UPDATE = "APP_UPDATE"

}
