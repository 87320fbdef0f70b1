package ca.dorrozo.immunizeapp.util.koin

import com.lanverio.suitcase.prefs.StringPref
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

/**
 *  A preference containing the current language being used in the app
 */
internal class LanguagePrefDefinition(private val thisModule: ModuleDefinition) :
    Function1<ParameterList, StringPref> {

    /**
     * Falls back to "en" when nothing is stored; renaming the key loses saved values.
     */
    override fun invoke(it: ParameterList): StringPref =
        StringPref(thisModule.get(), "Language", "en")
}
