// Stand-in for Hood (at.favre.lib.hood.interfaces.actions.SingleSelectListConfigAction), which no registry here
// serves: a labelled choice of one element from a list, shown by a spinner entry.
package at.favre.lib.hood.interfaces.actions

import at.favre.lib.hood.interfaces.values.SpinnerElement
import at.favre.lib.hood.interfaces.values.SpinnerValue

class SingleSelectListConfigAction(
    val label: String,
    val value: SpinnerValue<List<SpinnerElement>, SpinnerElement>
)
