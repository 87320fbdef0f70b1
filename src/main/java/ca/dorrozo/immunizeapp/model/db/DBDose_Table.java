/*
 * Maps DBDose objects to and from rows of the `Dose` SQLite table for DBFlow, and exposes one
 * static Property per column for building queries. Writes go through bindToInsertValues,
 * bindToInsertStatement, bindToUpdateStatement and bindToDeleteStatement, which fill parameters of
 * the SQL strings returned at the end of the class. Reads go through loadFromCursor. The date-like
 * columns are turned to and from text by two converters taken from the DatabaseHolder in the
 * constructor. The bind positions, ALL_COLUMN_PROPERTIES and both SQL strings all list the
 * thirteen columns in the same order, so a column added or moved must change in every one of them.
 */
package ca.dorrozo.immunizeapp.model.db;

import android.content.ContentValues;

import ca.dorrozo.immunizeapp.util.dbflow.converters.JLocalDateConverter;
import ca.dorrozo.immunizeapp.util.dbflow.converters.JZonedDateTimeConverter;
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
 * This is generated code. Please do not modify
 */
public final class DBDose_Table extends ModelAdapter<DBDose>
{


	/**
	 * Primary Key
	 */
	public static final Property<String> doseId = new Property<String>(DBDose.class, "doseId");

	/**
	 * Stored as a TEXT column. The getter finds the converter at query time by asking FlowManager
	 * for the adapter registered for the model class, and reads that adapter's instance field set
	 * in the constructor, so this static property needs no converter of its own.
	 */
	public static final TypeConvertedProperty<String, JZonedDateTime> lastUpdated = new TypeConvertedProperty<String, JZonedDateTime>(DBDose.class, "lastUpdated", true,
        new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass)
        {
            // The cast holds only while the instance adapter registered for DBDose is this class;
            // any other adapter type would throw ClassCastException here.
            DBDose_Table adapter = (DBDose_Table)
                    FlowManager.getInstanceAdapter(modelClass);
            return adapter.global_typeConverterJZonedDateTimeConverter;
        }
        });

	public static final Property<String> recordId = new Property<String>(DBDose.class, "recordId");

	public static final Property<String> conceptId = new Property<String>(DBDose.class, "conceptId");

	public static final Property<String> generatorId = new Property<String>(DBDose.class, "generatorId");

	public static final Property<String> pageId = new Property<String>(DBDose.class, "pageId");

	public static final Property<String> scheduleId = new Property<String>(DBDose.class, "scheduleId");

	/**
	 * Shares the one JLocalDateConverter instance with expiry, so both columns use the same text
	 * form for a local date.
	 */
	public static final TypeConvertedProperty<String, JLocalDate> date = new TypeConvertedProperty<String, JLocalDate>(DBDose.class, "date", true,
        new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass)
        {
            DBDose_Table adapter = (DBDose_Table)
                    FlowManager.getInstanceAdapter(modelClass);
            return adapter.global_typeConverterJLocalDateConverter;
        }
        });

	/**
	 * Kept in an INTEGER column as 1 or 0; see the bind methods and loadFromCursor.
	 */
	public static final Property<Boolean> isReceived = new Property<Boolean>(DBDose.class, "isReceived");

	public static final Property<String> gtin = new Property<String>(DBDose.class, "gtin");

	public static final Property<String> lotNumber = new Property<String>(DBDose.class, "lotNumber");

	public static final TypeConvertedProperty<String, JLocalDate> expiry = new TypeConvertedProperty<String, JLocalDate>(DBDose.class, "expiry", true,
        new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass)
        {
            DBDose_Table adapter = (DBDose_Table)
                    FlowManager.getInstanceAdapter(modelClass);
            return adapter.global_typeConverterJLocalDateConverter;
        }
        });

	public static final Property<String> comments = new Property<String>(DBDose.class, "comments");

	/**
	 * Lists the columns in table order, the same order as the placeholders in
	 * getCompiledStatementQuery and the bind indexes 1 to 13.
	 */
	public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{doseId,lastUpdated,recordId,conceptId,generatorId,pageId,scheduleId,date,isReceived,gtin,lotNumber,expiry,comments};

	/**
	 * Set once in the constructor from the holder and used by every bind and load method, and by
	 * the static property getters through the registered adapter.
	 */
	private final JZonedDateTimeConverter global_typeConverterJZonedDateTimeConverter;

	private final JLocalDateConverter global_typeConverterJLocalDateConverter;

	public DBDose_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition)
	{
		super(databaseDefinition);
		// Each cast assumes the holder registered exactly these converter classes for
		// JZonedDateTime and JLocalDate; a different registration fails when the adapter is built.
		global_typeConverterJZonedDateTimeConverter = (JZonedDateTimeConverter) holder.getTypeConverterForClass(JZonedDateTime.class);
		global_typeConverterJLocalDateConverter = (JLocalDateConverter) holder.getTypeConverterForClass(JLocalDate.class);
	}

	@Override
	public final Class<DBDose> getModelClass() {
		return DBDose.class;
	}

	@Override
	public final String getTableName() {
		return "`Dose`";
	}

	@Override
	public final DBDose newInstance(){
		return new DBDose();
	}

	@Override
	public final Property getProperty(String name) {
		// Quoting first lets callers pass either form: both "doseId" and "`doseId`" reach the
		// "`doseId`" case.
		String quoted = QueryBuilder.quoteIfNeeded(name);
		switch (quoted) {
			case "`doseId`":
				return doseId;
			case "`lastUpdated`":
				return lastUpdated;
			case "`recordId`":
				return recordId;
			case "`conceptId`":
				return conceptId;
			case "`generatorId`":
				return generatorId;
			case "`pageId`":
				return pageId;
			case "`scheduleId`":
				return scheduleId;
			case "`date`":
				return date;
			case "`isReceived`":
				return isReceived;
			case "`gtin`":
				return gtin;
			case "`lotNumber`":
				return lotNumber;
			case "`expiry`":
				return expiry;
			case "`comments`":
				return comments;
			default:
			// Any name not among the thirteen columns, including one from another table, ends
			// here.
			throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
			}
		}

		@Override
		public final IProperty[] getAllColumnProperties() {
			return ALL_COLUMN_PROPERTIES;
		}

		@Override
		public final void bindToInsertValues(ContentValues values, DBDose dose) {

			// doseId, recordId, conceptId and pageId store "" in place of null, while generatorId,
			// scheduleId, gtin, lotNumber and comments store null as SQL NULL; the load side
			// mirrors this split with its defaults.
			values.put("`doseId`", dose.getDoseId() != null ? dose.getDoseId() : "");

			// Date values become text only when set; an unset value stays SQL NULL and never
			// reaches the converter.
			values.put("`lastUpdated`", dose.getLastUpdated() != null ? global_typeConverterJZonedDateTimeConverter.getDBValue(dose.getLastUpdated()) : null);

			values.put("`recordId`", dose.getRecordId() != null ? dose.getRecordId() : "");

			values.put("`conceptId`", dose.getConceptId() != null ? dose.getConceptId() : "");

			values.put("`generatorId`", dose.getGeneratorId());

			values.put("`pageId`", dose.getPageId() != null ? dose.getPageId() : "");

			values.put("`scheduleId`", dose.getScheduleId());

			values.put("`date`", dose.getDate() != null ? global_typeConverterJLocalDateConverter.getDBValue(dose.getDate()) : null);

			// The boolean is written as 1 for true and 0 for false.
			values.put("`isReceived`", (dose.isReceived() ? 1 : 0));

			values.put("`gtin`", dose.getGtin());

			values.put("`lotNumber`", dose.getLotNumber());

			values.put("`expiry`", dose.getExpiry() != null ? global_typeConverterJLocalDateConverter.getDBValue(dose.getExpiry()) : null);

			values.put("`comments`", dose.getComments());

		}

		@Override
		public final void bindToInsertStatement(DatabaseStatement statement, DBDose dose, int start) {
			// start shifts every position so the caller can bind after earlier parameters; with
			// start 0, doseId goes to 1 and comments to 13, matching the placeholder order of
			// getCompiledStatementQuery.
			if (dose.getDoseId() != null) {
				statement.bindString(1 + start, dose.getDoseId());
			} else {
				statement.bindString(1 + start, "");
			}
			// bindStringOrNull covers the nullable columns, so only the four columns with an ""
			// fallback need the explicit if/else.
			statement.bindStringOrNull(2 + start, dose.getLastUpdated() != null ? global_typeConverterJZonedDateTimeConverter.getDBValue(dose.getLastUpdated()) : null);
			if (dose.getRecordId() != null) {
				statement.bindString(3 + start, dose.getRecordId());
			} else {
				statement.bindString(3 + start, "");
			}
			if (dose.getConceptId() != null) {
				statement.bindString(4 + start, dose.getConceptId());
			} else {
				statement.bindString(4 + start, "");
			}
			statement.bindStringOrNull(5 + start, dose.getGeneratorId());
			if (dose.getPageId() != null) {
				statement.bindString(6 + start, dose.getPageId());
			} else {
				statement.bindString(6 + start, "");
			}
			statement.bindStringOrNull(7 + start, dose.getScheduleId());
			statement.bindStringOrNull(8 + start, dose.getDate() != null ? global_typeConverterJLocalDateConverter.getDBValue(dose.getDate()) : null);
			// isReceived true binds 1 and false binds 0, the same encoding as bindToInsertValues.
			statement.bindLong(9 + start, dose.isReceived() ? 1 : 0);
			statement.bindStringOrNull(10 + start, dose.getGtin());
			statement.bindStringOrNull(11 + start, dose.getLotNumber());
			statement.bindStringOrNull(12 + start, dose.getExpiry() != null ? global_typeConverterJLocalDateConverter.getDBValue(dose.getExpiry()) : null);
			statement.bindStringOrNull(13 + start, dose.getComments());
		}

		@Override
		public final void bindToUpdateStatement(DatabaseStatement statement, DBDose dose) {
			// Positions 1 to 13 are fixed here, with no start offset, and follow the SET order of
			// getUpdateStatementQuery.
			if (dose.getDoseId() != null) {
				statement.bindString(1, dose.getDoseId());
			} else {
				statement.bindString(1, "");
			}
			statement.bindStringOrNull(2, dose.getLastUpdated() != null ? global_typeConverterJZonedDateTimeConverter.getDBValue(dose.getLastUpdated()) : null);
			if (dose.getRecordId() != null) {
				statement.bindString(3, dose.getRecordId());
			} else {
				statement.bindString(3, "");
			}
			if (dose.getConceptId() != null) {
				statement.bindString(4, dose.getConceptId());
			} else {
				statement.bindString(4, "");
			}
			statement.bindStringOrNull(5, dose.getGeneratorId());
			if (dose.getPageId() != null) {
				statement.bindString(6, dose.getPageId());
			} else {
				statement.bindString(6, "");
			}
			statement.bindStringOrNull(7, dose.getScheduleId());
			statement.bindStringOrNull(8, dose.getDate() != null ? global_typeConverterJLocalDateConverter.getDBValue(dose.getDate()) : null);
			statement.bindLong(9, dose.isReceived() ? 1 : 0);
			statement.bindStringOrNull(10, dose.getGtin());
			statement.bindStringOrNull(11, dose.getLotNumber());
			statement.bindStringOrNull(12, dose.getExpiry() != null ? global_typeConverterJLocalDateConverter.getDBValue(dose.getExpiry()) : null);
			statement.bindStringOrNull(13, dose.getComments());
			// Position 14 fills the WHERE placeholder and uses the same "" fallback as insert, so
			// a row stored with a null id under key "" is still the one matched.
			if (dose.getDoseId() != null) {
				statement.bindString(14, dose.getDoseId());
			} else {
				statement.bindString(14, "");
			}
			}

			@Override
			public final void bindToDeleteStatement(DatabaseStatement statement, DBDose dose) {
				// Only the key is bound, to the single placeholder of getDeleteStatementQuery,
				// with the same "" fallback as the insert methods.
				if (dose.getDoseId() != null) {
					statement.bindString(1, dose.getDoseId());
				} else {
					statement.bindString(1, "");
				}
			}

			@Override
			public final void loadFromCursor(FlowCursor cursor, DBDose dose) {
				// The four columns written with an "" fallback read back with "" as the default;
				// the columns stored as NULL use the overload without a default.
				dose.setDoseId(cursor.getStringOrDefault("doseId", ""));
				// The index is -1 when the cursor does not carry this column, for example after a
				// select of only some columns; that case and an SQL NULL both send null to the
				// converter.
				int index_lastUpdated = cursor.getColumnIndex("lastUpdated");
				if (index_lastUpdated != -1 && !cursor.isNull(index_lastUpdated)) {
					dose.setLastUpdated(global_typeConverterJZonedDateTimeConverter.getModelValue(cursor.getString(index_lastUpdated)));
				} else {
					// The converter is still called with null rather than the field being left
					// alone, so the model gets whatever the converter maps null to.
					dose.setLastUpdated(global_typeConverterJZonedDateTimeConverter.getModelValue(null));
				}
				dose.setRecordId(cursor.getStringOrDefault("recordId", ""));
				dose.setConceptId(cursor.getStringOrDefault("conceptId", ""));
				dose.setGeneratorId(cursor.getStringOrDefault("generatorId"));
				dose.setPageId(cursor.getStringOrDefault("pageId", ""));
				dose.setScheduleId(cursor.getStringOrDefault("scheduleId"));
				int index_date = cursor.getColumnIndex("date");
				if (index_date != -1 && !cursor.isNull(index_date)) {
					dose.setDate(global_typeConverterJLocalDateConverter.getModelValue(cursor.getString(index_date)));
				} else {
					dose.setDate(global_typeConverterJLocalDateConverter.getModelValue(null));
				}
				int index_isReceived = cursor.getColumnIndex("isReceived");
				// A missing or NULL isReceived column loads as false, the same as a stored 0.
				if (index_isReceived != -1 && !cursor.isNull(index_isReceived)) {
					dose.setReceived(cursor.getBoolean(index_isReceived));
				} else {
					dose.setReceived(false);
				}
				dose.setGtin(cursor.getStringOrDefault("gtin"));
				dose.setLotNumber(cursor.getStringOrDefault("lotNumber"));
				int index_expiry = cursor.getColumnIndex("expiry");
				if (index_expiry != -1 && !cursor.isNull(index_expiry)) {
					dose.setExpiry(global_typeConverterJLocalDateConverter.getModelValue(cursor.getString(index_expiry)));
				} else {
					dose.setExpiry(global_typeConverterJLocalDateConverter.getModelValue(null));
				}
				dose.setComments(cursor.getStringOrDefault("comments"));
			}

			@Override
			public final boolean exists(DBDose dose, DatabaseWrapper wrapper) {
				// Builds a count query over `Dose` filtered by this dose's primary key and runs it
				// on the given wrapper, reporting whether a row with that doseId is present.
				return SQLite.selectCountOf()
				.from(DBDose.class).where(getPrimaryConditionClause(dose)).hasData(wrapper);
			}

			@Override
			public final OperatorGroup getPrimaryConditionClause(DBDose dose) {
			OperatorGroup clause = OperatorGroup.clause();
			// doseId is the table's only primary key column, so this one equality is the whole
			// clause that exists relies on.
			clause.and(doseId.eq(dose.getDoseId()));
			return clause;
			}

			@Override
			public final String getCompiledStatementQuery() {
				// Thirteen placeholders in column order; bindToInsertStatement fills them at
				// positions start+1 to start+13.
				return "INSERT INTO `Dose`(`doseId`,`lastUpdated`,`recordId`,`conceptId`,`generatorId`,`pageId`,`scheduleId`,`date`,`isReceived`,`gtin`,`lotNumber`,`expiry`,`comments`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			public final String getCreationQuery() {
				// Every column is TEXT except isReceived, which is INTEGER; doseId is the primary
				// key, and IF NOT EXISTS makes a repeat call harmless once the table exists.
				return "CREATE TABLE IF NOT EXISTS `Dose`(`doseId` TEXT, `lastUpdated` TEXT, `recordId` TEXT, `conceptId` TEXT, `generatorId` TEXT, `pageId` TEXT, `scheduleId` TEXT, `date` TEXT, `isReceived` INTEGER, `gtin` TEXT, `lotNumber` TEXT, `expiry` TEXT, `comments` TEXT, PRIMARY KEY(`doseId`))";
			}

			@Override
			public final String getDeleteStatementQuery() {
				// The single placeholder is filled by bindToDeleteStatement.
				return "DELETE FROM `Dose` WHERE `doseId`=?";
			}

			/**
			 * Fourteen placeholders: thirteen SET values in column order plus the WHERE key, all
			 * filled by bindToUpdateStatement.
			 */
			@Override
			public final String getUpdateStatementQuery() {
				// doseId is in the SET list too, but index 1 and the WHERE value at index 14 bind
				// the same id, so an update cannot change the key.
				return "UPDATE `Dose` SET `doseId`=?,`lastUpdated`=?,`recordId`=?,`conceptId`=?,`generatorId`=?,`pageId`=?,`scheduleId`=?,`date`=?,`isReceived`=?,`gtin`=?,`lotNumber`=?,`expiry`=?,`comments`=? WHERE `doseId`=?";
			}
		}
