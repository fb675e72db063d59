package com.privovik.commander.screens.notifications.data

import com.privovik.commander.screens.notifications.entity.DeliveryMethod

/**
 * Converts between [Set]s of delivery methods and a comma-separated string of their names.
 */
class DeliveryMethodSetConverter {
    /**
     * The default joinToString separator is ", ", which fromString splits on; e.g. {A, B} becomes
     * "A, B".
     */
    fun toString(deliveryMethods: Set<DeliveryMethod>): String {
        return deliveryMethods.joinToString { it.name }
    }

    fun fromString(string: String): Set<DeliveryMethod> {
        // An empty string would split into [""], which valueOf rejects, so it maps to an empty
        // set. Unknown names throw.
        return if (string.isEmpty()) {
            emptySet()
        } else {
            string.split(", ")
                .map(DeliveryMethod::valueOf)
                .toSet()
        }
    }
}
