/*
 * Turns phone numbers into button rows that read as one rounded group, followed by a separate
 * cancel button. For three numbers the rows are: top corners rounded, square with a divider,
 * bottom corners rounded with a divider, then cancel.
 */
package com.privovik.commander.screens.appointment.phones.data

import com.privovik.commander.R
import com.privovik.resources.Color
import com.privovik.resources.Shape
import com.privovik.resources.Shape.AllCorners
import com.privovik.resources.Shape.TopBottomCorners
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.None
import com.privovik.squireui.list.decoration.divider.TopDivider
import com.privovik.squireui.list.decoration.gap.TopGap
import com.privovik.squireui.list.delegates.ButtonListItem

object ClientPhonesMapper {

  fun mapItems(
    phones: List<String>
  ): List<SquireListItem> = mutableListOf<SquireListItem>().apply {
    phones.forEachIndexed { i, phone ->
      when {
        // A single phone is both first and last, so it gets all corners rounded and no divider. An
        // empty list adds no phone rows, only cancel.
        phones.size == 1 -> add(
            getPhoneItem(
                phone = phone,
                shape = AllCorners(R.dimen.medium_corner_radius)
            )
        )

        // The first of several rows has no divider, because nothing sits above it in the group.
        i == 0 -> add(
            getPhoneItem(
                phone = phone,
                shape = TopBottomCorners(
                    R.dimen.medium_corner_radius,
                    R.dimen.zero_corners
                )
            )
        )

        // Rows after the first get a top divider to separate them from the row above.
        i == phones.size - 1 -> add(
            getPhoneItem(
                phone = phone,
                shape = TopBottomCorners(
                    R.dimen.zero_corners,
                    R.dimen.medium_corner_radius
                ),
                hasDecoration = true
            )
        )

        else -> add(
            getPhoneItem(
                phone = phone,
                shape = AllCorners(
                    sizeResId = R.dimen.zero_corners
                ),
                hasDecoration = true
            )
        )
      }
    }
    // Added on every call, even with no phones, so the sheet can always be closed.
    add(getCancelledItem())
  }

  private fun getPhoneItem(
    phone: String,
    shape: Shape,
    hasDecoration: Boolean = false
  ) = ButtonListItem(
      id = phone,
      title = Text.PlainText(phone),
      buttonColor = Color.ResColor(R.color.systemGray5),
      shape = shape,
      decorations = listOf(if (hasDecoration) TopDivider.default else None)
  )

  /**
   * TopGap sets this row apart from the phone group; its "cancel" id is what the fragment checks
   * to dismiss.
   */
  private fun getCancelledItem() = ButtonListItem(
      id = "cancel",
      title = Text.ResText(R.string.cancel),
      buttonColor = Color.ResColor(R.color.systemGray5),
      shape = AllCorners(R.dimen.medium_corner_radius),
      decorations = listOf(TopGap.grid1)
  )
}
