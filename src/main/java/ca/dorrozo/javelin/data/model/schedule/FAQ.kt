/*
 * Holds one question-and-answer entry linked to a parent by id and type, and resolves both texts
 * for the current language.
 */
package ca.dorrozo.javelin.data.model.schedule

import ca.dorrozo.javelin.data.model.Language
import ca.dorrozo.javelin.util.Help

class FAQ(val faqId: String, val parentId: String, val parentType: String , val questions: Map<String, String>, val answers: Map<String, String>, val index: Int) {
    val question: String
        get() = Help.getMapValue(questions, Language.get())
    val answer: String
        get() = Help.getMapValue(answers, Language.get())
}
