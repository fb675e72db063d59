/*
 * Adapts SelectBarberFragment's onBarberClick into a one-argument function bound to a receiver;
 * invoke casts that receiver and forwards the barber.
 */
package com.privovik.squirecommander.presentation.signin.view

import com.privovik.squirecommander.data.entity.Barber
import kotlin.jvm.internal.FunctionReferenceImpl

internal class BarberClickFunction constructor(receiver: Any?) : FunctionReferenceImpl(1,
        receiver,
        SelectBarberFragment::class.java,
        "onBarberClick",
        "onBarberClick(Lcom/privovik/squirecommander/data/entity/Barber;)V",
        0),
        Function1<Barber, Any?> {

  override fun invoke(p1: Barber) {
    (receiver as SelectBarberFragment).onBarberClick(p1)
  }
}
