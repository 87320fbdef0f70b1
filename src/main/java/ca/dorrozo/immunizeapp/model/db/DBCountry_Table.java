/*
 * Maps DBCountry objects to the `DBCountry` table, keyed by code, with en and fr as the other two
 * TEXT columns. The static properties serve queries, the bind methods write a model into
 * ContentValues or a prepared statement, and loadFromCursor fills a model from a row. No type
 * converters are involved. Every column turns null into "" both when writing and when reading
 * back, so this adapter never writes NULL.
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

public final class DBCountry_Table extends ModelAdapter<DBCountry> {
  /**
   * `code`
   */
  public static final Property<String> code = new Property<>(DBCountry.class, "code");

  /**
   * `en`
   */
  public static final Property<String> en = new Property<>(DBCountry.class, "en");

  /**
   * `fr`
   */
  public static final Property<String> fr = new Property<>(DBCountry.class, "fr");

  /**
   * Same order as the insert column list and the binding positions start+1 to start+3.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{code,en,fr};

  public DBCountry_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DBCountry> getModelClass() {
    return DBCountry.class;
  }

  @Override
  public final DBCountry newInstance() {
    return new DBCountry();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets "en" and "`en`" both resolve to the en property; any other name throws
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`code`": {
        return code;
      }
      case "`en`": {
        return en;
      }
      case "`fr`": {
        return fr;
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
  public final void bindToInsertValues(ContentValues values, DBCountry model) {
    values.put("`code`", model.getCode() != null ? model.getCode() : "");
    values.put("`en`", model.getEn() != null ? model.getEn() : "");
    values.put("`fr`", model.getFr() != null ? model.getFr() : "");
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DBCountry model,
      int start) {
    if (model.getCode() != null) {
      statement.bindString(start + 1, model.getCode());
    } else {
      statement.bindString(start + 1, "");
    }
    if (model.getEn() != null) {
      statement.bindString(start + 2, model.getEn());
    } else {
      statement.bindString(start + 2, "");
    }
    if (model.getFr() != null) {
      statement.bindString(start + 3, model.getFr());
    } else {
      statement.bindString(start + 3, "");
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DBCountry model) {
    if (model.getCode() != null) {
      statement.bindString(1, model.getCode());
    } else {
      statement.bindString(1, "");
    }
    if (model.getEn() != null) {
      statement.bindString(2, model.getEn());
    } else {
      statement.bindString(2, "");
    }
    if (model.getFr() != null) {
      statement.bindString(3, model.getFr());
    } else {
      statement.bindString(3, "");
    }
    if (model.getCode() != null) {
      statement.bindString(4, model.getCode());
    } else {
      statement.bindString(4, "");
    }
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DBCountry model) {
    if (model.getCode() != null) {
      statement.bindString(1, model.getCode());
    } else {
      statement.bindString(1, "");
    }
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DBCountry model) {
    // Missing or NULL columns come back as "", matching what the binders write for null.
    model.setCode(cursor.getStringOrDefault("code", ""));
    model.setEn(cursor.getStringOrDefault("en", ""));
    model.setFr(cursor.getStringOrDefault("fr", ""));
  }

  @Override
  public final boolean exists(DBCountry model, DatabaseWrapper wrapper) {
    // True when at least one row has the model's code.
    return SQLite.selectCountOf()
    .from(DBCountry.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DBCountry model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(code.eq(model.getCode()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `DBCountry`(`code`,`en`,`fr`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // code is the primary key, and IF NOT EXISTS makes running this again on an existing table do
    // nothing.
    return "CREATE TABLE IF NOT EXISTS `DBCountry`(`code` TEXT, `en` TEXT, `fr` TEXT, PRIMARY KEY(`code`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DBCountry` WHERE `code`=?";
  }

  @Override
  public final String getTableName() {
    return "`DBCountry`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The WHERE uses the same code value as the SET, so the key column is rewritten with its
    // current value.
    return "UPDATE `DBCountry` SET `code`=?,`en`=?,`fr`=? WHERE `code`=?";
  }
}
