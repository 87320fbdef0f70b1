/*
 * Maps DBTransaction objects to and from rows of the SyncTransaction table for DBFlow, with
 * transactionId as the primary key. Eight static Property objects describe the columns. The
 * timestamp column stores a JZonedDateTime as TEXT through a converter; the constructor fetches it
 * from the DatabaseHolder, and the timestamp property reaches it through FlowManager's registered
 * adapter. The bind methods fill the placeholders of the INSERT, UPDATE and DELETE strings below
 * in their column order, and loadFromCursor reverses the mapping by column name.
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

public final class DBTransaction_Table extends ModelAdapter<DBTransaction> {

    /**
     * Property which references the {@link String} column type for inserting it into the database. Used in
     * {@link Condition} or {@link ModelAdapter#bindToContentValues(ContentValues, Object)}
     */
    public static final Property<String> transactionId = new Property<>(DBTransaction.class, "transactionId");

    /**
     * Property which references the {@link String} column type for inserting it into the database. Used in
     * {@link Condition} or {@link ModelAdapter#bindToContentValues(ContentValues, Object)}
     */
    public static final TypeConvertedProperty<String, JZonedDateTime> timestamp = new TypeConvertedProperty<>(DBTransaction.class, "timestamp", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    // The converter is fetched from the registered adapter instance because the
                    // static property cannot see this adapter's fields. The cast requires
                    // DBTransaction's registered adapter to be this class.
                    return ((DBTransaction_Table) FlowManager.getInstanceAdapter(modelClass)).jZonedDateTimeConverter;
                }
            }
    );

    /**
     * Property which references the {@link String} column type for inserting it into the database. Used in
     * {@link Condition} or {@link ModelAdapter#bindToContentValues(ContentValues, Object)}
     */
    public static final Property<String> recordId = new Property<>(DBTransaction.class, "recordId");

    /**
     * Property which references the {@link String} column type for inserting it into the database. Used in
     * {@link Condition} or {@link ModelAdapter#bindToContentValues(ContentValues, Object)}
     */
    public static final Property<String> objectId = new Property<>(DBTransaction.class, "objectId");

    /**
     * Property which references the {@link Integer} column type for inserting it into the database. Used in
     * {@link Condition} or {@link ModelAdapter#bindToContentValues(ContentValues, Object)}
     */
    public static final Property<Integer> objectType = new Property<>(DBTransaction.class, "objectType");

    /**
     * Property which references the {@link Integer} column type for inserting it into the database. Used in
     * {@link Condition} or {@link ModelAdapter#bindToContentValues(ContentValues, Object)}
     */
    public static final Property<Integer> action = new Property<>(DBTransaction.class, "action");

    /**
     * Property which references the {@link Integer} column type for inserting it into the database. Used in
     * {@link Condition} or {@link ModelAdapter#bindToContentValues(ContentValues, Object)}
     */
    public static final Property<Integer> field = new Property<>(DBTransaction.class, "field");

    /**
     * Property which references the {@link String} column type for inserting it into the database. Used in
     * {@link Condition} or {@link ModelAdapter#bindToContentValues(ContentValues, Object)}
     */
    public static final Property<String> newValue = new Property<>(DBTransaction.class, "newValue");

    /**
     * Contains references to all columns for this table
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {transactionId, timestamp, recordId, objectId, objectType, action, field, newValue};

    /**
     * Turns JZonedDateTime into the TEXT stored in timestamp, and back; it is set once in the
     * constructor.
     */
    private final JZonedDateTimeConverter jZonedDateTimeConverter;

    /**
     * The holder must supply a JZonedDateTimeConverter for JZonedDateTime, because the cast
     * requires that exact class.
     */
    public DBTransaction_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        jZonedDateTimeConverter = (JZonedDateTimeConverter) holder.getTypeConverterForClass(JZonedDateTime.class);
    }

    @Override
    public final Class<DBTransaction> getModelClass() {
        return DBTransaction.class;
    }

    @Override
    public final DBTransaction newInstance() {
        return new DBTransaction();
    }

    /**
     * Names are quoted before matching, so "field" and "`field`" both resolve; unknown names throw
     * IllegalArgumentException.
     */
    @Override
    public final Property getProperty(String columnName) {
        String quotedName = QueryBuilder.quoteIfNeeded(columnName);
        switch (quotedName) {
            case "`transactionId`": {
                return transactionId;
            }
            case "`timestamp`": {
                return timestamp;
            }
            case "`recordId`": {
                return recordId;
            }
            case "`objectId`": {
                return objectId;
            }
            case "`objectType`": {
                return objectType;
            }
            case "`action`": {
                return action;
            }
            case "`field`": {
                return field;
            }
            case "`newValue`": {
                return newValue;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Only transactionId is replaced by an empty string when null. timestamp becomes null when
     * absent or else the converter's TEXT. The remaining six values, the three integer columns
     * among them, are put as they are.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, DBTransaction model) {
        values.put("`transactionId`", model.getTransactionId() != null ? model.getTransactionId() : "");
        values.put("`timestamp`", model.getTimestamp() != null ? jZonedDateTimeConverter.getDBValue(model.getTimestamp()) : null);
        values.put("`recordId`", model.getRecordId());
        values.put("`objectId`", model.getObjectId());
        values.put("`objectType`", model.getObjectType());
        values.put("`action`", model.getAction());
        values.put("`field`", model.getField());
        values.put("`newValue`", model.getNewValue());
    }

    /**
     * Positions start+1 to start+8 follow getCompiledStatementQuery. objectType and action are
     * bound with bindLong, while field uses bindNumberOrNull, so a null field is written as SQL
     * NULL.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, DBTransaction model, int start) {
        if (model.getTransactionId() != null) {
            statement.bindString(start + 1, model.getTransactionId());
        } else {
            statement.bindString(start + 1, "");
        }
        statement.bindStringOrNull(start + 2, model.getTimestamp() != null ? jZonedDateTimeConverter.getDBValue(model.getTimestamp()) : null);
        statement.bindStringOrNull(start + 3, model.getRecordId());
        statement.bindStringOrNull(start + 4, model.getObjectId());
        statement.bindLong(start + 5, model.getObjectType());
        statement.bindLong(start + 6, model.getAction());
        statement.bindNumberOrNull(start + 7, model.getField());
        statement.bindStringOrNull(start + 8, model.getNewValue());
    }

    /**
     * Positions 1 to 8 are the SET values in getUpdateStatementQuery order, and position 9 is the
     * WHERE transactionId.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, DBTransaction model) {
        if (model.getTransactionId() != null) {
            statement.bindString(1, model.getTransactionId());
        } else {
            statement.bindString(1, "");
        }
        statement.bindStringOrNull(2, model.getTimestamp() != null ? jZonedDateTimeConverter.getDBValue(model.getTimestamp()) : null);
        statement.bindStringOrNull(3, model.getRecordId());
        statement.bindStringOrNull(4, model.getObjectId());
        statement.bindLong(5, model.getObjectType());
        statement.bindLong(6, model.getAction());
        statement.bindNumberOrNull(7, model.getField());
        statement.bindStringOrNull(8, model.getNewValue());
        // Uses the same empty-string substitute as position 1, so the WHERE clause finds a row
        // whose key was stored as empty.
        if (model.getTransactionId() != null) {
            statement.bindString(9, model.getTransactionId());
        } else {
            statement.bindString(9, "");
        }
    }

    /**
     * Binds the key to the single placeholder of getDeleteStatementQuery; a null transactionId
     * deletes the row keyed by an empty string.
     */
    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, DBTransaction model) {
        if (model.getTransactionId() != null) {
            statement.bindString(1, model.getTransactionId());
        } else {
            statement.bindString(1, "");
        }
    }

    /**
     * Reads by column name. transactionId falls back to an empty string, while recordId, objectId
     * and newValue fall back to null. objectType and action fall back to 0, and field falls back
     * to null through the two-argument overload. timestamp is left untouched when its column is
     * missing or NULL.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, DBTransaction model) {
        model.setTransactionId(cursor.getStringOrDefault("transactionId", ""));
        int index_timestamp = cursor.getColumnIndex("timestamp");
        if (index_timestamp != -1 && !cursor.isNull(index_timestamp)) {
            model.setTimestamp(jZonedDateTimeConverter.getModelValue(cursor.getString(index_timestamp)));
        }
        model.setRecordId(cursor.getStringOrDefault("recordId"));
        model.setObjectId(cursor.getStringOrDefault("objectId"));
        model.setObjectType(cursor.getIntOrDefault("objectType"));
        model.setAction(cursor.getIntOrDefault("action"));
        model.setField(cursor.getIntOrDefault("field", null));
        model.setNewValue(cursor.getStringOrDefault("newValue"));
    }

    /**
     * Checks for the row with a COUNT query filtered by getPrimaryConditionClause.
     */
    @Override
    public final boolean exists(DBTransaction model, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf().from(DBTransaction.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    /**
     * Matches on transactionId alone, the table's primary key.
     */
    @Override
    public final OperatorGroup getPrimaryConditionClause(DBTransaction model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(transactionId.eq(model.getTransactionId()));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `SyncTransaction`(`transactionId`,`timestamp`,`recordId`,`objectId`,`objectType`,`action`,`field`,`newValue`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // objectType, action and field are INTEGER, and timestamp is TEXT that holds the
        // converter's output.
        return "CREATE TABLE IF NOT EXISTS `SyncTransaction`(`transactionId` TEXT, `timestamp` TEXT, `recordId` TEXT, `objectId` TEXT, `objectType` INTEGER, `action` INTEGER, `field` INTEGER, `newValue` TEXT, PRIMARY KEY(`transactionId`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `SyncTransaction` WHERE `transactionId`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // transactionId appears in SET too, so an update writes the key bound at position 1 while
        // it finds the row with position 9.
        return "UPDATE `SyncTransaction` SET `transactionId`=?,`timestamp`=?,`recordId`=?,`objectId`=?,`objectType`=?,`action`=?,`field`=?,`newValue`=? WHERE `transactionId`=?";
    }

    @Override
    public final String getTableName() {
        // Quoted with backticks, like the names in the SQL strings above.
        return "`SyncTransaction`";
    }
}
