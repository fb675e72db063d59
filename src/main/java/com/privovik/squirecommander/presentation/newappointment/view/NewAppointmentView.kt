/*
 * Marker MVP view with no methods, used as the presenter's view type.
 */
package com.privovik.squirecommander.presentation.newappointment.view

import com.hannesdorfmann.mosby3.mvp.MvpView

interface NewAppointmentView : MvpView
