package ca.dorrozo.immunizeapp

import android.app.Application
import android.provider.Settings
import com.facebook.react.ReactApplication
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.concurrent.thread
import kotlin.random.Random
import kotlin.system.exitProcess

/**
 * The program: Android (Robolectric) creates MainApplication from the manifest, then this does
 * React Native's part: it loads the native module "RNUpdateManager" from the host's packages and
 * calls its methods the way JS does, printing what each promise resolves.
 * Run with `mvn -q test-compile exec:exec@start`.
 */
@RunWith(RobolectricTestRunner::class)
class Start {

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        println("Android created ${app.javaClass.name}")
        // Android gives each device an ANDROID_ID; Robolectric's device has none
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "%016x".format(Random.nextLong()))
        val module = nativeModule(app, "RNUpdateManager")
        listOf("update", "loadToken", "loadAccountInfo", "loadDeviceId").forEach { println("$it resolved: ${module.call(it)}") }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) = runProgram(Start::class.java)
    }
}

/** The native module [name] as React Native gets it: from the host's packages */
fun nativeModule(app: Application, name: String) = (app as ReactApplication).reactNativeHost.packages
        .flatMap { it.createNativeModules(ReactApplicationContext(app)) }.single { it.name == name }

/**
 * Calls the @ReactMethod [method] on a thread of its own as React Native does, while Android runs the jobs it
 * enqueues (update waits for the admin data job); returns what it resolves
 */
fun NativeModule.call(method: String): Any? {
    var resolved: Any? = "nothing"
    val bridge = thread { javaClass.getMethod(method, Promise::class.java).invoke(this, Promise { resolved = it }) }
    Jobs.run(bridge::isAlive)
    return resolved
}

/** Runs the Robolectric class [program] as a program: prints its failures, then ends, as Robolectric leaves its main thread running */
fun runProgram(program: Class<*>) {
    val result = JUnitCore.runClasses(program)
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}
