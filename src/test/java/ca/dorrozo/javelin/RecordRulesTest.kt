/*
 * Checks the error text that each setter and save on records, doses and PHU integrations returns
 * for a single bad field. It also covers the consent rules by relationship and age, the trimming
 * and length limits, and the locks placed on a record once it is shared with a PHU. Each test
 * loads the bundled content and creates its own records through newRecord, which saves on the
 * Ontario schedule with relationship 0. A null result means the change was accepted and stored,
 * and each test re-reads DBRecord to confirm what was kept.
 */
package ca.dorrozo.javelin

import ca.dorrozo.immunizeapp.model.db.DBRecord
import ca.dorrozo.javelin.data.model.concept.TradeNameConcept
import ca.dorrozo.javelin.data.model.user.Record
import ca.dorrozo.javelin.data.util.QueryBuilder
import ca.dorrozo.javelin.data.util.Type
import ca.dorrozo.javelin.data.util.manager.SchedulerManager
import ca.dorrozo.javelin.util.Validation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Validation of records, doses, PHU integrations and emails/phones: each error's Id resolves to its text in strings.xml. */
@RunWith(RobolectricTestRunner::class)
class RecordRulesTest {

    /**
     * Each setter is given one invalid value, and at the end the stored record is checked to still
     * hold the values first saved.
     */
    @Test
    fun recordFieldsAndConsent() {
        val javelin = startWithBundledContent()
        val birth = today().plusYears(-5)
        val record = newRecord("Ava", birth)
        assertEquals("Please enter a first name.", record.setFirstName("  ")?.message)
        // The reported length is 151 even though two spaces surround the name, so the length is
        // measured after trimming.
        assertEquals("The first name is too long: 151 characters (150 at most).", record.setFirstName(" ${"a".repeat(151)} ")?.message)
        // Gender 2 is rejected, while 0 and 1 are accepted elsewhere in these tests.
        assertEquals("Please select a sex.", record.setGender(2)?.message)
        assertEquals("Please enter a date of birth.", record.setBirthdate(null)?.message)
        assertEquals("The date of birth cannot be in the future.", record.setBirthdate(today().plusDays(1))?.message)
        assertEquals("Please select a province or territory.", record.setRegionAndSchedule(" ", "1")?.message)
        assertEquals("Please select a relationship.", record.setRelationshipAndConsent(-1, null)?.message)
        // Relationship 2 with a null consent time fails only on consent; all the other fields are
        // valid.
        assertEquals("Please give consent to continue.", record.save("Ava", "Lee", 1, birth, "ON", "1", 2, null, "ottawa", null, null, false)?.message)
        assertEquals("The name entered does not match the first name of this record.", record.delete("Bob")?.message)
        val page = SchedulerManager.generatePages(record).first { it.pageId == "on-2m" }
        // Receiving a dose at birth plus 2 months is what makes the next birthdate change, to
        // birth plus 3 months, fail.
        assertNull(page.doses.first().receive(record, page, birth.plusMonths(2)))
        assertEquals("The date of birth cannot be after the date of a dose.", record.setBirthdate(birth.plusMonths(3))?.message)
        // None of the failed setters above changed the stored fields, and relationship is still
        // the 0 that newRecord saved.
        val stored = DBRecord[record.recordId]!!
        assertEquals(listOf("Ava", 1, birth, "ON", 0), listOf(stored.firstName, stored.gender, stored.birthdate, stored.region, stored.relationship))

        // Your own record (1) needs consent from 16 years old, another person's (2) always, a child's (0) never
        assertFalse(Record.needsConsent(1, today().plusYears(-16).plusDays(1)))
        assertTrue(Record.needsConsent(1, today().plusYears(-16)))
        assertTrue(Record.needsConsent(2, today().plusYears(-1)))
        assertFalse(Record.needsConsent(0, today().plusYears(-40)))
        // Saving with relationship 2 and a consent time stores one consent.
        assertNull(record.save("Ava", "Lee", 1, birth, "ON", "1", 2, null, "ottawa", null, javelin.zonedNow(), false))
        assertEquals(listOf(2, 1), DBRecord[record.recordId]!!.let { listOf(it.relationship, it.consents.size) })
        // A new relationship is checked for consent as the new one: a child's needs none, another person's does
        assertNull(record.setRelationshipAndConsent(0, null))
        assertEquals(listOf(0, 0), DBRecord[record.recordId]!!.let { listOf(it.relationship, it.consents.size) })
        assertEquals("Please give consent to continue.", record.setRelationshipAndConsent(2, null)?.message)
        assertEquals(0, DBRecord[record.recordId]!!.relationship)
    }

    /**
     * Dose date checks and field limits for a trade-name dose. Each limit is exceeded by one
     * character: 51 for GTIN and lot (limit 50), and 2049 for comments (limit 2048).
     */
    @Test
    fun doseDatesAndTradeNameFields() {
        val javelin = startWithBundledContent()
        val birth = today().plusYears(-1)
        val record = newRecord("Ava", birth)
        val page = SchedulerManager.generatePages(record).first { it.pageId == "on-2m" }
        val dose = page.doses.first { it.generatorId == "gen-2m-dtap" }
        assertEquals("Please enter a date.", dose.receive(record, page, null)?.message)
        assertEquals("A received dose cannot have a date in the future.", dose.receive(record, page, today().plusDays(1))?.message)
        assertEquals("The date cannot be before the date of birth of Ava.", dose.receive(record, page, birth.plusDays(-1))?.message)
        val pediacel = javelin.dataManager.querySingle(TradeNameConcept::class, QueryBuilder(Type.TRADE_NAME_CONCEPT).where("conceptId", "tn-pediacel"))!!
        // A local helper that changes only GTIN, lot or comments on an otherwise valid received
        // save of the Pediacel trade name.
        fun receive(gtin: String?, lot: String?, comments: String?) =
            dose.save(record, page, birth.plusMonths(2), true, true, pediacel, gtin, lot, null, comments, false)?.message
        assertEquals("The GTIN is too long: 51 characters (50 at most).", receive("1".repeat(51), null, null))
        assertEquals("The lot number is too long: 51 characters (50 at most).", receive(null, "L".repeat(51), null))
        assertEquals("The comments are too long: 2049 characters (2048 at most).", receive(null, null, "c".repeat(2049)))
        // None of the three failed saves stored a dose.
        assertTrue(DBRecord[record.recordId]!!.doses.isEmpty())

        // A planned dose may be dated ahead; GTIN and lot are trimmed and kept for a trade-name concept only
        assertNull(dose.save(record, page, today().plusMonths(1), true, false, pediacel, " 0123 ", "L1", null, null, false))
        val stored = DBRecord[record.recordId]!!.doses.single()
        assertEquals(listOf("tn-pediacel", false, "0123", "L1"), listOf(stored.conceptId, stored.isReceived, stored.gtin, stored.lotNumber))
        // Re-saving with Pediacel's parent concept stores vc-dtap-ipv-hib and drops the GTIN and
        // lot that were passed in.
        assertNull(stored.save(record, page, today(), true, true, pediacel.parentConcept, "0123", "L1", null, null, false))
        assertEquals(listOf("vc-dtap-ipv-hib", null, null), DBRecord[record.recordId]!!.doses.single().let { listOf(it.conceptId, it.gtin, it.lotNumber) })
    }

    @Test
    fun phuIntegrationAgeAreaAndGuardianFields() {
        val javelin = startWithBundledContent()
        val ava = newRecord("Ava", today().plusYears(-5))
        // Every default is valid, so each assertion below overrides exactly one field to get that
        // field's message.
        fun share(record: Record, ohip: String = "1234567897", first: String = "Mia", phone: String = "613 555 0100",
                  address: String = "1 Main St", postal: String = "k1a 0b1", city: String? = "ottawa") =
            record.getPHUIntegration("28").save(first, "Lee", ohip, phone, address, null, postal, city)?.message
        assertEquals("Please select a city.", share(ava, city = null))
        assertEquals("Ava must live in an area served by Ottawa Public Health.", share(ava, city = "toronto"))
        // Ten digits alone are not enough: 1234567890 is rejected while the default 1234567897
        // passes.
        assertEquals("Please enter a valid 10-digit health card number.", share(ava, ohip = "1234567890"))
        assertEquals("The health card number can only contain digits.", share(ava, ohip = "12345678AB"))
        assertEquals("Please enter the first name of the parent or guardian.", share(ava, first = " "))
        assertEquals("Please enter a 10-digit phone number.", share(ava, phone = "555-0100"))
        // Ten digits that start with 1 are rejected.
        assertEquals("The phone number cannot start with 1.", share(ava, phone = "1613555010"))
        assertEquals("Please enter an address.", share(ava, address = " "))
        // "D1A 1A1" is rejected while the default "k1a 0b1" passes.
        assertEquals("Please enter a valid postal code.", share(ava, postal = "D1A 1A1"))
        assertNull(share(ava))
        val ben = newRecord("Ben", today().plusYears(-4))
        // Ben reuses Ava's health card number after Ava's record was shared, so the save is
        // refused as a duplicate.
        assertEquals("This health card number is already shared with Ottawa Public Health by another record.", share(ben))

        // A shared record keeps within the PHU's limits; eligibility tells who can share at all
        val shared = DBRecord[ava.recordId]!!
        // Both the birthdate and last-name changes are refused with the same shared-record
        // message, before any field check runs.
        assertEquals("This change is not possible while the record is shared with Ottawa Public Health.", shared.setBirthdate(today().plusYears(-18))?.message)
        assertEquals("This change is not possible while the record is shared with Ottawa Public Health.", shared.setLastName(" ")?.message)
        // A record born exactly 18 years ago is too old, against the limit of 17.
        val tooOld = newRecord("Cal", today().plusYears(-18)).getPHUIntegration("28")
        assertTrue(tooOld.isUserTooOld())
        assertEquals("Only people up to 17 years old can be registered.", tooOld.checkMinimumEligibility()?.message)
        val quebec = Record().also { assertNull(it.save("Dan", "Roy", 0, today().plusYears(-3), "QC", "1", 0, null, "montreal", null, null, true)) }
        assertEquals("You must live in Ontario to use this service.", quebec.getPHUIntegration("28").checkEligibility()?.message)
        // Relationship 2 with consent is a valid record, but it fails PHU eligibility.
        val other = Record().also { assertNull(it.save("Eve", "Lee", 1, today().plusYears(-3), "ON", "1", 2, null, "ottawa", null, javelin.zonedNow(), true)) }
        assertEquals("Ottawa Public Health only accepts your own record or the record of a child in your care.",
            other.getPHUIntegration("28").checkEligibility()?.message)
    }

    @Test
    fun emailsAndPhoneNumbers() {
        startWithBundledContent()
        // Surrounding spaces, a plus tag and a hyphenated domain still pass. A blank entry and a
        // domain without a dot both fail.
        assertNull(Validation.validateEmail(" ann.lee+1@mail-box.example.ca "))
        listOf(" ", "ann@mail").forEach {
            assertEquals("Please enter a valid email address.", Validation.validateEmail(it)?.message)
        }
        assertTrue(Validation.isPhoneValid("(613) 555-0100"))
        // A leading 1 is rejected, with or without a separator.
        listOf("1-613-555-0100", "1613555010").forEach { assertFalse(Validation.isPhoneValid(it)) }
    }
}
