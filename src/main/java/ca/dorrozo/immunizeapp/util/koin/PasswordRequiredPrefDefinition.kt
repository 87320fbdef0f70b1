package ca.dorrozo.immunizeapp.util.koin

import com.lanverio.suitcase.prefs.BooleanPref
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

/**
 * Boolean preference for whether a password is required
 */
internal class PasswordRequiredPrefDefinition(private val thisModule: ModuleDefinition) :
    Function1<ParameterList, BooleanPref> {
    // Ignore max line length
    @Suppress("MaxLineLength")
    override fun invoke(it: ParameterList): BooleanPref =
        BooleanPref(thisModule.get(), "password_required", true)
}
