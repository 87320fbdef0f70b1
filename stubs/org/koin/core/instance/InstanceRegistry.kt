// Stand-in for Koin 1.0.x (org.koin.*): the context and registry that hold the definitions and resolve them.
package org.koin.core.instance

import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.log.Logger
import kotlin.reflect.KClass

/** Builds an instance from the request's parameters. */
typealias Definition<T> = (ParameterList) -> T

/** Scopes are not used: requests pass null. */
class Scope

/** Asks for the definition with [name] (empty: any name) that provides [clazz]. */
data class InstanceRequest(
        val name: String,
        val clazz: KClass<*>,
        val scope: Scope?,
        val parameters: ParameterDefinition)

/** One started container; startKoin makes it [current]. */
class KoinContext(val logger: Logger) {
    val instanceRegistry = InstanceRegistry(logger)

    inline fun <reified T : Any> get(name: String = ""): T =
            instanceRegistry.resolve(InstanceRequest(name, T::class, null, emptyParameterDefinition()))

    companion object {
        lateinit var current: KoinContext
    }
}

class InstanceRegistry(private val logger: Logger) {
    private val definitions = mutableListOf<BeanDefinition<*>>()

    /** Adds a definition known by [name] and [clazz]; [single] ones build once and are then cached. */
    fun <T : Any> declare(name: String, clazz: KClass<*>, single: Boolean, definition: Definition<T>): BeanDefinition<T> {
        checkFree(name, clazz)
        logger.info("declare ${if (single) "single" else "factory"} '$name' ${clazz.java.name}")
        return BeanDefinition(name, clazz, single, definition).also { definitions += it }
    }

    /** The one definition whose name matches (any, if the request's is empty) and that provides the class. */
    @Synchronized
    fun <T> resolve(request: InstanceRequest): T {
        val found = definitions.filter {
            request.clazz in it.types && (request.name.isEmpty() || it.name == request.name)
        }
        if (found.size != 1) fail("${found.size} definitions for '${request.name}' ${request.clazz.java.name}")
        @Suppress("UNCHECKED_CAST")
        return found[0].instance(request.parameters) as T
    }

    private fun checkFree(name: String, clazz: KClass<*>) {
        if (definitions.any { it.name == name && clazz in it.types }) fail("'$name' ${clazz.java.name} declared twice")
    }

    private fun fail(message: String): Nothing {
        logger.err(message)
        throw IllegalStateException(message)
    }

    inner class BeanDefinition<T : Any>(
            val name: String,
            clazz: KClass<*>,
            private val single: Boolean,
            private val definition: Definition<T>) {
        internal val types = mutableListOf(clazz)
        private var cached: T? = null

        /** Also provides this definition's instance under [clazz]. */
        infix fun bind(clazz: KClass<*>): BeanDefinition<T> {
            checkFree(name, clazz)
            types += clazz
            return this
        }

        internal fun instance(parameters: ParameterDefinition): T {
            cached?.let { return it }
            logger.debug("create '$name' ${types[0].java.name}")
            return definition(parameters()).also { if (single) cached = it }
        }
    }
}
