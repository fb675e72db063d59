/*
 * Builds an adapter delegate that renders only the LetterListItem entries of a mixed
 * SquireListItem list, showing each item's letter as its row text.
 */
package com.privovik.commander.screens.alphabet_clients

import com.privovik.commander.databinding.ItemLetterBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun letterListItemDelegate(): AdapterDelegate<List<SquireListItem>> =
  adapterDelegateViewBinding<AlphabetClients.LetterListItem, SquireListItem, ItemLetterBinding>(
    { inflater, root ->
      ItemLetterBinding.inflate(inflater, root, false)

    }) {

    bind {
      // The Char becomes a one-character string for the text view.
      binding.letter.text = item.letter.toString()
    }
  }
