/*
 * Maps DBDisease objects to and from rows of the SQLite `Disease` table through DBFlow's
 * ModelAdapter. Static Property objects describe the five columns. The bind methods write model
 * fields into ContentValues or prepared statements in the column order of the query strings at the
 * end, and loadFromCursor reads a row back into a model. The two LanguageString fields are turned
 * to and from text by a converter taken from the DatabaseHolder when the adapter is built. Both
 * overloads of save, insert, update and delete first act on the disease row, then repeat the same
 * operation on the model's DBFAQ list when that list is non-null.
 */
package ca.dorrozo.immunizeapp.model.db;

import android.content.ContentValues;

import ca.dorrozo.immunizeapp.model.LanguageString;
import ca.dorrozo.immunizeapp.util.dbflow.converters.LanguageStringConverter;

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

public final class DBDisease_Table extends ModelAdapter<DBDisease> {

    /** Primary Key */
    public static final Property<String> diseaseId = new Property<String>(DBDisease.class, "diseaseId");

    public static final Property<String> conceptId = new Property<String>(DBDisease.class, "conceptId");

    /**
     * The converter is looked up through the adapter instance registered with FlowManager each
     * time it is requested, so this property can only convert values once that adapter exists.
     */
    public static final TypeConvertedProperty<String, LanguageString> preferredTerms = new TypeConvertedProperty<String, LanguageString>(DBDisease.class,
            "preferredTerms", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    return ((DBDisease_Table)FlowManager.getInstanceAdapter(modelClass)).languageStringConverter;
                }
            });

    /**
     * Resolves its converter the same way as preferredTerms and shares the same converter
     * instance.
     */
    public static final TypeConvertedProperty<String, LanguageString> descriptions = new TypeConvertedProperty<String, LanguageString>(DBDisease.class,
            "descriptions", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    return ((DBDisease_Table)FlowManager.getInstanceAdapter(modelClass)).languageStringConverter;
                }
            });

    public static final Property<Boolean> travel = new Property<Boolean>(DBDisease.class, "travel");

    /**
     * The order matches the column order of the CREATE, INSERT and UPDATE strings: diseaseId,
     * conceptId, preferredTerms, descriptions, travel.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{diseaseId, conceptId, preferredTerms, descriptions, travel};

    /**
     * Set once in the constructor; the static properties reach it only through the registered
     * adapter instance.
     */
    private final LanguageStringConverter languageStringConverter;

    public DBDisease_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // The cast requires that the holder's converter registered for LanguageString is a
        // LanguageStringConverter; any other type fails here with ClassCastException.
        languageStringConverter = (LanguageStringConverter) holder.getTypeConverterForClass(LanguageString.class);
    }

    @Override
    public final Class<DBDisease> getModelClass() {
        return DBDisease.class;
    }

    @Override
    public final String getTableName() {
        return "`Disease`";
    }

    @Override
    public final DBDisease newInstance(){
        return new DBDisease();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Quoting first lets a bare name such as travel and a quoted name such as `travel` both
        // match the backticked cases below; any other name throws.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`diseaseId`": {
                return diseaseId;
            }
            case "`conceptId`": {
                return conceptId;
            }
            case "`preferredTerms`": {
                return preferredTerms;
            }
            case "`descriptions`": {
                return descriptions;
            }
            case "`travel`": {
                return travel;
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

    @Override
    public final void bindToInsertValues(ContentValues values, DBDisease model) {
        // A null diseaseId or conceptId is stored as an empty string, not NULL, while null
        // LanguageString fields stay NULL; travel is stored as 1 or 0.
        values.put("`diseaseId`", model.getDiseaseId() != null ? model.getDiseaseId() : "");
        values.put("`conceptId`", model.getConceptId() != null ? model.getConceptId() : "");
        values.put("`preferredTerms`", model.getPreferredTerms() != null ? languageStringConverter.getDBValue(model.getPreferredTerms()) : null);
        values.put("`descriptions`", model.getDescriptions() != null ? languageStringConverter.getDBValue(model.getDescriptions()) : null);
        values.put("`travel`", model.getTravel() ? 1 : 0);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, DBDisease model, int start) {
        // Positions are offset by start, so with start 0 the five values fill placeholders 1 to 5
        // of the INSERT string in column order. A null id is bound as "", the same as in
        // bindToInsertValues.
        if (model.getDiseaseId() != null) {
            statement.bindString(start + 1, model.getDiseaseId());
        } else {
            statement.bindString(start + 1, "");
        }
        if (model.getConceptId() != null) {
            statement.bindString(start + 2, model.getConceptId());
        } else {
            statement.bindString(start + 2, "");
        }
        statement.bindStringOrNull(start + 3, model.getPreferredTerms() != null ? languageStringConverter.getDBValue(model.getPreferredTerms()) : null);
        statement.bindStringOrNull(start + 4, model.getDescriptions() != null ? languageStringConverter.getDBValue(model.getDescriptions()) : null);
        statement.bindLong(start + 5, model.getTravel() ? 1 : 0);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, DBDisease model) {
        // Placeholders 1 to 5 fill the SET list and placeholder 6 fills the WHERE key. Both take
        // the model's current diseaseId, so an update matches the row by that id and never changes
        // the key of an existing row.
        if (model.getDiseaseId() != null) {
            statement.bindString(1, model.getDiseaseId());
        } else {
            statement.bindString(1, "");
        }
        if (model.getConceptId() != null) {
            statement.bindString(2, model.getConceptId());
        } else {
            statement.bindString(2, "");
        }
        statement.bindStringOrNull(3, model.getPreferredTerms() != null ? languageStringConverter.getDBValue(model.getPreferredTerms()) : null);
        statement.bindStringOrNull(4, model.getDescriptions() != null ? languageStringConverter.getDBValue(model.getDescriptions()) : null);
        statement.bindLong(5, model.getTravel() ? 1 : 0);
        if (model.getDiseaseId() != null) {
            statement.bindString(6, model.getDiseaseId());
        } else {
            statement.bindString(6, "");
        }
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, DBDisease model) {
        // Uses the same "" fallback as the insert binds, so a model with a null id targets the row
        // that was stored under "".
        if (model.getDiseaseId() != null) {
            statement.bindString(1, model.getDiseaseId());
        } else {
            statement.bindString(1, "");
        }
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, DBDisease model) {
        // A missing or NULL column yields "", which mirrors the write-side fallback for these two
        // columns.
        model.setDiseaseId(cursor.getStringOrDefault("diseaseId", ""));
        model.setConceptId(cursor.getStringOrDefault("conceptId", ""));
        // getColumnIndex returns -1 when the column is not in the cursor's projection. In that
        // case, or when the value is NULL, the model's existing field is left as it was.
        int index_preferredTerms = cursor.getColumnIndex("preferredTerms");
        if (index_preferredTerms != -1 && !cursor.isNull(index_preferredTerms)) {
            model.setPreferredTerms(languageStringConverter.getModelValue(cursor.getString(index_preferredTerms)));
        }
        int index_descriptions = cursor.getColumnIndex("descriptions");
        if (index_descriptions != -1 && !cursor.isNull(index_descriptions)) {
            model.setDescriptions(languageStringConverter.getModelValue(cursor.getString(index_descriptions)));
        }
        // Unlike the text fields, travel is always assigned: it gets false when the column is
        // absent or NULL.
        int index_travel = cursor.getColumnIndex("travel");
        if (index_travel != -1 && !cursor.isNull(index_travel)) {
            model.setTravel(cursor.getBoolean(index_travel));
        } else {
            model.setTravel(false);
        }
        // The return value is discarded; the call runs whatever DBDisease.getFaqs does each time a
        // row is loaded.
        model.getFaqs();
    }

    @Override
    public final boolean exists(DBDisease model, DatabaseWrapper wrapper) {
        // Looks up a row by the primary-key clause alone, so only diseaseId decides whether the
        // model already exists.
        return SQLite.selectCountOf()
                .from(DBDisease.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(DBDisease model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The clause compares diseaseId with the model's id as it is, without the "" fallback that
        // the bind methods apply.
        clause.and(diseaseId.eq(model.getDiseaseId()));
        return clause;
    }

    @Override
    public final boolean delete(DBDisease model) {
        // The disease row is deleted before its FAQ list. The list is then cleared on the model
        // even if the parent delete returned false, and the returned value reflects only the
        // parent row.
        boolean val = super.delete(model);
        // Cascade DELETE on FK table
        if (model.getFaqs() != null) {
            FlowManager.getModelAdapter(DBFAQ.class).deleteAll(model.getFaqs());
        }
        model.setFaqs(null);
        return val;
    }

    @Override
    public final boolean delete(DBDisease model, DatabaseWrapper wrapper) {
        // Passing the same wrapper to the FAQ delete keeps both deletes on the caller's database
        // connection.
        boolean val = super.delete(model, wrapper);
        // Cascade DELETE on FK table
        if (model.getFaqs() != null) {
            FlowManager.getModelAdapter(DBFAQ.class).deleteAll(model.getFaqs(), wrapper);
        }
        model.setFaqs(null);
        return val;
    }

    @Override
    public final boolean save(DBDisease model) {
        // The FAQ list is saved after the disease row; the boolean result covers only the disease
        // row, and the child results are ignored.
        boolean val = super.save(model);
        // Cascade SAVE on FK table
        if (model.getFaqs() != null) {
            FlowManager.getModelAdapter(DBFAQ.class).saveAll(model.getFaqs());
        }
        return val;
    }

    @Override
    public final long insert(DBDisease model) {
        // The returned value comes from the disease insert alone; the FAQ inserts follow it and
        // their results are ignored.
        long val = super.insert(model);
        // Cascade INSERT on FK table
        if (model.getFaqs() != null) {
            FlowManager.getModelAdapter(DBFAQ.class).insertAll(model.getFaqs());
        }
        return val;
    }

    @Override
    public final boolean update(DBDisease model) {
        // Each FAQ in the list is updated after the parent row; FAQs that have no stored row are
        // not inserted by this path.
        boolean val = super.update(model);
        // Cascade UPDATE on FK table
        if (model.getFaqs() != null) {
            FlowManager.getModelAdapter(DBFAQ.class).updateAll(model.getFaqs());
        }
        return val;
    }

    @Override
    public final boolean save(DBDisease model, DatabaseWrapper wrapper) {
        // Same as save(model), but the parent and the FAQ list share the caller's wrapper.
        boolean val = super.save(model, wrapper);
        // Cascade SAVE on FK table
        if (model.getFaqs() != null) {
            FlowManager.getModelAdapter(DBFAQ.class).saveAll(model.getFaqs(), wrapper);
        }
        return val;
    }

    @Override
    public final long insert(DBDisease model, DatabaseWrapper wrapper) {
        // Same as insert(model), with both inserts on the given wrapper.
        long val = super.insert(model, wrapper);
        // Cascade INSERT on FK table
        if (model.getFaqs() != null) {
            FlowManager.getModelAdapter(DBFAQ.class).insertAll(model.getFaqs(), wrapper);
        }
        return val;
    }

    @Override
    public final boolean update(DBDisease model, DatabaseWrapper wrapper) {
        // Same as update(model), with both updates on the given wrapper.
        boolean val = super.update(model, wrapper);
        // Cascade UPDATE on FK table
        if (model.getFaqs() != null) {
            FlowManager.getModelAdapter(DBFAQ.class).updateAll(model.getFaqs(), wrapper);
        }
        return val;
    }

    @Override
    public final String getCreationQuery() {
        // diseaseId is the TEXT primary key; travel is an INTEGER holding the 0 or 1 written by
        // the bind methods.
        return "CREATE TABLE IF NOT EXISTS `Disease`(`diseaseId` TEXT, `conceptId` TEXT, `preferredTerms` TEXT, `descriptions` TEXT, `travel` INTEGER, PRIMARY KEY(`diseaseId`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // Its single placeholder is filled by bindToDeleteStatement.
        return "DELETE FROM `Disease` WHERE `diseaseId`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // The five placeholders follow ALL_COLUMN_PROPERTIES order, matching
        // bindToInsertStatement.
        return "INSERT INTO `Disease`(`diseaseId`,`conceptId`,`preferredTerms`,`descriptions`,`travel`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Has six placeholders: five SET values and the WHERE key, all bound by
        // bindToUpdateStatement.
        return "UPDATE `Disease` SET `diseaseId`=?,`conceptId`=?,`preferredTerms`=?,`descriptions`=?,`travel`=? WHERE `diseaseId`=?";
    }

}
