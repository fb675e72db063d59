/*
 * A Cicerone FragmentScreen that holds a typed argument and builds its fragment by passing that
 * argument to the creator.
 */
package com.privovik.common.presentation.navigation

import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.androidx.FragmentScreen

class SquireFragmentScreen<T>(
    val argument: T,
    key: String? = null,
    creator: (T) -> Fragment
) : FragmentScreen by FragmentScreen(
    key,
    fragmentCreator = { creator(argument) }
)
