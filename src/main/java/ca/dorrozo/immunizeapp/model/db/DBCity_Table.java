/*
 * Maps DBCity objects to and from the `City` SQLite table for DBFlow. Static Property fields name
 * the six columns for queries. The bind methods copy model fields into ContentValues or statements
 * in the column order of the SQL strings at the end, and loadFromCursor copies a row back. cityId
 * is the primary key, n, r and c are TEXT columns, and o and a are REAL columns. There are no type
 * converters and no child lists, so each write or delete touches this one table.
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

public final class DBCity_Table extends ModelAdapter<DBCity> {
  public static final Property<String> cityId =
      new Property<String>(DBCity.class, "cityId");

  public static final Property<String> n =
      new Property<String>(DBCity.class, "n");

  public static final Property<String> r =
      new Property<String>(DBCity.class, "r");

  public static final Property<String> c =
      new Property<String>(DBCity.class, "c");

  public static final Property<Double> o =
      new Property<Double>(DBCity.class, "o");

  public static final Property<Double> a =
      new Property<Double>(DBCity.class, "a");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{cityId,n,r,c,o,a};

  /**
   * Only the database definition is needed, since no column uses a type converter.
   */
  public DBCity_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DBCity> getModelClass() {
    return DBCity.class;
  }

  @Override
  public final String getTableName() {
    return "`City`";
  }

  @Override
  public final DBCity newInstance() {
    return new DBCity();
  }

  @Override
  public final Property getProperty(String name) {
    // Bare and back-quoted names reach the same case, e.g. both o and `o` return the o property.
    String propertyName = QueryBuilder.quoteIfNeeded(name);
    switch (propertyName) {
      case "`cityId`": {
        return cityId;
      }
      case "`n`": {
        return n;
      }
      case "`r`": {
        return r;
      }
      case "`c`": {
        return c;
      }
      case "`o`": {
        return o;
      }
      case "`a`": {
        return a;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DBCity model) {
    // Null strings are stored as "", never as SQL NULL, and loadFromCursor reads "" back for them.
    values.put("`cityId`", (model.getCityId() != null ? model.getCityId() : ""));
    values.put("`n`", (model.getN() != null ? model.getN() : ""));
    values.put("`r`", (model.getR() != null ? model.getR() : ""));
    values.put("`c`", (model.getC() != null ? model.getC() : ""));
    values.put("`o`", model.getO());
    values.put("`a`", model.getA());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DBCity model, int start) {
    if (model.getCityId() != null) {
      statement.bindString(start + 1, model.getCityId());
    } else {
      statement.bindString(start + 1, "");
    }
    if (model.getN() != null) {
      statement.bindString(start + 2, model.getN());
    } else {
      statement.bindString(start + 2, "");
    }
    if (model.getR() != null) {
      statement.bindString(start + 3, model.getR());
    } else {
      statement.bindString(start + 3, "");
    }
    if (model.getC() != null) {
      statement.bindString(start + 4, model.getC());
    } else {
      statement.bindString(start + 4, "");
    }
    statement.bindDouble(start + 5, model.getO());
    statement.bindDouble(start + 6, model.getA());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DBCity model) {
    if (model.getCityId() != null) {
      statement.bindString(1, model.getCityId());
    } else {
      statement.bindString(1, "");
    }
    if (model.getN() != null) {
      statement.bindString(2, model.getN());
    } else {
      statement.bindString(2, "");
    }
    if (model.getR() != null) {
      statement.bindString(3, model.getR());
    } else {
      statement.bindString(3, "");
    }
    if (model.getC() != null) {
      statement.bindString(4, model.getC());
    } else {
      statement.bindString(4, "");
    }
    statement.bindDouble(5, model.getO());
    statement.bindDouble(6, model.getA());
    // The key is repeated for WHERE, so the row matched is the one with the model's current
    // cityId, with null mapped to "".
    if (model.getCityId() != null) {
      statement.bindString(7, model.getCityId());
    } else {
      statement.bindString(7, "");
    }
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DBCity model) {
    // Fills the single placeholder of getDeleteStatementQuery, using "" for a null id as on
    // insert.
    if (model.getCityId() != null) {
      statement.bindString(1, model.getCityId());
    } else {
      statement.bindString(1, "");
    }
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DBCity model) {
    // Text columns that are missing or NULL become "". The two REAL columns use getDoubleOrDefault
    // instead.
    model.setCityId(cursor.getStringOrDefault("cityId", ""));
    model.setN(cursor.getStringOrDefault("n", ""));
    model.setR(cursor.getStringOrDefault("r", ""));
    model.setC(cursor.getStringOrDefault("c", ""));
    model.setO(cursor.getDoubleOrDefault("o"));
    model.setA(cursor.getDoubleOrDefault("a"));
  }

  @Override
  public final boolean exists(DBCity model, DatabaseWrapper wrapper) {
    // Counts the rows whose cityId equals the model's and reports whether there are any.
    return SQLite.selectCountOf()
    .from(DBCity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DBCity model) {
    OperatorGroup clause = OperatorGroup.clause();
    // cityId is the whole primary key, so one equality identifies a row.
    clause.and(cityId.eq(model.getCityId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The placeholder order matches the indexes bindToInsertStatement fills, offset by start.
    return "INSERT INTO `City`(`cityId`,`n`,`r`,`c`,`o`,`a`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table as it is, so column changes here do not reach it.
    return "CREATE TABLE IF NOT EXISTS `City`(`cityId` TEXT, `n` TEXT, `r` TEXT, `c` TEXT, `o` REAL, `a` REAL, PRIMARY KEY(`cityId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `City` WHERE `cityId`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Seven placeholders: six SET values, then the key for WHERE, as bindToUpdateStatement binds
    // them.
    return "UPDATE `City` SET `cityId`=?,`n`=?,`r`=?,`c`=?,`o`=?,`a`=? WHERE `cityId`=?";
  }
}
