package ca.dorrozo.immunizeapp.util.koin

import org.koin.core.parameter.ParameterList

import okhttp3.logging.HttpLoggingInterceptor

/**
 * Creates the [HttpLoggingInterceptor] that logs basic HTTP request and response info through Timber
 */
internal object HttpLoggingInterceptorFactory : Function1<ParameterList, HttpLoggingInterceptor> {
    override fun invoke(parameters: ParameterList): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor(TimberLogger)
        // BASIC logs only the request and response lines, never headers or bodies. This keeps
        // request content out of the logs.
        interceptor.level = HttpLoggingInterceptor.Level.BASIC
        return interceptor
    }
}
