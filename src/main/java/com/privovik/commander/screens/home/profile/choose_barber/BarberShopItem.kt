/*
 * Defines the selectable barber shop list item and the adapter delegate that draws it. The
 * delegate resolves the shop name, builds avatar initials from it, and shows the barber name and a
 * selection marker. A click reports the bound item's id.
 */
package com.privovik.commander.screens.home.profile.choose_barber

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.None
import android.view.View
import com.privovik.commander.databinding.ItemChooseBarberBinding
import com.privovik.squireui.images.SquireAvatarView
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import java.util.Locale

data class BarberShopItem(
    override val id: String,
    val pictureUrl: String?,
    val shopName: Text,
    val barberName: Text,
    val isSelected: Boolean,
    override var decoration: Decoration = None,
) : SquireUniqueListItem(), HasDecoration

fun barberShopItemDelegate(
    onClick: (String) -> Unit,
): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<BarberShopItem, SquireListItem, ItemChooseBarberBinding>(
        { layoutInflater, root -> ItemChooseBarberBinding.inflate(layoutInflater, root, false) },
    ) {
        // The listener is set once per view holder but reads item when the click happens, so it
        // reports the id of whichever item is currently bound.
        itemView.setOnClickListener {
            onClick(item.id)
        }

        bind {
            binding.apply {
                val shopName =
                    item.shopName.resolveAsString(context)

                // First letter of each word of the shop name
                val initialName = shopName.split(" ")
                    .filter { it.isNotEmpty() }
                    .joinToString("") {
                        // Empty pieces left by repeated spaces were filtered out, so
                        // substring(0..0) always finds a character. A lowercase first letter is
                        // title-cased with the default locale, so "old town  barbers" gives "OTB".
                        it.substring(0..0).replaceFirstChar { char ->
                            if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString()
                        }
                    }

                // The avatar receives the initials together with the picture URL, which may be
                // null.
                shopImage.state = SquireAvatarView.State.Load(initialName, item.pictureUrl)

                shopTitleView.text = shopName

                barberNameView.text = item.barberName.resolve(context)
                // GONE hides the selection marker and keeps it from taking up layout space.
                selectedView.visibility =
                    if (item.isSelected) View.VISIBLE else View.GONE
            }
        }
    }
