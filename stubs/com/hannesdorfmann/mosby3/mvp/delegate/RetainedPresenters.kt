// Part of the stand-in for Mosby 3 MVP (com.hannesdorfmann.mosby3:mvp), on androidx: presenters kept across a
// configuration change, each under the id its view saved in its instance state, until the new view takes it.
package com.hannesdorfmann.mosby3.mvp.delegate

import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import java.util.UUID

internal object RetainedPresenters {

    const val KEY_PRESENTER_ID = "com.hannesdorfmann.mosby3.mvp.presenter_id"

    private val presenters = HashMap<String, MvpPresenter<*>>()

    fun newId(): String = UUID.randomUUID().toString()

    fun keep(id: String, presenter: MvpPresenter<*>) {
        presenters[id] = presenter
    }

    @Suppress("UNCHECKED_CAST")
    fun <P> take(id: String?): P? = id?.let { presenters.remove(it) as P? }
}
