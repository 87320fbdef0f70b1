package ca.dorrozo.immunizeapp.model.migration.v1.dose

import ca.dorrozo.immunizeapp.model.migration.v1.BaseRecord
import ca.dorrozo.immunizeapp.model.migration.v1.NotificationIds
import ca.dorrozo.immunizeapp.model.migration.v1.V1Record
import ca.dorrozo.immunizeapp.model.migration.v1.skeleton.DoseSkeleton
import org.joda.time.DateMidnight
import java.io.Serializable

/**
 * Represents an instance of a vaccination for a specific patient.
 */
@Deprecated("Replaced by Javelin")
open class BaseDose : DoseSkeleton(), Serializable {
    /**
     * Typed as BaseRecord here, while the converted dose's mRecord holds the V1Record passed to
     * convert.
     */
    protected var mRecord: BaseRecord? = null
    private var mComments: String? = null
    private val mDate: DateMidnight
    private var mIgnored = false

    private val mNotificationIds = NotificationIds()

    /**
     * Has this dose been received.
     */
    private var mReceived = false

    /**
     * Defaults to the current day at midnight, so mDate is never null.
     */
    init {
        mDate = DateMidnight.now()
    }

    /**
     * Each subclass overrides this to build its matching V1Dose; calling it on a plain BaseDose
     * always throws.
     */
    @Throws(IllegalArgumentException::class)
    open fun convert(record: V1Record): V1Dose {
        throw IllegalArgumentException("Convert not implemented")
    }

    internal fun setFields(dose: V1Dose, record: V1Record) {
        dose.mDate = mDate
        dose.mReceived = mReceived
        dose.mIgnored = mIgnored
        dose.mComments = mComments
        // The same NotificationIds object is assigned, so the old and new dose share it.
        dose.mNotificationIds = mNotificationIds
        dose.mVaccinationId = mVaccinationId
        dose.mVisitId = mVisitId
        // The record passed in is used, not mRecord, because the visit lookup on the new dose
        // searches this record.
        dose.mRecord = record
    }

    companion object {
        /**
         * A base serial ID to assist with migrations in serialized doses in the case of Dose fields changing.
         */
        private const val serialVersionUID = 1L
    }
}
