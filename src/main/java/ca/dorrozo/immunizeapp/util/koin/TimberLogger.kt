package ca.dorrozo.immunizeapp.util.koin

import okhttp3.logging.HttpLoggingInterceptor

import timber.log.Timber

/**
 * Passes any [message] through to our Timber logger
 */
internal object TimberLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        // A fixed tag lets HTTP logs be filtered apart from other app logs.
        Timber.tag("OkHttp").i(message)
    }
}
