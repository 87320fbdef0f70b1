package ca.dorrozo.immunizeapp.util.koin

import com.lanverio.suitcase.prefs.BooleanPref
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

/**
 * Boolean preference for whether to display an error saying that a PIN and record card number
 * are already in use
 */
internal class RecordCardErrorPrefDefinition(private val thisModule: ModuleDefinition) :
    Function1<ParameterList, BooleanPref> {
    /**
     * Defaults to false, so the error stays hidden until something sets this flag.
     */
    override fun invoke(it: ParameterList): BooleanPref =
        BooleanPref(thisModule.get(), "record_card_error", false)
}
