// Stand-in for Hood (at.favre.lib.hood.extended.PopHoodActivity), which no registry here serves: an activity
// that lists the pages a subclass fills, each entry a row built in code, laid out as its Config says.
package at.favre.lib.hood.extended

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import at.favre.lib.hood.interfaces.Config
import at.favre.lib.hood.interfaces.Pages

abstract class PopHoodActivity : Activity() {

    private lateinit var config: Config
    private lateinit var content: LinearLayout

    /** Adds the panel's pages to [pages] and returns them. */
    abstract fun getPageData(pages: Pages): Pages

    abstract fun getConfig(): Config

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        config = getConfig()
        content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(content) })
        showPages()
    }

    override fun onRestart() {
        super.onRestart()
        if (config.autoRefresh) showPages()
    }

    private fun showPages() {
        content.removeAllViews()
        val pages = getPageData(Pages()).pages
        pages.forEach { page ->
            if (pages.size > 1) {
                content.addView(TextView(this).apply {
                    text = page.title
                    textSize = 20f
                    setTypeface(typeface, Typeface.BOLD)
                })
            }
            page.entries.forEachIndexed { index, entry ->
                val view = entry.createView(this, config)
                if (config.showZebra && index % 2 == 1) view.setBackgroundColor(Color.argb(20, 0, 0, 0))
                content.addView(view)
                if (config.autoLog) entry.logLine?.let { Log.d(config.logTag, it) }
            }
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, activityClass: Class<*>): Intent = Intent(context, activityClass)
    }
}
