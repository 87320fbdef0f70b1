/*
 * Maps DBRule objects to and from rows of the `DBRule` table for the DBFlow ModelAdapter
 * framework. The static Property fields name the four columns for typed queries. The bind methods
 * fill the placeholders of the INSERT, UPDATE and DELETE strings returned at the end of the class,
 * so each bind order must match its SQL column order. Null strings are written as empty strings,
 * and loadFromCursor reads rows back with the same empty-string default. ruleId is the key in
 * every WHERE clause.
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

public final class DBRule_Table extends ModelAdapter<DBRule> {

  /** Primary Key **/
  public static final Property<String> ruleId = new Property<String>(DBRule.class, "ruleId");

  public static final Property<String> generatorId = new Property<String>(DBRule.class, "generatorId");

  public static final Property<Integer> name = new Property<Integer>(DBRule.class, "name");

  public static final Property<String> value = new Property<String>(DBRule.class, "value");

  /**
   * The column order matches the creation and INSERT statements, and getAllColumnProperties
   * returns this same shared array rather than a new one.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{ruleId,generatorId,name,value};

  public DBRule_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DBRule> getModelClass() {
    return DBRule.class;
  }

  @Override
  public final String getTableName() {
    return "`DBRule`";
  }

  @Override
  public final DBRule newInstance() {
    return new DBRule();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both "name" and "`name`" resolve to the same property; any other column
    // name, including one from another table, reaches the default branch and throws
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`ruleId`": {
        return ruleId;
      }
      case "`generatorId`": {
        return generatorId;
      }
      case "`name`": {
        return name;
      }
      case "`value`": {
        return value;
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
  public final void bindToInsertValues(ContentValues values, DBRule model) {
    // A null ruleId, generatorId or value is stored as an empty string rather than SQL NULL, so a
    // row written from a model with a null id gets the empty-string key; name is put unchanged.
    values.put("`ruleId`", model.getRuleId() != null ? model.getRuleId() : "");
    values.put("`generatorId`", model.getGeneratorId() != null ? model.getGeneratorId() : "");
    values.put("`name`", model.getName());
    values.put("`value`", model.getValue() != null ? model.getValue() : "");
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DBRule model, int start) {
    // Placeholders are shifted by start, so with start 0 the four values go to positions 1 to 4,
    // in the same order as the column list in getCompiledStatementQuery.
    if (model.getRuleId() != null) {
      statement.bindString(start + 1, model.getRuleId());
    } else {
      statement.bindString(start + 1, "");
    }
    if (model.getGeneratorId() != null) {
      statement.bindString(start + 2, model.getGeneratorId());
    } else {
      statement.bindString(start + 2, "");
    }
    statement.bindLong(start + 3, model.getName());
    if (model.getValue() != null) {
      statement.bindString(start + 4, model.getValue());
    } else {
      statement.bindString(start + 4, "");
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DBRule model) {
    // Positions 1 to 4 fill the SET list and position 5 fills the WHERE key, so the current ruleId
    // is bound twice; the update therefore only touches a row whose stored key already equals that
    // id, with null treated as the empty string.
    if (model.getRuleId() != null) {
      statement.bindString(1, model.getRuleId());
    } else {
      statement.bindString(1, "");
    }
    if (model.getGeneratorId() != null) {
      statement.bindString(2, model.getGeneratorId());
    } else {
      statement.bindString(2, "");
    }
    statement.bindLong(3, model.getName());
    if (model.getValue() != null) {
      statement.bindString(4, model.getValue());
    } else {
      statement.bindString(4, "");
    }
    if (model.getRuleId() != null) {
      statement.bindString(5, model.getRuleId());
    } else {
      statement.bindString(5, "");
    }
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DBRule model) {
    // Fills the single WHERE placeholder of getDeleteStatementQuery, mapping a null key to the
    // empty string as the insert path does.
    if (model.getRuleId() != null) {
      statement.bindString(1, model.getRuleId());
    } else {
      statement.bindString(1, "");
    }
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DBRule model) {
    // A missing or NULL text column comes back as an empty string, mirroring the write side; name
    // falls back to the cursor's integer default.
    model.setRuleId(cursor.getStringOrDefault("ruleId", ""));
    model.setGeneratorId(cursor.getStringOrDefault("generatorId", ""));
    model.setName(cursor.getIntOrDefault("name"));
    model.setValue(cursor.getStringOrDefault("value", ""));
  }

  @Override
  public final boolean exists(DBRule model, DatabaseWrapper wrapper) {
    // Runs a count query restricted by getPrimaryConditionClause and reports whether it found a
    // matching row.
    return SQLite.selectCountOf()
    .from(DBRule.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DBRule model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The condition compares the column with the model's ruleId exactly as the getter returns it.
    clause.and(ruleId.eq(model.getRuleId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // ruleId is the only primary key column, and IF NOT EXISTS leaves an existing table and its
    // rows in place.
    return "CREATE TABLE IF NOT EXISTS `DBRule`(`ruleId` TEXT, `generatorId` TEXT, `name` INTEGER, `value` TEXT, PRIMARY KEY(`ruleId`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `DBRule`(`ruleId`,`generatorId`,`name`,`value`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The four SET placeholders come first and the key placeholder last, which is the order
    // bindToUpdateStatement follows.
    return "UPDATE `DBRule` SET `ruleId`=?,`generatorId`=?,`name`=?,`value`=? WHERE `ruleId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DBRule` WHERE `ruleId`=?";
  }
}
