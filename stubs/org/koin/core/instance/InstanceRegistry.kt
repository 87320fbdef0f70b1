// Stand-in for Koin 1.0.x (org.koin.*): the context and registry that hold the definitions and resolve them.
package org.koin.core.instance

import org.koin.core.parameter.ParameterList
import org.koin.log.Logger
import kotlin.reflect.KClass

/** Builds an instance from the request's parameters. */
typealias Definition<T> = (ParameterList) -> T

/** One started container; startKoin makes it [current]. */
class KoinContext(val logger: Logger) {
    val instanceRegistry = InstanceRegistry(logger)

    inline fun <reified T : Any> get(name: String = ""): T =
            instanceRegistry.resolve(name, T::class)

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

    /** The one definition whose name matches (any, if [name] is empty) and that provides [clazz]. */
    @Synchronized
    fun <T> resolve(name: String, clazz: KClass<*>): T {
        val found = definitions.filter { clazz in it.types && (name.isEmpty() || it.name == name) }
        if (found.size != 1) fail("${found.size} definitions for '$name' ${clazz.java.name}")
        @Suppress("UNCHECKED_CAST")
        return found[0].instance() as T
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

        internal fun instance(): T {
            cached?.let { return it }
            logger.debug("create '$name' ${types[0].java.name}")
            return definition(ParameterList()).also { if (single) cached = it }
        }
    }
}
