// Stand-in for toothpick smoothie-androidx 3.x (toothpick.smoothie.module.SmoothieAndroidXActivityModule), which
// no registry here serves: binds the activity-scoped Android objects the app's factories ask for.
package toothpick.smoothie.module

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import toothpick.config.Module

open class SmoothieAndroidXActivityModule(activity: FragmentActivity) : Module() {
    init {
        bind(Activity::class.java).toInstance(activity)
    }
}
