/*
 * Declares a one-table DBFlow database for AppUpdate rows. The constructor registers that adapter
 * here and with the shared holder. The overrides link it to UpdateDB at schema version 1, register
 * no migrations, and turn off backups, consistency checks and foreign keys.
 */
package com.raizlabs.android.dbflow.config;

import ca.dorrozo.immunizeapp.model.AppUpdate_Table;
import ca.dorrozo.immunizeapp.util.dbflow.databases.UpdateDB;

/**
 * This is generated code. Please do not modify
 */
public final class UpdateDBUpdateDB_Database extends DatabaseDefinition{

  public UpdateDBUpdateDB_Database(DatabaseHolder holder) {
    this.addModelAdapter(new AppUpdate_Table(holder, this), holder);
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
  public final Class<?> getAssociatedDatabaseClassFile() {
    return UpdateDB.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override
  public final int getDatabaseVersion() {
    return 1;
  }
}
