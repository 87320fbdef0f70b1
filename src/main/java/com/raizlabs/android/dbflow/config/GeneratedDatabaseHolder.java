/*
 * Builds DBFlow's registry at startup. It maps each custom model type to the converter that stores
 * it as a column value, then constructs the four database definitions and hands each of them this
 * holder. Table adapters such as AppUpdate_Table look up their converters by model type in this
 * map.
 */
package com.raizlabs.android.dbflow.config;

import ca.dorrozo.immunizeapp.model.LanguageInt;
import ca.dorrozo.immunizeapp.model.LanguageString;
import ca.dorrozo.immunizeapp.model.StringList;
import ca.dorrozo.immunizeapp.util.dbflow.converters.DateModifierConverter;
import ca.dorrozo.immunizeapp.util.dbflow.converters.JLocalDateConverter;
import ca.dorrozo.immunizeapp.util.dbflow.converters.JZonedDateTimeConverter;
import ca.dorrozo.immunizeapp.util.dbflow.converters.LanguageIntConverter;
import ca.dorrozo.immunizeapp.util.dbflow.converters.LanguageStringConverter;
import ca.dorrozo.immunizeapp.util.dbflow.converters.LocalDateConverter;
import ca.dorrozo.immunizeapp.util.dbflow.converters.StringListConverter;
import ca.dorrozo.immunizeapp.util.dbflow.converters.ZonedDateTimeConverter;
import ca.dorrozo.javelin.data.model.DateModifier;
import ca.dorrozo.javelin.data.model.date.JLocalDate;
import ca.dorrozo.javelin.data.model.date.JZonedDateTime;

import org.threeten.bp.LocalDate;
import org.threeten.bp.ZonedDateTime;

/**
 * This is generated code. Please do not modify
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

  /**
   * Registers the type converters first, since the tables take theirs from here when the
   * databases below construct them.
   */
  public GeneratedDatabaseHolder() {
    // Keys are the model-side types. A type registered twice keeps only the last converter put for
    // it.
    typeConverters.put(LanguageString.class, new LanguageStringConverter());
    typeConverters.put(StringList.class, new StringListConverter());
    typeConverters.put(JZonedDateTime.class, new JZonedDateTimeConverter());
    typeConverters.put(JLocalDate.class, new JLocalDateConverter());
    typeConverters.put(DateModifier.class, new DateModifierConverter());
    typeConverters.put(LanguageInt.class, new LanguageIntConverter());
    typeConverters.put(LocalDate.class, new LocalDateConverter());
    // AppUpdate_Table casts the converter stored under ZonedDateTime.class to
    // ZonedDateTimeConverter, so this entry must stay of that class.
    typeConverters.put(ZonedDateTime.class, new ZonedDateTimeConverter());
    // These constructors come after every converter put above, so tables built during them can
    // already find their converters.
    new AdminDBAdminDB_Database(this);
    new JavelinConversionItemsDBJavelinConversionItemsDB_Database(this);
    new UpdateDBUpdateDB_Database(this);
    new UserDBUserDB_Database(this);
  }
}
