// Stand-in for Koin 1.0.x (org.koin.*): where the container writes its messages.
package org.koin.log

interface Logger {
    fun info(msg: String)
    fun debug(msg: String)
    fun err(msg: String)
}
