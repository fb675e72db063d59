// Stand-in for FullStory's com.fullstory.FS (its vendor repository isn't served). A plain stand-in: no
// session is recorded, so events, logs and user details go nowhere.
package com.fullstory

object FS {
    enum class LogLevel { INFO, ERROR }

    @JvmStatic
    fun log(level: LogLevel, message: String) {}

    @JvmStatic
    fun event(name: String, properties: Map<String, *>) {}

    @JvmStatic
    fun setUserVars(userVars: Map<String, *>) {}

    @JvmStatic
    fun identify(uid: String) {}

    @JvmStatic
    fun anonymize() {}
}
