package ca.dorrozo.immunizeapp.util.koin

import android.content.Context
import android.content.SharedPreferences

import ca.dorrozo.immunizeapp.util.javelin.JavelinSyncImpl

import okhttp3.OkHttpClient

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

/**
 * Takes the Context as a plain definition; androidContext(), which JavelinImplProvider uses,
 * resolves that same definition.
 */
internal class JavelinSyncImplProvider(private val thisModule: ModuleDefinition) :
    (ParameterList) -> JavelinSyncImpl {

    override fun invoke(it: ParameterList): JavelinSyncImpl {
        // The OkHttpClient is selected by the name "sync", not by type alone, so that named
        // definition must exist.
        return JavelinSyncImpl(
            context = thisModule.get<Context>(),
            prefs = thisModule.get<SharedPreferences>(),
            client = thisModule.get<OkHttpClient>("sync")
        )
    }

}
