/*
 * Assembles JavelinImpl from the Android context, the shared EventBus, the DBManager and the
 * string preference registered under the name "Language".
 */
package ca.dorrozo.immunizeapp.util.koin

import ca.dorrozo.immunizeapp.util.EventBus
import ca.dorrozo.immunizeapp.util.javelin.JavelinImpl
import ca.dorrozo.immunizeapp.util.manager.DBManager

import com.lanverio.suitcase.prefs.StringPref

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class JavelinImplProvider(private val thisModule: ModuleDefinition) : (ParameterList) -> JavelinImpl {

    override fun invoke(it: ParameterList): JavelinImpl {
        // The "Language" qualifier must match the name the StringPref was declared with in the
        // module, or Koin cannot find that named definition.
        return JavelinImpl(
            context = thisModule.androidContext(),
            bus = thisModule.get<EventBus>(),
            dbManager = thisModule.get<DBManager>(),
            langPref = thisModule.get<StringPref>("Language")
        )
    }

}
