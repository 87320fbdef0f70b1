/*
 * Maps DBTradeNameConcept objects to and from rows of the TradeNameConcept table through DBFlow's
 * ModelAdapter contract. Static Property objects name each of the eight columns for query
 * building. Three of them carry converters, so StringList and LanguageString values are stored as
 * TEXT. The constructor takes those converters from the DatabaseHolder, and the property getters
 * reach them again by asking FlowManager for the registered adapter instance. Insert, update and
 * delete binding all follow the column order set by the SQL strings at the end, with conceptId as
 * the single primary key.
 */
package ca.dorrozo.immunizeapp.model.db;

import android.content.ContentValues;

import ca.dorrozo.immunizeapp.model.LanguageString;
import ca.dorrozo.immunizeapp.model.StringList;
import ca.dorrozo.immunizeapp.util.dbflow.converters.LanguageStringConverter;
import ca.dorrozo.immunizeapp.util.dbflow.converters.StringListConverter;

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

public final class DBTradeNameConcept_Table extends ModelAdapter<DBTradeNameConcept> {

    /**
     * Property which references the {@link String} column type for inserting it into the database. Used in
     * {@link Condition} or {@link ModelAdapter#bindToContentValues(ContentValues, Object)}
     */
    public static final Property<String> parentConceptId = new Property<>(DBTradeNameConcept.class, "parentConceptId");

    /**
     * Property which references the {@link String} column type for inserting it into the database. Used in
     * {@link Condition} or {@link ModelAdapter#bindToContentValues(ContentValues, Object)}
     */
    public static final Property<String> din = new Property<>(DBTradeNameConcept.class, "din");

    /**
     * Property which references the {@link String} column type for inserting it into the database. Used in
     * {@link Condition} or {@link ModelAdapter#bindToContentValues(ContentValues, Object)}
     */
    public static final Property<String> manufacturer = new Property<>(DBTradeNameConcept.class, "manufacturer");

    /**
     * Property which references the {@link String} column type for inserting it into the database. Used in
     * {@link Condition} or {@link ModelAdapter#bindToContentValues(ContentValues, Object)}
     */
    public static final TypeConvertedProperty<String, StringList> gtins = new TypeConvertedProperty<>(DBTradeNameConcept.class, "gtins", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    // Static properties cannot see this adapter's instance fields, so the
                    // converter is fetched from the adapter FlowManager has registered for the
                    // model class. The cast holds only while that registered adapter is this
                    // class.
                    return ((DBTradeNameConcept_Table) FlowManager.getInstanceAdapter(modelClass)).stringListConverter;
                }
            }
    );

    /**
     * Property which references the {@link String} column type for inserting it into the database. Used in
     * {@link Condition} or {@link ModelAdapter#bindToContentValues(ContentValues, Object)}
     */
    public static final TypeConvertedProperty<String, LanguageString> displayTerms = new TypeConvertedProperty<>(DBTradeNameConcept.class, "displayTerms", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    // Uses the same lookup as gtins, but returns the LanguageString converter.
                    return ((DBTradeNameConcept_Table) FlowManager.getInstanceAdapter(modelClass)).languageStringConverter;
                }
            }
    );

    /**
     * Property which references the {@link String} column type for inserting it into the database. Used in
     * {@link Condition} or {@link ModelAdapter#bindToContentValues(ContentValues, Object)}
     */
    public static final Property<String> conceptId = new Property<>(DBTradeNameConcept.class, "conceptId");

    /**
     * Property which references the {@link String} column type for inserting it into the database. Used in
     * {@link Condition} or {@link ModelAdapter#bindToContentValues(ContentValues, Object)}
     */
    public static final Property<String> snomedCTId = new Property<>(DBTradeNameConcept.class, "snomedCTId");

    /**
     * Property which references the {@link String} column type for inserting it into the database. Used in
     * {@link Condition} or {@link ModelAdapter#bindToContentValues(ContentValues, Object)}
     */
    public static final TypeConvertedProperty<String, LanguageString> preferredTerms = new TypeConvertedProperty<>(DBTradeNameConcept.class, "preferredTerms", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    // Shares the one LanguageString converter with displayTerms, so both columns
                    // serialize LanguageString the same way.
                    return ((DBTradeNameConcept_Table) FlowManager.getInstanceAdapter(modelClass)).languageStringConverter;
                }
            }
    );

    /**
     * Contains references to all columns for this table
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {parentConceptId, din, manufacturer, gtins, displayTerms, conceptId, snomedCTId, preferredTerms};

    /**
     * Turns LanguageString values into the TEXT stored in displayTerms and preferredTerms, and
     * back; it is set once in the constructor.
     */
    private final LanguageStringConverter languageStringConverter;
    /**
     * Turns StringList values into the TEXT stored in gtins, and back.
     */
    private final StringListConverter stringListConverter;

    /**
     * The holder must have converters registered for LanguageString and StringList before this
     * adapter is built, and the casts require those exact converter classes.
     */
    public DBTradeNameConcept_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        languageStringConverter = (LanguageStringConverter) holder.getTypeConverterForClass(LanguageString.class);
        stringListConverter = (StringListConverter) holder.getTypeConverterForClass(StringList.class);
    }

    @Override
    public final Class<DBTradeNameConcept> getModelClass() {
        return DBTradeNameConcept.class;
    }

    @Override
    public final DBTradeNameConcept newInstance() {
        return new DBTradeNameConcept();
    }

    /**
     * The column name is quoted first, so both "din" and "`din`" reach the same case. Any other
     * name, including a column of another table, throws IllegalArgumentException.
     */
    @Override
    public final Property getProperty(String columnName) {
        String quotedName = QueryBuilder.quoteIfNeeded(columnName);
        switch (quotedName) {
            case "`parentConceptId`": {
                return parentConceptId;
            }
            case "`din`": {
                return din;
            }
            case "`manufacturer`": {
                return manufacturer;
            }
            case "`gtins`": {
                return gtins;
            }
            case "`displayTerms`": {
                return displayTerms;
            }
            case "`conceptId`": {
                return conceptId;
            }
            case "`snomedCTId`": {
                return snomedCTId;
            }
            case "`preferredTerms`": {
                return preferredTerms;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    /**
     * Returns the shared static array itself, whose order matches the INSERT column list.
     */
    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Null handling differs by column. parentConceptId, manufacturer, conceptId and snomedCTId
     * store an empty string for null. din stores its value as it is, null included. gtins,
     * displayTerms and preferredTerms store null when the value is null, and otherwise store the
     * converter's TEXT.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, DBTradeNameConcept model) {
        values.put("`parentConceptId`", model.getParentConceptId() != null ? model.getParentConceptId() : "");
        values.put("`din`", model.getDin());
        values.put("`manufacturer`", model.getManufacturer() != null ? model.getManufacturer() : "");
        values.put("`gtins`", model.getGtins() != null ? stringListConverter.getDBValue(model.getGtins()) : null);
        values.put("`displayTerms`", model.getDisplayTerms() != null ? languageStringConverter.getDBValue(model.getDisplayTerms()) : null);
        values.put("`conceptId`", model.getConceptId() != null ? model.getConceptId() : "");
        values.put("`snomedCTId`", model.getSnomedCTId() != null ? model.getSnomedCTId() : "");
        values.put("`preferredTerms`", model.getPreferredTerms() != null ? languageStringConverter.getDBValue(model.getPreferredTerms()) : null);
    }

    /**
     * Positions start+1 to start+8 follow the column list of getCompiledStatementQuery; with start
     * 0, parentConceptId binds to 1 and preferredTerms binds to 8. Nulls are handled as in
     * bindToInsertValues, so a null conceptId is stored as an empty-string key.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, DBTradeNameConcept model, int start) {
        if (model.getParentConceptId() != null) {
            statement.bindString(start + 1, model.getParentConceptId());
        } else {
            statement.bindString(start + 1, "");
        }
        statement.bindStringOrNull(start + 2, model.getDin());
        if (model.getManufacturer() != null) {
            statement.bindString(start + 3, model.getManufacturer());
        } else {
            statement.bindString(start + 3, "");
        }
        statement.bindStringOrNull(start + 4, model.getGtins() != null ? stringListConverter.getDBValue(model.getGtins()) : null);
        statement.bindStringOrNull(start + 5, model.getDisplayTerms() != null ? languageStringConverter.getDBValue(model.getDisplayTerms()) : null);
        if (model.getConceptId() != null) {
            statement.bindString(start + 6, model.getConceptId());
        } else {
            statement.bindString(start + 6, "");
        }
        if (model.getSnomedCTId() != null) {
            statement.bindString(start + 7, model.getSnomedCTId());
        } else {
            statement.bindString(start + 7, "");
        }
        statement.bindStringOrNull(start + 8, model.getPreferredTerms() != null ? languageStringConverter.getDBValue(model.getPreferredTerms()) : null);
    }

    /**
     * Binds the eight SET values at positions 1 to 8, in the order of getUpdateStatementQuery,
     * then binds the WHERE key at 9.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, DBTradeNameConcept model) {
        if (model.getParentConceptId() != null) {
            statement.bindString(1, model.getParentConceptId());
        } else {
            statement.bindString(1, "");
        }
        statement.bindStringOrNull(2, model.getDin());
        if (model.getManufacturer() != null) {
            statement.bindString(3, model.getManufacturer());
        } else {
            statement.bindString(3, "");
        }
        statement.bindStringOrNull(4, model.getGtins() != null ? stringListConverter.getDBValue(model.getGtins()) : null);
        statement.bindStringOrNull(5, model.getDisplayTerms() != null ? languageStringConverter.getDBValue(model.getDisplayTerms()) : null);
        if (model.getConceptId() != null) {
            statement.bindString(6, model.getConceptId());
        } else {
            statement.bindString(6, "");
        }
        if (model.getSnomedCTId() != null) {
            statement.bindString(7, model.getSnomedCTId());
        } else {
            statement.bindString(7, "");
        }
        statement.bindStringOrNull(8, model.getPreferredTerms() != null ? languageStringConverter.getDBValue(model.getPreferredTerms()) : null);
        // Position 9 is the WHERE conceptId. It uses the same empty-string substitute as position
        // 6, so a model whose id is null still finds the row it was inserted as.
        if (model.getConceptId() != null) {
            statement.bindString(9, model.getConceptId());
        } else {
            statement.bindString(9, "");
        }
    }

    /**
     * Only the key is bound, to the single placeholder of getDeleteStatementQuery; a null
     * conceptId targets the row stored with an empty key.
     */
    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, DBTradeNameConcept model) {
        if (model.getConceptId() != null) {
            statement.bindString(1, model.getConceptId());
        } else {
            statement.bindString(1, "");
        }
    }

    /**
     * Columns are read by name, so their order in the cursor does not matter. Plain text columns
     * fall back to an empty string, except din, which becomes null. For converted columns the
     * setter is skipped when the column is absent or NULL, and the model keeps whatever value it
     * already held.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, DBTradeNameConcept model) {
        model.setParentConceptId(cursor.getStringOrDefault("parentConceptId", ""));
        model.setDin(cursor.getStringOrDefault("din"));
        model.setManufacturer(cursor.getStringOrDefault("manufacturer", ""));
        // getColumnIndex returns -1 when the cursor lacks the column, for example a query that
        // selected only conceptId.
        int index_gtins = cursor.getColumnIndex("gtins");
        if (index_gtins != -1 && !cursor.isNull(index_gtins)) {
            model.setGtins(stringListConverter.getModelValue(cursor.getString(index_gtins)));
        }
        int index_displayTerms = cursor.getColumnIndex("displayTerms");
        if (index_displayTerms != -1 && !cursor.isNull(index_displayTerms)) {
            model.setDisplayTerms(languageStringConverter.getModelValue(cursor.getString(index_displayTerms)));
        }
        model.setConceptId(cursor.getStringOrDefault("conceptId", ""));
        model.setSnomedCTId(cursor.getStringOrDefault("snomedCTId", ""));
        int index_preferredTerms = cursor.getColumnIndex("preferredTerms");
        if (index_preferredTerms != -1 && !cursor.isNull(index_preferredTerms)) {
            model.setPreferredTerms(languageStringConverter.getModelValue(cursor.getString(index_preferredTerms)));
        }
    }

    /**
     * Checks for the row with a COUNT query filtered by getPrimaryConditionClause.
     */
    @Override
    public final boolean exists(DBTradeNameConcept model, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf().from(DBTradeNameConcept.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    /**
     * Builds a single equality on conceptId, the table's only key column, using the model's id as
     * it stands.
     */
    @Override
    public final OperatorGroup getPrimaryConditionClause(DBTradeNameConcept model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(conceptId.eq(model.getConceptId()));
        return clause;
    }

    /**
     * The column order here sets the bind positions used by bindToInsertStatement.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `TradeNameConcept`(`parentConceptId`,`din`,`manufacturer`,`gtins`,`displayTerms`,`conceptId`,`snomedCTId`,`preferredTerms`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // Every column is TEXT, the converted ones included. conceptId is the primary key, which
        // the WHERE clauses of the update and delete statements rely on.
        return "CREATE TABLE IF NOT EXISTS `TradeNameConcept`(`parentConceptId` TEXT, `din` TEXT, `manufacturer` TEXT, `gtins` TEXT, `displayTerms` TEXT, `conceptId` TEXT, `snomedCTId` TEXT, `preferredTerms` TEXT, PRIMARY KEY(`conceptId`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `TradeNameConcept` WHERE `conceptId`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // conceptId appears in SET as well, so an update writes the key value bound at 6 while it
        // finds the row by the value bound at 9.
        return "UPDATE `TradeNameConcept` SET `parentConceptId`=?,`din`=?,`manufacturer`=?,`gtins`=?,`displayTerms`=?,`conceptId`=?,`snomedCTId`=?,`preferredTerms`=? WHERE `conceptId`=?";
    }

    @Override
    public final String getTableName() {
        // Quoted with backticks, like the column names in the SQL strings above.
        return "`TradeNameConcept`";
    }
}
