/*
 * Holds one story's texts and image before they are resolved; the fragment resolves them against
 * its Context.
 */
package com.privovik.commander.screens.whats_new

import com.privovik.resources.Image
import com.privovik.resources.Text

class UiState(
  val title : Text,
  val description : Text,
  val image : Image
)
