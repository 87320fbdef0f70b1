// Stand-in for Koin 1.0.x (org.koin.*): the receiver of module {}, declaring into and reading from its context.
package org.koin.dsl.context

import org.koin.core.instance.Definition
import org.koin.core.instance.KoinContext

class ModuleDefinition(val koinContext: KoinContext) {

    /** One instance, built on first request and shared. */
    inline fun <reified T : Any> single(name: String = "", noinline definition: Definition<T>) =
            koinContext.instanceRegistry.declare(name, T::class, true, definition)

    /** A new instance for every request. */
    inline fun <reified T : Any> factory(name: String = "", noinline definition: Definition<T>) =
            koinContext.instanceRegistry.declare(name, T::class, false, definition)

    inline fun <reified T : Any> get(name: String = ""): T = koinContext.get(name)
}
