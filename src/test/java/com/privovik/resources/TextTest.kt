/*
 * Resolves each form of Text against the resources of a Robolectric run with a plain Application.
 * Every expected value is built with the platform calls on the same resource and arguments, so the
 * tests do not depend on the strings' content. The tests cover string and plural resources with
 * nested Text arguments, dates and a ShopDateTime formatted with a resource pattern, and a Parcel
 * round trip. They also cover the spans added by the colour, appearance and strikethrough
 * wrappers, and masking.
 */
package com.privovik.resources

import android.app.Application
import android.os.Parcel
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.TextAppearanceSpan
import com.privovik.commander.R
import com.privovik.commander.screens.permissions.CommanderPermission
import com.privovik.common.time.ShopDateTime
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

/**
 * Each form of Text resolved against the app's resources.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun resourceTextsFormatTheirArgumentsIncludingNestedTexts() {
        val title = context.getString(R.string.camera_permission_title)
        assertEquals(title, CommanderPermission.CAMERA.title.resolveAsString(context))
        // deniedDescription formats with the title Text as its argument, so the nested Text is
        // resolved before the outer format.
        assertEquals(
            context.getString(R.string.denied_explanation, title),
            CommanderPermission.CAMERA.deniedDescription.resolveAsString(context)
        )
        val plurals = context.resources
        // A quantity of 3 picks the plural form, and the listed argument 3 fills its format.
        assertEquals(plurals.getQuantityString(R.plurals.hours, 3, 3), Text.ResPluralText(R.plurals.hours, 3, listOf(3)).resolveAsString(context))
        // Without args the quantity is the format argument.
        assertEquals(
            plurals.getQuantityString(R.plurals.search_results_section_results_count, 3, 3),
            Text.ResPluralText(R.plurals.search_results_section_results_count, 3).resolveAsString(context)
        )
        assertEquals("plain", "plain".toText().resolveAsString(context))
    }

    @Test
    fun datesAreFormattedWithTheResourcePattern() {
        val datePattern = DateTimeFormatter.ofPattern(context.getString(R.string.appointment_date_format))
        val date = Text.LocalDateText(LocalDate.of(2024, 5, 1), R.string.appointment_date_format)
        assertEquals(datePattern.format(LocalDate.of(2024, 5, 1)), date.resolveAsString(context))

        // A ShopDateTime shows its time in the shop's zone.
        val timePattern = DateTimeFormatter.ofPattern(context.getString(R.string.appointment_end_time_format))
        // The expected value formats the bare 14:05, so resolving must leave the shop's time
        // unshifted.
        val time = Text.LocalDateText(ShopDateTime.of(LocalDate.of(2024, 5, 1), LocalTime.of(14, 5)), R.string.appointment_end_time_format)
        assertEquals(timePattern.format(LocalTime.of(14, 5)), time.resolveAsString(context))

        // A saved state carries its texts through a Parcel.
        val parcel = Parcel.obtain()
        // The ResText carries the nested LocalDateText as its argument, so both must survive the
        // Parcel.
        parcel.writeParcelable(Text.ResText(R.string.charge_format, listOf(time)), 0)
        // The position is rewound to 0 so the read starts where the write began.
        parcel.setDataPosition(0)
        // Text's class loader is passed so the Parcel can find the concrete subclass that was
        // written.
        val restored = parcel.readParcelable<Text>(Text::class.java.classLoader)!!
        assertEquals(context.getString(R.string.charge_format, time.resolveAsString(context)), restored.resolveAsString(context))
    }

    @Test
    fun stylesSpanTheWholeText() {
        // The color resource resolves to one ForegroundColorSpan over "a", and the asserted ARGB
        // is that resource's value in this setup.
        val colored = Text.ColoredText(Color.ResColor(R.color.primaryLabel), "a".toText()).resolve(context) as Spanned
        assertEquals(0xFF111111.toInt(), colored.getSpans(0, 1, ForegroundColorSpan::class.java).single().foregroundColor)

        val appearance = Text.AppearanceText(R.style.TextAppearance_Squire_Body1, "ab".toText()).resolve(context) as Spanned
        val span = appearance.getSpans(0, 2, TextAppearanceSpan::class.java).single()
        // The appearance span runs from 0 to 2, the full length of "ab".
        assertEquals(0 to 2, appearance.getSpanStart(span) to appearance.getSpanEnd(span))

        val struck = Text.StrikeThroughText("$5".toText()).resolve(context) as Spanned
        // One strikethrough span covers both characters.
        assertEquals(1, struck.getSpans(0, 2, StrikethroughSpan::class.java).size)
    }

    @Test
    fun maskedTextHidesPersonalData() {
        // Characters at the mask indices become '*': "+1 202-555-0123" keeps the plus, the spaces,
        // the dashes and the last four digits.
        val phone = Text.MaskedText(Text.PlainText("+1 202-555-0123"), Text.MaskedText.PHONE_MASK_INDICES, '*')
        assertEquals("+* ***-***-0123", phone.resolveAsString(context))

        val email = Text.MaskedText(Text.PlainText("john@example.com"), Text.MaskedText.EMAIL_MASK_INDICES, '*')
        // Only the first letter of the name remains, and the domain part is left whole.
        assertEquals("j***@example.com", email.resolveAsString(context))
    }
}
