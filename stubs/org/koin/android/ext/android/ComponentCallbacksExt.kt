// Stand-in for Koin 1.0.x (org.koin.*): starting the container from, and injecting into, Android components.
package org.koin.android.ext.android

import android.content.ComponentCallbacks
import android.content.Context
import org.koin.core.instance.KoinContext
import org.koin.dsl.module.Module
import org.koin.log.Logger

/** Replaces the current context with one holding [androidContext] (as Context) and the [modules]. */
fun ComponentCallbacks.startKoin(androidContext: Context, modules: List<Module>, logger: Logger): KoinContext {
    val context = KoinContext(logger)
    context.instanceRegistry.declare("", Context::class, true) { androidContext }
    modules.forEach { it(context) }
    KoinContext.current = context
    return context
}

/** Resolved on first read. */
inline fun <reified T : Any> ComponentCallbacks.inject(name: String = ""): Lazy<T> =
        lazy { KoinContext.current.get<T>(name) }
