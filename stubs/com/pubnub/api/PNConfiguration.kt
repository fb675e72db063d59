// Stand-in for the PubNub Java SDK's com.pubnub.api.PNConfiguration: the client settings the app sets.
// The in-process channels of PubNub.kt need no keys or connection.
package com.pubnub.api

class PNConfiguration {
    var uuid: String? = null
    var subscribeKey: String? = null
    var isSecure: Boolean = true
}
