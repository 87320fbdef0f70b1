/*
 * Sync hooks a platform supplies: sending a request whose outcome reaches a ResponseCallback, an
 * on/off flag, starting a record's sync and storing its last sync date.
 */
package ca.dorrozo.javelin.sync

import ca.dorrozo.javelin.sync.model.ResponseCallback
import ca.dorrozo.javelin.sync.util.RequestType

interface SyncInterface {

    fun makeRequest(
        type: RequestType,
        endpoint: String,
        cookies: String?,
        params: Map<String, String>,
        body: String?,
        callback: ResponseCallback
    )

    var isEnabled: Boolean

    fun initiateSync(recordId: String, isServerRequest: Boolean)

    fun saveLastSyncDate(recordId: String)

}
