/*
 * Stores one schedule rule row and converts it to and from the Javelin `Rule`.
 */
package ca.dorrozo.immunizeapp.model.db

import ca.dorrozo.javelin.data.model.schedule.Rule

class DBRule(
    var ruleId: String = "",
    var generatorId: String = "",
    var name: Int = 0,
    var value: String = ""
) : DBModel<Rule>() {
    /**
     * Derives `ruleId` by concatenation, e.g. generator "g1" with name 3 gives "g13".
     */
    constructor(generatorId: String, name: Int, value: String) : this("$generatorId$name", generatorId, name, value)

    override fun toJavelin() = Rule(ruleId, generatorId, name, value)
    override fun fromJavelin(jModel: Rule) {
        ruleId = jModel.ruleId
        generatorId = jModel.generatorId
        name = jModel.name
        // The stored value comes from `jsonValue`.
        value = jModel.jsonValue
    }
}
