package ca.dorrozo.immunizeapp.util.manager

import com.google.gson.reflect.TypeToken

/** Token used to convert the JSON in a String into a proper Kotlin list */
class MigrateV1MappingsToken internal constructor() : TypeToken<List<UpdateManager.Mapping>>()
