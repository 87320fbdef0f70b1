/*
 * Indexing operators that look up strings by ID through JavelinManager, e.g. Str["id"] or
 * Str["id", arg].
 */
package ca.dorrozo.javelin.util.convenience

import ca.dorrozo.javelin.JavelinManager

object Str {
    internal operator fun get(stringId: String): String {
        return JavelinManager.getInstance().getString(stringId)
    }

    /**
     * The arguments are spread into getString.
     */
    internal operator fun get(stringId: String, vararg arguments: Any?): String {
        return JavelinManager.getInstance().getString(stringId, *arguments)
    }
}
