// Stand-in for com.lanverio.suitcase.io (the author's utility library, not served): files in the
// app's internal storage and raw resources read as text.
package com.lanverio.suitcase.io

import android.content.Context
import androidx.annotation.RawRes
import java.io.File
import java.io.IOException

/**
 * @return The file [name] in the app's files folder, created empty if it did not exist
 */
@Throws(IOException::class)
fun Context.getFile(name: String): File = File(filesDir, name).apply {
    if (!exists()) {
        createNewFile()
    }
}

/**
 * @return The whole raw resource [id] read as UTF-8 text
 */
@Throws(IOException::class)
fun Context.stringFromRaw(@RawRes id: Int): String =
    resources.openRawResource(id).bufferedReader(Charsets.UTF_8).use { it.readText() }
