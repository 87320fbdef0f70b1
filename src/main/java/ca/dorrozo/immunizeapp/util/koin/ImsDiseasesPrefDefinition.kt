/*
 * Gives Koin a nullable date preference under the key "ims_diseases". Each invoke builds it from
 * the storage the module resolves for NullDatePref.
 */
package ca.dorrozo.immunizeapp.util.koin

import com.lanverio.suitcase.date.NullDatePref
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

/**
 * Last successfully downloaded [diseases][Disease]
 */
internal class ImsDiseasesPrefDefinition(private val thisModule: ModuleDefinition) :
    Function1<ParameterList, NullDatePref> {

    /**
     * The parameter list is ignored. The null default is what reads return before any date has
     * been stored under this key.
     */
    override fun invoke(it: ParameterList): NullDatePref =
        NullDatePref(thisModule.get(), "ims_diseases", null)
}
