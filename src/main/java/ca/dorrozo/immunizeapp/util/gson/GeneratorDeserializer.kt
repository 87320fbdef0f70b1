/*
 * Builds a dose generator from a JSON object. Plain fields are read directly, and the age and
 * descriptions are delegated to the Gson context. The rules are parsed from a second JSON document
 * held inside a string field. Every key read must be present, or the accessor call on the missing
 * element fails.
 */
package ca.dorrozo.immunizeapp.util.gson

import ca.dorrozo.immunizeapp.model.LanguageString
import ca.dorrozo.immunizeapp.model.db.DBDoseGenerator
import ca.dorrozo.immunizeapp.model.db.DBRule
import ca.dorrozo.javelin.data.model.DateModifier
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.lang.reflect.Type

class GeneratorDeserializer : JsonDeserializer<DBDoseGenerator> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): DBDoseGenerator {
        val element = json.asJsonObject

        val generatorId = element["generatorId"].asString
        val conceptId = element["conceptId"].asString
        val collectionId = element["collectionId"].asString
        val scheduleId = element["scheduleId"].asString
        val active = element["active"].asBoolean
        val ageModifier = context.deserialize<DateModifier>(element["age"], DateModifier::class.java)
        val descriptions = context.deserialize<LanguageString>(element["descriptions"], LanguageString::class.java)

        val rules: MutableList<DBRule> = mutableListOf()
        // The rules are stored as a JSON array encoded inside a string
        val rulesString: String = element["rules"].asString
        // For example, the string [{"name":2,"value":"x"}] yields one DBRule(generatorId, 2,
        // "\"x\"").
        val rulesArray: JsonArray = JsonParser().parse(rulesString).asJsonArray

        rulesArray.map { it.asJsonObject }.forEach { ruleObject: JsonObject ->
            val ruleName = ruleObject["name"].asInt
            // toString keeps the JSON form, so a string value keeps its quotes, a number like 30
            // becomes "30", and an object or array is kept as its JSON text.
            val value = ruleObject["value"].toString()
            val rule = DBRule(generatorId, ruleName, value)
            rules.add(rule)
        }

        val doseGenerator = DBDoseGenerator(
            generatorId,
            conceptId, collectionId, scheduleId,
            active, ageModifier,
            descriptions
        )

        // Rules are assigned after construction because the constructor takes no rules list.
        doseGenerator.rules = rules
        return doseGenerator
    }
}
