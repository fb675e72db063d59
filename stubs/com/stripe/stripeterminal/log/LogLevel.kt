// Stand-in for com.stripe:stripeterminal 2.x (not served here): the SDK's log level.
package com.stripe.stripeterminal.log

enum class LogLevel {
    NONE
}
