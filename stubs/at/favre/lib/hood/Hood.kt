// Stand-in for Hood (at.favre.lib.hood.Hood), which no registry here serves: makes the debug panel's entries
// and sections (views built in code), and the shake that opens the panel.
package at.favre.lib.hood

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import at.favre.lib.hood.extended.ShakeControl
import at.favre.lib.hood.interfaces.Config
import at.favre.lib.hood.interfaces.PageEntry
import at.favre.lib.hood.interfaces.Section
import at.favre.lib.hood.interfaces.actions.SingleSelectListConfigAction

object Hood {

    fun get() = Entries

    fun ext() = Extension

    object Entries {
        fun createHeaderEntry(header: String): PageEntry = HeaderEntry(header)

        fun createPropertyEntry(label: String, value: String): PageEntry = PropertyEntry(label, value)

        fun createSpinnerEntry(action: SingleSelectListConfigAction): PageEntry = SpinnerEntry(action)
    }

    object Extension {
        fun createSection(header: String): Section.ModifiableHeaderSection = HeaderSection(header)

        /** Opens [intent] when the device is shaken, between start() and stop() of the returned control. */
        fun registerShakeToOpenDebugActivity(context: Context, intent: Intent): ShakeControl {
            val appContext = context.applicationContext
            return ShakeControl(appContext) { appContext.startActivity(intent) }
        }
    }
}

internal class HeaderSection(header: String) : Section.ModifiableHeaderSection {
    override val entries = arrayListOf<PageEntry>(HeaderEntry(header))

    override fun add(entry: PageEntry) = apply { entries += entry }

    override fun add(section: Section) = apply { entries += section.entries }
}

internal class HeaderEntry(private val header: String) : PageEntry {
    override val logLine get() = "# $header"

    override fun createView(context: Context, config: Config): View = TextView(context).apply {
        text = header
        setTypeface(typeface, Typeface.BOLD)
        textSize = 18f
        setPadding(dp(16), dp(16), dp(16), dp(4))
    }
}

internal class PropertyEntry(private val label: String, private val value: String) : PageEntry {
    override val logLine get() = "$label: $value"

    override fun createView(context: Context, config: Config): View = row(context, label).apply {
        addView(TextView(context).apply {
            text = value
            setTextIsSelectable(true)
            if (config.showHighlightContent) setTypeface(typeface, Typeface.BOLD)
        }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2f))
    }
}

internal class SpinnerEntry(private val action: SingleSelectListConfigAction) : PageEntry {
    override val logLine get() = "${action.label}: ${action.value.value?.name}"

    override fun createView(context: Context, config: Config): View = row(context, action.label).apply {
        val elements = action.value.allPossibleValues
        val spinner = Spinner(context)
        spinner.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, elements.map { it.name })
            .apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
        val current = elements.indexOf(action.value.value)
        if (current >= 0) spinner.setSelection(current)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                action.value.onChange(elements[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
        addView(spinner, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2f))
    }
}

/** A row starting with [label], for the entry to add its value to. */
private fun row(context: Context, label: String) = LinearLayout(context).apply {
    orientation = LinearLayout.HORIZONTAL
    setPadding(dp(16), dp(8), dp(16), dp(8))
    addView(TextView(context).apply { text = label }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
}

private fun View.dp(value: Int) = (value * resources.displayMetrics.density).toInt()
