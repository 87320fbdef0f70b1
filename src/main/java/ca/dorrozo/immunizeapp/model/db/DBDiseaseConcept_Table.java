/*
 * Maps DBDiseaseConcept objects to the `DiseaseConcept` table, keyed by conceptId. snomedCTId is
 * plain TEXT, and preferredTerms is stored as TEXT through a LanguageStringConverter. The
 * constructor fetches that converter from the DatabaseHolder, and the static preferredTerms
 * property reaches it again through the adapter instance that FlowManager holds. Writes go through
 * bindToInsertValues or the statement binders and reads through loadFromCursor. Update, delete and
 * existence checks all match on conceptId.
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

public final class DBDiseaseConcept_Table extends ModelAdapter<DBDiseaseConcept> {
  /**
   * `conceptId`
   */
  public static final Property<String> conceptId = new Property<>(DBDiseaseConcept.class, "conceptId");

  /**
   * `snomedCTId`
   */
  public static final Property<String> snomedCTId = new Property<>(DBDiseaseConcept.class, "snomedCTId");

  /**
   * `preferredTerms`
   */
  public static final TypeConvertedProperty<String, LanguageString> preferredTerms = new TypeConvertedProperty<String, LanguageString>(DBDiseaseConcept.class, "preferredTerms", true, new TypeConvertedProperty.TypeConverterGetter() {
    // Looks up this adapter through FlowManager and returns its converter, because the converter
    // is an instance field set only in the constructor.
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      DBDiseaseConcept_Table adapter = (DBDiseaseConcept_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterLanguageStringConverter;
    }
  });

  /**
   * Order matches the insert column list and the binding positions start+1 to start+3.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{conceptId,snomedCTId,preferredTerms};

  /**
   * Converts a LanguageString to the TEXT stored in preferredTerms and back; every bind and load
   * method here uses this one instance.
   */
  private final LanguageStringConverter global_typeConverterLanguageStringConverter;

  public DBDiseaseConcept_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast throws ClassCastException if the converter registered for LanguageString is of
    // another type.
    global_typeConverterLanguageStringConverter = (LanguageStringConverter) holder.getTypeConverterForClass(LanguageString.class);
  }

  @Override
  public final Class<DBDiseaseConcept> getModelClass() {
    return DBDiseaseConcept.class;
  }

  @Override
  public final DBDiseaseConcept newInstance() {
    return new DBDiseaseConcept();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets "snomedCTId" and "`snomedCTId`" both return the snomedCTId property; any
    // other name throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`conceptId`": {
        return conceptId;
      }
      case "`snomedCTId`": {
        return snomedCTId;
      }
      case "`preferredTerms`": {
        return preferredTerms;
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
  public final void bindToInsertValues(ContentValues values, DBDiseaseConcept model) {
    // conceptId and snomedCTId fall back to "" when null, while a null preferredTerms is stored as
    // SQL NULL and the converter is not called for it.
    values.put("`conceptId`", model.getConceptId() != null ? model.getConceptId() : "");
    values.put("`snomedCTId`", model.getSnomedCTId() != null ? model.getSnomedCTId() : "");
    values.put("`preferredTerms`", model.getPreferredTerms() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getPreferredTerms()) : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DBDiseaseConcept model,
      int start) {
    if (model.getConceptId() != null) {
      statement.bindString(start + 1, model.getConceptId());
    } else {
      statement.bindString(start + 1, "");
    }
    if (model.getSnomedCTId() != null) {
      statement.bindString(start + 2, model.getSnomedCTId());
    } else {
      statement.bindString(start + 2, "");
    }
    statement.bindStringOrNull(start + 3, model.getPreferredTerms() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getPreferredTerms()) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DBDiseaseConcept model) {
    if (model.getConceptId() != null) {
      statement.bindString(1, model.getConceptId());
    } else {
      statement.bindString(1, "");
    }
    if (model.getSnomedCTId() != null) {
      statement.bindString(2, model.getSnomedCTId());
    } else {
      statement.bindString(2, "");
    }
    statement.bindStringOrNull(3, model.getPreferredTerms() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getPreferredTerms()) : null);
    if (model.getConceptId() != null) {
      statement.bindString(4, model.getConceptId());
    } else {
      statement.bindString(4, "");
    }
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DBDiseaseConcept model) {
    if (model.getConceptId() != null) {
      statement.bindString(1, model.getConceptId());
    } else {
      statement.bindString(1, "");
    }
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DBDiseaseConcept model) {
    // A missing or NULL conceptId or snomedCTId reads back as "", the same value the binders write
    // for null.
    model.setConceptId(cursor.getStringOrDefault("conceptId", ""));
    model.setSnomedCTId(cursor.getStringOrDefault("snomedCTId", ""));
    // A missing column (index -1) or a NULL value skips the converter and leaves the model's
    // current preferredTerms in place rather than clearing it.
    int index_preferredTerms = cursor.getColumnIndex("preferredTerms");
    if (index_preferredTerms != -1 && !cursor.isNull(index_preferredTerms)) {
      model.setPreferredTerms(global_typeConverterLanguageStringConverter.getModelValue(cursor.getString(index_preferredTerms)));
    }
  }

  @Override
  public final boolean exists(DBDiseaseConcept model, DatabaseWrapper wrapper) {
    // Counts rows whose conceptId equals the model's key and reports whether there is at least
    // one.
    return SQLite.selectCountOf()
    .from(DBDiseaseConcept.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DBDiseaseConcept model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(conceptId.eq(model.getConceptId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `DiseaseConcept`(`conceptId`,`snomedCTId`,`preferredTerms`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // conceptId is the only key column, and IF NOT EXISTS makes running this again on an existing
    // table do nothing.
    return "CREATE TABLE IF NOT EXISTS `DiseaseConcept`(`conceptId` TEXT, `snomedCTId` TEXT, `preferredTerms` TEXT, PRIMARY KEY(`conceptId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DiseaseConcept` WHERE `conceptId`=?";
  }

  @Override
  public final String getTableName() {
    return "`DiseaseConcept`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // conceptId appears in both SET and WHERE; bindToUpdateStatement fills all four placeholders.
    return "UPDATE `DiseaseConcept` SET `conceptId`=?,`snomedCTId`=?,`preferredTerms`=? WHERE `conceptId`=?";
  }
}
