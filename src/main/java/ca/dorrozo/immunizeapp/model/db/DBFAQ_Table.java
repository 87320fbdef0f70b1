/*
 * Maps DBFAQ objects to and from the `DBFAQ` table, whose rows are keyed by universalId alone.
 * Query-building code uses the static properties to name the seven columns. The instance methods
 * bind a model's fields into the insert, update and delete statements defined by the query-string
 * methods at the end, and loadFromCursor reads a row back into a model. The questions and answers
 * fields pass through the LanguageStringConverter that the constructor fetches from the holder,
 * and the static properties reach that same converter through the adapter instance FlowManager
 * keeps for the table. Bind slot numbers must follow the column order used in those SQL strings.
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

public final class DBFAQ_Table extends ModelAdapter<DBFAQ> {
  /**
   * Primary-key column: every update, delete and exists check finds its row by this value alone.
   */
  public static final Property<String> universalId = new Property<String>(DBFAQ.class, "universalId");

  public static final Property<String> faqId = new Property<String>(DBFAQ.class, "faqId");

  public static final Property<String> parentId = new Property<String>(DBFAQ.class, "parentId");

  public static final Property<String> parentType = new Property<String>(DBFAQ.class, "parentType");

  /**
   * Stored as TEXT but exposed to queries as LanguageString, so comparisons built on this property
   * convert their values through the table's converter.
   */
  public static final TypeConvertedProperty<String, LanguageString> questions = new TypeConvertedProperty<String, LanguageString>(DBFAQ.class, "questions", true, new TypeConvertedProperty.TypeConverterGetter() {

    // A static field cannot hold the per-adapter converter, so each call asks FlowManager for the
    // adapter registered for the table and reads its converter field; this depends on that adapter
    // having been built from a holder.
    @Override
    public TypeConverter getTypeConverter(Class<?> table) {
      return ((DBFAQ_Table)FlowManager.getInstanceAdapter(table)).global_typeConverterLanguageStringConverter;
    }
  });

  /**
   * Resolved the same way as questions, so both columns share one converter instance.
   */
  public static final TypeConvertedProperty<String, LanguageString> answers = new TypeConvertedProperty<String, LanguageString>(DBFAQ.class, "answers", true, new TypeConvertedProperty.TypeConverterGetter() {

    @Override
    public TypeConverter getTypeConverter(Class<?> table) {
      return ((DBFAQ_Table)FlowManager.getInstanceAdapter(table)).global_typeConverterLanguageStringConverter;
    }
  });

  /**
   * The column name is backtick-quoted in every SQL string here because INDEX is an SQL keyword.
   */
  public static final Property<Integer> index = new Property<Integer>(DBFAQ.class, "index");

  /**
   * This order matches the column order of the CREATE, INSERT and UPDATE strings and the bind slot
   * numbers.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{universalId,faqId,parentId,parentType,questions,answers,index};

  /**
   * Set once in the constructor and shared by the bind and load methods and the static properties'
   * getters.
   */
  private final LanguageStringConverter global_typeConverterLanguageStringConverter;

  public DBFAQ_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Fetches whatever converter the holder registered for LanguageString; the cast throws
    // ClassCastException if that converter is of another type.
    global_typeConverterLanguageStringConverter = (LanguageStringConverter)holder.getTypeConverterForClass(LanguageString.class);
  }

  @Override
  public final Class<DBFAQ> getModelClass() {
    return DBFAQ.class;
  }

  @Override
  public final String getTableName() {
    return "`DBFAQ`";
  }

  @Override
  public final DBFAQ newInstance() {
    return new DBFAQ();
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so "faqId" and "`faqId`" reach the same case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`universalId`": {
        return universalId;
      }
      case "`faqId`": {
        return faqId;
      }
      case "`parentId`": {
        return parentId;
      }
      case "`parentType`": {
        return parentType;
      }
      case "`questions`": {
        return questions;
      }
      case "`answers`": {
        return answers;
      }
      case "`index`": {
        return index;
      }
      default: {
        // Any name that is not one of the seven columns ends here, including a column name from
        // another table.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DBFAQ model) {
    // A null string is written as "", so none of the four plain text columns is stored as NULL by
    // this method; a model with a null faqId is saved with faqId "".
    values.put("`universalId`", model.getUniversalId() != null ? model.getUniversalId() : "");
    values.put("`faqId`", model.getFaqId() != null ? model.getFaqId() : "");
    values.put("`parentId`", model.getParentId() != null ? model.getParentId() : "");
    values.put("`parentType`", model.getParentType() != null ? model.getParentType() : "");
    // Unlike the plain strings, a null LanguageString stays NULL rather than "", and
    // loadFromCursor later skips NULL columns and leaves the field unset.
    values.put("`questions`", model.getQuestions() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getQuestions()) : null);
    values.put("`answers`", model.getAnswers() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getAnswers()) : null);
    values.put("`index`", model.getIndex());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DBFAQ model,
      int start) {
    // start shifts every slot, so with start 0 the seven values fill placeholders 1 to 7 of the
    // INSERT from getCompiledStatementQuery, in column order.
    if (model.getUniversalId() != null) {
      statement.bindString(start + 1, model.getUniversalId());
    } else {
      statement.bindString(start + 1, "");
    }
    if (model.getFaqId() != null) {
      statement.bindString(start + 2, model.getFaqId());
    } else {
      statement.bindString(start + 2, "");
    }
    if (model.getParentId() != null) {
      statement.bindString(start + 3, model.getParentId());
    } else {
      statement.bindString(start + 3, "");
    }
    if (model.getParentType() != null) {
      statement.bindString(start + 4, model.getParentType());
    } else {
      statement.bindString(start + 4, "");
    }
    statement.bindStringOrNull(start + 5, model.getQuestions() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getQuestions()) : null);
    statement.bindStringOrNull(start + 6, model.getAnswers() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getAnswers()) : null);
    statement.bindLong(start + 7, model.getIndex());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      DBFAQ model) {
    // Slots 1-7 fill the SET list in column order, and slot 8 fills the WHERE key.
    if (model.getUniversalId() != null) {
      statement.bindString(1, model.getUniversalId());
    } else {
      statement.bindString(1, "");
    }
    if (model.getFaqId() != null) {
      statement.bindString(2, model.getFaqId());
    } else {
      statement.bindString(2, "");
    }
    if (model.getParentId() != null) {
      statement.bindString(3, model.getParentId());
    } else {
      statement.bindString(3, "");
    }
    if (model.getParentType() != null) {
      statement.bindString(4, model.getParentType());
    } else {
      statement.bindString(4, "");
    }
    statement.bindStringOrNull(5, model.getQuestions() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getQuestions()) : null);
    statement.bindStringOrNull(6, model.getAnswers() != null ? global_typeConverterLanguageStringConverter.getDBValue(model.getAnswers()) : null);
    statement.bindLong(7, model.getIndex());
    // The WHERE key comes from the same model as slot 1, so this update never moves a row to a new
    // universalId.
    if (model.getUniversalId() != null) {
      statement.bindString(8, model.getUniversalId());
    } else {
      statement.bindString(8, "");
    }
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      DBFAQ model) {
    // The "" fallback here matches the one used on insert, so a model with a null id targets the
    // row saved under "".
    if (model.getUniversalId() != null) {
      statement.bindString(1, model.getUniversalId());
    } else {
      statement.bindString(1, "");
    }
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DBFAQ model) {
    // A text column that is missing or NULL comes back as "", which mirrors the "" written on
    // insert.
    model.setUniversalId(cursor.getStringOrDefault("universalId", ""));
    model.setFaqId(cursor.getStringOrDefault("faqId", ""));
    model.setParentId(cursor.getStringOrDefault("parentId", ""));
    model.setParentType(cursor.getStringOrDefault("parentType", ""));
    // A column index of -1 means the cursor has no such column; the converter runs only on a
    // present, non-NULL value, and otherwise the model keeps what newInstance gave it.
    int index_questions = cursor.getColumnIndex("questions");
    if (index_questions != -1 && !cursor.isNull(index_questions)) {
      model.setQuestions(global_typeConverterLanguageStringConverter.getModelValue(cursor.getString(index_questions)));
    }
    int index_answers = cursor.getColumnIndex("answers");
    if (index_answers != -1 && !cursor.isNull(index_answers)) {
      model.setAnswers(global_typeConverterLanguageStringConverter.getModelValue(cursor.getString(index_answers)));
    }
    // If the column is absent or NULL, the value falls back to getIntOrDefault's default.
    model.setIndex(cursor.getIntOrDefault("index"));
  }

  @Override
  public final boolean exists(DBFAQ model, DatabaseWrapper wrapper) {
    // Runs a count query restricted by the primary-key clause against the given wrapper and
    // reports whether it finds a matching row.
    return SQLite.selectCountOf()
    .from(DBFAQ.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DBFAQ model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only universalId is compared, which matches the single-column primary key declared in
    // getCreationQuery.
    clause.and(universalId.eq(model.getUniversalId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this statement run again on a database that already holds the table
    // without failing.
    return "CREATE TABLE IF NOT EXISTS `DBFAQ`(`universalId` TEXT, `faqId` TEXT, `parentId` TEXT, `parentType` TEXT, `questions` TEXT, `answers` TEXT, `index` INTEGER, PRIMARY KEY(`universalId`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `DBFAQ`(`universalId`,`faqId`,`parentId`,`parentType`,`questions`,`answers`,`index`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // universalId is set to the same value the WHERE clause matches, so the row's key stays the
    // same.
    return "UPDATE `DBFAQ` SET `universalId`=?,`faqId`=?,`parentId`=?,`parentType`=?,`questions`=?,`answers`=?,`index`=? WHERE `universalId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DBFAQ` WHERE `universalId`=?";
  }
}
