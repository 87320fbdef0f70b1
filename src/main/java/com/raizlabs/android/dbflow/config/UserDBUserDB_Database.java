/*
 * Registers the user database with DBFlow. The constructor adds adapters for the account, consent,
 * dose, integration, record and transaction tables to this definition and to the shared holder,
 * then keys three migrations to the versions they upgrade to. The overrides fix schema version 4
 * and leave foreign keys, backups and consistency checks off.
 */
package com.raizlabs.android.dbflow.config;

import ca.dorrozo.immunizeapp.model.db.DBAccount;
import ca.dorrozo.immunizeapp.model.db.DBAccount_Table;
import ca.dorrozo.immunizeapp.model.db.DBConsent_Table;
import ca.dorrozo.immunizeapp.model.db.DBDose_Table;
import ca.dorrozo.immunizeapp.model.db.DBPHUIntegration_Table;
import ca.dorrozo.immunizeapp.model.db.DBRecord_Table;
import ca.dorrozo.immunizeapp.model.db.DBTransaction_Table;
import ca.dorrozo.immunizeapp.util.dbflow.databases.UserDB;
import ca.dorrozo.immunizeapp.util.dbflow.databases.UserDBMigration1;
import ca.dorrozo.immunizeapp.util.dbflow.databases.UserDBMigration2;
import ca.dorrozo.immunizeapp.util.dbflow.databases.UserDBMigration3;

/**
 * This is generated code. Please do not modify
 */
public final class UserDBUserDB_Database extends DatabaseDefinition{

  public UserDBUserDB_Database(DatabaseHolder holder) {
    this.addModelAdapter(new DBAccount_Table(holder, this), holder);
    this.addModelAdapter(new DBConsent_Table(holder, this), holder);
    this.addModelAdapter(new DBDose_Table(holder, this), holder);
    this.addModelAdapter(new DBPHUIntegration_Table(this), holder);
    this.addModelAdapter(new DBRecord_Table(holder, this), holder);
    this.addModelAdapter(new DBTransaction_Table(holder, this), holder);
    // Keys are target versions: UserDBMigration3 runs when reaching 4, UserDBMigration2 at 3 and
    // UserDBMigration1 at 2. So a file at version 1 opened at version 4 runs all three in
    // ascending version order, whatever order they are added in here.
    this.addMigration(4, new UserDBMigration3(DBAccount.class));
    this.addMigration(3, new UserDBMigration2());
    this.addMigration(2, new UserDBMigration1());
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return UserDB.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final int getDatabaseVersion() {
    return 4;
  }
}
