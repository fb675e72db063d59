// Stand-in for Hood (at.favre.lib.hood.interfaces: Config, Pages, Page, Section, PageEntry), which no registry
// here serves: the pages of entries a debug panel shows, and how it shows them.
package at.favre.lib.hood.interfaces

import android.content.Context
import android.view.View

/** One row of a page; [logLine] is what the panel logs for it when auto-logging. */
interface PageEntry {
    fun createView(context: Context, config: Config): View
    val logLine: String?
}

interface Section {
    val entries: List<PageEntry>

    /** A section under a header, to which entries and other sections are added. */
    interface ModifiableHeaderSection : Section {
        fun add(entry: PageEntry): ModifiableHeaderSection
        fun add(section: Section): ModifiableHeaderSection
    }
}

class Page(val title: String) {
    val entries = ArrayList<PageEntry>()

    fun add(entry: PageEntry) {
        entries += entry
    }

    fun add(section: Section) {
        entries += section.entries
    }
}

class Pages {
    val pages = ArrayList<Page>()

    fun addNewPage(title: String): Page = Page(title).also { pages += it }
}

class Config private constructor(
    val autoLog: Boolean,
    val autoRefresh: Boolean,
    val showZebra: Boolean,
    val showHighlightContent: Boolean,
    val logTag: String
) {
    class Builder {
        private var autoLog = false
        private var autoRefresh = false
        private var showZebra = false
        private var showHighlightContent = false
        private var logTag = "Hood"

        /** Log every entry when the panel opens. */
        fun setAutoLog(autoLog: Boolean) = apply { this.autoLog = autoLog }

        /** Rebuild the entries each time the panel comes back to the front. */
        fun setAutoRefresh(autoRefresh: Boolean) = apply { this.autoRefresh = autoRefresh }

        /** Shade every other row. */
        fun setShowZebra(showZebra: Boolean) = apply { this.showZebra = showZebra }

        /** Show values in bold. */
        fun setShowHighlightContent(showHighlightContent: Boolean) = apply { this.showHighlightContent = showHighlightContent }

        fun setLogTag(logTag: String) = apply { this.logTag = logTag }

        fun build() = Config(autoLog, autoRefresh, showZebra, showHighlightContent, logTag)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
