/*
 * Process-wide event streams whose subscribers see only events emitted after they subscribe.
 */
package com.privovik.squirecommander.data.managers

import io.reactivex.subjects.PublishSubject

object SyncData {
  val barberSwitch = PublishSubject.create<String>()
  val userUpdate = PublishSubject.create<Pair<String?, String>>()
}
