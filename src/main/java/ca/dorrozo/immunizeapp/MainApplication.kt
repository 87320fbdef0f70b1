/*
 * Sets up the process-wide services when the app starts and hosts the React Native runtime.
 * onCreate runs a fixed sequence: native library loading, lifecycle callbacks, Timber logging,
 * Koin dependency injection, ThreeTen time zones, Hawk storage and then DBFlow, whose setup reads
 * and writes Hawk. After that it registers a receiver for connectivity broadcasts.
 * attachBaseContext runs earlier and swaps in a context with the chosen language. The React Native
 * host is built when the application object is constructed, and it supplies the JS entry module
 * and the native packages.
 */
package ca.dorrozo.immunizeapp

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.system.ErrnoException
import android.system.OsConstants
import android.util.Log
import ca.dorrozo.immunizeapp.util.dbflow.SQLCipherImpl
import ca.dorrozo.immunizeapp.util.dbflow.databases.JavelinConversionItemsDB
import ca.dorrozo.immunizeapp.util.dbflow.databases.UpdateDB
import ca.dorrozo.immunizeapp.util.dbflow.databases.UserDB
import ca.dorrozo.immunizeapp.util.extensions.initializeLanguage
import ca.dorrozo.immunizeapp.util.koin.KoinLogger
import ca.dorrozo.immunizeapp.util.koin.appModule
import ca.dorrozo.immunizeapp.util.koin.javelinModule
import ca.dorrozo.immunizeapp.util.koin.networkModule
import ca.dorrozo.immunizeapp.util.koin.prefsModule
import ca.dorrozo.immunizeapp.util.receiver.NetworkChangeReceiver
import ca.dorrozo.immunizeapp.util.rnupdate.RNUpdatePackage
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.soloader.SoLoader
import com.lanverio.suitcase.util.Utils
import com.jakewharton.threetenabp.AndroidThreeTen
import com.orhanobut.hawk.Hawk
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.DatabaseDefinition
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.structure.database.DatabaseHelperListener
import io.invertase.firebase.analytics.ReactNativeFirebaseAnalyticsPackage
import io.invertase.firebase.app.ReactNativeFirebaseAppPackage
import io.invertase.firebase.crashlytics.ReactNativeFirebaseCrashlyticsPackage
import io.invertase.firebase.messaging.ReactNativeFirebaseMessagingPackage
import org.koin.android.ext.android.inject
import org.koin.android.ext.android.startKoin
import org.wonday.orientation.OrientationActivityLifecycle
import timber.log.Timber
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLHandshakeException

class MainApplication : Application(), ReactApplication {

    /** Syncs again when the network comes back */
    private val networkChangeReceiver: NetworkChangeReceiver by inject()

    /**
     * Order matters here. Koin must be started before the injected receiver is read at the end,
     * because inject() resolves lazily on first access. Hawk must also be built before initDBFlow
     * calls Hawk.contains.
     */
    override fun onCreate() {
        super.onCreate()
        SoLoader.init(this, /* native exopackage */ false)
        initializeFlipper(this, reactNativeHost.reactInstanceManager)
        registerActivityLifecycleCallbacks(OrientationActivityLifecycle.getInstance());
        initTimber()
        initKoin()
        initAndroidThreeTen()
        initHawk()
        initDBFlow()
        // The receiver gets the CONNECTIVITY_ACTION broadcast whenever connectivity changes.
        // Reading the property here is what makes Koin resolve it.
        registerReceiver(networkChangeReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    /**
     * Runs before onCreate, so the language is applied to the base context before any resources
     * are loaded through this application.
     */
    override fun attachBaseContext(base: Context) {
        val localeContext = base.initializeLanguage()
        super.attachBaseContext(localeContext)
    }

    private fun initTimber() {
        // Forwards info, error and assert logs to Logcat
        Timber.plant(object : Timber.Tree() {

            // Only ERROR, INFO and ASSERT reach Logcat. WARN passes the first check but matches no
            // branch, so a Timber.w call prints nothing.
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                // Debug output is dropped here, which also silences the Hawk log interceptor
                // because it logs at debug level.
                if (priority == Log.VERBOSE || priority == Log.DEBUG) {
                    return
                }

                when (priority) {
                    Log.ERROR -> Log.e(tag, message, t)
                    Log.INFO -> Log.i(tag, message, t)
                    Log.ASSERT -> Log.wtf(tag, message, t)
                }

                if (t == null) {
                    return
                }

                when (t) {
                    is SocketTimeoutException,
                    is NoRouteToHostException,
                    is SSLHandshakeException -> Unit
                    is ErrnoException -> if (t.errno != OsConstants.ENETUNREACH) {
                    }
                }
            }
        })
    }

    /**
     * Registers the four modules with Koin and routes Koin's own log output through KoinLogger. It
     * has to run before any property delegated with by inject() is read.
     */
    private fun initKoin() {
        startKoin(this,
                listOf(appModule, javelinModule, networkModule, prefsModule), logger = KoinLogger())
    }

    private fun initAndroidThreeTen() {
        // Initialize ThreeTen for Android
        AndroidThreeTen.init(this)
    }

    private fun initHawk() {
        // Initialize Hawk
        Hawk.init(this)
            .setLogInterceptor { Timber.tag("Hawk").d(it) }
            .build()
    }

    /**
     * On first launch this creates one random value under "key" in Hawk and keeps it on later
     * launches. It then registers three databases with DBFlow: UserDB opened through
     * SQLCipherImpl, and UpdateDB and JavelinConversionItemsDB with default helpers under the file
     * names Updates and JavelinConversionItems.
     */
    private fun initDBFlow() {
        // The guard means a stored value is never replaced; without it, every launch would
        // overwrite what earlier launches saved.
        if (!Hawk.contains("key")) {
            Hawk.put("key", Utils.uuid())
        }

        // Set up DBFlow with the encrypted user database
        val builder = FlowConfig.Builder(this)
                .addDatabaseConfig(DatabaseConfig.Builder(UserDB::class.java)
                        .openHelper(object : DatabaseConfig.OpenHelperCreator {
                            // Returns SQLCipherImpl in place of DBFlow's default helper, so UserDB
                            // is opened through it.
                            override fun createHelper(definition: DatabaseDefinition,
                                                      listener: DatabaseHelperListener): SQLCipherImpl {
                                return SQLCipherImpl(definition, listener)
                            }
                        }).build())
                // Add Updates DB
                .addDatabaseConfig(DatabaseConfig.builder(UpdateDB::class.java)
                        .databaseName("Updates").build())
                // Add JavelinConversionItems DB
                .addDatabaseConfig(DatabaseConfig.builder(JavelinConversionItemsDB::class.java)
                        .databaseName("JavelinConversionItems").build())
        // Must run before any model in these databases, such as AppUpdate or Config, is loaded or
        // saved.
        FlowManager.init(builder.build())
    }

    /**
     * Built when the application object is constructed, so it already exists when onCreate reads
     * reactNativeHost for Flipper setup.
     */
    private val mReactNativeHost = object : ReactNativeHost(this) {
        // Always false, so React Native's developer support features stay off.
        override fun getUseDeveloperSupport(): Boolean {
            return false
        }

        // Starts from the autolinked package list and appends the four Firebase packages and
        // RNUpdatePackage to it.
        override fun getPackages(): List<ReactPackage> {
            return PackageList(this)
                .packages
                .apply {
                    add(ReactNativeFirebaseAppPackage());
                    add(ReactNativeFirebaseAnalyticsPackage());
                    add(ReactNativeFirebaseCrashlyticsPackage());
                    add(ReactNativeFirebaseMessagingPackage());
                    add(RNUpdatePackage());
                }
        }

        // Name of the JS entry module the runtime loads from the bundle.
        override fun getJSMainModuleName(): String {
            return "index"
        }
    }

    override fun getReactNativeHost(): ReactNativeHost = mReactNativeHost

    companion object {
        private const val isAtLeastDebug = false

        private fun initializeFlipper(context: Context, reactInstanceManager: ReactInstanceManager) {
        }

        const val isAtLeastCanary = false
    }
}
