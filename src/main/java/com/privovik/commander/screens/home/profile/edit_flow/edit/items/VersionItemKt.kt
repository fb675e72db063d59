/*
 * Builds the adapter delegate for the version row. It inflates the layout for VersionItem entries,
 * wires the terms and privacy buttons to the given callbacks, and shows the version and flavor
 * text.
 */
package com.privovik.commander.screens.home.profile.edit_flow.edit.items

import android.view.LayoutInflater
import com.privovik.commander.databinding.ItemEditProfileVersionBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun versionItemDelegate(onTermsClick: () -> Unit, onPrivacyClick: () -> Unit): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<VersionItem, SquireListItem, ItemEditProfileVersionBinding>(
        { inflater, root -> ItemEditProfileVersionBinding.inflate(inflater, root, false) },
        { item, _, _ -> item is VersionItem },
        block = {
            with(binding) {
                // Set once when the holder is created, since these callbacks do not depend on the
                // bound item.
                privacyButton.setOnClickListener { onPrivacyClick() }
                termsButton.setOnClickListener { onTermsClick() }
            }
            bind {
                with(binding) {
                    // Both texts are resolved against the view's context on every bind.
                    versionView.text = item.version.resolve(context)
                    flavorView.text = item.flavor.resolve(context)
                }
            }
        },
        layoutInflater = { LayoutInflater.from(it.context) }
    )
