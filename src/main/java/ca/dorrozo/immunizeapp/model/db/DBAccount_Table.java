/*
 * Maps DBAccount objects to rows of the SQLite `Account` table for the DBFlow library, which calls
 * this adapter to build SQL, bind model fields into statements and read rows back. The static
 * properties name each column, and the insert query, ALL_COLUMN_PROPERTIES and the bind methods
 * all use the same nine-column order, so a column added or moved must change in all of them
 * together. The date converter is taken from the database holder when the adapter is built. The
 * lastSyncTimestamp property finds it later through the adapter registered with FlowManager, so
 * that registration must exist before the property converts a value.
 */
package ca.dorrozo.immunizeapp.model.db;

import android.content.ContentValues;

import ca.dorrozo.immunizeapp.util.dbflow.converters.JZonedDateTimeConverter;
import ca.dorrozo.javelin.data.model.date.JZonedDateTime;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class DBAccount_Table extends ModelAdapter<DBAccount> {
    public static final Property<String> accountId = new Property<String>(DBAccount.class, "accountId");

    /**
     * The column is stored as a String while the model holds a JZonedDateTime. The getter finds
     * the converter on each call by asking FlowManager for this table's registered adapter and
     * reading its converter field.
     */
    public static final TypeConvertedProperty<String, JZonedDateTime> lastSyncTimestamp = new TypeConvertedProperty<String, JZonedDateTime>(DBAccount.class, "lastSyncTimestamp", true,
    new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((DBAccount_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterJZonedDateTimeConverter;
        }
    });

    public static final Property<String> name = new Property<String>(DBAccount.class, "name");

    public static final Property<String> email = new Property<String>(DBAccount.class, "email");

    public static final Property<String> phone = new Property<String>(DBAccount.class, "phone");

    public static final Property<Boolean> pushNotifications = new Property<Boolean>(DBAccount.class, "pushNotifications");

    public static final Property<Boolean> mfaEnabled = new Property<Boolean>(DBAccount.class, "mfaEnabled");

    public static final Property<Boolean> phoneVerified = new Property<Boolean>(DBAccount.class, "phoneVerified");

    public static final Property<Integer> consentVersion = new Property<Integer>(DBAccount.class, "consentVersion");

    /**
     * The order here matches the column list and placeholders of getCompiledStatementQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{accountId,lastSyncTimestamp,name,email,phone,pushNotifications,mfaEnabled,phoneVerified,consentVersion};

    private final JZonedDateTimeConverter typeConverterJZonedDateTimeConverter;

    public DBAccount_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // The cast requires the holder to have a JZonedDateTimeConverter registered for
        // JZonedDateTime; any other converter type fails here with a ClassCastException.
        typeConverterJZonedDateTimeConverter = (JZonedDateTimeConverter) holder.getTypeConverterForClass(JZonedDateTime.class);
    }

    @Override
    public final Class<DBAccount> getModelClass() {
        return DBAccount.class;
    }

    @Override
    public final String getTableName() {
        return "`Account`";
    }

    @Override
    public final DBAccount newInstance() {
        return new DBAccount();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Quoting lets callers pass either a bare or a backticked name. For example, both email
        // and `email` become `email` and return the email property.
        String quotedName = QueryBuilder.quoteIfNeeded(columnName);
        switch(quotedName) {
            case "`accountId`": {
                return accountId;
            }
            case "`lastSyncTimestamp`": {
                return lastSyncTimestamp;
            }
            case "`name`": {
                return name;
            }
            case "`email`": {
                return email;
            }
            case "`phone`": {
                return phone;
            }
            case "`pushNotifications`": {
                return pushNotifications;
            }
            case "`mfaEnabled`": {
                return mfaEnabled;
            }
            case "`phoneVerified`": {
                return phoneVerified;
            }
            case "`consentVersion`": {
                return consentVersion;
            }
            default: {
                // Any name that is not one of the nine columns is rejected instead of returning
                // null.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, DBAccount model) {
        // A null accountId, name or email is written as an empty string, while a null phone or
        // lastSyncTimestamp stays SQL NULL. The booleans become 1 or 0 to fit their INTEGER
        // columns.
        contentValues.put("`accountId`", model.getAccountId() != null ? model.getAccountId() : "");
        contentValues.put("`lastSyncTimestamp`", model.getLastSyncTimestamp() != null ? typeConverterJZonedDateTimeConverter.getDBValue(model.getLastSyncTimestamp()) : null);
        contentValues.put("`name`", model.getName() != null ? model.getName() : "");
        contentValues.put("`email`", model.getEmail() != null ? model.getEmail() : "");
        contentValues.put("`phone`", model.getPhone());
        contentValues.put("`pushNotifications`", model.getPushNotifications() ? 1 : 0);
        contentValues.put("`mfaEnabled`", model.getMfaEnabled() ? 1 : 0);
        contentValues.put("`phoneVerified`", model.getPhoneVerified() ? 1 : 0);
        contentValues.put("`consentVersion`", model.getConsentVersion());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, DBAccount model, int start) {
        if (model.getAccountId() != null) {
            statement.bindString(start + 1, model.getAccountId());
        } else {
            statement.bindString(start + 1, "");
        }
        // The timestamp is converted to its stored string only when it is present; otherwise NULL
        // is bound.
        statement.bindStringOrNull(start + 2, model.getLastSyncTimestamp() != null ? typeConverterJZonedDateTimeConverter.getDBValue(model.getLastSyncTimestamp()) : null);
        if (model.getName() != null) {
            statement.bindString(start + 3, model.getName());
        } else {
            statement.bindString(start + 3, "");
        }
        if (model.getEmail() != null) {
            statement.bindString(start + 4, model.getEmail());
        } else {
            statement.bindString(start + 4, "");
        }
        statement.bindStringOrNull(start + 5, model.getPhone());
        statement.bindLong(start + 6, model.getPushNotifications() ? 1L : 0L);
        statement.bindLong(start + 7, model.getMfaEnabled() ? 1L : 0L);
        statement.bindLong(start + 8, model.getPhoneVerified() ? 1L : 0L);
        statement.bindLong(start + 9, model.getConsentVersion());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, DBAccount model) {
        // Indices 1 to 9 fill the SET list of getUpdateStatementQuery in column order.
        if (model.getAccountId() != null) {
            statement.bindString(1, model.getAccountId());
        } else {
            statement.bindString(1, "");
        }
        statement.bindStringOrNull(2, model.getLastSyncTimestamp() != null ? typeConverterJZonedDateTimeConverter.getDBValue(model.getLastSyncTimestamp()) : null);
        if (model.getName() != null) {
            statement.bindString(3, model.getName());
        } else {
            statement.bindString(3, "");
        }
        if (model.getEmail() != null) {
            statement.bindString(4, model.getEmail());
        } else {
            statement.bindString(4, "");
        }
        statement.bindStringOrNull(5, model.getPhone());
        statement.bindLong(6, model.getPushNotifications() ? 1L : 0L);
        statement.bindLong(7, model.getMfaEnabled() ? 1L : 0L);
        statement.bindLong(8, model.getPhoneVerified() ? 1L : 0L);
        statement.bindLong(9, model.getConsentVersion());
        // Index 10 is the WHERE key. It is the same accountId value that is bound at index 1, with
        // null mapped to an empty string as on insert, so the update finds the row that insert
        // stored.
        if (model.getAccountId() != null) {
            statement.bindString(10, model.getAccountId());
        } else {
            statement.bindString(10, "");
        }
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, DBAccount model) {
        // A null accountId binds an empty string, the key value that insert wrote for a null id,
        // so delete matches that row.
        if (model.getAccountId() != null) {
            statement.bindString(1, model.getAccountId());
        } else {
            statement.bindString(1, "");
        }
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, DBAccount model) {
        // A missing or NULL accountId, name or email is read back as an empty string, which
        // mirrors how they are written.
        model.setAccountId(cursor.getStringOrDefault("accountId", ""));
        int index_lastSyncTimestamp = cursor.getColumnIndex("lastSyncTimestamp");
        // The timestamp is set only when the column exists and is not NULL. Otherwise the model's
        // current value is left as it is, unlike the booleans below, which are reset.
        if (index_lastSyncTimestamp != -1 && !cursor.isNull(index_lastSyncTimestamp)) {
            model.setLastSyncTimestamp(typeConverterJZonedDateTimeConverter.getModelValue(cursor.getString(index_lastSyncTimestamp)));
        }
        model.setName(cursor.getStringOrDefault("name", ""));
        model.setEmail(cursor.getStringOrDefault("email", ""));
        // phone is read without a fallback string, matching that it may be written as NULL.
        model.setPhone(cursor.getStringOrDefault("phone"));
        // A missing or NULL flag column sets the flag to false, so a reused model never keeps a
        // stale true value.
        int index_pushNotifications = cursor.getColumnIndex("pushNotifications");
        if (index_pushNotifications != -1 && !cursor.isNull(index_pushNotifications)) {
            model.setPushNotifications(cursor.getBoolean(index_pushNotifications));
        } else {
            model.setPushNotifications(false);
        }
        int index_mfaEnabled = cursor.getColumnIndex("mfaEnabled");
        if (index_mfaEnabled != -1 && !cursor.isNull(index_mfaEnabled)) {
            model.setMfaEnabled(cursor.getBoolean(index_mfaEnabled));
        } else {
            model.setMfaEnabled(false);
        }
        int index_phoneVerified = cursor.getColumnIndex("phoneVerified");
        if (index_phoneVerified != -1 && !cursor.isNull(index_phoneVerified)) {
            model.setPhoneVerified(cursor.getBoolean(index_phoneVerified));
        } else {
            model.setPhoneVerified(false);
        }
        // getIntOrDefault handles a missing or NULL consentVersion without throwing, using its
        // default value.
        model.setConsentVersion(cursor.getIntOrDefault("consentVersion"));
    }

    @Override
    public final boolean exists(DBAccount model, DatabaseWrapper wrapper) {
        // Counts the rows that match the primary-key clause. Any count above zero means the model
        // is already stored.
        return SQLite.selectCountOf()
        .from(DBAccount.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(DBAccount model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The clause compares the raw getAccountId value, because accountId is the table's only
        // key column.
        clause.and(accountId.eq(model.getAccountId()));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Nine placeholders, bound by bindToInsertStatement at start+1 through start+9.
        return "INSERT INTO `Account`(`accountId`,`lastSyncTimestamp`,`name`,`email`,`phone`,`pushNotifications`,`mfaEnabled`,`phoneVerified`,`consentVersion`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // accountId is the primary key. Booleans are stored as INTEGER, and the timestamp is
        // stored as TEXT produced by the converter. No column is declared NOT NULL.
        return "CREATE TABLE IF NOT EXISTS `Account`(`accountId` TEXT, `lastSyncTimestamp` TEXT, `name` TEXT, `email` TEXT, `phone` TEXT, `pushNotifications` INTEGER, `mfaEnabled` INTEGER, `phoneVerified` INTEGER, `consentVersion` INTEGER, PRIMARY KEY(`accountId`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // The single placeholder is filled by bindToDeleteStatement.
        return "DELETE FROM `Account` WHERE `accountId`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Nine SET placeholders and one WHERE placeholder, ten in total, which
        // bindToUpdateStatement fills in this order.
        return "UPDATE `Account` SET `accountId`=?,`lastSyncTimestamp`=?,`name`=?,`email`=?,`phone`=?,`pushNotifications`=?,`mfaEnabled`=?,`phoneVerified`=?,`consentVersion`=? WHERE `accountId`=?";
    }
}
