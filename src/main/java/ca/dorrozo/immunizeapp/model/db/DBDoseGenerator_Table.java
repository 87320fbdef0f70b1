/*
 * Maps DBDoseGenerator objects to and from rows of the `Generator` SQLite table for DBFlow,
 * binding fields into insert, update and delete statements and reading them back from cursors.
 * Null string columns are written as empty strings, the boolean as 1 or 0, and the age and
 * description values pass through two type converters that the constructor fetches from the
 * database holder. Every save, insert, update and delete acts first on the generator row and then
 * repeats the same operation on the model's DBRule list through the DBRule adapter. The column
 * order is fixed across the creation query, the insert and update SQL and the bind methods, so
 * those must be changed together.
 */
package ca.dorrozo.immunizeapp.model.db;

import android.content.ContentValues;

import ca.dorrozo.immunizeapp.model.LanguageString;
import ca.dorrozo.immunizeapp.util.dbflow.converters.DateModifierConverter;
import ca.dorrozo.immunizeapp.util.dbflow.converters.LanguageStringConverter;
import ca.dorrozo.javelin.data.model.DateModifier;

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
 * Adapter for one table keyed by generatorId. The static properties describe the columns for query
 * building, while the instance fields hold the converters needed to bind and read values.
 */
public final class DBDoseGenerator_Table extends ModelAdapter<DBDoseGenerator> {

    /**
     * Primary Key
     */
    public static final Property<String> generatorId = new Property<>(DBDoseGenerator.class, "generatorId");

    /**
     * Plain Value
     */
    public static final Property<String> conceptId = new Property<>(DBDoseGenerator.class, "conceptId");

    /**
     * Plain Value
     */
    public static final Property<String> collectionId = new Property<>(DBDoseGenerator.class, "collectionId");

    /**
     * Plain Value
     */
    public static final Property<String> scheduleId = new Property<>(DBDoseGenerator.class, "scheduleId");

    /**
     * Plain Value
     */
    public static final Property<Boolean> active = new Property<>(DBDoseGenerator.class, "active");

    /**
     * TypeConverter Property
     */
    public static final TypeConvertedProperty<String, DateModifier> age =
            new TypeConvertedProperty<>(DBDoseGenerator.class,
            "age", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                // The static property cannot reach instance fields, so the converter is looked up
                // at use time from the adapter that FlowManager registered for the model class.
                @Override
                public TypeConverter getTypeConverter (Class <?> modelClass) {
                    // The cast holds only while FlowManager's adapter for DBDoseGenerator is this
                    // class.
                    return ((DBDoseGenerator_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateModifierConverter;
                }
            });

    /**
     * TypeConverter Property
     */
    public static final TypeConvertedProperty<String, LanguageString> descriptions =
            new TypeConvertedProperty<>(DBDoseGenerator.class,
            "descriptions", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter (Class <?> modelClass) {
                    return ((DBDoseGenerator_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterLanguageStringConverter;
                }
            });

    /**
     * The order matches the column order in the creation, insert and update SQL, with generatorId
     * first and descriptions seventh.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {generatorId,conceptId,collectionId,scheduleId,active,age,descriptions};

    /**
     * Set once in the constructor; turns LanguageString values into TEXT for the descriptions
     * column and back.
     */
    private final LanguageStringConverter global_typeConverterLanguageStringConverter;

    /**
     * Set once in the constructor; turns DateModifier values into TEXT for the age column and
     * back.
     */
    private final DateModifierConverter global_typeConverterDateModifierConverter;

    public DBDoseGenerator_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // The holder returns converters keyed by model type. If a different converter class were
        // registered for LanguageString or DateModifier, these casts would throw
        // ClassCastException at construction.
        global_typeConverterLanguageStringConverter = (LanguageStringConverter) holder.getTypeConverterForClass(LanguageString.class);
        global_typeConverterDateModifierConverter = (DateModifierConverter) holder.getTypeConverterForClass(DateModifier.class);
    }

    @Override
    public final Class<DBDoseGenerator> getModelClass() {
        return DBDoseGenerator.class;
    }

    @Override
    public final DBDoseGenerator newInstance() {
        return new DBDoseGenerator();
    }

    @Override
    public final Property getProperty(String name) {
        // Quoting the name first lets callers pass either a bare or a backticked column name:
        // "age" becomes "`age`" and resolves to the age property.
        switch (QueryBuilder.quoteIfNeeded(name)) {
            case "`generatorId`":
                return generatorId;

            case "`conceptId`":
                return conceptId;

            case "`collectionId`":
                return collectionId;

            case "`scheduleId`":
                return scheduleId;

            case "`active`":
                return active;

            case "`age`":
                return age;

            case "`descriptions`":
                return descriptions;

            // Names not in this table, including other tables' columns, end here rather than
            // returning null.
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, DBDoseGenerator model) {
        // Null IDs are stored as "" rather than SQL NULL, so a model with a null generatorId is
        // written under the empty-string key, and two such models map to the same row.
        values.put("`generatorId`", model.getGeneratorId() != null ? model.getGeneratorId() : "");
        values.put("`conceptId`", model.getConceptId() != null ? model.getConceptId() : "");
        values.put("`collectionId`", model.getCollectionId() != null ? model.getCollectionId() : "");
        values.put("`scheduleId`", model.getScheduleId() != null ? model.getScheduleId() : "");
        // SQLite has no boolean type, so the INTEGER column holds 1 for true and 0 for false.
        values.put("`active`", model.getActive() ? 1 : 0);
        // Only the converted fields keep SQL NULL when the model value is null, and the converter
        // is not called in that case.
        values.put("`age`", model.getAge() != null ? global_typeConverterDateModifierConverter.getDBValue(model.getAge()) : null);
        values.put("`descriptions`", model.getDescriptions() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getDescriptions()) : null);
    }

    /**
     * Placeholders are numbered from start + 1, so with start 0 generatorId binds to 1 and
     * descriptions to 7, matching the column list in the insert SQL.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, DBDoseGenerator model, int start) {
        // Uses the same null-to-empty rule as bindToInsertValues, so rows written through either
        // path agree.
        if (model.getGeneratorId() != null) {
            statement.bindString((1 + start), model.getGeneratorId());
        } else {
            statement.bindString((1 + start), "");
        }
        if (model.getConceptId() != null) {
            statement.bindString((2 + start), model.getConceptId());
        } else {
            statement.bindString((2 + start), "");
        }
        if (model.getCollectionId() != null) {
            statement.bindString((3 + start), model.getCollectionId());
        } else {
            statement.bindString((3 + start), "");
        }
        if (model.getScheduleId() != null) {
            statement.bindString((4 + start), model.getScheduleId());
        } else {
            statement.bindString((4 + start), "");
        }
        statement.bindLong((5 + start), model.getActive() ? 1 : 0);
        statement.bindStringOrNull((6 + start), model.getAge() != null ? global_typeConverterDateModifierConverter.getDBValue(model.getAge()) : null);
        statement.bindStringOrNull((7 + start), model.getDescriptions() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getDescriptions()) : null);
    }

    /**
     * Binds the seven SET values in column order, then the key again for the WHERE clause as the
     * eighth placeholder.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, DBDoseGenerator model) {
        if (model.getGeneratorId() != null) {
            statement.bindString(1, model.getGeneratorId());
        } else {
            statement.bindString(1, "");
        }
        if (model.getConceptId() != null) {
            statement.bindString(2, model.getConceptId());
        } else {
            statement.bindString(2, "");
        }
        if (model.getCollectionId() != null) {
            statement.bindString(3, model.getCollectionId());
        } else {
            statement.bindString(3, "");
        }
        if (model.getScheduleId() != null) {
            statement.bindString(4, model.getScheduleId());
        } else {
            statement.bindString(4, "");
        }
        statement.bindLong(5, model.getActive() ? 1 : 0);
        statement.bindStringOrNull(6, model.getAge() != null ? global_typeConverterDateModifierConverter.getDBValue(model.getAge()) : null);
        statement.bindStringOrNull(7, model.getDescriptions() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getDescriptions()) : null);
        // The WHERE key comes from the same current generatorId as the SET value, so the row is
        // found by the model's present ID. A model whose ID was changed will not locate the row
        // stored under the old one.
        if (model.getGeneratorId() != null) {
            statement.bindString(8, model.getGeneratorId());
        } else {
            statement.bindString(8, "");
        }
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, DBDoseGenerator model) {
        // The lone placeholder is the key, so a null ID deletes the row stored under "".
        if (model.getGeneratorId() != null) {
            statement.bindString(1, model.getGeneratorId());
        } else {
            statement.bindString(1, "");
        }
    }

    /**
     * Columns are looked up by name, so a cursor from a narrower projection still works: missing
     * or NULL string columns become "", and active becomes false.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, DBDoseGenerator model) {
        model.setGeneratorId(cursor.getStringOrDefault("generatorId", ""));
        model.setConceptId(cursor.getStringOrDefault("conceptId", ""));
        model.setCollectionId(cursor.getStringOrDefault("collectionId", ""));
        model.setScheduleId(cursor.getStringOrDefault("scheduleId", ""));
        int index_active = cursor.getColumnIndex("active");
        // getColumnIndex gives -1 when the cursor lacks the column, so both conditions guard the
        // read.
        if (index_active != -1 && !cursor.isNull(index_active)) {
            model.setActive(cursor.getBoolean(index_active));
        } else {
            model.setActive(false);
        }
        int index_age = cursor.getColumnIndex("age");
        if (index_age != -1 && !cursor.isNull(index_age)) {
            model.setAge(global_typeConverterDateModifierConverter.getModelValue(cursor.getString(index_age)));
        } else {
            // Unlike the bind paths, a missing or NULL age still goes through the converter with
            // null, so the model's age is whatever the converter yields for null.
            model.setAge(global_typeConverterDateModifierConverter.getModelValue(null));
        }
        int index_descriptions = cursor.getColumnIndex("descriptions");
        // There is no else branch: when descriptions is absent or NULL, the model keeps whatever
        // value it already held.
        if (index_descriptions != -1 && !cursor.isNull(index_descriptions)) {
            model.setDescriptions(global_typeConverterLanguageStringConverter.getModelValue(cursor.getString(index_descriptions)));
        }
        model.getRules();
    }

    @Override
    public final boolean exists(DBDoseGenerator model, DatabaseWrapper wrapper) {
        // Counts the rows matching the primary key clause and reports whether any exist.
        return SQLite.selectCountOf()
                .from(DBDoseGenerator.class)
                .where(getPrimaryConditionClause(model))
                .hasData(wrapper );
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(DBDoseGenerator model) {
        // The key is the single generatorId column, so the clause is one equality.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(generatorId.eq(model.getGeneratorId()));
        return clause;
    }

    @Override
    public final String getTableName() {
        // The table name differs from the model class name, and every SQL string below uses this
        // same backticked name.
        return "`Generator`";
    }

    @Override
    public final boolean delete(DBDoseGenerator model) {
        // The generator row is removed before its rules, and ret reflects only this first delete.
        // Rule deletion runs even if the first delete returned false.
        boolean ret =  super.delete(model);
        if (model.getRules() != null) {
            FlowManager.getModelAdapter(DBRule.class).deleteAll(model.getRules());
        }
        // The list is cleared whether or not the deletes succeeded.
        model.setRules(null);
        return ret;
    }

    /**
     * Same cascade as delete(model), but both deletes run on the given wrapper so they can share a
     * caller's transaction.
     */
    @Override
    public final boolean delete(DBDoseGenerator model, DatabaseWrapper wrapper) {
        boolean ret = super.delete(model, wrapper);

        if (model.getRules() != null) {
            FlowManager.getModelAdapter(DBRule.class).deleteAll(model.getRules(), wrapper);
        }
        model.setRules(null);
        return ret;
    }

    @Override
    public final boolean save(DBDoseGenerator model) {
        boolean ret =  super.save(model);
        // Rules are saved after the generator row. A null list skips the cascade, an empty one
        // saves nothing, and the returned value is the generator's result only.
        if (model.getRules() != null) {
            FlowManager.getModelAdapter(DBRule.class).saveAll(model.getRules());
        }
        return ret;
    }

    /**
     * The result comes from super.insert for the generator alone, and the rule inserts that follow
     * do not change it.
     */
    @Override
    public final long insert(DBDoseGenerator model) {
        long ret =  super.insert(model);
        if (model.getRules() != null) {
            FlowManager.getModelAdapter(DBRule.class).insertAll(model.getRules());
        }
        return ret;
    }

    /**
     * Each cascade mirrors the parent operation, so updating a generator updates its rules rather
     * than saving them, and rules without an existing row are not created here.
     */
    @Override
    public final boolean update(DBDoseGenerator model) {
        boolean ret =  super.update(model);
        if (model.getRules() != null) {
            FlowManager.getModelAdapter(DBRule.class).updateAll(model.getRules());
        }
        return ret;
    }

    /**
     * The wrapper variants repeat the no-wrapper cascades, passing the given wrapper to both the
     * parent and the rule operations.
     */
    @Override
    public final boolean save(DBDoseGenerator model, DatabaseWrapper wrapper) {
        boolean ret = super.save(model, wrapper);

        if (model.getRules() != null) {
            FlowManager.getModelAdapter(DBRule.class).saveAll(model.getRules(), wrapper);
        }
        return ret;
    }

    @Override
    public final long insert(DBDoseGenerator model, DatabaseWrapper wrapper) {
        long ret = super.insert(model, wrapper);

        if (model.getRules() != null) {
            FlowManager.getModelAdapter(DBRule.class).insertAll(model.getRules(), wrapper);
        }
        return ret;
    }

    @Override
    public final boolean update(DBDoseGenerator model, DatabaseWrapper wrapper) {
        boolean ret = super.update(model, wrapper);

        if (model.getRules() != null) {
            FlowManager.getModelAdapter(DBRule.class).updateAll(model.getRules(), wrapper);
        }

        return ret;
    }

    @Override
    public final String getCreationQuery() {
        // generatorId is the only PRIMARY KEY column and is not declared NOT NULL, but the bind
        // methods never write NULL to it.
        return "CREATE TABLE IF NOT EXISTS `Generator`(`generatorId` TEXT, `conceptId` TEXT, `collectionId` TEXT, `scheduleId` TEXT, `active` INTEGER, `age` TEXT, `descriptions` TEXT, PRIMARY KEY(`generatorId`))";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Eight placeholders: seven SET values followed by the WHERE key, bound in that order by
        // bindToUpdateStatement.
        return "UPDATE `Generator` SET `generatorId`=?,`conceptId`=?,`collectionId`=?,`scheduleId`=?,`active`=?,`age`=?,`descriptions`=? WHERE `generatorId`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Seven placeholders, bound by bindToInsertStatement from its start offset.
        return "INSERT INTO `Generator`(`generatorId`,`conceptId`,`collectionId`,`scheduleId`,`active`,`age`,`descriptions`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // Bound by bindToDeleteStatement with the key only.
        return "DELETE FROM `Generator` WHERE `generatorId`=?";
    }
}
