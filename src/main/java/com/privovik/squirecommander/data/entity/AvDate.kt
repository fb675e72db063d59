/*
 * A day string with its list of time slots.
 */
package com.privovik.squirecommander.data.entity

data class AvDate(
        var day: String,
        var times: List<AvTime>
) {

    /**
     * Being inner, an AvTime can only be built from an AvDate instance.
     */
    inner class AvTime(
            var time: String = "",
            var works: Boolean = false
    )

}
