/*
 * Maps DBGeneratorCollection objects to and from rows of the SQLite table `Collection` for DBFlow.
 * Writes go through one of the bind methods, which place model fields into the parameters of the
 * SQL strings returned at the bottom, in one fixed column order. Reads go through loadFromCursor,
 * which copies columns back into a model. Three type converters, fetched once in the constructor,
 * turn LanguageString, DateModifier and LanguageInt values into TEXT and back; every binder and
 * the static converted properties share them. The index numbers in the binders,
 * ALL_COLUMN_PROPERTIES and the insert and update SQL must all keep the same column order.
 */
package ca.dorrozo.immunizeapp.model.db;

import android.content.ContentValues;

import ca.dorrozo.immunizeapp.model.LanguageInt;
import ca.dorrozo.immunizeapp.model.LanguageString;
import ca.dorrozo.immunizeapp.util.dbflow.converters.DateModifierConverter;
import ca.dorrozo.immunizeapp.util.dbflow.converters.LanguageIntConverter;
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

public final class DBGeneratorCollection_Table extends ModelAdapter<DBGeneratorCollection> {

  /**
   * Primary key of the table, per getCreationQuery, and the only column used to find an existing
   * row for update, delete and exists.
   */
  public static final Property<String> collectionId = new Property<String>(DBGeneratorCollection.class, "collectionId");

  public static final Property<String> scheduleId = new Property<String>(DBGeneratorCollection.class, "scheduleId");

  /**
   * The converter is not held by the property but looked up when needed, through the adapter that
   * FlowManager has registered for the model class, so FlowManager must be set up before a query
   * converts this column.
   */
  public static final TypeConvertedProperty<String, LanguageString> names = new TypeConvertedProperty<String, LanguageString>(DBGeneratorCollection.class,
    "names", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        // The cast holds only if the adapter registered for DBGeneratorCollection is this class;
        // any other adapter raises ClassCastException here.
        DBGeneratorCollection_Table adapter = (DBGeneratorCollection_Table)
          FlowManager.getInstanceAdapter(modelClass);
        return adapter.global_typeConverterLanguageStringConverter;
      }
    });

  public static final TypeConvertedProperty<String, LanguageString> descriptions = new TypeConvertedProperty<String, LanguageString>(DBGeneratorCollection.class,
    "descriptions", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        DBGeneratorCollection_Table adapter = (DBGeneratorCollection_Table)
          FlowManager.getInstanceAdapter(modelClass);
        return adapter.global_typeConverterLanguageStringConverter;
      }
    });

  /**
   * Lower and upper DateModifier bounds, stored as TEXT through the shared DateModifierConverter.
   */
  public static final TypeConvertedProperty<String, DateModifier> min = new TypeConvertedProperty<String, DateModifier>(DBGeneratorCollection.class,
    "min", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        DBGeneratorCollection_Table adapter = (DBGeneratorCollection_Table)
          FlowManager.getInstanceAdapter(modelClass);
        return adapter.global_typeConverterDateModifierConverter;
      }
    });

  public static final TypeConvertedProperty<String, DateModifier> max = new TypeConvertedProperty<String, DateModifier>(DBGeneratorCollection.class,
    "max", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        DBGeneratorCollection_Table adapter = (DBGeneratorCollection_Table)
          FlowManager.getInstanceAdapter(modelClass);
        return adapter.global_typeConverterDateModifierConverter;
      }
    });

  /**
   * Booleans are stored as INTEGER 1 or 0 by the binders below.
   */
  public static final Property<Boolean> active = new Property<Boolean>(DBGeneratorCollection.class, "active");

  public static final Property<Boolean> canAddDoses = new Property<Boolean>(DBGeneratorCollection.class, "canAddDoses");

  /**
   * Both index columns hold LanguageInt values, stored as TEXT through the shared
   * LanguageIntConverter.
   */
  public static final TypeConvertedProperty<String, LanguageInt> childIndexes = new TypeConvertedProperty<String, LanguageInt>(DBGeneratorCollection.class,
    "childIndexes", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        DBGeneratorCollection_Table adapter = (DBGeneratorCollection_Table)
          FlowManager.getInstanceAdapter(modelClass);
        return adapter.global_typeConverterLanguageIntConverter;
      }
    });

  public static final TypeConvertedProperty<String, LanguageInt> adultIndexes = new TypeConvertedProperty<String, LanguageInt>(DBGeneratorCollection.class,
    "adultIndexes", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        DBGeneratorCollection_Table adapter = (DBGeneratorCollection_Table)
          FlowManager.getInstanceAdapter(modelClass);
        return adapter.global_typeConverterLanguageIntConverter;
      }
    });

  /**
   * Order matches the column list of the insert and update SQL and the parameter numbers 1 to 10
   * used by the binders.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{collectionId, scheduleId, names, descriptions, min, max, active, canAddDoses, childIndexes, adultIndexes};

  /**
   * Each converter is taken from the holder by the model type it converts; the casts fail if the
   * holder registered a different converter class for that type.
   */
  private final LanguageIntConverter global_typeConverterLanguageIntConverter;

  private final LanguageStringConverter global_typeConverterLanguageStringConverter;

  private final DateModifierConverter global_typeConverterDateModifierConverter;

  public DBGeneratorCollection_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterLanguageIntConverter = (LanguageIntConverter) holder.getTypeConverterForClass(LanguageInt.class);
    global_typeConverterLanguageStringConverter = (LanguageStringConverter) holder.getTypeConverterForClass(LanguageString.class);
    global_typeConverterDateModifierConverter = (DateModifierConverter) holder.getTypeConverterForClass(DateModifier.class);
  }

  @Override
  public final Class<DBGeneratorCollection> getModelClass() {
    return DBGeneratorCollection.class;
  }

  @Override
  public final DBGeneratorCollection newInstance() {
    return new DBGeneratorCollection();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Bare names gain backticks so "min" and "`min`" both reach the case "`min`"; any name outside
    // the ten columns throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`collectionId`": {
        return collectionId;
      }
      case "`scheduleId`": {
        return scheduleId;
      }
      case "`names`": {
        return names;
      }
      case "`descriptions`": {
        return descriptions;
      }
      case "`min`": {
        return min;
      }
      case "`max`": {
        return max;
      }
      case "`active`": {
        return active;
      }
      case "`canAddDoses`": {
        return canAddDoses;
      }
      case "`childIndexes`": {
        return childIndexes;
      }
      case "`adultIndexes`": {
        return adultIndexes;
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
  public final void bindToInsertValues(ContentValues values, DBGeneratorCollection model) {
    values.put("`collectionId`", model.getCollectionId() != null ? model.getCollectionId() : "");
    values.put("`scheduleId`", model.getScheduleId() != null ? model.getScheduleId() : "");
    values.put("`names`", model.getNames() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getNames()) : null);
    values.put("`descriptions`", model.getDescriptions() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getDescriptions()) : null);
    values.put("`min`", model.getMin() != null ? global_typeConverterDateModifierConverter.getDBValue(model.getMin()) : null);
    values.put("`max`", model.getMax() != null ? global_typeConverterDateModifierConverter.getDBValue(model.getMax()) : null);
    values.put("`active`", model.getActive() ? 1 : 0);
    values.put("`canAddDoses`", model.getCanAddDoses() ? 1 : 0);
    values.put("`childIndexes`", model.getChildIndexes() != null ? global_typeConverterLanguageIntConverter.getDBValue(model.getChildIndexes()) : null);
    values.put("`adultIndexes`", model.getAdultIndexes() != null ? global_typeConverterLanguageIntConverter.getDBValue(model.getAdultIndexes()) : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DBGeneratorCollection model,
                                          int start) {
    if (model.getCollectionId() != null) {
      statement.bindString(1 + start, model.getCollectionId());
    } else {
      statement.bindString(1 + start, "");
    }
    if (model.getScheduleId() != null) {
      statement.bindString(2 + start, model.getScheduleId());
    } else {
      statement.bindString(2 + start, "");
    }
    // The converter runs only on a non-null value, and bindStringOrNull then binds either its text
    // or SQL NULL.
    statement.bindStringOrNull(3 + start, model.getNames() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getNames()) : null);
    statement.bindStringOrNull(4 + start, model.getDescriptions() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getDescriptions()) : null);
    statement.bindStringOrNull(5 + start, model.getMin() != null ? global_typeConverterDateModifierConverter.getDBValue(model.getMin()) : null);
    statement.bindStringOrNull(6 + start, model.getMax() != null ? global_typeConverterDateModifierConverter.getDBValue(model.getMax()) : null);
    statement.bindLong(7 + start, model.getActive() ? 1L : 0L);
    statement.bindLong(8 + start, model.getCanAddDoses() ? 1L : 0L);
    statement.bindStringOrNull(9 + start, model.getChildIndexes() != null ? global_typeConverterLanguageIntConverter.getDBValue(model.getChildIndexes()) : null);
    statement.bindStringOrNull(10 + start, model.getAdultIndexes() != null ? global_typeConverterLanguageIntConverter.getDBValue(model.getAdultIndexes()) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DBGeneratorCollection model) {
    if (model.getCollectionId() != null) {
      statement.bindString(1, model.getCollectionId());
    } else {
      statement.bindString(1, "");
    }
    if (model.getScheduleId() != null) {
      statement.bindString(2, model.getScheduleId());
    } else {
      statement.bindString(2, "");
    }
    statement.bindStringOrNull(3, model.getNames() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getNames()) : null);
    statement.bindStringOrNull(4, model.getDescriptions() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getDescriptions()) : null);
    statement.bindStringOrNull(5, model.getMin() != null ? global_typeConverterDateModifierConverter.getDBValue(model.getMin()) : null);
    statement.bindStringOrNull(6, model.getMax() != null ? global_typeConverterDateModifierConverter.getDBValue(model.getMax()) : null);
    statement.bindLong(7, model.getActive() ? 1L : 0L);
    statement.bindLong(8, model.getCanAddDoses() ? 1L : 0L);
    statement.bindStringOrNull(9, model.getChildIndexes() != null ? global_typeConverterLanguageIntConverter.getDBValue(model.getChildIndexes()) : null);
    statement.bindStringOrNull(10, model.getAdultIndexes() != null ? global_typeConverterLanguageIntConverter.getDBValue(model.getAdultIndexes()) : null);
    // A null id binds "" here as in the SET list, so the update targets the row that was inserted
    // under "".
    if (model.getCollectionId() != null) {
      statement.bindString(11, model.getCollectionId());
    } else {
      statement.bindString(11, "");
    }
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DBGeneratorCollection model) {
    if (model.getCollectionId() != null) {
      statement.bindString(1, model.getCollectionId());
    } else {
      statement.bindString(1, "");
    }
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DBGeneratorCollection model) {
    model.setCollectionId(cursor.getStringOrDefault("collectionId", ""));
    model.setScheduleId(cursor.getStringOrDefault("scheduleId", ""));
    int index_names = cursor.getColumnIndex("names");
    if (index_names != -1 && !cursor.isNull(index_names)) {
      // Only non-null TEXT reaches the converter; a NULL column keeps whatever names the model
      // already held.
      model.setNames(global_typeConverterLanguageStringConverter.getModelValue(cursor.getString(index_names)));
    }
    int index_descriptions = cursor.getColumnIndex("descriptions");
    if (index_descriptions != -1 && !cursor.isNull(index_descriptions)) {
      model.setDescriptions(global_typeConverterLanguageStringConverter.getModelValue(cursor.getString(index_descriptions)));
    }
    int index_min = cursor.getColumnIndex("min");
    if (index_min != -1 && !cursor.isNull(index_min)) {
      model.setMin(global_typeConverterDateModifierConverter.getModelValue(cursor.getString(index_min)));
    } else {
      model.setMin((global_typeConverterDateModifierConverter.getModelValue(null)));
    }
    int index_max = cursor.getColumnIndex("max");
    if (index_max != -1 && !cursor.isNull(index_max)) {
      model.setMax(global_typeConverterDateModifierConverter.getModelValue(cursor.getString(index_max)));
    } else {
      model.setMax((global_typeConverterDateModifierConverter.getModelValue(null)));
    }
    int index_active = cursor.getColumnIndex("active");
    if (index_active != -1 && !cursor.isNull(index_active)) {
      // Reads back the 1 or 0 written by the binders.
      model.setActive(cursor.getBoolean(index_active));
    } else {
      // Default for a missing or NULL column, so a reused model does not keep a stale true.
      model.setActive(false);
    }
    int index_canAddDoses = cursor.getColumnIndex("canAddDoses");
    if (index_canAddDoses != -1 && !cursor.isNull(index_canAddDoses)) {
      model.setCanAddDoses(cursor.getBoolean(index_canAddDoses));
    } else {
      model.setCanAddDoses(false);
    }
    int index_childIndexes = cursor.getColumnIndex("childIndexes");
    if (index_childIndexes != -1 && !cursor.isNull(index_childIndexes)) {
      // Left unchanged on the model when the column is missing or NULL, like names.
      model.setChildIndexes(global_typeConverterLanguageIntConverter.getModelValue(cursor.getString(index_childIndexes)));
    }
    int index_adultIndexes = cursor.getColumnIndex("adultIndexes");
    if (index_adultIndexes != -1 && !cursor.isNull(index_adultIndexes)) {
      model.setAdultIndexes(global_typeConverterLanguageIntConverter.getModelValue(cursor.getString(index_adultIndexes)));
    }
  }

  @Override
  public final boolean exists(DBGeneratorCollection model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(DBGeneratorCollection.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DBGeneratorCollection model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(collectionId.eq(model.getCollectionId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Ten placeholders in the column order that bindToInsertStatement fills, 1 to 10 plus its
    // start offset.
    return "INSERT INTO `Collection`(`collectionId`,`scheduleId`,`names`,`descriptions`,`min`,`max`,`active`,`canAddDoses`,`childIndexes`,`adultIndexes`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table as it is, so changing the columns here does not alter
    // a table already on the device. All converted values are TEXT and booleans INTEGER.
    return "CREATE TABLE IF NOT EXISTS `Collection`(`collectionId` TEXT, `scheduleId` TEXT, `names` TEXT, `descriptions` TEXT, `min` TEXT, `max` TEXT, `active` INTEGER, `canAddDoses` INTEGER, `childIndexes` TEXT, `adultIndexes` TEXT, PRIMARY KEY(`collectionId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // One placeholder, bound by bindToDeleteStatement to the model's collectionId.
    return "DELETE FROM `Collection` WHERE `collectionId`=?";
  }

  @Override
  public final String getTableName() {
    // The table is named `Collection`, not after the model class, and the name is returned already
    // quoted.
    return "`Collection`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Eleven placeholders: ten for SET in column order and the last for the WHERE key, as bound by
    // bindToUpdateStatement.
    return "UPDATE `Collection` SET `collectionId`=?,`scheduleId`=?,`names`=?,`descriptions`=?,`min`=?,`max`=?,`active`=?,`canAddDoses`=?,`childIndexes`=?,`adultIndexes`=? WHERE `collectionId`=?";
  }
}
