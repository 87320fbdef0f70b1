/*
 * Maps DBBanner objects to and from the `Banner` SQLite table for the DBFlow library. Static
 * Property fields name each column for query building. The bind methods copy model fields into
 * ContentValues or prepared statements in the column order of the SQL strings at the end, and
 * loadFromCursor copies a row back. Four columns hold LanguageString values, which pass through
 * one LanguageStringConverter taken from the DatabaseHolder in the constructor. Each insert,
 * update, save or delete of a banner also applies the same operation to its getFilters list
 * through the DBFilter adapter, after the banner row itself.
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

public final class DBBanner_Table extends ModelAdapter<DBBanner> {
  /**
   * Primary Key
   */
  public static final Property<String> bannerId =
      new Property<String>(DBBanner.class, "bannerId");

  public static final Property<String> name =
      new Property<String>(DBBanner.class, "name");

  public static final Property<Integer> priority =
      new Property<Integer>(DBBanner.class, "priority");

  /**
   * The getter fetches the converter through FlowManager's registered adapter each time it is
   * asked, because this static field is created before any DBBanner_Table instance exists to hold
   * the converter.
   */
  public static final TypeConvertedProperty<String, LanguageString> links = new TypeConvertedProperty<String, LanguageString>(DBBanner.class,
      "links", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          // The cast holds only while the adapter registered for modelClass is a DBBanner_Table;
          // any other adapter type throws ClassCastException here.
          DBBanner_Table adapter = (DBBanner_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterLanguageStringConverter;
        }
      });

  /**
   * Uses the same converter lookup as links; the value is stored as TEXT.
   */
  public static final TypeConvertedProperty<String, LanguageString> compositeImageURLs = new TypeConvertedProperty<String, LanguageString>(DBBanner.class,
      "compositeImageURLs", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          DBBanner_Table adapter = (DBBanner_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterLanguageStringConverter;
        }
      });

  public static final TypeConvertedProperty<String, LanguageString> backgroundImageURLs = new TypeConvertedProperty<String, LanguageString>(DBBanner.class,
      "backgroundImageURLs", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          DBBanner_Table adapter = (DBBanner_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterLanguageStringConverter;
        }
      });

  public static final TypeConvertedProperty<String, LanguageString> foregroundImageURLs = new TypeConvertedProperty<String, LanguageString>(DBBanner.class,
      "foregroundImageURLs", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          DBBanner_Table adapter = (DBBanner_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterLanguageStringConverter;
        }
      });

  /**
   * The order matches the column list in the SQL strings and the bind indexes 1 to 7.
   * getAllColumnProperties hands out this same array, not a copy, so a write to it is seen by
   * every caller.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{bannerId,name,priority,links,compositeImageURLs,backgroundImageURLs,foregroundImageURLs};

  /**
   * Set once in the constructor and shared by all four LanguageString columns; the static
   * properties reach it through the registered adapter instance.
   */
  private final LanguageStringConverter global_typeConverterLanguageStringConverter;

  public DBBanner_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Throws ClassCastException if the holder's converter for LanguageString is not a
    // LanguageStringConverter.
    global_typeConverterLanguageStringConverter = (LanguageStringConverter) holder.getTypeConverterForClass(LanguageString.class);
  }

  @Override
  public final Class<DBBanner> getModelClass() {
    return DBBanner.class;
  }

  @Override
  public final String getTableName() {
    // The back-quoted form is the same one used in every SQL string below.
    return "`Banner`";
  }

  @Override
  public final DBBanner newInstance() {
    return new DBBanner();
  }

  @Override
  public final Property getProperty(String name) {
    // Bare and back-quoted names reach the same case, e.g. both priority and `priority` return the
    // priority property.
    String propertyName = QueryBuilder.quoteIfNeeded(name);
    switch (propertyName) {
      case "`bannerId`": {
        return bannerId;
      }
      case "`name`": {
        // Qualified with the class name because the parameter name shadows the static field.
        return DBBanner_Table.name;
      }
      case "`priority`": {
        return priority;
      }
      case "`links`": {
        return links;
      }
      case "`compositeImageURLs`": {
        return compositeImageURLs;
      }
      case "`backgroundImageURLs`": {
        return backgroundImageURLs;
      }
      case "`foregroundImageURLs`": {
        return foregroundImageURLs;
      }
      default:
        // An unknown column throws instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DBBanner model) {
    // A null id or name is stored as "" rather than SQL NULL, while a null LanguageString column
    // is stored as NULL.
    values.put("`bannerId`", (model.getBannerId() != null ? model.getBannerId() : ""));
    values.put("`name`", (model.getName() != null ? model.getName() : ""));
    values.put("`priority`", model.getPriority());
    values.put("`links`", model.getLinks() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getLinks()) : null);
    values.put("`compositeImageURLs`", model.getCompositeImageURLs() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getCompositeImageURLs()) : null);
    values.put("`backgroundImageURLs`", model.getBackgroundImageURLs() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getBackgroundImageURLs()) : null);
    values.put("`foregroundImageURLs`", model.getForegroundImageURLs() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getForegroundImageURLs()) : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DBBanner model, int start) {
    if (model.getBannerId() != null) {
      statement.bindString(start + 1, model.getBannerId());
    } else {
      statement.bindString(start + 1, "");
    }
    if (model.getName() != null) {
      statement.bindString(start + 2, model.getName());
    } else {
      statement.bindString(start + 2, "");
    }
    statement.bindLong(start + 3, model.getPriority());
    statement.bindStringOrNull(start + 4, model.getLinks() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getLinks()) : null);
    statement.bindStringOrNull(start + 5, model.getCompositeImageURLs() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getCompositeImageURLs()) : null);
    statement.bindStringOrNull(start + 6, model.getBackgroundImageURLs() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getBackgroundImageURLs()) : null);
    statement.bindStringOrNull(start + 7, model.getForegroundImageURLs() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getForegroundImageURLs()) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DBBanner model) {
    if (model.getBannerId() != null) {
      statement.bindString(1, model.getBannerId());
    } else {
      statement.bindString(1, "");
    }
    if (model.getName() != null) {
      statement.bindString(2, model.getName());
    } else {
      statement.bindString(2, "");
    }
    statement.bindLong(3, model.getPriority());
    statement.bindStringOrNull(4, model.getLinks() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getLinks()) : null);
    statement.bindStringOrNull(5, model.getCompositeImageURLs() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getCompositeImageURLs()) : null);
    statement.bindStringOrNull(6, model.getBackgroundImageURLs() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getBackgroundImageURLs()) : null);
    statement.bindStringOrNull(7, model.getForegroundImageURLs() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getForegroundImageURLs()) : null);
    // The key is bound again for the WHERE clause, so the row updated is the one whose id equals
    // the model's current bannerId, with null mapped to "" as on insert.
    if (model.getBannerId() != null) {
      statement.bindString(8, model.getBannerId());
    } else {
      statement.bindString(8, "");
    }
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DBBanner model) {
    // Fills the single placeholder of getDeleteStatementQuery. A null id becomes "", as on insert,
    // so the row written for that model is the one matched.
    if (model.getBannerId() != null) {
      statement.bindString(1, model.getBannerId());
    } else {
      statement.bindString(1, "");
    }
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DBBanner model) {
    // A missing or NULL text column yields "", mirroring how nulls were written.
    model.setBannerId(cursor.getStringOrDefault("bannerId", ""));
    model.setName(cursor.getStringOrDefault("name", ""));
    model.setPriority(cursor.getIntOrDefault("priority"));
    // getColumnIndex returns -1 when the cursor lacks the column. In that case, or on SQL NULL,
    // the setter is skipped and the model keeps whatever value it already held.
    int index_links = cursor.getColumnIndex("links");
    if (index_links != -1 && !cursor.isNull(index_links)) {
      model.setLinks(global_typeConverterLanguageStringConverter.getModelValue(cursor.getString(index_links)));
    }
    int index_compositeImageURLs = cursor.getColumnIndex("compositeImageURLs");
    if (index_compositeImageURLs != -1 && !cursor.isNull(index_compositeImageURLs)) {
      model.setCompositeImageURLs(global_typeConverterLanguageStringConverter.getModelValue(cursor.getString(index_compositeImageURLs)));
    }
    int index_backgroundImageURLs = cursor.getColumnIndex("backgroundImageURLs");
    if (index_backgroundImageURLs != -1 && !cursor.isNull(index_backgroundImageURLs)) {
      model.setBackgroundImageURLs(global_typeConverterLanguageStringConverter.getModelValue(cursor.getString(index_backgroundImageURLs)));
    }
    int index_foregroundImageURLs = cursor.getColumnIndex("foregroundImageURLs");
    if (index_foregroundImageURLs != -1 && !cursor.isNull(index_foregroundImageURLs)) {
      model.setForegroundImageURLs(global_typeConverterLanguageStringConverter.getModelValue(cursor.getString(index_foregroundImageURLs)));
    }
    model.getFilters();
  }

  @Override
  public final boolean exists(DBBanner model, DatabaseWrapper wrapper) {
    // Counts the rows matching the primary-key clause, so the answer depends on bannerId alone.
    return SQLite.selectCountOf()
    .from(DBBanner.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DBBanner model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The key is the single column bannerId, so the clause is one equality.
    clause.and(bannerId.eq(model.getBannerId()));
    return clause;
  }

  @Override
  public final boolean delete(DBBanner model) {
    // The banner row is deleted first. The returned flag reflects only that row, not the filter
    // deletions.
    boolean deleted = super.delete(model);
    if (model.getFilters() != null) {
      ModelAdapter<DBFilter> adapter = FlowManager.getModelAdapter(DBFilter.class);
      adapter.deleteAll(model.getFilters());
    }
    // The list is cleared even when deleted is false, so later save, insert or update calls on
    // this model skip the filter step.
    model.setFilters(null);
    return deleted;
  }

  @Override
  public final boolean delete(DBBanner model, DatabaseWrapper wrapper) {
    boolean deleted = super.delete(model, wrapper);
    if (model.getFilters() != null) {
      ModelAdapter<DBFilter> adapter = FlowManager.getModelAdapter(DBFilter.class);
      adapter.deleteAll(model.getFilters(), wrapper);
    }
    model.setFilters(null);
    return deleted;
  }

  @Override
  public final boolean save(DBBanner model) {
    // Filters are saved whatever successful is, and the result reports only the banner row.
    boolean successful = super.save(model);
    if (model.getFilters() != null) {
      ModelAdapter<DBFilter> adapter = FlowManager.getModelAdapter(DBFilter.class);
      adapter.saveAll(model.getFilters());
    }
    return successful;
  }

  @Override
  public final long insert(DBBanner model) {
    // The returned id comes from the banner insert. The filters are inserted in any case, so
    // inserting a banner twice also inserts its filters twice.
    long id = super.insert(model);
    if (model.getFilters() != null) {
      ModelAdapter<DBFilter> adapter = FlowManager.getModelAdapter(DBFilter.class);
      adapter.insertAll(model.getFilters());
    }
    return id;
  }

  @Override
  public final boolean update(DBBanner model) {
    boolean successful = super.update(model);
    if (model.getFilters() != null) {
      ModelAdapter<DBFilter> adapter = FlowManager.getModelAdapter(DBFilter.class);
      adapter.updateAll(model.getFilters());
    }
    return successful;
  }

  @Override
  public final boolean save(DBBanner model, DatabaseWrapper wrapper) {
    // Passing the same wrapper on to the DBFilter adapter runs the filter writes on the same
    // database as the banner write.
    boolean successful = super.save(model, wrapper);
    if (model.getFilters() != null) {
      ModelAdapter<DBFilter> adapter = FlowManager.getModelAdapter(DBFilter.class);
      adapter.saveAll(model.getFilters(), wrapper);
    }
    return successful;
  }

  @Override
  public final long insert(DBBanner model, DatabaseWrapper wrapper) {
    long id = super.insert(model, wrapper);
    if (model.getFilters() != null) {
      ModelAdapter<DBFilter> adapter = FlowManager.getModelAdapter(DBFilter.class);
      adapter.insertAll(model.getFilters(), wrapper);
    }
    return id;
  }

  @Override
  public final boolean update(DBBanner model, DatabaseWrapper wrapper) {
    boolean successful = super.update(model, wrapper);
    if (model.getFilters() != null) {
      ModelAdapter<DBFilter> adapter = FlowManager.getModelAdapter(DBFilter.class);
      adapter.updateAll(model.getFilters(), wrapper);
    }
    return successful;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The placeholder order is the order bindToInsertStatement fills, offset by start.
    return "INSERT INTO `Banner`(`bannerId`,`name`,`priority`,`links`,`compositeImageURLs`,`backgroundImageURLs`,`foregroundImageURLs`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // With IF NOT EXISTS this does nothing when the table already exists, so column changes here
    // never alter an existing table. LanguageString columns are stored as TEXT.
    return "CREATE TABLE IF NOT EXISTS `Banner`(`bannerId` TEXT, `name` TEXT, `priority` INTEGER, `links` TEXT, `compositeImageURLs` TEXT, `backgroundImageURLs` TEXT, `foregroundImageURLs` TEXT, PRIMARY KEY(`bannerId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Banner` WHERE `bannerId`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Eight placeholders: seven SET values, then the key for WHERE, matching
    // bindToUpdateStatement.
    return "UPDATE `Banner` SET `bannerId`=?,`name`=?,`priority`=?,`links`=?,`compositeImageURLs`=?,`backgroundImageURLs`=?,`foregroundImageURLs`=? WHERE `bannerId`=?";
  }
}
