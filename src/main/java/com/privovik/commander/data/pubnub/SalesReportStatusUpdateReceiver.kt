/*
 * Turns the PubNub message stream into sales-report status events: messages lacking a JSON object
 * under "queues" are dropped, and every remaining message becomes Finished or Unknown.
 */
package com.privovik.commander.data.pubnub

import com.google.gson.JsonElement

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class SalesReportStatusUpdateReceiver @Inject constructor(
  pubnubListener: PubnubListener
) {
  val salesReportStatusUpdates: Flow<SalesReportStatus> =
    pubnubListener.messageFlow.filter { it.isJsonObject && it.asJsonObject["queues"]?.isJsonObject == true }
      .map {
        val status = it.asJsonObject["queues"].asJsonObject["finished"]?.takeIf { f -> f.isJsonObject }?.asJsonObject
        // Finished requires "queues.finished" to be an object whose string "queueName" equals
        // "reports"; any missing or differently typed field falls to Unknown.
        if (status != null && status["queueName"]?.takeIf { q -> q.isJsonPrimitive }?.asString == "reports") {
          SalesReportStatus.Finished
        } else {
          SalesReportStatus.Unknown
        }
      }

  sealed class SalesReportStatus {
    object Finished : SalesReportStatus()
    object Unknown: SalesReportStatus()
  }
}
