/*
 * Enumerates three request kinds: GET, POST and PUT.
 */
package ca.dorrozo.javelin.sync.util

enum class RequestType {
    GET,
    POST,
    PUT
}
