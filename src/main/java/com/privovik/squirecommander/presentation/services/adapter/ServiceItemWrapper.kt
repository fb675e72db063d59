/*
 * Pairs a Service with a mutable check flag; equality is by instance.
 */
package com.privovik.squirecommander.presentation.services.adapter

import com.privovik.squirecommander.data.entity.Service

class ServiceItemWrapper(val service: Service) {

    var isChecked = false
}
