/*
 * Binds DBFilter objects into parameterised SQL and reads them back, locating each row by three
 * key columns together. Query-building code uses the static properties, while the bind methods
 * fill the statements defined by the query-string methods at the end, so slot numbers must follow
 * the column order in those strings. Each text column is written as "" when the model's value is
 * null and read back as "" when the column is NULL or absent, so these methods never write NULL
 * into the table.
 */
package ca.dorrozo.immunizeapp.model.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Maps DBFilter rows to the `DBFilter` table, keyed by filterId, parentId and parentType. All five
 * columns are plain text with no converters, so the constructor needs only the database definition.
 */
public final class DBFilter_Table extends ModelAdapter<DBFilter> {
  /**
   * First of three key columns: a row is unique only on filterId, parentId and parentType
   * together, so the same filterId can appear under different parents.
   */
  public static final Property<String> filterId = new Property<String>(DBFilter.class, "filterId");

  public static final Property<String> parentId = new Property<String>(DBFilter.class, "parentId");

  public static final Property<String> parentType = new Property<String>(DBFilter.class, "parentType");

  public static final Property<String> type = new Property<String>(DBFilter.class, "type");

  public static final Property<String> value = new Property<String>(DBFilter.class, "value");

  /**
   * This order matches the column order of the CREATE, INSERT and UPDATE strings and the bind
   * slots.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{filterId,parentId,parentType,type,value};

  public DBFilter_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DBFilter> getModelClass() {
    return DBFilter.class;
  }

  @Override
  public final String getTableName() {
    return "`DBFilter`";
  }

  @Override
  public final DBFilter newInstance() {
    return new DBFilter();
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks to a bare name, so "type" and "`type`" select the same
    // property.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`filterId`": {
        return filterId;
      }
      case "`parentId`": {
        return parentId;
      }
      case "`parentType`": {
        return parentType;
      }
      case "`type`": {
        return type;
      }
      case "`value`": {
        return value;
      }
      default: {
        // Any name outside these five columns is rejected here.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DBFilter model) {
    // Because null becomes "", two models under the same parent, one with a null filterId and one
    // with filterId "", produce the same key and address the same row.
    values.put("`filterId`", model.getFilterId() != null ? model.getFilterId() : "");
    values.put("`parentId`", model.getParentId() != null ? model.getParentId() : "");
    values.put("`parentType`", model.getParentType() != null ? model.getParentType() : "");
    values.put("`type`", model.getType() != null ? model.getType() : "");
    values.put("`value`", model.getValue() != null ? model.getValue() : "");
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      DBFilter model, int start) {
    // start shifts every slot; with start 0 the five values fill placeholders 1 to 5 of the INSERT
    // in getCompiledStatementQuery, in column order.
    if (model.getFilterId() != null) {
      statement.bindString(start + 1, model.getFilterId());
    } else {
      statement.bindString(start + 1, "");
    }
    if (model.getParentId() != null) {
      statement.bindString(start + 2, model.getParentId());
    } else {
      statement.bindString(start + 2, "");
    }
    if (model.getParentType() != null) {
      statement.bindString(start + 3, model.getParentType());
    } else {
      statement.bindString(start + 3, "");
    }
    if (model.getType() != null) {
      statement.bindString(start + 4, model.getType());
    } else {
      statement.bindString(start + 4, "");
    }
    if (model.getValue() != null) {
      statement.bindString(start + 5, model.getValue());
    } else {
      statement.bindString(start + 5, "");
    }
  }

  /**
   * Slots 1-5 fill the SET list and slots 6-8 the WHERE key. Both take the key from the same
   * model, so the key never changes here.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      DBFilter model) {
    if (model.getFilterId() != null) {
      statement.bindString(1, model.getFilterId());
    } else {
      statement.bindString(1, "");
    }
    if (model.getParentId() != null) {
      statement.bindString(2, model.getParentId());
    } else {
      statement.bindString(2, "");
    }
    if (model.getParentType() != null) {
      statement.bindString(3, model.getParentType());
    } else {
      statement.bindString(3, "");
    }
    if (model.getType() != null) {
      statement.bindString(4, model.getType());
    } else {
      statement.bindString(4, "");
    }
    if (model.getValue() != null) {
      statement.bindString(5, model.getValue());
    } else {
      statement.bindString(5, "");
    }
    // This uses the same "" fallback as the insert, so a null key part matches the row stored with
    // "".
    if (model.getFilterId() != null) {
      statement.bindString(6, model.getFilterId());
    } else {
      statement.bindString(6, "");
    }
    if (model.getParentId() != null) {
      statement.bindString(7, model.getParentId());
    } else {
      statement.bindString(7, "");
    }
    if (model.getParentType() != null) {
      statement.bindString(8, model.getParentType());
    } else {
      statement.bindString(8, "");
    }
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      DBFilter model) {
    // The three slots follow the WHERE order of getDeleteStatementQuery (filterId, parentId,
    // parentType), with the same "" fallback used on insert.
    if (model.getFilterId() != null) {
      statement.bindString(1, model.getFilterId());
    } else {
      statement.bindString(1, "");
    }
    if (model.getParentId() != null) {
      statement.bindString(2, model.getParentId());
    } else {
      statement.bindString(2, "");
    }
    if (model.getParentType() != null) {
      statement.bindString(3, model.getParentType());
    } else {
      statement.bindString(3, "");
    }
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DBFilter model) {
    // Missing or NULL columns come back as "", which mirrors the "" written by the bind methods.
    model.setFilterId(cursor.getStringOrDefault("filterId", ""));
    model.setParentId(cursor.getStringOrDefault("parentId", ""));
    model.setParentType(cursor.getStringOrDefault("parentType", ""));
    model.setType(cursor.getStringOrDefault("type", ""));
    model.setValue(cursor.getStringOrDefault("value", ""));
  }

  @Override
  public final boolean exists(DBFilter model, DatabaseWrapper wrapper) {
    // Runs a count query restricted by the three-column key clause against the given wrapper and
    // reports whether it finds a matching row.
    return SQLite.selectCountOf()
    .from(DBFilter.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DBFilter model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The three comparisons are joined with AND, so a row counts only when filterId, parentId and
    // parentType all match.
    clause.and(filterId.eq(model.getFilterId()));
    clause.and(parentId.eq(model.getParentId()));
    clause.and(parentType.eq(model.getParentType()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // The composite PRIMARY KEY rejects a second row with the same three key values, while type
    // and value are free to repeat.
    return "CREATE TABLE IF NOT EXISTS `DBFilter`(`filterId` TEXT, `parentId` TEXT, `parentType` TEXT, `type` TEXT, `value` TEXT, PRIMARY KEY(`filterId`, `parentId`, `parentType`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `DBFilter`(`filterId`,`parentId`,`parentType`,`type`,`value`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The three WHERE placeholders are slots 6-8 of bindToUpdateStatement, after the five SET
    // slots.
    return "UPDATE `DBFilter` SET `filterId`=?,`parentId`=?,`parentType`=?,`type`=?,`value`=? WHERE `filterId`=? AND `parentId`=? AND `parentType`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DBFilter` WHERE `filterId`=? AND `parentId`=? AND `parentType`=?";
  }
}
