/*
 * Maps DBVaccine objects to rows of the SQLite table `Vaccine` through a DBFlow ModelAdapter, and
 * maps rows back to objects. The bind methods fill statement placeholders by position, so their
 * order must match the column order in the INSERT, UPDATE and DELETE strings at the end of the
 * class. The three LanguageString fields are stored as TEXT through one converter, which the
 * constructor fetches from the database holder. Save, insert, update and delete first write the
 * vaccine row and then pass the vaccine's FAQ list to the DBFAQ adapter, using the same wrapper
 * when one is given.
 */
package ca.dorrozo.immunizeapp.model.db;

import android.content.ContentValues;

import ca.dorrozo.immunizeapp.model.LanguageString;
import ca.dorrozo.immunizeapp.util.dbflow.converters.LanguageStringConverter;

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

public final class DBVaccine_Table extends ModelAdapter<DBVaccine> {
  /**
   * The primary key for this vaccine, which is what we will use to identify it
   */
  public static final Property<String> vaccineId = new Property<>(DBVaccine.class, "vaccineId");

  public static final Property<String> conceptId = new Property<>(DBVaccine.class, "conceptId");

  /**
   * The getter finds the adapter instance registered for the model class and returns its
   * languageStringConverter, so query conditions on this column convert values the same way the
   * bind methods do.
   */
  public static final TypeConvertedProperty<String, LanguageString> displayTerms = new TypeConvertedProperty<>(DBVaccine.class,
      "displayTerms",
      true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((DBVaccine_Table) FlowManager.getInstanceAdapter(modelClass)).languageStringConverter;
        }
      });

  public static final TypeConvertedProperty<String, LanguageString> abbreviations = new TypeConvertedProperty<>(DBVaccine.class,
      "abbreviations",
      true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((DBVaccine_Table) FlowManager.getInstanceAdapter(modelClass)).languageStringConverter;
        }
      });

  public static final TypeConvertedProperty<String, LanguageString> descriptions = new TypeConvertedProperty<>(DBVaccine.class,
      "descriptions",
      true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((DBVaccine_Table) FlowManager.getInstanceAdapter(modelClass)).languageStringConverter;
        }
      });

  public static final Property<Boolean> travel = new Property<>(DBVaccine.class, "travel");

  /**
   * The order here, vaccineId through travel, is the same as the column order in the creation and
   * insert queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{vaccineId,conceptId,displayTerms,abbreviations,descriptions,travel};

  /**
   * Set once in the constructor and shared by the displayTerms, abbreviations and descriptions
   * columns, both when writing and when reading.
   */
  private final LanguageStringConverter languageStringConverter;

  public DBVaccine_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast expects the holder to have registered a LanguageStringConverter for LanguageString;
    // any other converter type makes construction fail with a ClassCastException.
    languageStringConverter = (LanguageStringConverter) holder.getTypeConverterForClass(LanguageString.class);
  }

  @Override
  public final Class<DBVaccine> getModelClass() {
    return DBVaccine.class;
  }

  @Override
  public final DBVaccine newInstance() {
    return new DBVaccine();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DBVaccine model,
      int start) {

    // A null id is bound as the empty string, so two models with null ids map to the same primary
    // key value "".
    if(model.getVaccineId() != null) {
      statement.bindString(start + 1, model.getVaccineId());
    } else {
      statement.bindString(start + 1, "");
    }
    if(model.getConceptId() != null) {
      statement.bindString(start + 2, model.getConceptId());
    } else {
      statement.bindString(start + 2, "");
    }
    // A null LanguageString is bound as SQL NULL and never reaches the converter; loadFromCursor
    // skips NULL columns in the same way.
    statement.bindStringOrNull(start + 3, model.getDisplayTerms() != null ? languageStringConverter.getDBValue(model.getDisplayTerms()) : null);
    statement.bindStringOrNull(start + 4, model.getAbbreviations() != null ? languageStringConverter.getDBValue(model.getAbbreviations()) : null);
    statement.bindStringOrNull(start + 5, model.getDescriptions() != null ? languageStringConverter.getDBValue(model.getDescriptions()) : null);
    // The boolean is stored as 1 or 0 in the INTEGER column.
    statement.bindLong(start + 6, model.getTravel() ? 1L : 0L);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DBVaccine model) {
    if(model.getVaccineId() != null) {
      // Update placeholders have no offset: positions 1 to 6 fill the SET list in insert order.
      statement.bindString(1, model.getVaccineId());
    } else {
      statement.bindString(1, "");
    }
    if(model.getConceptId() != null) {
      statement.bindString(2, model.getConceptId());
    } else {
      statement.bindString(2, "");
    }
    statement.bindStringOrNull(3, model.getDisplayTerms() != null ? languageStringConverter.getDBValue(model.getDisplayTerms()) : null);
    statement.bindStringOrNull(4, model.getAbbreviations() != null ? languageStringConverter.getDBValue(model.getAbbreviations()) : null);
    statement.bindStringOrNull(5, model.getDescriptions() != null ? languageStringConverter.getDBValue(model.getDescriptions()) : null);
    statement.bindLong(6, model.getTravel() ? 1L : 0L);
    // Position 7 is the WHERE `vaccineId`=? placeholder. It is bound to the model's current id, so
    // the matched row and the value written to the key column are always the same, and this update
    // never changes a row's key.
    if(model.getVaccineId() != null) {
      statement.bindString(7, model.getVaccineId());
    } else {
      statement.bindString(7, "");
    }
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DBVaccine model) {
    // This is the only placeholder in the delete query; a null id deletes the row whose key is "".
    if(model.getVaccineId() != null) {
      statement.bindString(1, model.getVaccineId());
    } else {
      statement.bindString(1, "");
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DBVaccine model) {
    // The keys carry backticks to match the quoted column names; null ids fall back to "", the
    // same as the statement binding.
    values.put("`vaccineId`", model.getVaccineId() != null ? model.getVaccineId() : "");
    values.put("`conceptId`", model.getConceptId() != null ? model.getConceptId() : "");
    values.put("`displayTerms`", (model.getDisplayTerms() != null ? languageStringConverter.getDBValue(model.getDisplayTerms()) : null));
    values.put("`abbreviations`", (model.getAbbreviations() != null ? languageStringConverter.getDBValue(model.getAbbreviations()) : null));
    values.put("`descriptions`", (model.getDescriptions() != null ? languageStringConverter.getDBValue(model.getDescriptions()) : null));
    values.put("`travel`", model.getTravel() ? 1 : 0);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DBVaccine model) {
    // A missing or NULL key or concept column reads back as "", the same value that binding writes
    // for a null field.
    model.setVaccineId(cursor.getStringOrDefault("vaccineId", ""));
    model.setConceptId(cursor.getStringOrDefault("conceptId", ""));
    int index_displayTerms = cursor.getColumnIndex("displayTerms");
    // getColumnIndex returns -1 when the cursor's projection lacks the column. In that case, or
    // when the value is NULL, the field is not set and keeps whatever the model already held.
    if(index_displayTerms != -1 && !cursor.isNull(index_displayTerms)) {
      model.setDisplayTerms(languageStringConverter.getModelValue(cursor.getString(index_displayTerms)));
    }
    int index_abbreviations = cursor.getColumnIndex("abbreviations");
    if(index_abbreviations != -1 && !cursor.isNull(index_abbreviations)) {
      model.setAbbreviations(languageStringConverter.getModelValue(cursor.getString(index_abbreviations)));
    }
    int index_descriptions = cursor.getColumnIndex("descriptions");
    if(index_descriptions != -1 && !cursor.isNull(index_descriptions)) {
      model.setDescriptions(languageStringConverter.getModelValue(cursor.getString(index_descriptions)));
    }
    int index_travel = cursor.getColumnIndex("travel");
    // Unlike the LanguageString columns, travel is always assigned: a stored 1 becomes true, while
    // NULL or an absent column resets it to false.
    if(index_travel != -1 && !cursor.isNull(index_travel)) {
      model.setTravel(cursor.getBoolean(index_travel));
    } else {
      model.setTravel(false);
    }
    model.getFaqs();
  }

  @Override
  public final boolean exists(DBVaccine model, DatabaseWrapper wrapper) {
    // Counts the rows that match the primary key clause and reports whether any exist.
    return SQLite.selectCountOf().from(DBVaccine.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DBVaccine model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(vaccineId.eq(model.getVaccineId()));
    return clause;
  }

  @Override
  public final boolean delete(DBVaccine model) {
    // The vaccine row is deleted before its FAQs. The result reflects only the vaccine row, and
    // the faqs field is cleared even when the list was already null.
    boolean retVal=super.delete(model);
    if (model.getFaqs() != null) {
      FlowManager.getModelAdapter(DBFAQ.class).deleteAll(model.getFaqs());
    }
    model.setFaqs(null);
    return retVal;
  }

  @Override
  public final boolean delete(DBVaccine model, DatabaseWrapper wrapper) {
    // Passing the wrapper to deleteAll runs the FAQ deletes on the same database connection as the
    // vaccine delete.
    boolean retVal=super.delete(model, wrapper);
    if (model.getFaqs() != null) {
      FlowManager.getModelAdapter(DBFAQ.class).deleteAll(model.getFaqs(), wrapper);
    }
    model.setFaqs(null);
    return retVal;
  }

  @Override
  public final boolean save(DBVaccine model) {
    // The FAQ list is saved after the vaccine row and is left on the model. The return value
    // ignores how the FAQ saves turned out.
    boolean retVal=super.save(model);
    if (model.getFaqs() != null) {
      FlowManager.getModelAdapter(DBFAQ.class).saveAll(model.getFaqs());
    }
    return retVal;
  }

  @Override
  public final long insert(DBVaccine model) {
    // The returned row id comes from the vaccine insert alone; the FAQ rows are inserted
    // afterwards when the list is non-null.
    long retVal=super.insert(model);
    if (model.getFaqs() != null) {
      FlowManager.getModelAdapter(DBFAQ.class).insertAll(model.getFaqs());
    }
    return retVal;
  }

  @Override
  public final boolean update(DBVaccine model) {
    // Only FAQs already in the list are updated; a null list leaves every FAQ row untouched.
    boolean retVal=super.update(model);
    if (model.getFaqs() != null) {
      FlowManager.getModelAdapter(DBFAQ.class).updateAll(model.getFaqs());
    }
    return retVal;
  }

  @Override
  public final boolean save(DBVaccine model, DatabaseWrapper wrapper) {
    boolean retVal=super.save(model, wrapper);
    if (model.getFaqs() != null) {
      FlowManager.getModelAdapter(DBFAQ.class).saveAll(model.getFaqs(), wrapper);
    }
    return retVal;
  }

  @Override
  public final long insert(DBVaccine model, DatabaseWrapper wrapper) {
    long retVal=super.insert(model, wrapper);
    if (model.getFaqs() != null) {
      FlowManager.getModelAdapter(DBFAQ.class).insertAll(model.getFaqs(), wrapper);
    }
    return retVal;
  }

  @Override
  public final boolean update(DBVaccine model, DatabaseWrapper wrapper) {
    boolean retVal=super.update(model, wrapper);
    if (model.getFaqs() != null) {
      FlowManager.getModelAdapter(DBFAQ.class).updateAll(model.getFaqs(), wrapper);
    }
    return retVal;
  }

  @Override
  public final String getCreationQuery() {
    // LanguageString columns are TEXT because the converter turns them into strings; vaccineId is
    // the only primary key column.
    return "CREATE TABLE IF NOT EXISTS `Vaccine`(`vaccineId` TEXT, `conceptId` TEXT, `displayTerms` TEXT, `abbreviations` TEXT, `descriptions` TEXT, `travel` INTEGER, PRIMARY KEY(`vaccineId`))";
  }

  @Override
  public final String getTableName() {
    return "`Vaccine`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks to a bare name, so "travel" and "`travel`" both match the case
    // `travel`; any other name throws.
    switch ((QueryBuilder.quoteIfNeeded(columnName))) {
      case "`vaccineId`": {
        return vaccineId;
      }
      case "`conceptId`": {
        return conceptId;
      }
      case "`displayTerms`": {
        return displayTerms;
      }
      case "`abbreviations`": {
        return abbreviations;
      }
      case "`descriptions`": {
        return descriptions;
      }
      case "`travel`": {
        return travel;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The seven placeholders line up with bindToUpdateStatement: six SET values, then the key in
    // the WHERE clause.
    return "UPDATE `Vaccine` SET `vaccineId`=?,`conceptId`=?,`displayTerms`=?,`abbreviations`=?,`descriptions`=?,`travel`=? WHERE `vaccineId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Vaccine` WHERE `vaccineId`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // With start 0, bindToInsertStatement fills these six placeholders at positions 1 to 6, in
    // this column order.
    return "INSERT INTO `Vaccine`(`vaccineId`,`conceptId`,`displayTerms`,`abbreviations`,`descriptions`,`travel`) VALUES (?,?,?,?,?,?)";
  }
}
