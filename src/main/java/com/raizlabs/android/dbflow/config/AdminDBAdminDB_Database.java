/*
 * Registers the admin database with DBFlow. The constructor adds one model adapter per table
 * class, both to this definition and to the shared holder, then maps each migration to the schema
 * version it upgrades to. The overrides give the fixed settings DBFlow reads when it opens the
 * file: the associated database class, schema version 7, and foreign keys, backups and consistency
 * checks all switched off.
 */
package com.raizlabs.android.dbflow.config;

import ca.dorrozo.immunizeapp.model.Config_Table;
import ca.dorrozo.immunizeapp.model.db.DBBanner;
import ca.dorrozo.immunizeapp.model.db.DBBanner_Table;
import ca.dorrozo.immunizeapp.model.db.DBCity_Table;
import ca.dorrozo.immunizeapp.model.db.DBCountry_Table;
import ca.dorrozo.immunizeapp.model.db.DBDiseaseConcept_Table;
import ca.dorrozo.immunizeapp.model.db.DBDisease_Table;
import ca.dorrozo.immunizeapp.model.db.DBDoseGenerator_Table;
import ca.dorrozo.immunizeapp.model.db.DBFAQ_Table;
import ca.dorrozo.immunizeapp.model.db.DBFilter_Table;
import ca.dorrozo.immunizeapp.model.db.DBGeneratorCollection_Table;
import ca.dorrozo.immunizeapp.model.db.DBGenericConcept_Table;
import ca.dorrozo.immunizeapp.model.db.DBOutbreak_Table;
import ca.dorrozo.immunizeapp.model.db.DBPHUConfig;
import ca.dorrozo.immunizeapp.model.db.DBPHUConfig_Table;
import ca.dorrozo.immunizeapp.model.db.DBRule_Table;
import ca.dorrozo.immunizeapp.model.db.DBSchedule_Table;
import ca.dorrozo.immunizeapp.model.db.DBTradeNameConcept_Table;
import ca.dorrozo.immunizeapp.model.db.DBVaccine_Table;
import ca.dorrozo.immunizeapp.util.dbflow.databases.AdminDB;
import ca.dorrozo.immunizeapp.util.dbflow.databases.AdminDBMigration1;
import ca.dorrozo.immunizeapp.util.dbflow.databases.AdminDBMigration2;
import ca.dorrozo.immunizeapp.util.dbflow.databases.AdminDBMigration3;
import ca.dorrozo.immunizeapp.util.dbflow.databases.AdminDBMigration4;
import ca.dorrozo.immunizeapp.util.dbflow.databases.AdminDBMigration5;

/**
 * This is generated code. Please do not modify
 */
public final class AdminDBAdminDB_Database extends DatabaseDefinition{

  /**
   * Each adapter is registered with the holder as well as kept here, so a model class can be
   * resolved to this database. Some table adapters take the holder in their constructor and others
   * take only this definition.
   */
  public AdminDBAdminDB_Database(DatabaseHolder holder) {
    this.addModelAdapter(new Config_Table(holder, this), holder);
    this.addModelAdapter(new DBBanner_Table(holder, this), holder);
    this.addModelAdapter(new DBCity_Table(this), holder);
    this.addModelAdapter(new DBCountry_Table(this), holder);
    this.addModelAdapter(new DBDiseaseConcept_Table(holder, this), holder);
    this.addModelAdapter(new DBDisease_Table(holder, this), holder);
    this.addModelAdapter(new DBDoseGenerator_Table(holder, this), holder);
    this.addModelAdapter(new DBFAQ_Table(holder, this), holder);
    this.addModelAdapter(new DBFilter_Table(this), holder);
    this.addModelAdapter(new DBGeneratorCollection_Table(holder, this), holder);
    this.addModelAdapter(new DBGenericConcept_Table(holder, this), holder);
    this.addModelAdapter(new DBOutbreak_Table(holder, this), holder);
    this.addModelAdapter(new DBPHUConfig_Table(holder, this), holder);
    this.addModelAdapter(new DBRule_Table(this), holder);
    this.addModelAdapter(new DBSchedule_Table(holder, this), holder);
    this.addModelAdapter(new DBTradeNameConcept_Table(holder, this), holder);
    this.addModelAdapter(new DBVaccine_Table(holder, this), holder);
    // Keys are the versions each migration upgrades to, not the numbers in the class names.
    // AdminDBMigration5 runs on reaching 7 and AdminDBMigration1 on reaching 2. No migration is
    // keyed to 5, so the step to version 5 runs nothing from this definition.
    this.addMigration(7, new AdminDBMigration5(DBPHUConfig.class));
    this.addMigration(6, new AdminDBMigration4(DBPHUConfig.class));
    this.addMigration(4, new AdminDBMigration3(DBBanner.class));
    this.addMigration(3, new AdminDBMigration2());
    this.addMigration(2, new AdminDBMigration1());
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return AdminDB.class;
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

  /**
   * When this is above the version stored in an existing file, DBFlow runs the migrations keyed
   * from the old version plus one up to this value. For example, a file at 3 runs those keyed 4, 6
   * and 7, in that order.
   */
  @Override
  public final int getDatabaseVersion() {
    return 7;
  }
}
