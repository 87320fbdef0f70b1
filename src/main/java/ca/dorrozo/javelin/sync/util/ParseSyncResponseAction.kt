/*
 * Singleton action that calls clean() on each Transaction it receives.
 */
package ca.dorrozo.javelin.sync.util

import ca.dorrozo.javelin.sync.model.Transaction

internal object ParseSyncResponseAction: (Transaction) -> Unit {

    override fun invoke(it: Transaction) {
        it.clean()
    }
}
