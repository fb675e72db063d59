/*
 * Plain non-Realm value holder for point-of-sale merchant credentials and device serial number.
 */
package com.privovik.squirecommander.data.entity

data class PosMerchantInfo(
  var merchantId: String,
  var merchantSecret: String,
  var serialNumber: String
)
