// Stand-in for toothpick smoothie-androidx 3.x (toothpick.smoothie.module.SmoothieApplicationModule), which no
// registry here serves: binds the application-wide Android objects the app's factories ask for.
package toothpick.smoothie.module

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import toothpick.config.Module

open class SmoothieApplicationModule(application: Application, preferencesName: String) : Module() {
    init {
        bind(Application::class.java).toInstance(application)
        bind(SharedPreferences::class.java)
            .toInstance(application.getSharedPreferences(preferencesName, Context.MODE_PRIVATE))
    }
}
