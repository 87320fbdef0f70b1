// Stand-in for com.lanverio.suitcase.util.extensions (the author's utility library, not served):
// Context helpers for network state, resources, permissions and opening PDFs.
package com.lanverio.suitcase.util.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * True if the active network is connected
 */
val Context.isConnected: Boolean
    @JvmName("isConnectedProperty")
    get() = isConnected()

/**
 * @return True if the active network is connected
 */
@Suppress("DEPRECATION")
fun Context.isConnected(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    return manager?.activeNetworkInfo?.isConnected == true
}

@ColorInt
fun Context.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/**
 * @return The id of the resource of this app's [type] (e.g. "string") called [name], 0 if none
 */
fun Context.getResourceId(type: String, name: String): Int =
    resources.getIdentifier(name, type, packageName)

fun Context.isPermissionGranted(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * Opens the PDF at [uri] in a viewer app, giving it read access
 * @throws ActivityNotFoundException If no app can view PDFs
 */
fun Context.openPdf(uri: Uri) {
    val intent = Intent(Intent.ACTION_VIEW)
        .setDataAndType(uri, "application/pdf")
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    if (this !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    if (intent.resolveActivity(packageManager) == null) {
        throw ActivityNotFoundException("No activity views $uri as a PDF")
    }
    startActivity(intent)
}

/**
 * @return The resource id that the theme gives the attribute [attr], 0 if none
 */
fun Context.getAttributeResourceId(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return value.resourceId
}
