/*
 * Supplies DBFlow's SQLCipher open helper with its encryption secret, read from Hawk.
 */
package ca.dorrozo.immunizeapp.util.dbflow

import com.orhanobut.hawk.Hawk
import com.raizlabs.android.dbflow.config.DatabaseDefinition
import com.raizlabs.android.dbflow.sqlcipher.SQLCipherOpenHelper
import com.raizlabs.android.dbflow.structure.database.DatabaseHelperListener

/**
 * Implementation of [SQLCipherOpenHelper] to set the cipher secret from Hawk.
 */
class SQLCipherImpl(databaseDefinition: DatabaseDefinition, listener: DatabaseHelperListener) :
        SQLCipherOpenHelper(databaseDefinition, listener) {

    /**
     * The value stored in Hawk under this entry must exist before the database is opened.
     */
    override fun getCipherSecret(): String = Hawk.get("key")

}
