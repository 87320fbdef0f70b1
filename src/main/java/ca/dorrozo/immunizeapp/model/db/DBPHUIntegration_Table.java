/*
 * Maps DBPHUIntegration objects to rows of the PHUIntegration SQLite table for DBFlow, and writes
 * their linked DBConsent objects along with them. Static Property objects name the eleven text
 * columns for building queries. The bind methods push model getters into positional SQL
 * parameters, and loadFromCursor pulls columns back through setters. Null strings are stored as
 * empty strings, and null columns load as empty strings, so null and "" cannot be told apart after
 * a round trip. Rows are keyed by integrationId alone, which drives exists, delete and the update
 * WHERE clause. Each save, insert, update or delete acts on the parent row first, then on the
 * consents list when it is not null.
 */
package ca.dorrozo.immunizeapp.model.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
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
 * All overrides are final, so subclasses cannot change the column order that the bind methods and
 * the SQL strings below share.
 */
public final class DBPHUIntegration_Table extends ModelAdapter<DBPHUIntegration> {

  /**
   * Each Property names a column of the model class and is used to build typed WHERE and SELECT
   * clauses, as getPrimaryConditionClause does with integrationId.
   */
  public static final Property<java.lang.String> guardianFirstName = new Property<>(DBPHUIntegration.class, "guardianFirstName");

  public static final Property<java.lang.String> guardianLastName = new Property<>(DBPHUIntegration.class, "guardianLastName");

  public static final Property<java.lang.String> ohip = new Property<>(DBPHUIntegration.class, "ohip");

  public static final Property<java.lang.String> phoneNumber = new Property<>(DBPHUIntegration.class, "phoneNumber");

  public static final Property<java.lang.String> address1 = new Property<>(DBPHUIntegration.class, "address1");

  public static final Property<java.lang.String> address2 = new Property<>(DBPHUIntegration.class, "address2");

  public static final Property<java.lang.String> postalCode = new Property<>(DBPHUIntegration.class, "postalCode");

  public static final Property<java.lang.String> phuId = new Property<>(DBPHUIntegration.class, "phuId");

  /**
   * Primary key column; row lookups, deletes and the update WHERE clause all match on this value
   * only.
   */
  public static final Property<java.lang.String> integrationId = new Property<>(DBPHUIntegration.class, "integrationId");

  public static final Property<java.lang.String> type = new Property<>(DBPHUIntegration.class, "type");

  public static final Property<java.lang.String> recordId = new Property<>(DBPHUIntegration.class, "recordId");

  /**
   * The order matches the column lists in the insert, update and create SQL below.
   * getAllColumnProperties returns this same array rather than a copy, so callers must not modify
   * it.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{guardianFirstName,guardianLastName,ohip,phoneNumber,address1,address2,postalCode,phuId,integrationId,type,recordId};

  public DBPHUIntegration_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DBPHUIntegration> getModelClass() {
    return DBPHUIntegration.class;
  }

  @Override
  public final DBPHUIntegration newInstance() {
    return new DBPHUIntegration();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Names may arrive bare or already in backticks, and quoting first lets both forms match;
    // "ohip" and "`ohip`" both return the ohip property.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`guardianFirstName`":
        return guardianFirstName;
      case "`guardianLastName`":
        return guardianLastName;
      case "`ohip`":
        return ohip;
      case "`phoneNumber`":
        return phoneNumber;
      case "`address1`":
        return address1;
      case "`address2`":
        return address2;
      case "`postalCode`":
        return postalCode;
      case "`phuId`":
        return phuId;
      case "`integrationId`":
        return integrationId;
      case "`type`":
        return type;
      case "`recordId`":
        return recordId;
      default:
        // Any name that is not one of the eleven columns fails here instead of returning null,
        // including a column that belongs to another table.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DBPHUIntegration model) {
    // ContentValues keys use the same backticked column names as the SQL strings. A null field is
    // written as "", so this path leaves no column NULL.
    values.put("`guardianFirstName`", (model.getGuardianFirstName() != null ? model.getGuardianFirstName() : ""));
    values.put("`guardianLastName`", (model.getGuardianLastName() != null ? model.getGuardianLastName() : ""));
    values.put("`ohip`", (model.getOhip() != null ? model.getOhip() : ""));
    values.put("`phoneNumber`", (model.getPhoneNumber() != null ? model.getPhoneNumber() : ""));
    values.put("`address1`", (model.getAddress1() != null ? model.getAddress1() : ""));
    values.put("`address2`", (model.getAddress2() != null ? model.getAddress2() : ""));
    values.put("`postalCode`", (model.getPostalCode() != null ? model.getPostalCode() : ""));
    values.put("`phuId`", (model.getPhuId() != null ? model.getPhuId() : ""));
    values.put("`integrationId`", (model.getIntegrationId() != null ? model.getIntegrationId() : ""));
    values.put("`type`", (model.getType() != null ? model.getType() : ""));
    values.put("`recordId`", (model.getRecordId() != null ? model.getRecordId() : ""));
  }

  /**
   * start offsets the parameter positions for callers that place other parameters first. Positions
   * start+1 through start+11 follow the column order of the insert query, so with start 0
   * guardianFirstName binds to 1 and recordId binds to 11.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DBPHUIntegration model,
      int start) {
    if (model.getGuardianFirstName() != null) {
      statement.bindString(start + 1, model.getGuardianFirstName());
    } else {
      statement.bindString(start + 1, "");
    }
    if (model.getGuardianLastName() != null) {
      statement.bindString(start + 2, model.getGuardianLastName());
    } else {
      statement.bindString(start + 2, "");
    }
    if (model.getOhip() != null) {
      statement.bindString(start + 3, model.getOhip());
    } else {
      statement.bindString(start + 3, "");
    }
    if (model.getPhoneNumber() != null) {
      statement.bindString(start + 4, model.getPhoneNumber());
    } else {
      statement.bindString(start + 4, "");
    }
    if (model.getAddress1() != null) {
      statement.bindString(start + 5, model.getAddress1());
    } else {
      statement.bindString(start + 5, "");
    }
    if (model.getAddress2() != null) {
      statement.bindString(start + 6, model.getAddress2());
    } else {
      statement.bindString(start + 6, "");
    }
    if (model.getPostalCode() != null) {
      statement.bindString(start + 7, model.getPostalCode());
    } else {
      statement.bindString(start + 7, "");
    }
    if (model.getPhuId() != null) {
      statement.bindString(start + 8, model.getPhuId());
    } else {
      statement.bindString(start + 8, "");
    }
    if (model.getIntegrationId() != null) {
      statement.bindString(start + 9, model.getIntegrationId());
    } else {
      statement.bindString(start + 9, "");
    }
    if (model.getType() != null) {
      statement.bindString(start + 10, model.getType());
    } else {
      statement.bindString(start + 10, "");
    }
    if (model.getRecordId() != null) {
      statement.bindString(start + 11, model.getRecordId());
    } else {
      statement.bindString(start + 11, "");
    }
  }

  /**
   * Binds positions 1 to 11 in the SET order of the update query, then binds the key again at 12
   * for the WHERE clause.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DBPHUIntegration model) {
    if (model.getGuardianFirstName() != null) {
      statement.bindString(1, model.getGuardianFirstName());
    } else {
      statement.bindString(1, "");
    }
    if (model.getGuardianLastName() != null) {
      statement.bindString(2, model.getGuardianLastName());
    } else {
      statement.bindString(2, "");
    }
    if (model.getOhip() != null) {
      statement.bindString(3, model.getOhip());
    } else {
      statement.bindString(3, "");
    }
    if (model.getPhoneNumber() != null) {
      statement.bindString(4, model.getPhoneNumber());
    } else {
      statement.bindString(4, "");
    }
    if (model.getAddress1() != null) {
      statement.bindString(5, model.getAddress1());
    } else {
      statement.bindString(5, "");
    }
    if (model.getAddress2() != null) {
      statement.bindString(6, model.getAddress2());
    } else {
      statement.bindString(6, "");
    }
    if (model.getPostalCode() != null) {
      statement.bindString(7, model.getPostalCode());
    } else {
      statement.bindString(7, "");
    }
    if (model.getPhuId() != null) {
      statement.bindString(8, model.getPhuId());
    } else {
      statement.bindString(8, "");
    }
    if (model.getIntegrationId() != null) {
      statement.bindString(9, model.getIntegrationId());
    } else {
      statement.bindString(9, "");
    }
    if (model.getType() != null) {
      statement.bindString(10, model.getType());
    } else {
      statement.bindString(10, "");
    }
    if (model.getRecordId() != null) {
      statement.bindString(11, model.getRecordId());
    } else {
      statement.bindString(11, "");
    }
    // This second binding of integrationId fills the WHERE placeholder. The row matched is the one
    // whose key equals the model's current integrationId, so after the key is changed on the
    // object, the update targets the row with the new key.
    if (model.getIntegrationId() != null) {
      statement.bindString(12, model.getIntegrationId());
    } else {
      statement.bindString(12, "");
    }
  }

  /**
   * Only the key is bound because the delete query has a single placeholder; a null key binds ""
   * and so targets a row whose key is empty.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DBPHUIntegration model) {
    if (model.getIntegrationId() != null) {
      statement.bindString(1, model.getIntegrationId());
    } else {
      statement.bindString(1, "");
    }
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DBPHUIntegration model) {
    // getStringOrDefault returns "" when the column holds null, which matches the "" written for
    // null fields on insert and update.
    model.setGuardianFirstName(cursor.getStringOrDefault("guardianFirstName", ""));
    model.setGuardianLastName(cursor.getStringOrDefault("guardianLastName", ""));
    model.setOhip(cursor.getStringOrDefault("ohip", ""));
    model.setPhoneNumber(cursor.getStringOrDefault("phoneNumber", ""));
    model.setAddress1(cursor.getStringOrDefault("address1", ""));
    model.setAddress2(cursor.getStringOrDefault("address2", ""));
    model.setPostalCode(cursor.getStringOrDefault("postalCode", ""));
    model.setPhuId(cursor.getStringOrDefault("phuId", ""));
    model.setIntegrationId(cursor.getStringOrDefault("integrationId", ""));
    model.setType(cursor.getStringOrDefault("type", ""));
    model.setRecordId(cursor.getStringOrDefault("recordId", ""));
    model.getConsents();
  }

  @Override
  public final boolean exists(DBPHUIntegration model, DatabaseWrapper wrapper) {
    // Counts the rows whose integrationId equals the model's key and reports whether the count
    // query returns data.
    return SQLite.selectCountOf()
    .from(DBPHUIntegration.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * The clause holds one equality on integrationId; for a model with key "A1" it matches only rows
   * where integrationId is 'A1'.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(DBPHUIntegration model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(integrationId.eq(model.getIntegrationId()));
    return clause;
  }

  @Override
  public final boolean delete(DBPHUIntegration model) {
    // The parent row is removed before its consents. The returned flag reflects only the parent
    // delete, not the consent deletes.
    boolean result = super.delete(model);
    if (model.getConsents() != null) {
      FlowManager.getModelAdapter(DBConsent.class).deleteAll(model.getConsents());
    }
    // The list is cleared even if it was already null, so a later save of the same object writes
    // no consents.
    model.setConsents(null);
    return result;
  }

  /**
   * Same steps as the single-argument delete, but both deletes run on the given wrapper, so they
   * share the caller's connection or transaction.
   */
  @Override
  public final boolean delete(DBPHUIntegration model, DatabaseWrapper wrapper) {
    boolean result = super.delete(model, wrapper);
    if (model.getConsents() != null) {
      FlowManager.getModelAdapter(DBConsent.class).deleteAll(model.getConsents(), wrapper);
    }
    model.setConsents(null);
    return result;
  }

  @Override
  public final boolean save(DBPHUIntegration model) {
    // The parent is saved first, then each consent is saved through the DBConsent adapter. With a
    // null list only the parent is written, and the return value ignores the consent writes.
    boolean result = super.save(model);
    if (model.getConsents() != null) {
      FlowManager.getModelAdapter(DBConsent.class).saveAll(model.getConsents());
    }
    return result;
  }

  /**
   * Returns the row id from the parent insert; the consents are inserted afterwards through their
   * own adapter, and their results are not reported.
   */
  @Override
  public final long insert(DBPHUIntegration model) {
    long result = super.insert(model);
    if (model.getConsents() != null) {
      FlowManager.getModelAdapter(DBConsent.class).insertAll(model.getConsents());
    }
    return result;
  }

  /**
   * Consents go through updateAll, which issues updates rather than inserts, so this path only
   * updates consent rows and does not insert new ones.
   */
  @Override
  public final boolean update(DBPHUIntegration model) {
    boolean result = super.update(model);
    if (model.getConsents() != null) {
      FlowManager.getModelAdapter(DBConsent.class).updateAll(model.getConsents());
    }
    return result;
  }

  /**
   * Wrapper form of save; the parent and its consents are written on the same wrapper.
   */
  @Override
  public final boolean save(DBPHUIntegration model, DatabaseWrapper wrapper) {
    boolean result = super.save(model, wrapper);
    if (model.getConsents() != null) {
      FlowManager.getModelAdapter(DBConsent.class).saveAll(model.getConsents(), wrapper);
    }
    return result;
  }

  /**
   * Wrapper form of insert; the parent's insert result is returned, and the consent inserts run on
   * the same wrapper.
   */
  @Override
  public final long insert(DBPHUIntegration model, DatabaseWrapper wrapper) {
    long result = super.insert(model, wrapper);
    if (model.getConsents() != null) {
      FlowManager.getModelAdapter(DBConsent.class).insertAll(model.getConsents(), wrapper);
    }
    return result;
  }

  /**
   * Wrapper form of update; the consent updates run on the same wrapper as the parent.
   */
  @Override
  public final boolean update(DBPHUIntegration model, DatabaseWrapper wrapper) {
    boolean result = super.update(model, wrapper);
    if (model.getConsents() != null) {
      FlowManager.getModelAdapter(DBConsent.class).updateAll(model.getConsents(), wrapper);
    }
    return result;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The placeholder order must stay aligned with the positions used in bindToInsertStatement.
    return "INSERT INTO `PHUIntegration`(`guardianFirstName`,`guardianLastName`,`ohip`,`phoneNumber`,`address1`,`address2`,`postalCode`,`phuId`,`integrationId`,`type`,`recordId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // All columns are TEXT, and integrationId is the primary key. IF NOT EXISTS leaves an existing
    // table untouched, so a changed column list here does not alter a table already on disk.
    return "CREATE TABLE IF NOT EXISTS `PHUIntegration`(`guardianFirstName` TEXT, `guardianLastName` TEXT, `ohip` TEXT, `phoneNumber` TEXT, `address1` TEXT, `address2` TEXT, `postalCode` TEXT, `phuId` TEXT, `integrationId` TEXT, `type` TEXT, `recordId` TEXT, PRIMARY KEY(`integrationId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Its single placeholder is filled by bindToDeleteStatement.
    return "DELETE FROM `PHUIntegration` WHERE `integrationId`=?";
  }

  @Override
  public final String getTableName() {
    // The table name differs from the model class name and is returned in backticks, matching the
    // quoting in the SQL strings.
    return "`PHUIntegration`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Twelve placeholders: eleven SET values followed by the WHERE key, in the order that
    // bindToUpdateStatement fills them.
    return "UPDATE `PHUIntegration` SET `guardianFirstName`=?,`guardianLastName`=?,`ohip`=?,`phoneNumber`=?,`address1`=?,`address2`=?,`postalCode`=?,`phuId`=?,`integrationId`=?,`type`=?,`recordId`=? WHERE `integrationId`=?";
  }
}
