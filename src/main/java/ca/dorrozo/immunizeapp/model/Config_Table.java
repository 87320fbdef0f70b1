/*
 * Maps `Config` objects to and from one SQLite table through DBFlow's `ModelAdapter`. Static
 * `Property` fields name each column for query building. The three concept-id lists and the
 * minimum-version messages are stored as TEXT by converters that the constructor takes from the
 * `DatabaseHolder`. Each write statement string is paired with a bind method that fills its
 * placeholders in the same column order, and reads go through `loadFromCursor`. Rows are
 * identified only by the integer `id`, which is written from the model on insert and never
 * generated by the database.
 */
package ca.dorrozo.immunizeapp.model;

import android.content.ContentValues;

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

public final class Config_Table extends ModelAdapter<Config> {
  /**
   * Type converters
   */
  private final StringListConverter stringListConverter;

  /**
   * Both converters are instance fields, set once in the constructor. The static converted
   * properties below reach them by looking up the registered adapter through `FlowManager`, so
   * those properties can only convert values once this adapter has been constructed.
   */
  private final LanguageStringConverter languageStringConverter;

  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<>(Config.class, "id");

  public static final Property<String> healthMapURL = new Property<>(Config.class, "healthMapURL");

  /**
   * The `StringList` is kept as a TEXT column. The converter is fetched on demand from the adapter
   * instance instead of being held statically, because it only exists after the constructor has
   * run.
   */
  public static final TypeConvertedProperty<String, StringList> influenzaVaccineConceptIds = new TypeConvertedProperty<>(Config.class, "influenzaVaccineConceptIds", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      // The cast assumes the adapter registered for `Config` is this class; the same lookup
      // pattern is repeated for every converted column.
      Config_Table adapter = (Config_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.stringListConverter;
    }
  });

  public static final TypeConvertedProperty<String, StringList> tetanusDiseaseConceptIds = new TypeConvertedProperty<>(Config.class, "tetanusDiseaseConceptIds", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Config_Table adapter = (Config_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.stringListConverter;
    }
  });

  public static final TypeConvertedProperty<String, StringList> mainDiseaseConceptIds = new TypeConvertedProperty<>(Config.class, "mainDiseaseConceptIds", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Config_Table adapter = (Config_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.stringListConverter;
    }
  });

  /**
   * Plain TEXT column with no converter, unlike the messages column that follows it.
   */
  public static final Property<String> minVersionString = new Property<>(Config.class, "minVersionString");

  public static final TypeConvertedProperty<String, LanguageString> minVersionMessages = new TypeConvertedProperty<>(Config.class, "minVersionMessages", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Config_Table adapter = (Config_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.languageStringConverter;
    }
  });

  /**
   * The order here matches the column order of the creation and insert queries.
   * `getAllColumnProperties` hands out this same shared array, not a copy.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,healthMapURL,influenzaVaccineConceptIds,tetanusDiseaseConceptIds,mainDiseaseConceptIds,minVersionString,minVersionMessages};

  @Override
  public final Class<Config> getModelClass() {
    return Config.class;
  }

  @Override
  public final String getTableName() {
    return "`Config`";
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Property getProperty(String columnName) {
    // Names are backtick-quoted if needed before matching, so both id and `id` resolve to the same
    // property.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`healthMapURL`": {
        return healthMapURL;
      }
      case "`influenzaVaccineConceptIds`": {
        return influenzaVaccineConceptIds;
      }
      case "`tetanusDiseaseConceptIds`": {
        return tetanusDiseaseConceptIds;
      }
      case "`mainDiseaseConceptIds`": {
        return mainDiseaseConceptIds;
      }
      case "`minVersionString`": {
        return minVersionString;
      }
      case "`minVersionMessages`": {
        return minVersionMessages;
      }
      default: {
        // Any name outside these seven columns ends here, including valid column names from other
        // tables.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Converters are looked up by the model class they convert, `LanguageString` and `StringList`,
   * and are cast to the concrete converter types this adapter calls.
   */
  public Config_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    languageStringConverter = (LanguageStringConverter) holder.getTypeConverterForClass(LanguageString.class);
    stringListConverter = (StringListConverter) holder.getTypeConverterForClass(StringList.class);
  }

  @Override
  public final Config newInstance() {
    return new Config();
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, Config model) {
    // The `ContentValues` form includes the id because this table never assigns one itself. A null
    // list or message is stored as SQL NULL without calling the converter.
    contentValues.put("`id`", model.getId());
    contentValues.put("`healthMapURL`", model.getHealthMapURL());
    contentValues.put("`influenzaVaccineConceptIds`", model.getInfluenzaVaccineConceptIds() != null ? stringListConverter.getDBValue(model.getInfluenzaVaccineConceptIds()) : null);
    contentValues.put("`tetanusDiseaseConceptIds`", model.getTetanusDiseaseConceptIds() != null ? stringListConverter.getDBValue(model.getTetanusDiseaseConceptIds()) : null);
    contentValues.put("`mainDiseaseConceptIds`", model.getMainDiseaseConceptIds() != null ? stringListConverter.getDBValue(model.getMainDiseaseConceptIds()) : null);
    contentValues.put("`minVersionString`", model.getMinVersionString());
    contentValues.put("`minVersionMessages`", model.getMinVersionMessages() != null ? languageStringConverter.getDBValue(model.getMinVersionMessages()) : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, Config model,
      int start) {
    // Positions 1 to 7 follow the column order of `getCompiledStatementQuery`. `start` shifts
    // them, so with start 2 the id goes to placeholder 3 and the messages to placeholder 9.
    databaseStatement.bindLong(1 + start, model.getId());
    databaseStatement.bindStringOrNull(2 + start, model.getHealthMapURL());
    databaseStatement.bindStringOrNull(3 + start, model.getInfluenzaVaccineConceptIds() != null ? stringListConverter.getDBValue(model.getInfluenzaVaccineConceptIds()) : null);
    databaseStatement.bindStringOrNull(4 + start, model.getTetanusDiseaseConceptIds() != null ? stringListConverter.getDBValue(model.getTetanusDiseaseConceptIds()) : null);
    databaseStatement.bindStringOrNull(5 + start, model.getMainDiseaseConceptIds() != null ? stringListConverter.getDBValue(model.getMainDiseaseConceptIds()) : null);
    databaseStatement.bindStringOrNull(6 + start, model.getMinVersionString());
    databaseStatement.bindStringOrNull(7 + start, model.getMinVersionMessages() != null ? languageStringConverter.getDBValue(model.getMinVersionMessages()) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, Config model) {
    // Placeholders 1 to 7 are the SET values and 8 is the WHERE key. Both carry the same id, so
    // for a model with id 3 the statement becomes SET id=3 … WHERE id=3, and an update cannot move
    // a row to another id.
    databaseStatement.bindLong(1, model.getId());
    databaseStatement.bindStringOrNull(2, model.getHealthMapURL());
    databaseStatement.bindStringOrNull(3, model.getInfluenzaVaccineConceptIds() != null ? stringListConverter.getDBValue(model.getInfluenzaVaccineConceptIds()) : null);
    databaseStatement.bindStringOrNull(4, model.getTetanusDiseaseConceptIds() != null ? stringListConverter.getDBValue(model.getTetanusDiseaseConceptIds()) : null);
    databaseStatement.bindStringOrNull(5, model.getMainDiseaseConceptIds() != null ? stringListConverter.getDBValue(model.getMainDiseaseConceptIds()) : null);
    databaseStatement.bindStringOrNull(6, model.getMinVersionString());
    databaseStatement.bindStringOrNull(7, model.getMinVersionMessages() != null ? languageStringConverter.getDBValue(model.getMinVersionMessages()) : null);
    databaseStatement.bindLong(8, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, Config model) {
    // Delete needs only the key, matching the single placeholder in `getDeleteStatementQuery`.
    databaseStatement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Config model) {
    // A missing or NULL id column becomes 0.
    model.setId(cursor.getIntOrDefault("id", 0));

    // With no explicit default, a missing or NULL URL is set to whatever the cursor's default
    // string is.
    model.setHealthMapURL(cursor.getStringOrDefault("healthMapURL"));

    int index_influenzaVaccineConceptIds = cursor.getColumnIndex("influenzaVaccineConceptIds");
    // Index -1 means the cursor's projection lacks the column. In that case, or for a NULL value,
    // the setter is skipped and the model keeps the value it had after `newInstance`.
    if(index_influenzaVaccineConceptIds != -1 && !cursor.isNull(index_influenzaVaccineConceptIds)) {
      model.setInfluenzaVaccineConceptIds(stringListConverter.getModelValue(cursor.getString(index_influenzaVaccineConceptIds)));
    }

    int index_tetanusDiseaseConceptIds = cursor.getColumnIndex("tetanusDiseaseConceptIds");
    if(index_tetanusDiseaseConceptIds != -1 && !cursor.isNull(index_tetanusDiseaseConceptIds)) {
      model.setTetanusDiseaseConceptIds(stringListConverter.getModelValue(cursor.getString(index_tetanusDiseaseConceptIds)));
    }

    int index_mainDiseaseConceptIds = cursor.getColumnIndex("mainDiseaseConceptIds");
    if(index_mainDiseaseConceptIds != -1 && !cursor.isNull(index_mainDiseaseConceptIds)) {
      model.setMainDiseaseConceptIds(stringListConverter.getModelValue(cursor.getString(index_mainDiseaseConceptIds)));
    }

    model.setMinVersionString(cursor.getStringOrDefault("minVersionString"));

    int index_minVersionMessages = cursor.getColumnIndex("minVersionMessages");
    if(index_minVersionMessages != -1 && !cursor.isNull(index_minVersionMessages)) {
      model.setMinVersionMessages(languageStringConverter.getModelValue(cursor.getString(index_minVersionMessages)));
    } else {
      // Unlike the three lists, the messages field is always assigned. An absent or NULL column
      // hands null to the converter, which decides what an empty value looks like.
      model.setMinVersionMessages(languageStringConverter.getModelValue(null));
    }
  }

  @Override
  public final boolean exists(Config model, DatabaseWrapper wrapper) {
    // There is no guard on the id here, so an id of 0 is queried like any other key.
    return SQLite.selectCountOf()
    .from(Config.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Config model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The primary key clause matches the id column alone.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // The id is declared `PRIMARY KEY` without `AUTOINCREMENT`, and every converted field is
    // stored as TEXT.
    return "CREATE TABLE IF NOT EXISTS `Config`(`id` INTEGER, `healthMapURL` TEXT, `influenzaVaccineConceptIds` TEXT, `tetanusDiseaseConceptIds` TEXT, `mainDiseaseConceptIds` TEXT, `minVersionString` TEXT, `minVersionMessages` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Has seven placeholders, filled by `bindToInsertStatement` in this exact order; the id is
    // included because the caller supplies it.
    return "INSERT INTO `Config`(`id`,`healthMapURL`,`influenzaVaccineConceptIds`,`tetanusDiseaseConceptIds`,`mainDiseaseConceptIds`,`minVersionString`,`minVersionMessages`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Has eight placeholders: seven SET values then the WHERE id, as bound in
    // `bindToUpdateStatement`.
    return "UPDATE `Config` SET `id`=?,`healthMapURL`=?,`influenzaVaccineConceptIds`=?,`tetanusDiseaseConceptIds`=?,`mainDiseaseConceptIds`=?,`minVersionString`=?,`minVersionMessages`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Config` WHERE `id`=?";
  }
}
