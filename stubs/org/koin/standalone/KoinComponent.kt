// Stand-in for Koin 1.0.x (org.koin.*): lets any class read from the started context.
package org.koin.standalone

import org.koin.core.instance.KoinContext

interface KoinComponent {
    fun getKoin(): KoinContext = KoinContext.current
}

/** Resolved on first read. */
inline fun <reified T : Any> KoinComponent.inject(name: String = ""): Lazy<T> = lazy { getKoin().get<T>(name) }
