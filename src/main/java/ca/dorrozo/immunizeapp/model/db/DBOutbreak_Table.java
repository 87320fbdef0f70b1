/*
 * Maps DBOutbreak model objects to and from rows of the `DBOutbreak` SQLite table under DBFlow's
 * ModelAdapter contract. Static Property objects name each column for building queries, while the
 * instance holds two type converters taken from the database holder when it is built. Converted
 * columns reach those converters through FlowManager's adapter lookup. The insert, update and
 * delete binders fill the positional placeholders of the SQL strings returned further down, so
 * column order must stay the same in both places. loadFromCursor reads a row back and skips
 * converted columns that are absent or null.
 */
package ca.dorrozo.immunizeapp.model.db;

import android.content.ContentValues;

import ca.dorrozo.immunizeapp.model.LanguageString;
import ca.dorrozo.immunizeapp.util.dbflow.converters.JZonedDateTimeConverter;
import ca.dorrozo.immunizeapp.util.dbflow.converters.LanguageStringConverter;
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

public final class DBOutbreak_Table extends ModelAdapter<DBOutbreak> {
  /**
   * Holds onto references for the {@link TypeConverter}s obtained from the database holder.
   */

  private final LanguageStringConverter global_typeConverterLanguageStringConverter;

  /**
   * Converter for the JZonedDateTime `date` column, stored as TEXT, used the same way as the
   * LanguageString converter.
   */
  private final JZonedDateTimeConverter global_typeConverterJZonedDateTimeConverter;

  /**
   * Primary Key
   */
  public static final Property<String> outbreakId = new Property<>(DBOutbreak.class, "outbreakId");

  /**
   * A static field cannot read an instance converter, so the getter asks FlowManager for the
   * registered adapter of the model class and casts it to this class to reach its converter.
   */
  public static final TypeConvertedProperty<String, LanguageString> locations = new TypeConvertedProperty<>(DBOutbreak.class, "locations", true, 
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(
        Class<?> modelClass) {
      return ((DBOutbreak_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterLanguageStringConverter;
    }
  });

  public static final Property<Double> latitude = new Property<>(DBOutbreak.class, "latitude");

  public static final Property<Double> longitude = new Property<>(DBOutbreak.class, "longitude");

  public static final TypeConvertedProperty<String, LanguageString> diseaseNames = new TypeConvertedProperty<>(DBOutbreak.class, "diseaseNames", true, 
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(
        Class<?> modelClass) {
      return ((DBOutbreak_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterLanguageStringConverter;
    }
  });

  public static final Property<String> diseaseConceptId = new Property<>(DBOutbreak.class, "diseaseConceptId");

  public static final TypeConvertedProperty<String, JZonedDateTime> date = new TypeConvertedProperty<>(DBOutbreak.class, "date", true, 
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(
        Class<?> modelClass) {
      return ((DBOutbreak_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterJZonedDateTimeConverter;
    }
  });

  public static final Property<String> source = new Property<>(DBOutbreak.class, "source");

  /**
   * Same order as the columns in the compiled insert and creation queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{outbreakId,locations,latitude,longitude,diseaseNames,diseaseConceptId,date,source};

  /**
   * Casts whatever converter the holder registered for LanguageString and JZonedDateTime, so a
   * converter of another class fails here with a ClassCastException rather than later during a
   * bind.
   */
  public DBOutbreak_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterLanguageStringConverter = (LanguageStringConverter) holder.getTypeConverterForClass(LanguageString.class);
    global_typeConverterJZonedDateTimeConverter = (JZonedDateTimeConverter) holder.getTypeConverterForClass(JZonedDateTime.class);
  }

  @Override
  public final Class<DBOutbreak> getModelClass() {
    return DBOutbreak.class;
  }

  @Override
  public final DBOutbreak newInstance() {
    return new DBOutbreak();
  }

  /**
   * The name is quoted first so that both date and `date` match, for example "latitude" becomes
   * "`latitude`" and returns the latitude property; any name outside these eight columns throws.
   */
  @Override
  @SuppressWarnings("unchecked")
  public final Property getProperty(String name) {
    String quotedName = QueryBuilder.quoteIfNeeded(name);
    switch (quotedName) {
      case "`outbreakId`": {
        return outbreakId;
      }
      case "`locations`": {
        return locations;
      }
      case "`latitude`": {
        return latitude;
      }
      case "`longitude`": {
        return longitude;
      }
      case "`diseaseNames`": {
        return diseaseNames;
      }
      case "`diseaseConceptId`": {
        return diseaseConceptId;
      }
      case "`date`": {
        return date;
      }
      case "`source`": {
        return source;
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
   * A null outbreakId or source is written as "", while null converted values and a null
   * diseaseConceptId are written as SQL NULL, so a model with no id is stored under the key "".
   */
  @Override
  public final void bindToInsertValues(ContentValues values, DBOutbreak model) {
    values.put("`outbreakId`", model.getOutbreakId() != null ? model.getOutbreakId() : "");
    values.put("`locations`", model.getLocations() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getLocations()) : null);
    values.put("`latitude`", model.getLatitude());
    values.put("`longitude`", model.getLongitude());
    values.put("`diseaseNames`", model.getDiseaseNames() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getDiseaseNames()) : null);
    values.put("`diseaseConceptId`", model.getDiseaseConceptId());
    values.put("`date`", model.getDate() != null ? global_typeConverterJZonedDateTimeConverter.getDBValue(model.getDate()) : null);
    values.put("`source`", model.getSource() != null ? model.getSource() : "");
  }

  /**
   * start shifts every index, so with start 0 the eight values fill placeholders 1 to 8 of
   * getCompiledStatementQuery in the same order as its column list.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DBOutbreak model,
      int start) {
    if (model.getOutbreakId() != null) {
      statement.bindString(1 + start, model.getOutbreakId());
    } else {
      statement.bindString(1 + start, "");
    }
    // The converter is called only on a non-null value; a null value is bound as NULL.
    statement.bindStringOrNull(2 + start, model.getLocations() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getLocations()) : null);
    statement.bindDouble(3 + start, model.getLatitude());
    statement.bindDouble(4 + start, model.getLongitude());
    statement.bindStringOrNull(5 + start, model.getDiseaseNames() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getDiseaseNames()) : null);
    statement.bindStringOrNull(6 + start, model.getDiseaseConceptId());
    statement.bindStringOrNull(7 + start, model.getDate() != null ? global_typeConverterJZonedDateTimeConverter.getDBValue(model.getDate()) : null);
    // The empty-string fallback matches bindToInsertValues, so both insert paths store the same
    // row for the same model.
    if (model.getSource() != null) {
      statement.bindString(8 + start, model.getSource());
    } else {
      statement.bindString(8 + start, "");
    }
  }

  /**
   * Placeholders 1 to 8 are the SET values in getUpdateStatementQuery's column order, and 9 is its
   * WHERE key.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DBOutbreak model) {
    if (model.getOutbreakId() != null) {
      statement.bindString(1, model.getOutbreakId());
    } else {
      statement.bindString(1, "");
    }
    statement.bindStringOrNull(2, model.getLocations() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getLocations()) : null);
    statement.bindDouble(3, model.getLatitude());
    statement.bindDouble(4, model.getLongitude());
    statement.bindStringOrNull(5, model.getDiseaseNames() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getDiseaseNames()) : null);
    statement.bindStringOrNull(6, model.getDiseaseConceptId());
    statement.bindStringOrNull(7, model.getDate() != null ? global_typeConverterJZonedDateTimeConverter.getDBValue(model.getDate()) : null);
    if (model.getSource() != null) {
      statement.bindString(8, model.getSource());
    } else {
      statement.bindString(8, "");
    }
    // The WHERE key comes from the model's current id with the same "" fallback, so a model with a
    // null id updates the row that insert stored under "".
    if (model.getOutbreakId() != null) {
      statement.bindString(9, model.getOutbreakId());
    } else {
      statement.bindString(9, "");
    }
  }

  /**
   * Fills the single placeholder of getDeleteStatementQuery, using the same "" fallback as the
   * other binders so a null-id model targets the row stored under "".
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DBOutbreak model) {
    if (model.getOutbreakId() != null) {
      statement.bindString(1, model.getOutbreakId());
    } else {
      statement.bindString(1, "");
    }
  }

  /**
   * The id and source read back as "" when missing or null, matching how they were written.
   * Converted columns are skipped when the column is missing or NULL, so the model keeps whatever
   * value it already held for them.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, DBOutbreak model) {
    model.setOutbreakId(cursor.getStringOrDefault("outbreakId", ""));
    int index_locations = cursor.getColumnIndex("locations");
    if (index_locations != -1 && !cursor.isNull(index_locations)) {
      model.setLocations(global_typeConverterLanguageStringConverter.getModelValue(cursor.getString(index_locations)));
    }
    model.setLatitude(cursor.getDoubleOrDefault("latitude"));
    model.setLongitude(cursor.getDoubleOrDefault("longitude"));
    int index_diseaseNames = cursor.getColumnIndex("diseaseNames");
    if (index_diseaseNames != -1 && !cursor.isNull(index_diseaseNames)) {
      model.setDiseaseNames(global_typeConverterLanguageStringConverter.getModelValue(cursor.getString(index_diseaseNames)));
    }
    model.setDiseaseConceptId(cursor.getStringOrDefault("diseaseConceptId"));
    // The converter turns the stored text back into a JZonedDateTime only when a value is present.
    int index_date = cursor.getColumnIndex("date");
    if (index_date != -1 && !cursor.isNull(index_date)) {
      model.setDate(global_typeConverterJZonedDateTimeConverter.getModelValue(cursor.getString(index_date)));
    }
    model.setSource(cursor.getStringOrDefault("source", ""));
  }

  /**
   * Runs a count query restricted by the primary-key clause against the given wrapper.
   */
  @Override
  public final boolean exists(DBOutbreak model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(DBOutbreak.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Matches on outbreakId alone, passing the model's id as is, without the "" substitution that
   * the binders apply.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(DBOutbreak model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(outbreakId.eq(model.getOutbreakId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The eight placeholders are filled by bindToInsertStatement in this exact column order.
    return "INSERT INTO `DBOutbreak`(`outbreakId`,`locations`,`latitude`,`longitude`,`diseaseNames`,`diseaseConceptId`,`date`,`source`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // outbreakId is the primary key; IF NOT EXISTS leaves an existing table and its rows untouched
    // when creation runs again.
    return "CREATE TABLE IF NOT EXISTS `DBOutbreak`(`outbreakId` TEXT, `locations` TEXT, `latitude` REAL, `longitude` REAL, `diseaseNames` TEXT, `diseaseConceptId` TEXT, `date` TEXT, `source` TEXT, PRIMARY KEY(`outbreakId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // The single placeholder is bound by bindToDeleteStatement.
    return "DELETE FROM `DBOutbreak` WHERE `outbreakId`=?";
  }

  @Override
  public final String getTableName() {
    // Backticked to match the quoting used in every query string here.
    return "`DBOutbreak`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Nine placeholders: eight SET values followed by the WHERE key, bound in that order by
    // bindToUpdateStatement.
    return "UPDATE `DBOutbreak` SET `outbreakId`=?,`locations`=?,`latitude`=?,`longitude`=?,`diseaseNames`=?,`diseaseConceptId`=?,`date`=?,`source`=? WHERE `outbreakId`=?";
  }
}
