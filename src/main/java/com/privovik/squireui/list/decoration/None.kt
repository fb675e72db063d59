package com.privovik.squireui.list.decoration

/**
 * Instance object that has distinct meaning: don't apply any drawings and extra concerns
 * about the [None] decoration meaning and implementation
 */
object None : Decoration
