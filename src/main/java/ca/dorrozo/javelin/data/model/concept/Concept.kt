/*
 * Base for concepts, holding ids and language-keyed preferred terms; the term for the current
 * Language is picked through Help.getMapValue on each read.
 */
package ca.dorrozo.javelin.data.model.concept

import ca.dorrozo.javelin.data.model.Language
import ca.dorrozo.javelin.util.Help

open class Concept protected constructor(
        val conceptId: String,
        val snomedCTId: String,
        val preferredTerms: Map<String, String>
) {
    open val preferredTerm: String
        get() = Help.getMapValue(preferredTerms, Language.get())

    open val color: String
        get() = "#CCCCCC"
}
