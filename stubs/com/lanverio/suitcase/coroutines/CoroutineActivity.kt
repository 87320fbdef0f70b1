// Stand-in for com.lanverio.suitcase.coroutines.CoroutineActivity (the author's utility library,
// not served): an activity whose coroutines run on the main thread and end with it.
package com.lanverio.suitcase.coroutines

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

open class CoroutineActivity : AppCompatActivity(), CoroutineScope {

    private val job: Job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Cancels the coroutines still running
     */
    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }
}
