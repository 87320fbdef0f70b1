/*
 * Maps DBPHUConfig objects to and from rows of the PHUConfig SQLite table through DBFlow's
 * ModelAdapter contract, keyed by phuId. The static Property objects name each column for query
 * building, while the two converter fields turn LanguageString and StringList values into TEXT and
 * back. The bind methods fill the "?" placeholders of the SQL strings returned further down, in
 * one shared column order, and loadFromCursor reverses the mapping when reading a row. The
 * converted properties find their converters through the adapter instance that FlowManager holds,
 * so that instance must have been constructed before those properties convert values.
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

public final class DBPHUConfig_Table extends ModelAdapter<DBPHUConfig> {

  /**
   * Identifier to distinguish the PHU from others.
   */
  public static final Property<String> phuId = new Property<String>(DBPHUConfig.class, "phuId");

  /**
   * Stored as TEXT but typed as LanguageString in the model. The getter asks FlowManager for the
   * registered adapter of the model class and reads its converter field, so the converter comes
   * from that live instance rather than from any static state.
   */
  public static final TypeConvertedProperty<String, LanguageString> phuNames =
    new TypeConvertedProperty<>(DBPHUConfig.class, "phuNames", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((DBPHUConfig_Table)FlowManager.getInstanceAdapter(modelClass)).languageStringConverter;
        }
      });

  /**
   * Stored as INTEGER 1 or 0; the bind methods write it through model.isEnabled() rather than
   * reading a field directly.
   */
  public static final Property<Boolean> isEnabled =
    new Property<Boolean>(DBPHUConfig.class, "isEnabled");

  public static final Property<String> color =
    new Property<String>(DBPHUConfig.class, "color");

  public static final Property<String> colorDark =
    new Property<String>(DBPHUConfig.class, "colorDark");

  public static final Property<String> iconUrl =
    new Property<String>(DBPHUConfig.class, "iconUrl");

  /**
   * Same lookup as phuNames, reaching the same shared LanguageString converter.
   */
  public static final TypeConvertedProperty<String, LanguageString> consentTexts =
    new TypeConvertedProperty<>(DBPHUConfig.class, "consentTexts", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((DBPHUConfig_Table)FlowManager.getInstanceAdapter(modelClass)).languageStringConverter;
        }
      });

  public static final TypeConvertedProperty<String, LanguageString> consentTextsRich =
    new TypeConvertedProperty<>(DBPHUConfig.class, "consentTextsRich", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((DBPHUConfig_Table)FlowManager.getInstanceAdapter(modelClass)).languageStringConverter;
        }
      });

  /**
   * Written through model.getMaxAge() and read back through setMaxAge(), so any logic in those
   * accessors applies on both paths.
   */
  public static final Property<Integer> maxAge =
    new Property<Integer>(DBPHUConfig.class, "maxAge");

  public static final TypeConvertedProperty<String, LanguageString> headerUrls =
    new TypeConvertedProperty<>(DBPHUConfig.class, "headerUrls", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((DBPHUConfig_Table)FlowManager.getInstanceAdapter(modelClass)).languageStringConverter;
        }
      });

  public static final TypeConvertedProperty<String, LanguageString> modalHeaderUrls =
    new TypeConvertedProperty<>(DBPHUConfig.class, "modalHeaderUrls", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((DBPHUConfig_Table)FlowManager.getInstanceAdapter(modelClass)).
            languageStringConverter;
        }
      });

  /**
   * Only column that uses the StringList converter; its getter reads stringListConverter instead
   * of languageStringConverter.
   */
  public static final TypeConvertedProperty<String, StringList> cityIds =
    new TypeConvertedProperty<>(DBPHUConfig.class, "cityIds", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((DBPHUConfig_Table)FlowManager.getInstanceAdapter(modelClass)).stringListConverter;
        }
      });

  /**
   * Shared by all five LanguageString columns; set once in the constructor and read by the
   * converted-property getters above.
   */
  private final LanguageStringConverter languageStringConverter;

  private final StringListConverter stringListConverter;

  /**
   * The order here matches the column order of the INSERT and UPDATE strings and the bind indexes
   * 1 to 12, so adding or moving a column means changing all of them together.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {phuId, phuNames, isEnabled, color, colorDark,
    iconUrl, consentTexts, consentTextsRich, maxAge, headerUrls, modalHeaderUrls, cityIds};

  /**
   * The holder must already have converters registered for LanguageString and StringList; the
   * casts fail with ClassCastException if another converter type is registered for either class.
   */
  public DBPHUConfig_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    languageStringConverter = (LanguageStringConverter) holder
      .getTypeConverterForClass(LanguageString.class);
    stringListConverter = (StringListConverter) holder
      .getTypeConverterForClass(StringList.class);
  }

  @Override
  public final Class<DBPHUConfig> getModelClass() {
    return DBPHUConfig.class;
  }

  @Override
  public final DBPHUConfig newInstance() {
    return new DBPHUConfig();
  }

  /**
   * Quoting the name first lets both forms match: "phuId" and "`phuId`" both become "`phuId`" and
   * return the phuId property.
   */
  @Override
  public final Property getProperty(String columnName) {
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`phuId`": {
        return phuId;
      }
      case "`phuNames`": {
        return phuNames;
      }
      case "`isEnabled`": {
        return isEnabled;
      }
      case "`color`": {
        return color;
      }
      case "`colorDark`": {
        return colorDark;
      }
      case "`iconUrl`": {
        return iconUrl;
      }
      case "`consentTexts`": {
        return consentTexts;
      }
      case "`consentTextsRich`": {
        return consentTextsRich;
      }
      case "`maxAge`": {
        return maxAge;
      }
      case "`headerUrls`": {
        return headerUrls;
      }
      case "`modalHeaderUrls`": {
        return modalHeaderUrls;
      }
      case "`cityIds`": {
        return cityIds;
      }
      // Any name not among the twelve columns fails here instead of returning null.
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
   * Null handling differs by column kind: plain string columns get "" so they are never stored as
   * null, while converted columns get SQL null when the model field is null.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, DBPHUConfig model) {
    values.put("`phuId`", model.phuId != null? model.phuId : "");
    values.put("`phuNames`", model.phuNames != null ? languageStringConverter
      .getDBValue(model.phuNames) : null);
    values.put("`isEnabled`", model.isEnabled() ? 1 : 0);
    values.put("`color`", model.color != null? model.color : "");
    values.put("`colorDark`", model.colorDark != null? model.colorDark : "");
    values.put("`iconUrl`", model.iconUrl != null? model.iconUrl : "");
    values.put("`consentTexts`", model.consentTexts != null ? languageStringConverter
      .getDBValue(model.consentTexts) : null);
    values.put("`consentTextsRich`", model.consentTextsRich != null ? languageStringConverter
      .getDBValue(model.consentTextsRich) : null);
    values.put("`maxAge`", model.getMaxAge());
    values.put("`headerUrls`", model.headerUrls != null ? languageStringConverter
      .getDBValue(model.headerUrls) : null);
    values.put("`modalHeaderUrls`", model.modalHeaderUrls != null ? languageStringConverter
      .getDBValue(model.modalHeaderUrls) : null);
    values.put("`cityIds`", model.cityIds != null ? stringListConverter
      .getDBValue(model.cityIds) : null);
  }

  /**
   * The start offset shifts every index, so with start 0 phuId binds to placeholder 1 and cityIds
   * to 12, matching the column list in getCompiledStatementQuery.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DBPHUConfig model,
                                         int start) {
    // A null id is stored as "", the same substitution used by the update and delete bindings, so
    // a model with a null id always maps to the row keyed by "".
    if (model.phuId != null) {
      statement.bindString(1 + start, model.phuId);
    } else {
      statement.bindString(1 + start, "");
    }
    statement.bindStringOrNull(2 + start, model.phuNames != null ?
      languageStringConverter.getDBValue(model.phuNames) : null);
    // Booleans have no SQLite type, so true becomes 1L and false 0L.
    statement.bindLong(3 + start, model.isEnabled() ? 1L : 0L);
    if (model.color != null) {
      statement.bindString(4 + start, model.color);
    } else {
      statement.bindString(4 + start, "");
    }
    if (model.colorDark != null) {
      statement.bindString(5 + start, model.colorDark);
    } else {
      statement.bindString(5 + start, "");
    }
    if (model.iconUrl != null) {
      statement.bindString(6 + start, model.iconUrl);
    } else {
      statement.bindString(6 + start, "");
    }
    statement.bindStringOrNull(7 + start, model.consentTexts != null ?
      languageStringConverter.getDBValue(model.consentTexts) : null);
    statement.bindStringOrNull(8 + start, model.consentTextsRich != null ?
      languageStringConverter.getDBValue(model.consentTextsRich) : null);
    statement.bindLong(9 + start, model.getMaxAge());
    statement.bindStringOrNull(10 + start, model.headerUrls != null ?
      languageStringConverter.getDBValue(model.headerUrls) : null);
    statement.bindStringOrNull(11 + start, model.modalHeaderUrls != null ?
      languageStringConverter.getDBValue(model.modalHeaderUrls) : null);
    statement.bindStringOrNull(12 + start, model.cityIds != null ?
      stringListConverter.getDBValue(model.cityIds) : null);
  }

  /**
   * The update query has thirteen placeholders: 1 to 12 are the SET values in column order and 13
   * is the WHERE key.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DBPHUConfig model) {
    if (model.phuId != null) {
      statement.bindString(1, model.phuId);
    } else {
      statement.bindString(1, "");
    }
    statement.bindStringOrNull(2, model.phuNames != null ?
      languageStringConverter.getDBValue(model.phuNames) : null);
    statement.bindLong(3, model.isEnabled() ? 1L : 0L);
    if (model.color != null) {
      statement.bindString(4, model.color);
    } else {
      statement.bindString(4, "");
    }
    if (model.colorDark != null) {
      statement.bindString(5, model.colorDark);
    } else {
      statement.bindString(5, "");
    }
    if (model.iconUrl != null) {
      statement.bindString(6, model.iconUrl);
    } else {
      statement.bindString(6, "");
    }
    statement.bindStringOrNull(7, model.consentTexts != null ?
      languageStringConverter.getDBValue(model.consentTexts) : null);
    statement.bindStringOrNull(8, model.consentTextsRich != null ?
      languageStringConverter.getDBValue(model.consentTextsRich) : null);
    statement.bindLong(9, model.getMaxAge());
    statement.bindStringOrNull(10, model.headerUrls != null ?
      languageStringConverter.getDBValue(model.headerUrls) : null);
    statement.bindStringOrNull(11, model.modalHeaderUrls != null ?
      languageStringConverter.getDBValue(model.modalHeaderUrls) : null);
    statement.bindStringOrNull(12, model.cityIds != null ?
      stringListConverter.getDBValue(model.cityIds) : null);
    // The WHERE key is the model's current phuId, so the statement touches only the row whose key
    // equals the id the model holds now.
    if (model.phuId != null) {
      statement.bindString(13, model.phuId);
    } else {
      statement.bindString(13, "");
    }
  }

  /**
   * Binds the single placeholder of getDeleteStatementQuery, applying the same null-to-"" rule as
   * insert so the delete finds the same row.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DBPHUConfig model) {
    if (model.phuId != null) {
      statement.bindString(1, model.phuId);
    } else {
      statement.bindString(1, "");
    }
  }

  /**
   * Plain string columns fall back to "" when absent or null. Converted columns are assigned only
   * when the column exists (index not -1) and is non-null; otherwise the model keeps whatever
   * value it already had.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, DBPHUConfig model) {
    model.phuId = cursor.getStringOrDefault("phuId", "");
    int index_phuNames = cursor.getColumnIndex("phuNames");
    if(index_phuNames != -1 && !cursor.isNull(index_phuNames)) {
      model.phuNames = languageStringConverter.getModelValue(cursor.getString(index_phuNames));
    }
    int index_isEnabled = cursor.getColumnIndex("isEnabled");
    // Unlike the converted fields, isEnabled is always assigned: a missing or null column yields
    // false.
    if(index_isEnabled != -1 && !cursor.isNull(index_isEnabled)) {
      model.setEnabled(cursor.getBoolean(index_isEnabled));
    } else {
      model.setEnabled(false);
    }
    model.color = cursor.getStringOrDefault("color", "");
    model.colorDark = cursor.getStringOrDefault("colorDark", "");
    model.iconUrl = cursor.getStringOrDefault("iconUrl", "");
    int index_consentTexts = cursor.getColumnIndex("consentTexts");
    if(index_consentTexts != -1 && !cursor.isNull(index_consentTexts)) {
      model.consentTexts = languageStringConverter
        .getModelValue(cursor.getString(index_consentTexts));
    }
    int index_consentTextsRich = cursor.getColumnIndex("consentTextsRich");
    if(index_consentTextsRich != -1 && !cursor.isNull(index_consentTextsRich)) {
      model.consentTextsRich = languageStringConverter
        .getModelValue(cursor.getString(index_consentTextsRich));
    }
    // Uses FlowCursor's integer fallback when the column is missing or null, so maxAge is always
    // set on load.
    model.setMaxAge(cursor.getIntOrDefault("maxAge"));
    int index_headerUrls = cursor.getColumnIndex("headerUrls");
    if(index_headerUrls != -1 && !cursor.isNull(index_headerUrls)) {
      model.headerUrls = languageStringConverter.getModelValue(cursor.getString(index_headerUrls));
    }
    int index_modalHeaderUrls = cursor.getColumnIndex("modalHeaderUrls");
    if (index_modalHeaderUrls != -1 && !cursor.isNull(index_modalHeaderUrls)) {
      model.modalHeaderUrls = languageStringConverter
        .getModelValue(cursor.getString(index_modalHeaderUrls));
    }
    int index_cityIds = cursor.getColumnIndex("cityIds");
    if (index_cityIds != -1 && !cursor.isNull(index_cityIds)) {
      model.cityIds = stringListConverter
        .getModelValue(cursor.getString(index_cityIds));
    }
  }

  /**
   * Runs a count query restricted by the primary-key clause and reports whether it returns data,
   * i.e. whether a row with this model's phuId is present.
   */
  @Override
  public final boolean exists(DBPHUConfig model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(DBPHUConfig.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Builds "phuId = ?" from model.phuId as it stands; unlike the bind methods, it does not
   * substitute "" for a null id.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(DBPHUConfig model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(phuId.eq(model.phuId));
    return clause;
  }

  /**
   * Placeholder order here defines the indexes used by bindToInsertStatement; both must list the
   * same twelve columns in the same order.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `PHUConfig`(`phuId`,`phuNames`,`isEnabled`,`color`,`colorDark`,`iconUrl`,`consentTexts`,`consentTextsRich`,`maxAge`,`headerUrls`,`modalHeaderUrls`,`cityIds`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * phuId is the primary key. LanguageString and StringList columns are TEXT holding converter
   * output, and isEnabled and maxAge are INTEGER.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `PHUConfig`(`phuId` TEXT, `phuNames` TEXT, `isEnabled` INTEGER, `color` TEXT, `colorDark` TEXT, `iconUrl` TEXT, `consentTexts` TEXT, `consentTextsRich` TEXT, `maxAge` INTEGER, `headerUrls` TEXT, `modalHeaderUrls` TEXT, `cityIds` TEXT, PRIMARY KEY(`phuId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `PHUConfig` WHERE `phuId`=?";
  }

  /**
   * The key column is also in the SET list, so its bound value (index 1) and the WHERE value
   * (index 13) both come from model.phuId.
   */
  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `PHUConfig` SET `phuId`=?,`phuNames`=?,`isEnabled`=?,`color`=?,`colorDark`=?,`iconUrl`=?,`consentTexts`=?,`consentTextsRich`=?,`maxAge`=?,`headerUrls`=?,`modalHeaderUrls`=?,`cityIds`=? WHERE `phuId`=?";
  }

  /**
   * Returned already wrapped in backticks, the same quoting the query strings use.
   */
  @Override
  public final String getTableName() {
    return "`PHUConfig`";
  }
}
