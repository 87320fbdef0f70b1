/*
 * Maps AppUpdate objects to and from the `AppUpdate` SQLite table for DBFlow. The static
 * properties name the three columns for queries. The bind methods copy a model's fields into the
 * insert, update and delete statements, in the column order of the SQL strings at the end, and
 * loadFromCursor copies a row back. The timestamp is stored as text, and the converter the
 * constructor takes from the database holder turns it into a ZonedDateTime and back. The static
 * timestamp property reaches that same converter through the adapter instance FlowManager keeps
 * for the model class.
 */
package ca.dorrozo.immunizeapp.model;

import android.content.ContentValues;

import ca.dorrozo.immunizeapp.util.dbflow.converters.ZonedDateTimeConverter;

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

import org.threeten.bp.ZonedDateTime;

/**
 * This is generated code. Please do not modify
 */
public final class AppUpdate_Table extends ModelAdapter<AppUpdate> {
  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<>(AppUpdate.class, "id");

  public static final Property<String> version = new Property<>(AppUpdate.class, "version");

  /**
   * The getter runs only when a converter is asked for, so this static field can exist before
   * FlowManager has built the adapter.
   */
  public static final TypeConvertedProperty<String, ZonedDateTime> timestamp = new TypeConvertedProperty<String, ZonedDateTime>(AppUpdate.class, "timestamp", true, new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      // The cast holds only if FlowManager returns an AppUpdate_Table for the model class it is
      // given.
      AppUpdate_Table adapter = (AppUpdate_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterZonedDateTimeConverter;
    }
  });

  /**
   * Same order as the columns in the insert and creation queries, id first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,version,timestamp};

  private final ZonedDateTimeConverter global_typeConverterZonedDateTimeConverter;

  public AppUpdate_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The holder must already have a converter under ZonedDateTime.class, and it must be a
    // ZonedDateTimeConverter, or this cast throws ClassCastException.
    global_typeConverterZonedDateTimeConverter = (ZonedDateTimeConverter) holder.getTypeConverterForClass(ZonedDateTime.class);
  }

  @Override
  public final Class<AppUpdate> getModelClass() {
    return AppUpdate.class;
  }

  @Override
  public final AppUpdate newInstance() {
    return new AppUpdate();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets a bare name and a backticked name both match; for example, version
    // becomes `version` before the switch.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`version`": {
        return version;
      }
      case "`timestamp`": {
        return timestamp;
      }
      default: {
        // Any name not in the three cases ends here, including a column that belongs to another
        // table.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, AppUpdate model) {
    values.put("`id`", model.getId());
    values.put("`version`", model.getVersion());
    // A null timestamp is stored as SQL NULL and is never passed to the converter.
    values.put("`timestamp`", model.getTimestamp() != null ? global_typeConverterZonedDateTimeConverter.getDBValue(model.getTimestamp()) : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AppUpdate model, int start) {
    // Positions are offset by start so these values can follow others in a larger statement; with
    // start 0 they fill the three ? of the insert query in order.
    statement.bindLong(start + 1, model.getId());
    statement.bindStringOrNull(start + 2, model.getVersion());
    statement.bindStringOrNull(start + 3, model.getTimestamp() != null ? global_typeConverterZonedDateTimeConverter.getDBValue(model.getTimestamp()) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, AppUpdate model) {
    // Slots 1 to 3 are the SET values and slot 4 is the WHERE id; both ids come from the same
    // getId, so the row keeps its id.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getVersion());
    statement.bindStringOrNull(3, model.getTimestamp() != null ? global_typeConverterZonedDateTimeConverter.getDBValue(model.getTimestamp()) : null);
    statement.bindLong(4, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, AppUpdate model) {
    // Binds the single ? of the delete query, the primary key.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, AppUpdate model) {
    // A missing or NULL id or version column falls back to the cursor's default value for that
    // type.
    model.setId(cursor.getIntOrDefault("id"));
    model.setVersion(cursor.getStringOrDefault("version"));
    // A missing or NULL timestamp column leaves the model's timestamp as it was, rather than
    // converting a null.
    int index_timestamp = cursor.getColumnIndex("timestamp");
    if (index_timestamp != -1 && !cursor.isNull(index_timestamp)) {
      model.setTimestamp(global_typeConverterZonedDateTimeConverter.getModelValue(cursor.getString(index_timestamp)));
    }
  }

  @Override
  public final boolean exists(AppUpdate model, DatabaseWrapper wrapper) {
    // Counts the rows that match the primary-key clause, so the result depends only on the model's
    // id.
    return SQLite.selectCountOf()
    .from(AppUpdate.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(AppUpdate model) {
    OperatorGroup clause = OperatorGroup.clause();
    // id is the only primary key, so the clause holds a single condition.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `AppUpdate`(`id`,`version`,`timestamp`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // timestamp is a TEXT column because it holds the converter's string form, not a date type.
    return "CREATE TABLE IF NOT EXISTS `AppUpdate`(`id` INTEGER, `version` TEXT, `timestamp` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `AppUpdate` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`AppUpdate`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `AppUpdate` SET `id`=?,`version`=?,`timestamp`=? WHERE `id`=?";
  }
}
