/*
 * Declares a one-table DBFlow database holding JavelinConversionItem rows. The constructor
 * registers that table's adapter with this definition and with the shared holder. The overrides
 * fix schema version 1, with no migrations, and leave foreign-key enforcement, backups and
 * consistency checks off when the file is opened.
 */
package com.raizlabs.android.dbflow.config;

import ca.dorrozo.immunizeapp.model.JavelinConversionItem_Table;
import ca.dorrozo.immunizeapp.util.dbflow.databases.JavelinConversionItemsDB;

/**
 * This is generated code. Please do not modify
 */
public final class JavelinConversionItemsDBJavelinConversionItemsDB_Database extends DatabaseDefinition{

  public JavelinConversionItemsDBJavelinConversionItemsDB_Database(
      DatabaseHolder holder) {
    this.addModelAdapter(new JavelinConversionItem_Table(holder, this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return JavelinConversionItemsDB.class;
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
    return 1;
  }
}
