/*
 * Decides whether an item guarded by a list of filters may be shown to the current user. Each
 * filter's value is JSON, parsed on demand either as a list or as a single value. Platform,
 * language and account filters must all pass. The remaining schedule, city and region filters pass
 * if any stored Record matches any one of them.
 */
package ca.dorrozo.javelin.data.model

import ca.dorrozo.javelin.JavelinManager
import ca.dorrozo.javelin.data.model.user.Record
import ca.dorrozo.javelin.data.util.QueryBuilder
import ca.dorrozo.javelin.util.convenience.Json
import kotlin.reflect.KClass

class Filter(
    val filterId: String,
    val parentId: String,
    val parentType: String,
    val type: String,
    val value: String
) {

    private fun <T: Any> getListValue(aClass: KClass<T>): List<T> {
        return Json.listFrom(value, aClass)
    }

    private fun <T: Any> getParsedValue(aClass: KClass<T>): T? {
        return Json.from(value, aClass)
    }

    object Type {
        const val SCHEDULE = "SCHEDULE"
        const val CITY = "CITY"
        const val REGION = "REGION"
        // User is/is not logged in
        const val ACCOUNT = "ACCOUNT"
        // User's app is running on a 'platform'
        const val PLATFORM = "PLATFORM"
        // User's platform language is 'language'
        const val LANGUAGE = "LANGUAGE"
    }

    companion object {
        /**
         * Works on a copy so that filters checked here can be removed, leaving only record filters
         * for the second pass. The loop runs over a further copy, so removal does not disturb
         * iteration.
         */
        fun canBeShown(theFilters: List<Filter>): Boolean {
            val filters = theFilters
                .toMutableList()
            // Do the non-record filters
            filters.toMutableList().forEach { filter ->
                when (filter.type) {
                    Type.PLATFORM -> {
                        filters.remove(filter)
                        // The value is a JSON list of platform numbers, and the current platform
                        // must be among them.
                        if (!filter.getListValue(Int::class).contains(JavelinManager.instance.platform)) {
                            return false
                        }
                    }
                    Type.LANGUAGE -> {
                        filters.remove(filter)
                        if (!filter.getListValue(String::class)
                                .contains(JavelinManager.instance.language)
                        ) {
                            return false
                        }
                    }
                    Type.ACCOUNT -> {
                        filters.remove(filter)
                        // A null parse skips the check. True requires a logged-in user and false
                        // requires a logged-out one. A missing syncManager counts as logged out.
                        val requiresRegistration = filter.getParsedValue(Boolean::class)
                        if(requiresRegistration != null) {
                            val isRegistered = JavelinManager.instance.syncManager?.isLoggedIn() ?: false
                            if(requiresRegistration && !isRegistered) {
                                return false
                            }
                            if(!requiresRegistration && isRegistered) {
                                return false
                            }
                        }
                    }
                }
            }

            // With no filters left, passing every earlier check is enough.
            if (filters.isEmpty()) {
                return true
            }
            // The first match between any Record and any filter returns true at once, so these
            // filters combine as OR. With no stored records the result is false.
            JavelinManager.dm.queryList(Record::class, QueryBuilder("Record"))
                .forEach { patient ->
                filters.forEach { filter ->
                    when (filter.type) {
                        // Records whose scheduleId or region is null never match those filter
                        // types.
                        Type.SCHEDULE -> {
                            if (patient.scheduleId != null &&
                                filter.getListValue(String::class)
                                    .contains(patient.scheduleId)
                            ) return true
                        }
                        Type.CITY -> {
                            if (filter.getListValue(String::class)
                                    .contains(patient.cityId)
                            ) return true
                        }
                        Type.REGION -> {
                            if (patient.region != null && filter.getListValue(String::class)
                                    .contains(patient.region)
                            ) return true
                        }
                    }
                }
            }
            return false
        }
    }
}
