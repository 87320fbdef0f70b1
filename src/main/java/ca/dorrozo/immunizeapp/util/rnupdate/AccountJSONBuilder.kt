package ca.dorrozo.immunizeapp.util.rnupdate

import ca.dorrozo.immunizeapp.model.db.DBAccount
import ca.dorrozo.immunizeapp.model.db.DBRecord
import ca.dorrozo.immunizeapp.model.db.DBTransaction

import com.google.gson.Gson
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.sql.language.SQLite

import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

class AccountJSONBuilder : KoinComponent {

    private val gson: Gson by inject()

    /**
     * Serializes every stored transaction as a JSON array, or "[]" when there are none.
     */
    fun buildTransactions() : String {
        val transactionList = SQLite.select().from<DBTransaction>().queryList()

        return gson.toJson(transactionList)
    }

    fun build() : String {
        val account = DBAccount.get()
        var email: String? = null
        if(account != null) {
            email = account.email
        }

        // Every stored record is included.
        val recordList = SQLite.select().from<DBRecord>().queryList()

        // Records go out as Javelin records, the form the sync server sends them in: the DB
        // models keep their doses, consents and integrations in delegate fields ("doses$delegate")
        return "{ \"email\": " + gson.toJson(email) + ", \"records\": " + gson.toJson(recordList.map { it.toJavelin() }) + " }"

    }
}
