package ca.dorrozo.immunizeapp

import android.app.Application
import android.app.job.JobInfo
import android.app.job.JobWorkItem
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import ca.dorrozo.immunizeapp.util.Clients
import ca.dorrozo.immunizeapp.util.EventBus
import ca.dorrozo.immunizeapp.util.service.DataDownloadService
import java.util.Collections
import kotlin.concurrent.thread
import okhttp3.OkHttpClient
import org.koin.core.instance.KoinContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowJobScheduler

/**
 * Android's JobScheduler in every test (robolectric.properties names it): it keeps the work that
 * JobIntentService.enqueueWork hands it until [run] does Android's part. One shadow for all tests, since
 * JobIntentService keeps the first JobScheduler it gets in a static map; work left by an earlier test is dropped.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
class Jobs : ShadowJobScheduler.ShadowJobSchedulerImpl() {
    @Implementation
    public override fun enqueue(job: JobInfo, work: JobWorkItem): Int {
        synchronized(queue) { queue += Work(RuntimeEnvironment.getApplication(), job.service.className, work.intent) }
        return super.enqueue(job, work)
    }

    private class Work(val app: Application, val service: String, val intent: Intent)

    companion object {
        private val queue = mutableListOf<Work>()
        private val onHandleWork = JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }

        /** The next work of this test's app for [service] (for any service when null) */
        private fun next(service: String? = null) = synchronized(queue) {
            queue.removeAll { it.app !== RuntimeEnvironment.getApplication() }
            queue.firstOrNull { service == null || it.service == service }?.also { queue.remove(it) }
        }

        /**
         * Does Android's part: creates the service that a job names, hands its work to onHandleWork one at a time
         * on a worker thread, work enqueued meanwhile included, then destroys it; goes on while work is enqueued,
         * the sync client has requests going (their answers enqueue more) or [busy] holds.
         * Returns the EventBus events sent meanwhile.
         */
        fun run(busy: () -> Boolean = { false }): List<String> {
            val events = Collections.synchronizedList(mutableListOf<String>())
            val subscription = KoinContext.current.get<EventBus>().subscribe { events += it }
            val sync = KoinContext.current.get<OkHttpClient>(Clients.SYNC).dispatcher()
            while (true) {
                val first = next()
                if (first != null) {
                    val service = Robolectric.buildService(Class.forName(first.service)
                        .asSubclass(JobIntentService::class.java)).create()
                    var failure: Throwable? = null
                    thread {
                        failure = runCatching {
                            generateSequence(first) { next(it.service) }.forEach { onHandleWork.invoke(service.get(), it.intent) }
                        }.exceptionOrNull()
                    }.join()
                    service.destroy()
                    failure?.let { throw it }
                } else if (busy() || sync.runningCallsCount() > 0) Thread.sleep(10)
                else break
            }
            subscription.unsubscribe()
            return events.toList()
        }
    }
}

/** Saves the bundled admin data (res/raw: schedules, vaccines, generators, cities, concepts) as the app does */
fun Context.loadAdminData() {
    DataDownloadService.start(this, localDownload = true)
    Jobs.run()
}
