/*
 * Declares the screen calls for blocking time: loading, errors, the date list, success and a
 * confirmation prompt.
 */
package com.privovik.squirecommander.presentation.time.view

import com.privovik.squirecommander.domain.entity.AvDateDomain
import com.hannesdorfmann.mosby3.mvp.MvpView

interface TimeBlockView: MvpView {
    fun showLoading(loading: Boolean)
    fun showError(message: String)
    fun showDates(dates: List<AvDateDomain>)
    fun success()
    fun askForConfirmation()
}
