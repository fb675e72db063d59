package com.privovik.squireui.images

/**
 * File-private default, visible only within this file, set to the NORMAL size.
 */
private val defaultSize = SquireAvatarView.Size.NORMAL
