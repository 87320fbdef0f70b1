/*
 * Maps DBRecord objects to and from the `Record` SQLite table through DBFlow's ModelAdapter
 * contract. Static Property objects name the sixteen columns for query building. The SQL strings
 * at the end fix a column order that every bind method follows by position. Writes go from the
 * model into ContentValues or statement bindings, turning dates, string lists and multilingual
 * text into TEXT through converters fetched once in the constructor; loadFromCursor reads rows
 * back into a model. Save, insert, update and delete act on the record row first and then pass the
 * model's dose, consent and integration lists to their own adapters.
 */
package ca.dorrozo.immunizeapp.model.db;

import android.content.ContentValues;

import ca.dorrozo.immunizeapp.model.LanguageString;
import ca.dorrozo.immunizeapp.model.StringList;
import ca.dorrozo.immunizeapp.util.dbflow.converters.JLocalDateConverter;
import ca.dorrozo.immunizeapp.util.dbflow.converters.JZonedDateTimeConverter;
import ca.dorrozo.immunizeapp.util.dbflow.converters.LanguageStringConverter;
import ca.dorrozo.immunizeapp.util.dbflow.converters.StringListConverter;
import ca.dorrozo.javelin.data.model.date.JLocalDate;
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

/**
 * Keeps no per-record state: one instance serves every DBRecord, and its only instance fields are
 * the four converters.
 */
public final class DBRecord_Table extends ModelAdapter<DBRecord> {
  /**
   * Primary key column, and the only column used by the WHERE clauses of update, delete and
   * exists.
   */
  public static final Property<String> recordId = new Property<String>(DBRecord.class, "recordId");
  /**
   * Stored as TEXT. The getter finds its converter when it is used: it asks FlowManager for the
   * adapter registered for the model class and reads that adapter's converter field, so the cast
   * to DBRecord_Table must hold for that class.
   */
  public static final TypeConvertedProperty<String, JZonedDateTime> lastUpdated = new TypeConvertedProperty<String, JZonedDateTime>(DBRecord.class, "lastUpdated", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      public TypeConverter getTypeConverter(Class modelClass) {
        return  ((DBRecord_Table)(FlowManager.getInstanceAdapter(modelClass))).global_typeConverterJZonedDateTimeConverter;
      }
    });
  /**
   * Same TEXT storage and converter lookup as lastUpdated.
   */
  public static final TypeConvertedProperty<String, JZonedDateTime> lastSyncTimestamp = new TypeConvertedProperty<String, JZonedDateTime>(DBRecord.class, "lastSyncTimestamp", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      public TypeConverter getTypeConverter(Class modelClass) {
        return  ((DBRecord_Table)(FlowManager.getInstanceAdapter(modelClass))).global_typeConverterJZonedDateTimeConverter;
      }
    });
  public static final Property<String> firstName = new Property<String>(DBRecord.class, "firstName");
  public static final Property<String> lastName = new Property<String>(DBRecord.class, "lastName");
  /**
   * Stored as INTEGER; loadFromCursor reads it with the cursor's integer default when the column
   * is missing or NULL.
   */
  public static final Property<Integer> gender = new Property<Integer>(DBRecord.class, "gender");
  /**
   * The birthdate goes to TEXT through the JLocalDate converter, found the same way as the
   * timestamp converter above.
   */
  public static final TypeConvertedProperty<String, JLocalDate> birthdate = new TypeConvertedProperty<String, JLocalDate>(DBRecord.class, "birthdate", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      public TypeConverter getTypeConverter(Class modelClass) {
        return  ((DBRecord_Table)(FlowManager.getInstanceAdapter(modelClass))).global_typeConverterJLocalDateConverter;
      }
    });
  public static final Property<String> region = new Property<String>(DBRecord.class, "region");
  public static final Property<String> scheduleId = new Property<String>(DBRecord.class, "scheduleId");
  public static final Property<Integer> relationship = new Property<Integer>(DBRecord.class, "relationship");
  public static final Property<String> doctor = new Property<String>(DBRecord.class, "doctor");
  public static final Property<String> cityId = new Property<String>(DBRecord.class, "cityId");
  public static final Property<String> notes = new Property<String>(DBRecord.class, "notes");
  /**
   * The string list is kept in a single TEXT column through the StringList converter.
   */
  public static final TypeConvertedProperty<String, StringList> ignoredGenerators = new TypeConvertedProperty<String, StringList>(DBRecord.class, "ignoredGenerators", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      public TypeConverter getTypeConverter(Class modelClass) {
        return  ((DBRecord_Table)(FlowManager.getInstanceAdapter(modelClass))).global_typeConverterStringListConverter;
      }
    });
  /**
   * The multilingual comment value is kept in a single TEXT column through the LanguageString
   * converter.
   */
  public static final TypeConvertedProperty<String, LanguageString> doseComments = new TypeConvertedProperty<String, LanguageString>(DBRecord.class, "doseComments", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      public TypeConverter getTypeConverter(Class modelClass) {
        return  ((DBRecord_Table)(FlowManager.getInstanceAdapter(modelClass))).global_typeConverterLanguageStringConverter;
      }
    });
  /**
   * Stored as INTEGER 1 or 0 by the bind methods.
   */
  public static final Property<Boolean> isIgnoredPagesHidden = new Property<Boolean>(DBRecord.class, "isIgnoredPagesHidden");
  /**
   * Order must match the column list in getCompiledStatementQuery and the positions 1 to 16 used
   * by the bind methods, so adding or moving a column means changing all of them together.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{recordId,lastUpdated,lastSyncTimestamp,firstName,lastName,gender,birthdate,region,scheduleId,relationship,doctor,cityId,notes,ignoredGenerators,doseComments,isIgnoredPagesHidden};
  /**
   * Fetched once per adapter from the DatabaseHolder; the static type-converted properties reach
   * these fields through the registered adapter instance.
   */
  private final JZonedDateTimeConverter global_typeConverterJZonedDateTimeConverter;
  private final LanguageStringConverter global_typeConverterLanguageStringConverter;
  private final JLocalDateConverter global_typeConverterJLocalDateConverter;
  private final StringListConverter global_typeConverterStringListConverter;
  /**
   * Each lookup is cast to a concrete converter class, so a holder that registers a different
   * converter for one of these types fails here with ClassCastException.
   */
  public DBRecord_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterJZonedDateTimeConverter = (JZonedDateTimeConverter)holder.getTypeConverterForClass(JZonedDateTime.class);
    global_typeConverterLanguageStringConverter = (LanguageStringConverter)holder.getTypeConverterForClass(LanguageString.class);
    global_typeConverterJLocalDateConverter = (JLocalDateConverter)holder.getTypeConverterForClass(JLocalDate.class);
    global_typeConverterStringListConverter = (StringListConverter)holder.getTypeConverterForClass(StringList.class);
  }

  @Override
  public final Class<DBRecord> getModelClass() {
    return DBRecord.class;
  }

  /**
   * The table is named Record, not DBRecord, and every SQL string below uses this quoted name.
   */
  @Override
  public final String getTableName() {
    return "`Record`";
  }

  @Override
  public final DBRecord newInstance() {
    return new DBRecord();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so "firstName" and "`firstName`" both reach
    // the same case; the match is case-sensitive, so "FirstName" or a column of another table
    // throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`recordId`":{
        return recordId;
      }
      case "`lastUpdated`":{
        return lastUpdated;
      }
      case "`lastSyncTimestamp`":{
        return lastSyncTimestamp;
      }
      case "`firstName`":{
        return firstName;
      }
      case "`lastName`":{
        return lastName;
      }
      case "`gender`":{
        return gender;
      }
      case "`birthdate`":{
        return birthdate;
      }
      case "`region`":{
        return region;
      }
      case "`scheduleId`":{
        return scheduleId;
      }
      case "`relationship`":{
        return relationship;
      }
      case "`doctor`":{
        return doctor;
      }
      case "`cityId`":{
        return cityId;
      }
      case "`notes`":{
        return notes;
      }
      case "`ignoredGenerators`":{
        return ignoredGenerators;
      }
      case "`doseComments`":{
        return doseComments;
      }
      case "`isIgnoredPagesHidden`":{
        return isIgnoredPagesHidden;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  /**
   * Returns the shared static array itself, so writing into it changes it for every later caller.
   */
  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Null handling differs by column: recordId, firstName, lastName, doctor and notes become empty
   * strings, region, scheduleId and cityId are stored as given and may be NULL, and converted
   * columns become NULL when the model value is null. For example, a model with null notes and a
   * null birthdate writes notes='' and birthdate=NULL.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, DBRecord model) {
    values.put("`recordId`", model.getRecordId()!= null ? model.getRecordId() : "");
    values.put("`lastUpdated`", model.getLastUpdated()!= null ? global_typeConverterJZonedDateTimeConverter.getDBValue(model.getLastUpdated()) : null);
    values.put("`lastSyncTimestamp`", model.getLastSyncTimestamp()!= null ? global_typeConverterJZonedDateTimeConverter.getDBValue(model.getLastSyncTimestamp()) : null);
    values.put("`firstName`", model.getFirstName()!= null ? model.getFirstName() : "");
    values.put("`lastName`", model.getLastName()!= null ? model.getLastName() : "");
    values.put("`gender`", model.getGender());
    values.put("`birthdate`", model.getBirthdate()!= null ? global_typeConverterJLocalDateConverter.getDBValue(model.getBirthdate()) : null);
    values.put("`region`", model.getRegion());
    values.put("`scheduleId`", model.getScheduleId());
    values.put("`relationship`", model.getRelationship());
    values.put("`doctor`", model.getDoctor()!= null ? model.getDoctor() : "");
    values.put("`cityId`", model.getCityId());
    values.put("`notes`", model.getNotes()!= null ? model.getNotes() : "");
    values.put("`ignoredGenerators`", model.getIgnoredGenerators()!= null ? global_typeConverterStringListConverter.getDBValue(model.getIgnoredGenerators()) : null);
    values.put("`doseComments`", model.getDoseComments()!= null ? global_typeConverterLanguageStringConverter.getDBValue(model.getDoseComments()) : null);
    // The boolean is written as 1 or 0, which loadFromCursor reads back through getBoolean.
    values.put("`isIgnoredPagesHidden`", model.isIgnoredPagesHidden() ? 1 : 0);
  }

  /**
   * start shifts every position; with start 0 the indices 1 to 16 line up with the sixteen
   * placeholders of getCompiledStatementQuery in ALL_COLUMN_PROPERTIES order. bindString is used
   * only after a null has been replaced by '', and nullable values go through bindStringOrNull.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DBRecord model, int start) {
    if (model.getRecordId()!= null) {
      statement.bindString(1 + start, model.getRecordId());
    } else {
      statement.bindString(1 + start, "");
    }
    // Converted columns are bound as NULL when the model value is null; the converter is called
    // only for non-null values.
    statement.bindStringOrNull(2 + start, model.getLastUpdated()!= null ? global_typeConverterJZonedDateTimeConverter.getDBValue(model.getLastUpdated()) : null);
    statement.bindStringOrNull(3 + start, model.getLastSyncTimestamp()!= null ? global_typeConverterJZonedDateTimeConverter.getDBValue(model.getLastSyncTimestamp()) : null);
    if (model.getFirstName()!= null) {
      statement.bindString(4 + start, model.getFirstName());
    } else {
      statement.bindString(4 + start, "");
    }
    if (model.getLastName()!= null) {
      statement.bindString(5 + start, model.getLastName());
    } else {
      statement.bindString(5 + start, "");
    }
    statement.bindLong(6 + start, model.getGender());
    statement.bindStringOrNull(7 + start, model.getBirthdate()!= null ? global_typeConverterJLocalDateConverter.getDBValue(model.getBirthdate()) : null);
    statement.bindStringOrNull(8 + start, model.getRegion());
    statement.bindStringOrNull(9 + start, model.getScheduleId());
    statement.bindLong(10 + start, model.getRelationship());
    if (model.getDoctor()!= null) {
      statement.bindString(11 + start, model.getDoctor());
    } else {
      statement.bindString(11 + start, "");
    }
    statement.bindStringOrNull(12 + start, model.getCityId());
    if (model.getNotes()!= null) {
      statement.bindString(13 + start, model.getNotes());
    } else {
      statement.bindString(13 + start, "");
    }
    statement.bindStringOrNull(14 + start, model.getIgnoredGenerators()!= null ? global_typeConverterStringListConverter.getDBValue(model.getIgnoredGenerators()) : null);
    statement.bindStringOrNull(15 + start, model.getDoseComments()!= null ? global_typeConverterLanguageStringConverter.getDBValue(model.getDoseComments()) : null);
    statement.bindLong(16 + start, model.isIgnoredPagesHidden() ? 1L : 0L);
  }

  /**
   * Positions 1 to 16 fill the SET list of getUpdateStatementQuery and position 17 fills its
   * WHERE, so the key is written back to itself and the row is found by the model's current
   * recordId. A null id becomes '' in both places and so targets the row stored under ''.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DBRecord model) {
    if (model.getRecordId()!= null) {
      statement.bindString(1, model.getRecordId());
    } else {
      statement.bindString(1, "");
    }
    statement.bindStringOrNull(2, model.getLastUpdated()!= null ? global_typeConverterJZonedDateTimeConverter.getDBValue(model.getLastUpdated()) : null);
    statement.bindStringOrNull(3, model.getLastSyncTimestamp()!= null ? global_typeConverterJZonedDateTimeConverter.getDBValue(model.getLastSyncTimestamp()) : null);
    if (model.getFirstName()!= null) {
      statement.bindString(4, model.getFirstName());
    } else {
      statement.bindString(4, "");
    }
    if (model.getLastName()!= null) {
      statement.bindString(5, model.getLastName());
    } else {
      statement.bindString(5, "");
    }
    statement.bindLong(6, model.getGender());
    statement.bindStringOrNull(7, model.getBirthdate()!= null ? global_typeConverterJLocalDateConverter.getDBValue(model.getBirthdate()) : null);
    statement.bindStringOrNull(8, model.getRegion());
    statement.bindStringOrNull(9, model.getScheduleId());
    statement.bindLong(10, model.getRelationship());
    if (model.getDoctor()!= null) {
      statement.bindString(11, model.getDoctor());
    } else {
      statement.bindString(11, "");
    }
    statement.bindStringOrNull(12, model.getCityId());
    if (model.getNotes()!= null) {
      statement.bindString(13, model.getNotes());
    } else {
      statement.bindString(13, "");
    }
    statement.bindStringOrNull(14, model.getIgnoredGenerators()!= null ? global_typeConverterStringListConverter.getDBValue(model.getIgnoredGenerators()) : null);
    statement.bindStringOrNull(15, model.getDoseComments()!= null ? global_typeConverterLanguageStringConverter.getDBValue(model.getDoseComments()) : null);
    statement.bindLong(16, model.isIgnoredPagesHidden() ? 1L : 0L);
    // Must use the same null substitution as position 1 and as the insert binds, so that the WHERE
    // compares against the value insert stored.
    if (model.getRecordId()!= null) {
      statement.bindString(17, model.getRecordId());
    } else {
      statement.bindString(17, "");
    }
  }

  /**
   * Fills the single placeholder of getDeleteStatementQuery, with the same '' substitution for a
   * null id that insert uses.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DBRecord model) {
    if (model.getRecordId()!= null) {
      statement.bindString(1, model.getRecordId());
    } else {
      statement.bindString(1, "");
    }
  }

  /**
   * Columns are found by name, so the cursor may hold any subset of columns in any order. Missing
   * or NULL values are handled per column: text columns with a default get '', and
   * isIgnoredPagesHidden becomes false. Birthdate, ignoredGenerators and doseComments are left
   * untouched, so a reused model object keeps its earlier values for those three.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, DBRecord model) {
    model.setRecordId(cursor.getStringOrDefault("recordId", ""));
    // getColumnIndex returns -1 when the cursor has no such column, and that case is handled the
    // same way as a NULL value.
    int index_lastUpdated = cursor.getColumnIndex("lastUpdated");
    if(index_lastUpdated != -1 && !cursor.isNull(index_lastUpdated)) {
      model.setLastUpdated(global_typeConverterJZonedDateTimeConverter.getModelValue(cursor.getString(index_lastUpdated)));
    } else {
      // Unlike birthdate below, the converter is still called with null here, so the field is
      // always overwritten with whatever the converter returns for null.
      model.setLastUpdated(global_typeConverterJZonedDateTimeConverter.getModelValue(null));
    }
    int index_lastSyncTimestamp = cursor.getColumnIndex("lastSyncTimestamp");
    if(index_lastSyncTimestamp != -1 && !cursor.isNull(index_lastSyncTimestamp)) {
      model.setLastSyncTimestamp(global_typeConverterJZonedDateTimeConverter.getModelValue(cursor.getString(index_lastSyncTimestamp)));
    } else {
      model.setLastSyncTimestamp(global_typeConverterJZonedDateTimeConverter.getModelValue(null));
    }
    model.setFirstName(cursor.getStringOrDefault("firstName", ""));
    model.setLastName(cursor.getStringOrDefault("lastName", ""));
    // gender and relationship use the overload without an explicit default, so a missing or NULL
    // column gives the cursor's integer default.
    model.setGender(cursor.getIntOrDefault("gender"));
    int index_birthdate = cursor.getColumnIndex("birthdate");
    // No else branch: when the column is absent or NULL, setBirthdate is not called at all.
    if(index_birthdate != -1 && !cursor.isNull(index_birthdate)) {
      model.setBirthdate(global_typeConverterJLocalDateConverter.getModelValue(cursor.getString(index_birthdate)));
    }
    // region, scheduleId and cityId use the overload without a default, so a missing or NULL
    // column yields null rather than the '' given to firstName or notes.
    model.setRegion(cursor.getStringOrDefault("region"));
    model.setScheduleId(cursor.getStringOrDefault("scheduleId"));
    model.setRelationship(cursor.getIntOrDefault("relationship"));
    model.setDoctor(cursor.getStringOrDefault("doctor", ""));
    model.setCityId(cursor.getStringOrDefault("cityId"));
    model.setNotes(cursor.getStringOrDefault("notes", ""));
    int index_ignoredGenerators = cursor.getColumnIndex("ignoredGenerators");
    if(index_ignoredGenerators != -1 && !cursor.isNull(index_ignoredGenerators)) {
      model.setIgnoredGenerators(global_typeConverterStringListConverter.getModelValue(cursor.getString(index_ignoredGenerators)));
    }
    int index_doseComments = cursor.getColumnIndex("doseComments");
    if(index_doseComments != -1 && !cursor.isNull(index_doseComments)) {
      model.setDoseComments(global_typeConverterLanguageStringConverter.getModelValue(cursor.getString(index_doseComments)));
    }
    int index_isIgnoredPagesHidden = cursor.getColumnIndex("isIgnoredPagesHidden");
    // Defaults to false when the column is absent or NULL, matching the 0 that the bind methods
    // write for false.
    if(index_isIgnoredPagesHidden != -1 && !cursor.isNull(index_isIgnoredPagesHidden)) {
      model.setIgnoredPagesHidden(cursor.getBoolean(index_isIgnoredPagesHidden));
    } else {
      model.setIgnoredPagesHidden(false);
    }
    // The return values are discarded, so these three calls matter only for what the getters do to
    // the model; they run after every column has been set.
    model.getDoses();
    model.getConsents();
    model.getPhuIntegrations();
  }

  /**
   * Runs a SELECT COUNT on the Record table limited by getPrimaryConditionClause, so existence is
   * decided by recordId alone and not by any other column.
   */
  @Override
  public final boolean exists(DBRecord model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(DBRecord.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DBRecord model) {
    // A single equality on recordId. This is the same key that the update and delete statements
    // bind.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(recordId.eq(model.getRecordId()));
    return clause;
  }

  /**
   * The record row is deleted before its children, and each non-null child list is passed to its
   * own adapter's deleteAll. The lists are then set to null even when they were already null or
   * the record delete returned false, and the returned flag reflects only the record row.
   */
  @Override
  public final boolean delete(DBRecord model) {
    final boolean successful = super.delete(model);
    if (model.getDoses() != null) {
     FlowManager.getModelAdapter(DBDose.class).deleteAll(model.getDoses());
    }
    model.setDoses(null);
    if (model.getConsents() != null) {
     FlowManager.getModelAdapter(DBConsent.class).deleteAll(model.getConsents());
    }
    model.setConsents(null);
    if (model.getPhuIntegrations() != null) {
     FlowManager.getModelAdapter(DBPHUIntegration.class).deleteAll(model.getPhuIntegrations());
    }
    model.setPhuIntegrations(null);
    return successful;
  }

  /**
   * Same order as delete(model), but every statement runs on the given wrapper, so when the caller
   * has opened a transaction on it, the record and child deletes all take part in that
   * transaction.
   */
  @Override
  public final boolean delete(DBRecord model, DatabaseWrapper wrapper) {
    final boolean successful = super.delete(model, wrapper);
    if (model.getDoses() != null) {
     FlowManager.getModelAdapter(DBDose.class).deleteAll(model.getDoses(), wrapper);
    }
    model.setDoses(null);
    if (model.getConsents() != null) {
     FlowManager.getModelAdapter(DBConsent.class).deleteAll(model.getConsents(), wrapper);
    }
    model.setConsents(null);
    if (model.getPhuIntegrations() != null) {
     FlowManager.getModelAdapter(DBPHUIntegration.class).deleteAll(model.getPhuIntegrations(), wrapper);
    }
    model.setPhuIntegrations(null);
    return successful;
  }

  /**
   * Saves the record row first and then each non-null child list through saveAll. Unlike delete,
   * the lists stay on the model, and the returned flag comes from super.save alone.
   */
  @Override
  public final boolean save(DBRecord model) {
    final boolean successful = super.save(model);
    if (model.getDoses() != null) {
      FlowManager.getModelAdapter(DBDose.class).saveAll(model.getDoses());
    }
    if (model.getConsents() != null) {
      FlowManager.getModelAdapter(DBConsent.class).saveAll(model.getConsents());
    }
    if (model.getPhuIntegrations() != null) {
      FlowManager.getModelAdapter(DBPHUIntegration.class).saveAll(model.getPhuIntegrations());
    }
    return successful;
  }

  /**
   * The returned row id is the one from the record insert, taken before any child insert runs;
   * child lists that are null are skipped.
   */
  @Override
  public final long insert(DBRecord model) {
    final long rowid = super.insert(model);
    if (model.getDoses() != null) {
      FlowManager.getModelAdapter(DBDose.class).insertAll(model.getDoses());
    }
    if (model.getConsents() != null) {
      FlowManager.getModelAdapter(DBConsent.class).insertAll(model.getConsents());
    }
    if (model.getPhuIntegrations() != null) {
      FlowManager.getModelAdapter(DBPHUIntegration.class).insertAll(model.getPhuIntegrations());
    }
    return rowid;
  }

  /**
   * Children go through updateAll rather than saveAll, so this path updates existing child rows
   * instead of choosing between insert and update for each one.
   */
  @Override
  public final boolean update(DBRecord model) {
    final boolean successful = super.update(model);
    if (model.getDoses() != null) {
      FlowManager.getModelAdapter(DBDose.class).updateAll(model.getDoses());
    }
    if (model.getConsents() != null) {
      FlowManager.getModelAdapter(DBConsent.class).updateAll(model.getConsents());
    }
    if (model.getPhuIntegrations() != null) {
      FlowManager.getModelAdapter(DBPHUIntegration.class).updateAll(model.getPhuIntegrations());
    }
    return successful;
  }

  /**
   * Same sequence as save(model), with the record and child saves all run on the given wrapper.
   */
  @Override
  public final boolean save(DBRecord model, DatabaseWrapper wrapper) {
    final boolean successful = super.save(model, wrapper);
    if (model.getDoses() != null) {
      FlowManager.getModelAdapter(DBDose.class).saveAll(model.getDoses(), wrapper);
    }
    if (model.getConsents() != null) {
      FlowManager.getModelAdapter(DBConsent.class).saveAll(model.getConsents(), wrapper);
    }
    if (model.getPhuIntegrations() != null) {
      FlowManager.getModelAdapter(DBPHUIntegration.class).saveAll(model.getPhuIntegrations(), wrapper);
    }
    return successful;
  }

  /**
   * Same sequence as insert(model) on the given wrapper; the row id returned is still the
   * record's.
   */
  @Override
  public final long insert(DBRecord model, DatabaseWrapper wrapper) {
    final long rowid = super.insert(model, wrapper);
    if (model.getDoses() != null) {
      FlowManager.getModelAdapter(DBDose.class).insertAll(model.getDoses(), wrapper);
    }
    if (model.getConsents() != null) {
      FlowManager.getModelAdapter(DBConsent.class).insertAll(model.getConsents(), wrapper);
    }
    if (model.getPhuIntegrations() != null) {
      FlowManager.getModelAdapter(DBPHUIntegration.class).insertAll(model.getPhuIntegrations(), wrapper);
    }
    return rowid;
  }

  /**
   * Same sequence as update(model) on the given wrapper; the flag returned is still the record's
   * alone.
   */
  @Override
  public final boolean update(DBRecord model, DatabaseWrapper wrapper) {
    final boolean successful = super.update(model, wrapper);
    if (model.getDoses() != null) {
      FlowManager.getModelAdapter(DBDose.class).updateAll(model.getDoses(), wrapper);
    }
    if (model.getConsents() != null) {
      FlowManager.getModelAdapter(DBConsent.class).updateAll(model.getConsents(), wrapper);
    }
    if (model.getPhuIntegrations() != null) {
      FlowManager.getModelAdapter(DBPHUIntegration.class).updateAll(model.getPhuIntegrations(), wrapper);
    }
    return successful;
  }

  /**
   * Sixteen placeholders, one per entry of ALL_COLUMN_PROPERTIES and in the same order, which
   * bindToInsertStatement fills by position.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Record`(`recordId`,`lastUpdated`,`lastSyncTimestamp`,`firstName`,`lastName`,`gender`,`birthdate`,`region`,`scheduleId`,`relationship`,`doctor`,`cityId`,`notes`,`ignoredGenerators`,`doseComments`,`isIgnoredPagesHidden`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * recordId is the primary key, which is why every update, delete and exists lookup keys on it.
   * Booleans and the gender and relationship values are INTEGER, and every other column, converted
   * ones included, is TEXT.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Record`(`recordId` TEXT, `lastUpdated` TEXT, `lastSyncTimestamp` TEXT, `firstName` TEXT, `lastName` TEXT, `gender` INTEGER, `birthdate` TEXT, `region` TEXT, `scheduleId` TEXT, `relationship` INTEGER, `doctor` TEXT, `cityId` TEXT, `notes` TEXT, `ignoredGenerators` TEXT, `doseComments` TEXT, `isIgnoredPagesHidden` INTEGER, PRIMARY KEY(`recordId`))";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Sixteen SET placeholders followed by a seventeenth in the WHERE clause, matching the
    // seventeen positions bound in bindToUpdateStatement.
    return "UPDATE `Record` SET `recordId`=?,`lastUpdated`=?,`lastSyncTimestamp`=?,`firstName`=?,`lastName`=?,`gender`=?,`birthdate`=?,`region`=?,`scheduleId`=?,`relationship`=?,`doctor`=?,`cityId`=?,`notes`=?,`ignoredGenerators`=?,`doseComments`=?,`isIgnoredPagesHidden`=? WHERE `recordId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // One placeholder, filled with recordId by bindToDeleteStatement.
    return "DELETE FROM `Record` WHERE `recordId`=?";
  }
}
