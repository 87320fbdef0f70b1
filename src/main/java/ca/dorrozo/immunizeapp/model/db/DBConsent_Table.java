/*
 * Maps DBConsent objects to rows of the `Consent` SQLite table through DBFlow's ModelAdapter
 * contract. The static Property fields name the six columns for queries. The bind methods copy a
 * model's getters into ContentValues or prepared statements, and loadFromCursor copies a row back
 * through the setters. The date column is stored as TEXT and passes through a
 * JZonedDateTimeConverter that the constructor fetches from the DatabaseHolder; the static date
 * property reaches that same instance through the adapter FlowManager holds. Update, delete and
 * existence checks all match rows on consentId.
 */
package ca.dorrozo.immunizeapp.model.db;

import android.content.ContentValues;

import ca.dorrozo.immunizeapp.util.dbflow.converters.JZonedDateTimeConverter;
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

public final class DBConsent_Table extends ModelAdapter<DBConsent> {
  /**
   * `consentId`
   */
  public static final Property<String> consentId = new Property<>(DBConsent.class, "consentId");

  /**
   * `parentId`
   */
  public static final Property<String> parentId = new Property<>(DBConsent.class, "parentId");

  /**
   * `parentType`
   */
  public static final Property<String> parentType = new Property<>(DBConsent.class, "parentType");

  /**
   * `name`
   */
  public static final Property<String> name = new Property<>(DBConsent.class, "name");

  /**
   * `date`
   */
  public static final TypeConvertedProperty<String, JZonedDateTime> date = new TypeConvertedProperty<String, JZonedDateTime>(DBConsent.class, "date", true, new TypeConvertedProperty.TypeConverterGetter() {
    // Resolves the converter from the adapter instance rather than a static field, because the
    // converter is an instance field set only in the constructor.
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      DBConsent_Table adapter = (DBConsent_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterJZonedDateTimeConverter;
    }
  });

  /**
   * `version`
   */
  public static final Property<Integer> version = new Property<>(DBConsent.class, "version");

  /**
   * Order matches the column list in getCompiledStatementQuery and the binding positions start+1
   * to start+6.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{consentId,parentId,parentType,name,date,version};

  /**
   * Turns JZonedDateTime values into the TEXT stored in `date` and back; every bind and load
   * method here uses this one instance.
   */
  private final JZonedDateTimeConverter global_typeConverterJZonedDateTimeConverter;

  public DBConsent_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The holder returns whatever converter is registered for JZonedDateTime, and the cast throws
    // ClassCastException if it is not a JZonedDateTimeConverter.
    global_typeConverterJZonedDateTimeConverter = (JZonedDateTimeConverter) holder.getTypeConverterForClass(JZonedDateTime.class);
  }

  @Override
  public final Class<DBConsent> getModelClass() {
    return DBConsent.class;
  }

  @Override
  public final DBConsent newInstance() {
    return new DBConsent();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets plain and backticked names match the same case, so "name" and "`name`"
    // both return the name property; any other name throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`consentId`": {
        return consentId;
      }
      case "`parentId`": {
        return parentId;
      }
      case "`parentType`": {
        return parentType;
      }
      case "`name`": {
        return name;
      }
      case "`date`": {
        return date;
      }
      case "`version`": {
        return version;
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
  public final void bindToInsertValues(ContentValues values, DBConsent model) {
    // Null strings become "" for consentId, parentType and name, while a null parentId or date is
    // stored as SQL NULL; both statement binders keep the same split.
    values.put("`consentId`", model.getConsentId() != null ? model.getConsentId() : "");
    values.put("`parentId`", model.getParentId());
    values.put("`parentType`", model.getParentType() != null ? model.getParentType() : "");
    values.put("`name`", model.getName() != null ? model.getName() : "");
    values.put("`date`", model.getDate() != null ? global_typeConverterJZonedDateTimeConverter.getDBValue(model.getDate()) : null);
    values.put("`version`", model.getVersion());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DBConsent model, int start) {
    if (model.getConsentId() != null) {
      statement.bindString(start + 1, model.getConsentId());
    } else {
      statement.bindString(start + 1, "");
    }
    statement.bindStringOrNull(start + 2, model.getParentId());
    if (model.getParentType() != null) {
      statement.bindString(start + 3, model.getParentType());
    } else {
      statement.bindString(start + 3, "");
    }
    if (model.getName() != null) {
      statement.bindString(start + 4, model.getName());
    } else {
      statement.bindString(start + 4, "");
    }
    statement.bindStringOrNull(start + 5, model.getDate() != null ? global_typeConverterJZonedDateTimeConverter.getDBValue(model.getDate()) : null);
    statement.bindLong(start + 6, model.getVersion());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DBConsent model) {
    if (model.getConsentId() != null) {
      statement.bindString(1, model.getConsentId());
    } else {
      statement.bindString(1, "");
    }
    statement.bindStringOrNull(2, model.getParentId());
    if (model.getParentType() != null) {
      statement.bindString(3, model.getParentType());
    } else {
      statement.bindString(3, "");
    }
    if (model.getName() != null) {
      statement.bindString(4, model.getName());
    } else {
      statement.bindString(4, "");
    }
    statement.bindStringOrNull(5, model.getDate() != null ? global_typeConverterJZonedDateTimeConverter.getDBValue(model.getDate()) : null);
    statement.bindLong(6, model.getVersion());
    if (model.getConsentId() != null) {
      statement.bindString(7, model.getConsentId());
    } else {
      statement.bindString(7, "");
    }
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DBConsent model) {
    if (model.getConsentId() != null) {
      statement.bindString(1, model.getConsentId());
    } else {
      statement.bindString(1, "");
    }
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DBConsent model) {
    // A missing or NULL consentId, parentType or name reads back as "", the same value the binders
    // write for null.
    model.setConsentId(cursor.getStringOrDefault("consentId", ""));
    model.setParentId(cursor.getStringOrDefault("parentId"));
    model.setParentType(cursor.getStringOrDefault("parentType", ""));
    model.setName(cursor.getStringOrDefault("name", ""));
    // date is looked up by index so that a missing column (-1) or a NULL value skips the converter
    // and leaves the model's current date in place.
    int index_date = cursor.getColumnIndex("date");
    if (index_date != -1 && !cursor.isNull(index_date)) {
      model.setDate(global_typeConverterJZonedDateTimeConverter.getModelValue(cursor.getString(index_date)));
    }
    model.setVersion(cursor.getIntOrDefault("version"));
  }

  @Override
  public final boolean exists(DBConsent model, DatabaseWrapper wrapper) {
    // Counts rows whose consentId equals the model's key and reports whether there is at least
    // one.
    return SQLite.selectCountOf()
    .from(DBConsent.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DBConsent model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(consentId.eq(model.getConsentId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Consent`(`consentId`,`parentId`,`parentType`,`name`,`date`,`version`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // consentId is the only key column, and IF NOT EXISTS makes running this again on an existing
    // table do nothing.
    return "CREATE TABLE IF NOT EXISTS `Consent`(`consentId` TEXT, `parentId` TEXT, `parentType` TEXT, `name` TEXT, `date` TEXT, `version` INTEGER, PRIMARY KEY(`consentId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Consent` WHERE `consentId`=?";
  }

  @Override
  public final String getTableName() {
    return "`Consent`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // consentId appears in both SET and WHERE; bindToUpdateStatement fills all seven placeholders.
    return "UPDATE `Consent` SET `consentId`=?,`parentId`=?,`parentType`=?,`name`=?,`date`=?,`version`=? WHERE `consentId`=?";
  }
}
