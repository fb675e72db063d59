package com.privovik.resources

import android.content.Context
import android.os.Parcelable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Texts are kept as descriptions rather than strings, so they stay parcelable and follow the
 * Context passed to resolve. Format arguments that are Texts themselves are resolved first.
 */
sealed class Text : Parcelable {

  abstract fun resolve(context: Context): CharSequence

  fun resolveAsString(context: Context): String = resolve(context).toString()

  @Parcelize
  data class PlainText(val text: CharSequence) : Text() {
    override fun resolve(context: Context): CharSequence = text

    companion object {
      val EMPTY = PlainText("")
    }
  }

  @Parcelize
  data class ResText(@StringRes val id: Int, val args: List<@RawValue Any> = emptyList()) : Text() {
    override fun resolve(context: Context): CharSequence =
      if (args.isEmpty()) context.getText(id)
      else context.getString(id, *args.resolveEach(context))
  }

  /**
   * With no args the quantity itself is the format argument, so "%d results" reads "3 results".
   */
  @Parcelize
  data class ResPluralText(
    @PluralsRes val id: Int,
    val quantity: Int,
    val args: List<@RawValue Any> = emptyList()
  ) : Text() {
    override fun resolve(context: Context): CharSequence =
      context.resources.getQuantityString(id, quantity, *args.ifEmpty { listOf(quantity) }.resolveEach(context))
  }

  @Parcelize
  data class ColoredText(val color: Color, val text: Text) : Text() {
    override fun resolve(context: Context): CharSequence =
      text.resolve(context).withSpan(ForegroundColorSpan(color.resolve(context)))
  }

  @Parcelize
  data class AppearanceText(@StyleRes val appearanceResId: Int, val text: Text) : Text() {
    override fun resolve(context: Context): CharSequence =
      SpannableStringBuilder().appearance(context, appearanceResId) { append(text.resolve(context)) }
  }

  @Parcelize
  data class StrikeThroughText(val text: Text) : Text() {
    override fun resolve(context: Context): CharSequence = text.resolve(context).withSpan(StrikethroughSpan())
  }

  /**
   * [date] is any date or time (LocalDate, LocalTime, ShopDateTime...); [pattern] is a string
   * resource holding a DateTimeFormatter pattern.
   */
  @Parcelize
  data class LocalDateText(val date: @RawValue TemporalAccessor, @StringRes val pattern: Int) : Text() {
    override fun resolve(context: Context): CharSequence =
      DateTimeFormatter.ofPattern(context.getString(pattern)).format(date)
  }

  /**
   * Hides personal data: each character at [maskIndices] of the resolved text becomes [mask].
   */
  @Parcelize
  data class MaskedText(val text: Text, val maskIndices: MaskIndices, val mask: Char) : Text() {
    override fun resolve(context: Context): CharSequence {
      val resolved = text.resolve(context).toString()
      val masked = maskIndices.of(resolved)
      return resolved.mapIndexed { index, char -> if (index in masked) mask else char }.joinToString("")
    }

    enum class MaskIndices {
      /** Every digit but the last four. */
      PHONE {
        override fun of(text: String): Set<Int> =
          text.indices.filter { text[it].isDigit() }.dropLast(4).toSet()
      },
      /** The name before the '@', but its first character. */
      EMAIL {
        override fun of(text: String): Set<Int> = (1 until text.indexOf('@').coerceAtLeast(0)).toSet()
      };

      abstract fun of(text: String): Set<Int>
    }

    companion object {
      val PHONE_MASK_INDICES = MaskIndices.PHONE
      val EMAIL_MASK_INDICES = MaskIndices.EMAIL
    }
  }
}

private fun List<Any>.resolveEach(context: Context): Array<Any> =
  map { if (it is Text) it.resolve(context) else it }.toTypedArray()

private fun CharSequence.withSpan(span: Any): CharSequence =
  SpannableString(this).apply { setSpan(span, 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }

/**
 * Extension form, so a string literal can be turned into Text.PlainText inline.
 */
fun String.toText() = Text.PlainText(this)
