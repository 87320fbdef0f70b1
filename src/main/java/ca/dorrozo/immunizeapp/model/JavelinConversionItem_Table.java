/*
 * Maps `JavelinConversionItem` objects to an SQLite table whose integer id is assigned by the
 * database. The three text fields `recordId`, `customTerm` and `customAbbreviation` are never
 * stored as NULL: null is written as an empty string and read back as one. The two flags are
 * stored as 0 or 1, and the date is stored as TEXT through a `LocalDate` converter. There are two
 * insert forms: `getInsertStatementQuery` leaves the id out so the database picks it, while
 * `getCompiledStatementQuery` includes it for `bindToStatement`. The saver from
 * `createSingleModelSaver` is DBFlow's auto-increment saver, which stores the new row id on the
 * model through `updateAutoIncrement`.
 */
package ca.dorrozo.immunizeapp.model;

import android.content.ContentValues;

import ca.dorrozo.immunizeapp.util.dbflow.converters.LocalDateConverter;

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
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import org.threeten.bp.LocalDate;

public final class JavelinConversionItem_Table extends ModelAdapter<JavelinConversionItem> {
  /**
   * Type converters
   */
  private final LocalDateConverter localDateConverter;

  public static final Property<String> recordId = new Property<>(JavelinConversionItem.class, "recordId");

  public static final Property<String> customTerm = new Property<>(JavelinConversionItem.class, "customTerm");

  public static final Property<String> customAbbreviation = new Property<>(JavelinConversionItem.class, "customAbbreviation");

  /**
   * The `LocalDate` is kept as TEXT. The converter is taken from the registered adapter instance
   * each time, because it is only set in the constructor.
   */
  public static final TypeConvertedProperty<String, LocalDate> date = new TypeConvertedProperty<>(JavelinConversionItem.class, "date", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      JavelinConversionItem_Table adapter = (JavelinConversionItem_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.localDateConverter;
    }
  });

  /**
   * Boolean properties map to INTEGER columns that hold 1 for true and 0 for false.
   */
  public static final Property<Boolean> isReceived = new Property<>(JavelinConversionItem.class, "isReceived");

  public static final Property<String> conceptId = new Property<>(JavelinConversionItem.class, "conceptId");

  public static final Property<Boolean> isTooYoung = new Property<>(JavelinConversionItem.class, "isTooYoung");

  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<>(JavelinConversionItem.class, "id");

  /**
   * The id is listed last, matching its last position in the creation query and its eighth
   * placeholder in the compiled insert.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{recordId,customTerm,customAbbreviation,date,isReceived,conceptId,isTooYoung,id};

  @Override
  public final Class<JavelinConversionItem> getModelClass() {
    return JavelinConversionItem.class;
  }

  @Override
  public final String getTableName() {
    return "`JavelinConversionItem`";
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Property getProperty(String columnName) {
    // Names are backtick-quoted if needed, so quoted and unquoted column names both match.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`recordId`": {
        return recordId;
      }
      case "`customTerm`": {
        return customTerm;
      }
      case "`customAbbreviation`": {
        return customAbbreviation;
      }
      case "`date`": {
        return date;
      }
      case "`isReceived`": {
        return isReceived;
      }
      case "`conceptId`": {
        return conceptId;
      }
      case "`isTooYoung`": {
        return isTooYoung;
      }
      case "`id`": {
        return id;
      }
      default: {
        // Reached for any name outside these eight columns.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Auto-increment field
   */
  @Override
  public final void updateAutoIncrement(JavelinConversionItem model, Number id) {
    // Stores the database-assigned row id on the model, narrowing the `Number` to an int.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(JavelinConversionItem model) {
    // A new item still holds its unsaved id here. `exists` treats any id of 0 or below as not
    // stored.
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // This column name is returned unquoted, unlike the names used in the statement strings.
    return "id";
  }

  @Override
  public final ModelSaver<JavelinConversionItem> createSingleModelSaver() {
    return new AutoIncrementModelSaver<JavelinConversionItem>();
  }

  @Override
  public final JavelinConversionItem newInstance() {
    return new JavelinConversionItem();
  }

  /**
   * The converter is looked up by the model type it handles, `LocalDate`.
   */
  public JavelinConversionItem_Table(DatabaseHolder holder,
      DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    localDateConverter = (LocalDateConverter) holder.getTypeConverterForClass(LocalDate.class);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues,
      JavelinConversionItem model) {
    // A null string is written as "" rather than NULL, so a model saved with a null `recordId`
    // reads back as "" because `loadFromCursor` also defaults to "".
    contentValues.put("`recordId`", (model.getRecordId() != null ? model.getRecordId() : ""));
    contentValues.put("`customTerm`", (model.getCustomTerm() != null ? model.getCustomTerm() : ""));
    contentValues.put("`customAbbreviation`", (model.getCustomAbbreviation() != null ? model.getCustomAbbreviation() : ""));
    contentValues.put("`date`", model.getDate() != null ? localDateConverter.getDBValue(model.getDate()) : null);
    // Flags become 1 or 0, which `loadFromCursor` turns back into booleans.
    contentValues.put("`isReceived`", model.isReceived() ? 1 : 0);
    // Unlike the three fields above, `conceptId` is stored as NULL when it is null.
    contentValues.put("`conceptId`", model.getConceptId());
    contentValues.put("`isTooYoung`", model.isTooYoung() ? 1 : 0);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
      JavelinConversionItem model) {
    // Writing the id first and then delegating gives the full row. `bindToInsertValues` alone
    // leaves the id out so the database can assign it.
    contentValues.put("`id`", model.getId());
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      JavelinConversionItem model, int start) {
    // Positions 1 to 7 follow `getInsertStatementQuery`. Null strings are bound as "", the same
    // rule `bindToInsertValues` applies.
    if(model.getRecordId() != null) {
      statement.bindString(1 + start, model.getRecordId());
    } else {
      statement.bindString(1 + start, "");
    }
    if(model.getCustomTerm() != null) {
      statement.bindString(2 + start, model.getCustomTerm());
    } else {
      statement.bindString(2 + start, "");
    }
    if(model.getCustomAbbreviation() != null) {
      statement.bindString(3 + start, model.getCustomAbbreviation());
    } else {
      statement.bindString(3 + start, "");
    }
    // A null date is bound as SQL NULL without calling the converter.
    statement.bindStringOrNull(4 + start, model.getDate() != null ? localDateConverter.getDBValue(model.getDate()) : null);
    statement.bindLong(5 + start, model.isReceived() ? 1 : 0);
    statement.bindStringOrNull(6 + start, model.getConceptId());
    statement.bindLong(7 + start, model.isTooYoung() ? 1 : 0);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      JavelinConversionItem model) {
    // Reuses the seven insert bindings at offset 0, then puts the id at position 8, the last
    // column of `getCompiledStatementQuery`.
    bindToInsertStatement(statement, model, 0);
    statement.bindLong(8, model.getId());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      JavelinConversionItem model) {
    // Repeats the insert bindings at fixed positions, because this statement has no offset and
    // adds two id placeholders after them.
    if(model.getRecordId() != null) {
      statement.bindString(1, model.getRecordId());
    } else {
      statement.bindString(1, "");
    }
    if(model.getCustomTerm() != null) {
      statement.bindString(2, model.getCustomTerm());
    } else {
      statement.bindString(2, "");
    }
    if(model.getCustomAbbreviation() != null) {
      statement.bindString(3, model.getCustomAbbreviation());
    } else {
      statement.bindString(3, "");
    }
    statement.bindStringOrNull(4, model.getDate() != null ? localDateConverter.getDBValue(model.getDate()) : null);
    statement.bindLong(5, model.isReceived() ? 1 : 0);
    statement.bindStringOrNull(6, model.getConceptId());
    statement.bindLong(7, model.isTooYoung() ? 1 : 0);
    // Position 8 sets the id and position 9 is the WHERE key. Both hold the same value, so for id
    // 12 the update reads SET … id=12 WHERE id=12.
    statement.bindLong(8, model.getId());
    statement.bindLong(9, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, JavelinConversionItem model) {
    // Delete binds only the key.
    databaseStatement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, JavelinConversionItem model) {
    // Missing or NULL text columns come back as "", matching how they were written.
    model.setRecordId(cursor.getStringOrDefault("recordId", ""));

    model.setCustomTerm(cursor.getStringOrDefault("customTerm", ""));

    model.setCustomAbbreviation(cursor.getStringOrDefault("customAbbreviation", ""));

    // A missing or NULL date passes null to the converter, which decides the resulting model
    // value.
    int index_date = cursor.getColumnIndex("date");
    if(index_date != -1 && !cursor.isNull(index_date)) {
      model.setDate(localDateConverter.getModelValue(cursor.getString(index_date)));
    } else {
      model.setDate(localDateConverter.getModelValue(null));
    }

    // A missing or NULL flag column becomes false.
    int index_isReceived = cursor.getColumnIndex("isReceived");
    if(index_isReceived != -1 && !cursor.isNull(index_isReceived)) {
      model.setReceived(cursor.getBoolean(index_isReceived));
    } else {
      model.setReceived(false);
    }

    // `conceptId` gets the cursor's default when absent instead of "", so it can stay null.
    model.setConceptId(cursor.getStringOrDefault("conceptId"));

    int index_isTooYoung = cursor.getColumnIndex("isTooYoung");
    if(index_isTooYoung != -1 && !cursor.isNull(index_isTooYoung)) {
      model.setTooYoung(cursor.getBoolean(index_isTooYoung));
    } else {
      model.setTooYoung(false);
    }

    // Columns are looked up by name, so reading the id last does not depend on its position in the
    // cursor.
    model.setId(cursor.getIntOrDefault("id"));
  }

  @Override
  public final boolean exists(JavelinConversionItem model, DatabaseWrapper wrapper) {
    // An id of 0 or below returns false without querying, so an unsaved item is treated as new and
    // inserted.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(JavelinConversionItem.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(JavelinConversionItem model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The primary key clause matches the id alone.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // `AUTOINCREMENT` lets the database assign each new id, which `updateAutoIncrement` copies
    // back onto the model.
    return "CREATE TABLE IF NOT EXISTS `JavelinConversionItem`(`recordId` TEXT, `customTerm` TEXT, `customAbbreviation` TEXT, `date` TEXT, `isReceived` INTEGER, `conceptId` TEXT, `isTooYoung` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // The id is left out so the database assigns it; the seven placeholders match
    // `bindToInsertStatement`.
    return "INSERT INTO `JavelinConversionItem`(`recordId`,`customTerm`,`customAbbreviation`,`date`,`isReceived`,`conceptId`,`isTooYoung`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Has eight placeholders including the id, bound by `bindToStatement`.
    return "INSERT INTO `JavelinConversionItem`(`recordId`,`customTerm`,`customAbbreviation`,`date`,`isReceived`,`conceptId`,`isTooYoung`,`id`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Has nine placeholders: eight SET values, then the WHERE id.
    return "UPDATE `JavelinConversionItem` SET `recordId`=?,`customTerm`=?,`customAbbreviation`=?,`date`=?,`isReceived`=?,`conceptId`=?,`isTooYoung`=?,`id`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Has one placeholder, the id bound by `bindToDeleteStatement`.
    return "DELETE FROM `JavelinConversionItem` WHERE `id`=?";
  }
}
