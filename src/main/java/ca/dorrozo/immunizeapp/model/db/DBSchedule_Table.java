/*
 * Maps DBSchedule objects to and from rows of the `Schedule` table for DBFlow's ModelAdapter.
 * scheduleId and region are stored as text directly, with null written as an empty string. names,
 * descriptions and links pass through a LanguageStringConverter and the two dates through a
 * JLocalDateConverter, with null written as SQL NULL. The constructor fetches both converters once
 * from the DatabaseHolder, and every bind and load method shares them, as do the static converted
 * properties through FlowManager. Each bind method must fill placeholders in the column order of
 * the matching SQL string at the end of the class.
 */
package ca.dorrozo.immunizeapp.model.db;

import android.content.ContentValues;

import ca.dorrozo.immunizeapp.model.LanguageString;
import ca.dorrozo.immunizeapp.util.dbflow.converters.JLocalDateConverter;
import ca.dorrozo.immunizeapp.util.dbflow.converters.LanguageStringConverter;
import ca.dorrozo.javelin.data.model.date.JLocalDate;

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

public final class DBSchedule_Table extends ModelAdapter<DBSchedule> {

  /** Primary Key **/
  public static final Property<String> scheduleId = new Property<String>(DBSchedule.class, "scheduleId");

  /**
   * The getter finds the converter lazily through the adapter that FlowManager has registered for
   * the model class, so these static properties work only once that adapter exists and is a
   * DBSchedule_Table; otherwise the cast throws.
   */
  public static final TypeConvertedProperty<String, LanguageString> names = new TypeConvertedProperty<String, LanguageString>(DBSchedule.class,
      "names", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          return ((DBSchedule_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterLanguageStringConverter;
        }
      });

  public static final TypeConvertedProperty<String, LanguageString> descriptions = new TypeConvertedProperty<String, LanguageString>(DBSchedule.class,
      "descriptions", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          return ((DBSchedule_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterLanguageStringConverter;
        }
      });

  public static final TypeConvertedProperty<String, LanguageString> links = new TypeConvertedProperty<String, LanguageString>(DBSchedule.class,
      "links", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          return ((DBSchedule_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterLanguageStringConverter;
        }
      });

  public static final Property<String> region = new Property<String>(DBSchedule.class, "region");

  /**
   * Uses the same lookup as names, but returns the date converter that startDate and endDate
   * share.
   */
  public static final TypeConvertedProperty<String, JLocalDate> startDate = new TypeConvertedProperty<String, JLocalDate>(DBSchedule.class,
      "startDate", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          return ((DBSchedule_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterJLocalDateConverter;
        }
      });

  public static final TypeConvertedProperty<String, JLocalDate> endDate = new TypeConvertedProperty<String, JLocalDate>(DBSchedule.class,
      "endDate", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          return ((DBSchedule_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterJLocalDateConverter;
        }
      });

  /**
   * The order matches the column lists in the creation, INSERT and UPDATE statements.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{scheduleId,names,descriptions,links,region,startDate,endDate};

  /**
   * Shared by names, descriptions and links for both writing and reading.
   */
  private final LanguageStringConverter global_typeConverterLanguageStringConverter;

  private final JLocalDateConverter global_typeConverterJLocalDateConverter;

  public DBSchedule_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The holder must have a converter registered for each of these classes; a converter of any
    // other type makes the cast throw ClassCastException, and a missing one leaves the field null
    // until first use.
    global_typeConverterLanguageStringConverter = (LanguageStringConverter)holder.getTypeConverterForClass(LanguageString.class);
    global_typeConverterJLocalDateConverter = (JLocalDateConverter)holder.getTypeConverterForClass(JLocalDate.class);
  }

  @Override
  public final Class<DBSchedule> getModelClass() {
    return DBSchedule.class;
  }

  @Override
  public final String getTableName() {
    // The table name differs from the model class name, and every SQL string below uses
    // `Schedule`.
    return "`Schedule`";
  }

  @Override
  public final DBSchedule newInstance() {
    return new DBSchedule();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets "region" and "`region`" resolve alike; an unknown column name reaches the
    // default branch and throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`scheduleId`": {
        return scheduleId;
      }
      case "`names`": {
        return names;
      }
      case "`descriptions`": {
        return descriptions;
      }
      case "`links`": {
        return links;
      }
      case "`region`": {
        return region;
      }
      case "`startDate`": {
        return startDate;
      }
      case "`endDate`": {
        return endDate;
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
  public final void bindToInsertValues(ContentValues values, DBSchedule model) {
    // Only non-null values reach a converter: a null LanguageString or JLocalDate is put as null,
    // while a null scheduleId or region becomes an empty string, so a null id is stored under the
    // empty-string key.
    values.put("`scheduleId`", model.getScheduleId() != null ? model.getScheduleId() : "");
    values.put("`names`", model.getNames() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getNames()) : null);
    values.put("`descriptions`", model.getDescriptions() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getDescriptions()) : null);
    values.put("`links`", model.getLinks() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getLinks()) : null);
    values.put("`region`", model.getRegion() != null ? model.getRegion() : "");
    values.put("`startDate`", model.getStartDate() != null ? global_typeConverterJLocalDateConverter.getDBValue(model.getStartDate()) : null);
    values.put("`endDate`", model.getEndDate() != null ? global_typeConverterJLocalDateConverter.getDBValue(model.getEndDate()) : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DBSchedule model,
      int start) {
    // Placeholders are shifted by start, so with start 0 scheduleId goes to position 1 and endDate
    // to position 7, matching getCompiledStatementQuery; bindStringOrNull writes SQL NULL when a
    // converted field is null.
    if (model.getScheduleId() != null) {
      statement.bindString(start + 1, model.getScheduleId());
    } else {
      statement.bindString(start + 1, "");
    }
    statement.bindStringOrNull(start + 2, model.getNames() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getNames()) : null);
    statement.bindStringOrNull(start + 3, model.getDescriptions() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getDescriptions()) : null);
    statement.bindStringOrNull(start + 4, model.getLinks() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getLinks()) : null);
    if (model.getRegion() != null) {
      statement.bindString(start + 5, model.getRegion());
    } else {
      statement.bindString(start + 5, "");
    }
    statement.bindStringOrNull(start + 6, model.getStartDate() != null ? global_typeConverterJLocalDateConverter.getDBValue(model.getStartDate()) : null);
    statement.bindStringOrNull(start + 7, model.getEndDate() != null ? global_typeConverterJLocalDateConverter.getDBValue(model.getEndDate()) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DBSchedule model) {
    // Positions 1 to 7 fill the SET list and position 8 the WHERE key, so scheduleId is bound
    // twice; a model with id "s1" binds "s1" at 1 and at 8 and updates only the row already keyed
    // "s1".
    if (model.getScheduleId() != null) {
      statement.bindString(1, model.getScheduleId());
    } else {
      statement.bindString(1, "");
    }
    statement.bindStringOrNull(2, model.getNames() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getNames()) : null);
    statement.bindStringOrNull(3, model.getDescriptions() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getDescriptions()) : null);
    statement.bindStringOrNull(4, model.getLinks() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getLinks()) : null);
    if (model.getRegion() != null) {
      statement.bindString(5, model.getRegion());
    } else {
      statement.bindString(5, "");
    }
    statement.bindStringOrNull(6, model.getStartDate() != null ? global_typeConverterJLocalDateConverter.getDBValue(model.getStartDate()) : null);
    statement.bindStringOrNull(7, model.getEndDate() != null ? global_typeConverterJLocalDateConverter.getDBValue(model.getEndDate()) : null);
    if (model.getScheduleId() != null) {
      statement.bindString(8, model.getScheduleId());
    } else {
      statement.bindString(8, "");
    }
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DBSchedule model) {
    // Fills the single WHERE placeholder of getDeleteStatementQuery, with a null id mapped to the
    // empty string as on insert.
    if (model.getScheduleId() != null) {
      statement.bindString(1, model.getScheduleId());
    } else {
      statement.bindString(1, "");
    }
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DBSchedule model) {
    // Plain text columns fall back to empty strings, but names, descriptions, links and startDate
    // are set only when the column exists in the cursor and is not NULL; otherwise the model keeps
    // the value it already had.
    model.setScheduleId(cursor.getStringOrDefault("scheduleId", ""));
    final int index_names = cursor.getColumnIndex("names");
    if (index_names != -1 && !cursor.isNull(index_names)) {
      model.setNames(global_typeConverterLanguageStringConverter.getModelValue(cursor.getString(index_names)));
    }
    final int index_descriptions = cursor.getColumnIndex("descriptions");
    if (index_descriptions != -1 && !cursor.isNull(index_descriptions)) {
      model.setDescriptions(global_typeConverterLanguageStringConverter.getModelValue(cursor.getString(index_descriptions)));
    }
    final int index_links = cursor.getColumnIndex("links");
    if (index_links != -1 && !cursor.isNull(index_links)) {
      model.setLinks(global_typeConverterLanguageStringConverter.getModelValue(cursor.getString(index_links)));
    }
    model.setRegion(cursor.getStringOrDefault("region", ""));
    final int index_startDate = cursor.getColumnIndex("startDate");
    if (index_startDate != -1 && !cursor.isNull(index_startDate)) {
      model.setStartDate(global_typeConverterJLocalDateConverter.getModelValue(cursor.getString(index_startDate)));
    }
    // Unlike the other converted columns, a missing or NULL endDate still goes through the
    // converter, which receives null. The model's endDate then becomes whatever getModelValue
    // returns for null instead of keeping its prior value, so the date converter must accept a
    // null input.
    final int index_endDate = cursor.getColumnIndex("endDate");
    if (index_endDate != -1 && !cursor.isNull(index_endDate)) {
      model.setEndDate(global_typeConverterJLocalDateConverter.getModelValue(cursor.getString(index_endDate)));
    } else {
      model.setEndDate(global_typeConverterJLocalDateConverter.getModelValue(null));
    }
  }

  @Override
  public final boolean exists(DBSchedule model, DatabaseWrapper wrapper) {
    // Runs a count query restricted by getPrimaryConditionClause and reports whether it found a
    // matching row.
    return SQLite.selectCountOf()
    .from(DBSchedule.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DBSchedule model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The condition compares the column with the model's scheduleId exactly as the getter returns
    // it.
    clause.and(scheduleId.eq(model.getScheduleId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // Every column is TEXT, so converted fields are stored as the strings their converters
    // produce; scheduleId is the only primary key column.
    return "CREATE TABLE IF NOT EXISTS `Schedule`(`scheduleId` TEXT, `names` TEXT, `descriptions` TEXT, `links` TEXT, `region` TEXT, `startDate` TEXT, `endDate` TEXT, PRIMARY KEY(`scheduleId`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Schedule`(`scheduleId`,`names`,`descriptions`,`links`,`region`,`startDate`,`endDate`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // There are seven SET placeholders and then the key placeholder, in the order
    // bindToUpdateStatement binds them.
    return "UPDATE `Schedule` SET `scheduleId`=?,`names`=?,`descriptions`=?,`links`=?,`region`=?,`startDate`=?,`endDate`=? WHERE `scheduleId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // The row is chosen by scheduleId alone, which bindToDeleteStatement fills.
    return "DELETE FROM `Schedule` WHERE `scheduleId`=?";
  }
}
