// Stand-in for indicator-fast-scroll (com.reddit.indicatorfastscroll.FastScrollItemIndicator), which no
// registry here serves: what the fast scroller shows for a list position.
package com.reddit.indicatorfastscroll

sealed class FastScrollItemIndicator {
    data class Text(val text: String) : FastScrollItemIndicator()
}
