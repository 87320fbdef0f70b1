/*
 * Maps DBGenericConcept objects to rows of the SQLite table GenericConcept through DBFlow's
 * ModelAdapter contract. The static Property objects name each column for query building. The
 * constructor fetches the LanguageString and StringList converters once from the DatabaseHolder,
 * and every bind and load method then uses those instance fields. Writes go through the insert,
 * update and delete SQL strings with their matching bind methods, or through ContentValues; reads
 * come back through loadFromCursor into an instance from newInstance. Rows are identified by
 * conceptId in update, delete, exists and getPrimaryConditionClause.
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

/**
 * One adapter instance serves the whole table. The static type-converted properties reach back
 * into that instance to find their converters, so it must be registered with FlowManager before
 * those properties convert any value.
 */
public final class DBGenericConcept_Table extends ModelAdapter<DBGenericConcept> {
    /**
     * Plain column properties carry the unquoted column name. Each name must match a column in
     * getCreationQuery and a case in getProperty.
     */
    public static final Property<Boolean> isShownInPicklist = new Property<Boolean>(DBGenericConcept.class, "isShownInPicklist");

    public static final Property<String> color = new Property<String>(DBGenericConcept.class, "color");

    public static final Property<String> conceptId = new Property<String>(DBGenericConcept.class, "conceptId");

    public static final Property<String> snomedCTId = new Property<String>(DBGenericConcept.class, "snomedCTId");

    /**
     * The converter is not stored in the property. The getter asks FlowManager for the adapter
     * registered for the model class, casts it to this class and reads its LanguageString
     * converter field. The lookup happens each time a converter is needed, and the cast fails if a
     * different adapter type is registered for DBGenericConcept.
     */
    public static final TypeConvertedProperty<String, LanguageString> diseaseDescriptions = new TypeConvertedProperty<String, LanguageString>(DBGenericConcept.class, "diseaseDescriptions", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    return ((DBGenericConcept_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterLanguageStringConverter;
                }
            });

    public static final TypeConvertedProperty<String, LanguageString> preferredTerms = new TypeConvertedProperty<String, LanguageString>(DBGenericConcept.class, "preferredTerms", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    return ((DBGenericConcept_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterLanguageStringConverter;
                }
            });

    public static final TypeConvertedProperty<String, LanguageString> abbreviations = new TypeConvertedProperty<String, LanguageString>(DBGenericConcept.class, "abbreviations", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    return ((DBGenericConcept_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterLanguageStringConverter;
                }
            });

    /**
     * Same lazy lookup as the LanguageString properties, but it returns the StringList converter,
     * because diseaseConceptIds is stored as a single TEXT column.
     */
    public static final TypeConvertedProperty<String, StringList> diseaseConceptIds = new TypeConvertedProperty<String, StringList>(DBGenericConcept.class, "diseaseConceptIds", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    return ((DBGenericConcept_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterStringListConverter;
                }
            });

    public static final TypeConvertedProperty<String, LanguageString> displayTerms = new TypeConvertedProperty<String, LanguageString>(DBGenericConcept.class, "displayTerms", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    return ((DBGenericConcept_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterLanguageStringConverter;
                }
            });

    /**
     * Holds the converter obtained from the holder in the constructor. It turns LanguageString
     * values into TEXT and back for abbreviations, diseaseDescriptions, displayTerms and
     * preferredTerms.
     */
    private final LanguageStringConverter global_typeConverterLanguageStringConverter;

    /**
     * Converter for the one StringList column, diseaseConceptIds.
     */
    private final StringListConverter global_typeConverterStringListConverter;

    public DBGenericConcept_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // The holder's converter for LanguageString must actually be a LanguageStringConverter, or
        // this cast throws ClassCastException while the adapter is being built.
        global_typeConverterLanguageStringConverter = (LanguageStringConverter) holder.getTypeConverterForClass(LanguageString.class);
        global_typeConverterStringListConverter = (StringListConverter) holder.getTypeConverterForClass(StringList.class);
    }

    @Override
    public final Class<DBGenericConcept> getModelClass() {
        return DBGenericConcept.class;
    }

    @Override
    public final String getTableName() {
        // The backtick-quoted name matches the quoting used in every SQL string here.
        return "`GenericConcept`";
    }

    @Override
    public final String getCreationQuery() {
        // This column order sets the placeholder positions in the insert and update strings and
        // the bind indexes. The booleans are stored as INTEGER and the converted objects as TEXT.
        // The primary key is conceptId alone.
        return "CREATE TABLE IF NOT EXISTS `GenericConcept`(`abbreviations` TEXT, `diseaseConceptIds` TEXT, `diseaseDescriptions` TEXT, `isShownInPicklist` INTEGER, `color` TEXT, `displayTerms` TEXT, `conceptId` TEXT, `snomedCTId` TEXT, `preferredTerms` TEXT, PRIMARY KEY(`conceptId`))";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Nine placeholders, filled by bindToInsertStatement in exactly this column order.
        // Reordering the columns here means shifting every bind index to match.
        return "INSERT INTO `GenericConcept`(`abbreviations`,`diseaseConceptIds`,`diseaseDescriptions`,`isShownInPicklist`,`color`,`displayTerms`,`conceptId`,`snomedCTId`,`preferredTerms`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, DBGenericConcept model, int start) {
        String abbreviations_TempStr = null;
        if (null != model.getAbbreviations()) {
            // The converter is only called for a non-null value, so it never receives null from
            // this method.
            abbreviations_TempStr = global_typeConverterLanguageStringConverter.getDBValue(model.getAbbreviations());
        }
        databaseStatement.bindStringOrNull(1 + start, abbreviations_TempStr);
        String diseaseConceptIds_TempStr = null;
        if (null != model.getDiseaseConceptIds()) {
            diseaseConceptIds_TempStr = global_typeConverterStringListConverter.getDBValue(model.getDiseaseConceptIds());
        }
        databaseStatement.bindStringOrNull(2 + start, diseaseConceptIds_TempStr);
        String diseaseDescriptions_TempStr = null;
        if (null != model.getDiseaseDescriptions()) {
            diseaseDescriptions_TempStr = global_typeConverterLanguageStringConverter.getDBValue(model.getDiseaseDescriptions());
        }
        databaseStatement.bindStringOrNull(3 + start, diseaseDescriptions_TempStr);
        // The boolean is stored as 1 or 0 to fit the INTEGER column.
        databaseStatement.bindLong(4 + start, model.isShownInPicklist() ? 1L : 0L);
        if (model.getColor() != null) {
            databaseStatement.bindString(5 + start, model.getColor());
        } else {
            databaseStatement.bindString(5 + start, "");
        }
        String displayTerms_TempStr = null;
        if (null != model.getDisplayTerms()) {
            displayTerms_TempStr = global_typeConverterLanguageStringConverter.getDBValue(model.getDisplayTerms());
        }
        databaseStatement.bindStringOrNull(6 + start, displayTerms_TempStr);
        if (model.getConceptId() != null) {
            databaseStatement.bindString(7 + start, model.getConceptId());
        } else {
            // A null conceptId is written as the empty string. Two models that both lack an id
            // therefore share the primary key "".
            databaseStatement.bindString(7 + start, "");
        }
        if (model.getSnomedCTId() != null) {
            databaseStatement.bindString(8 + start, model.getSnomedCTId());
        } else {
            databaseStatement.bindString(8 + start, "");
        }
        String preferredTerms_TempStr = null;
        if (null != model.getPreferredTerms()) {
            preferredTerms_TempStr = global_typeConverterLanguageStringConverter.getDBValue(model.getPreferredTerms());
        }
        databaseStatement.bindStringOrNull(9 + start, preferredTerms_TempStr);
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Ten placeholders: positions 1–9 are the SET values in creation order, and position 10 is
        // the WHERE key.
        return "UPDATE `GenericConcept` SET `abbreviations`=?,`diseaseConceptIds`=?,`diseaseDescriptions`=?,`isShownInPicklist`=?,`color`=?,`displayTerms`=?,`conceptId`=?,`snomedCTId`=?,`preferredTerms`=? WHERE `conceptId`=?";
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, DBGenericConcept model) {
        String abbreviations_TempStr = null;
        if (null != model.getAbbreviations()) {
            abbreviations_TempStr = global_typeConverterLanguageStringConverter.getDBValue(model.getAbbreviations());
        }
        databaseStatement.bindStringOrNull(1, abbreviations_TempStr);
        String diseaseConceptIds_TempStr = null;
        if (null != model.getDiseaseConceptIds()) {
            diseaseConceptIds_TempStr = global_typeConverterStringListConverter.getDBValue(model.getDiseaseConceptIds());
        }
        databaseStatement.bindStringOrNull(2, diseaseConceptIds_TempStr);
        String diseaseDescriptions_TempStr = null;
        if (null != model.getDiseaseDescriptions()) {
            diseaseDescriptions_TempStr = global_typeConverterLanguageStringConverter.getDBValue(model.getDiseaseDescriptions());
        }
        databaseStatement.bindStringOrNull(3, diseaseDescriptions_TempStr);
        databaseStatement.bindLong(4, model.isShownInPicklist() ? 1L : 0L);
        if (model.getColor() != null) {
            databaseStatement.bindString(5, model.getColor());
        } else {
            databaseStatement.bindString(5, "");
        }
        String displayTerms_TempStr = null;
        if (null != model.getDisplayTerms()) {
            displayTerms_TempStr = global_typeConverterLanguageStringConverter.getDBValue(model.getDisplayTerms());
        }
        databaseStatement.bindStringOrNull(6, displayTerms_TempStr);
        if (model.getConceptId() != null) {
            databaseStatement.bindString(7, model.getConceptId());
        } else {
            databaseStatement.bindString(7, "");
        }
        if (model.getSnomedCTId() != null) {
            databaseStatement.bindString(8, model.getSnomedCTId());
        } else {
            databaseStatement.bindString(8, "");
        }
        String preferredTerms_TempStr = null;
        if (null != model.getPreferredTerms()) {
            preferredTerms_TempStr = global_typeConverterLanguageStringConverter.getDBValue(model.getPreferredTerms());
        }
        databaseStatement.bindStringOrNull(9, preferredTerms_TempStr);
        if (model.getConceptId() != null) {
            // The key uses the same empty-string fallback as the SET value. For example, a model
            // with a null id updates the row keyed "".
            databaseStatement.bindString(10, model.getConceptId());
        } else {
            databaseStatement.bindString(10, "");
        }
    }

    @Override
    public final String getDeleteStatementQuery() {
        // A single placeholder for the primary key, bound by bindToDeleteStatement.
        return "DELETE FROM `GenericConcept` WHERE `conceptId`=?";
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, DBGenericConcept model) {
        if (model.getConceptId() != null) {
            databaseStatement.bindString(1, model.getConceptId());
        } else {
            databaseStatement.bindString(1, "");
        }
    }

    @Override
    public final void bindToInsertValues(ContentValues values, DBGenericConcept model) {
        String abbreviations_TempStr = null;
        if (null != model.getAbbreviations()) {
            abbreviations_TempStr = global_typeConverterLanguageStringConverter.getDBValue(model.getAbbreviations());
        }
        values.put("`abbreviations`", abbreviations_TempStr);
        String diseaseConceptIds_TempStr = null;
        if (null != model.getDiseaseConceptIds()) {
            diseaseConceptIds_TempStr = global_typeConverterStringListConverter.getDBValue(model.getDiseaseConceptIds());
        }
        values.put("`diseaseConceptIds`", diseaseConceptIds_TempStr);
        String diseaseDescriptions_TempStr = null;
        if (null != model.getDiseaseDescriptions()) {
            diseaseDescriptions_TempStr = global_typeConverterLanguageStringConverter.getDBValue(model.getDiseaseDescriptions());
        }
        values.put("`diseaseDescriptions`", diseaseDescriptions_TempStr);
        values.put("`isShownInPicklist`", model.isShownInPicklist() ? 1 : 0);
        if (model.getColor() != null) {
            values.put("`color`", model.getColor());
        } else {
            values.put("`color`", "");
        }
        String displayTerms_TempStr = null;
        if (null != model.getDisplayTerms()) {
            displayTerms_TempStr = global_typeConverterLanguageStringConverter.getDBValue(model.getDisplayTerms());
        }
        values.put("`displayTerms`", displayTerms_TempStr);
        if (model.getConceptId() != null) {
            values.put("`conceptId`", model.getConceptId());
        } else {
            values.put("`conceptId`", "");
        }
        if (model.getSnomedCTId() != null) {
            values.put("`snomedCTId`", model.getSnomedCTId());
        } else {
            values.put("`snomedCTId`", "");
        }
        String preferredTerms_TempStr = null;
        if (null != model.getPreferredTerms()) {
            preferredTerms_TempStr = global_typeConverterLanguageStringConverter.getDBValue(model.getPreferredTerms());
        }
        values.put("`preferredTerms`", preferredTerms_TempStr);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, DBGenericConcept model) {
        int index_abbreviations = cursor.getColumnIndex("abbreviations");
        if (index_abbreviations != -1 && !cursor.isNull(index_abbreviations)) {
            model.setAbbreviations(global_typeConverterLanguageStringConverter.getModelValue(cursor.getString(index_abbreviations)));
        }
        int index_diseaseConceptIds = cursor.getColumnIndex("diseaseConceptIds");
        if (index_diseaseConceptIds != -1 && !cursor.isNull(index_diseaseConceptIds)) {
            model.setDiseaseConceptIds(global_typeConverterStringListConverter.getModelValue(cursor.getString(index_diseaseConceptIds)));
        }
        int index_diseaseDescriptions = cursor.getColumnIndex("diseaseDescriptions");
        if (index_diseaseDescriptions != -1 && !cursor.isNull(index_diseaseDescriptions)) {
            model.setDiseaseDescriptions(global_typeConverterLanguageStringConverter.getModelValue(cursor.getString(index_diseaseDescriptions)));
        }
        int index_isShownInPicklist = cursor.getColumnIndex("isShownInPicklist");
        if (index_isShownInPicklist != -1 && !cursor.isNull(index_isShownInPicklist)) {
            // Reads back the 1 or 0 written by the bind methods as a boolean.
            model.setShownInPicklist(cursor.getBoolean(index_isShownInPicklist));
        } else {
            model.setShownInPicklist(false);
        }
        // Works by column name: it gives "" when the color column is missing from the cursor or
        // holds NULL.
        model.setColor(cursor.getStringOrDefault("color", ""));
        int index_displayTerms = cursor.getColumnIndex("displayTerms");
        if (index_displayTerms != -1 && !cursor.isNull(index_displayTerms)) {
            model.setDisplayTerms(global_typeConverterLanguageStringConverter.getModelValue(cursor.getString(index_displayTerms)));
        }
        // The primary key is read with the same empty-string default. A row stored with the
        // fallback "" and a missing column both come back as "".
        model.setConceptId(cursor.getStringOrDefault("conceptId", ""));
        model.setSnomedCTId(cursor.getStringOrDefault("snomedCTId", ""));
        int index_preferredTerms = cursor.getColumnIndex("preferredTerms");
        if (index_preferredTerms != -1 && !cursor.isNull(index_preferredTerms)) {
            model.setPreferredTerms(global_typeConverterLanguageStringConverter.getModelValue(cursor.getString(index_preferredTerms)));
        }
    }

    @Override
    public final boolean exists(DBGenericConcept model, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf()
                .from(DBGenericConcept.class)
                .where(getPrimaryConditionClause(model))
                .hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(DBGenericConcept model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(conceptId.eq(model.getConceptId()));
        return clause;
    }

    @Override
    public final Property getProperty(String columnName) {
        String name = QueryBuilder.quoteIfNeeded(columnName);
        switch (name) {
            case "`abbreviations`": {
                return abbreviations;
            }
            case "`diseaseConceptIds`": {
                return diseaseConceptIds;
            }
            case "`diseaseDescriptions`": {
                return diseaseDescriptions;
            }
            case "`isShownInPicklist`": {
                return isShownInPicklist;
            }
            case "`color`": {
                return color;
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

    @Override
    public final DBGenericConcept newInstance() {
        // loadFromCursor fills this fresh instance. Converted columns that are absent or NULL
        // therefore keep whatever value the DBGenericConcept constructor sets.
        return new DBGenericConcept();
    }

    /**
     * Lists the columns in creation-query order. It is declared after the property fields because
     * static initializers run in textual order; moved above them, the array would hold nulls.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{abbreviations,diseaseConceptIds,diseaseDescriptions,isShownInPicklist,color,displayTerms,conceptId,snomedCTId,preferredTerms};

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }
}
