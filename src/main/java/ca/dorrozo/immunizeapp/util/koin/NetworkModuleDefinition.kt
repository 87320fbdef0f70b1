package ca.dorrozo.immunizeapp.util.koin

import ca.dorrozo.immunizeapp.util.manager.SyncServerManager
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.context.ModuleDefinition
import retrofit2.Converter
import retrofit2.Retrofit

// BaseUrl variables for setting site
private const val baseUrl = "https://google.com"
private const val adminPath = "/api/v2/"

/**
 * Network module definition which contains OkHttpClient and Retrofit services
 */
internal object NetworkModuleDefinition : Function1<ModuleDefinition, Unit> {
    // Ignore function size as it is only a serial list of definitions
    @Suppress("LongMethod")
    override fun invoke(it: ModuleDefinition) {
        with(it) {
            single(definition = AdminServiceFactory(this))

            single(definition = ThirdPartyServiceFactory(this))

            // Bound to Converter.Factory so both Retrofit builders below can resolve it by that
            // interface type.
            single(definition = GsonConverterFactoryProvider(this)) bind(Converter.Factory::class)

            single(definition = HttpLoggingInterceptorFactory)

            // Receivers
            single(definition = NetworkChangeReceiverFactory(this))

            // Admin Service
            single(name = "admin", definition = AdminOkHttpClientFactory(this))

            // Third party services

            single(name = "third_party", definition = OkHttpClientFactory(this))

            // Shares the name "third_party" with the client above but differs in type, so each
            // lookup needs both.
            single(name = "third_party") {
                Retrofit.Builder()
                    .client(get<OkHttpClient>(name = "third_party"))
                    .baseUrl(baseUrl)
                    .addConverterFactory(get<Converter.Factory>())
                    .build()
            }

            // Uses the "admin" client; endpoints resolve relative to the /api/v2/ path.
            single(name = "admin") {
                Retrofit.Builder()
                    .client(get<OkHttpClient>(name = "admin"))
                    .baseUrl(baseUrl + adminPath)
                    .addConverterFactory(get<Converter.Factory>())
                    .build()
            }

            // Admin Service
            single(definition = AdminServerManagerFactory)

            // Sync service
            single(definition = SyncServerManagerFactory(this))

            // Sync client, read by JavelinSyncImpl: goes through the SyncServerManager as the admin
            // client goes through the AdminServerManager
            single(name = "sync") {
                OkHttpClient.Builder()
                    .addInterceptor(ServerChainInterceptor(get<SyncServerManager>(), emptyMap()))
                    .addInterceptor(get<HttpLoggingInterceptor>())
                    .readTimeout(get<SyncServerManager>().timeout.toLong(), TimeUnit.SECONDS)
                    .build()
            }
        }
    }
}
