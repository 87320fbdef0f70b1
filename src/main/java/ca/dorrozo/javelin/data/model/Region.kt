package ca.dorrozo.javelin.data.model

import ca.dorrozo.javelin.util.convenience.Str

/**
 * Resolves a region's display name from its string key, caching one name per language.
 */
class Region(val key: String) {
    private val names: MutableMap<String, String> = mutableMapOf()
    val name: String
        get() {
            val lang = Language.get()
            // Only the first read in each language calls Str, and later reads reuse the cached
            // name.
            if(!names.containsKey(lang)) {
                names[lang] = Str[key]
            }

            return names[lang]!!
        }
}
