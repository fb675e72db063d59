/*
 * A vertical picker that stacks a single-line search field above a list of countries showing flag,
 * dialing code, name and ISO code. Typing in the field runs the adapter's filter and then reports
 * the text to searchChangeListener. A country chosen through the adapter's callback or found by
 * one of the lookup methods is reported to selectedListener. expand and minimize animate the
 * widget's layout height over 300 ms, and minimize clears the search text once collapsed, which
 * runs the filter again. The list's visibility follows the widget's own.
 */
package com.privovik.squireui.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.privovik.squireui.R
import com.privovik.squireui.utils.dipToPixels

class SelectCountryWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    interface OnItemSelected {
        fun onSelected(item: CountryItem)
    }

    interface OnSearchChanged {
        fun onSearchChanged(searchString: String)
    }

    /**
     * Built-in table that is shown at start and searched by both lookup methods. USA and Canada
     * share code "1", and firstOrNull returns the earlier entry, so a lookup of "+1" always yields
     * USA.
     */
    private val getListOfCountries = listOf(
        CountryItem(R.drawable.flag_united_states_of_america, "1", "USA", "US"),
        CountryItem(R.drawable.flag_argentina, "54", "Argentina", "AR"),
        CountryItem(R.drawable.flag_australia, "61", "Australia", "AU"),
        CountryItem(R.drawable.flag_brazil, "55", "Brazil", "BR"),
        CountryItem(R.drawable.flag_canada, "1", "Canada", "CA"),
        CountryItem(R.drawable.flag_china, "86", "China", "CN"),
        CountryItem(R.drawable.flag_denmark, "45", "Denmark", "DK"),
        CountryItem(R.drawable.flag_france, "33", "France", "FR"),
        CountryItem(R.drawable.flag_germany, "49", "Germany", "DE"),
        CountryItem(R.drawable.flag_ghana, "233", "Ghana", "GH"),
        CountryItem(R.drawable.flag_ireland, "353", "Ireland", "IE"),
        CountryItem(R.drawable.flag_italy, "39", "Italy", "IT"),
        CountryItem(R.drawable.flag_japan, "81", "Japan", "JP"),
        CountryItem(R.drawable.flag_lebanon, "961", "Lebanon", "LB"),
        CountryItem(R.drawable.flag_malta, "356", "Malta", "MLT"),
        CountryItem(R.drawable.flag_mexico, "52", "Mexico", "MX"),
        CountryItem(R.drawable.flag_netherlands, "31", "Netherlands", "NL"),
        CountryItem(R.drawable.flag_new_zealand, "64", "New Zealand", "NZ"),
        CountryItem(R.drawable.flag_russian_federation, "7", "Russia", "RU"),
        CountryItem(R.drawable.flag_spain, "34", "Spain", "ES"),
        CountryItem(R.drawable.flag_sweden, "46", "Sweden", "SE"),
        CountryItem(R.drawable.flag_switzerland, "41", "Switzerland", "CH"),
        CountryItem(R.drawable.flag_ukraine, "380", "Ukraine", "UA"),
        CountryItem(R.drawable.flag_united_kingdom, "44", "United Kingdom", "GB")
    )

    val countriesList: ConstrainedHeightRecyclerView
    val search: TextView
    var searchChangeListener: OnSearchChanged? = null
    var selectedListener: OnItemSelected? = null
    /**
     * Setting this passes the value on to the list's own maxHeight.
     */
    var maxHeight: Int = 0
        get() = field
        set(value) {
            countriesList.maxHeight = value
        }
    /**
     * While this is 0, expand measures the content to find its target height; any other value is
     * used as the target as it is.
     */
    var expandedHeight = 0

    init {
        orientation = VERTICAL

        // The field is added before the list, so in the vertical layout it sits above it.
        search = AppCompatEditText(context)
        search.background = null
        search.setSingleLine()
        search.setHint(R.string.select_country_search_hint)
        search.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_search,
            0,
            0,
            0
        )

        val resources = resources
        val horizontalPadding = dipToPixels(16, resources)
        val verticalPadding = dipToPixels(16, resources)
        search.setCompoundDrawablePadding(horizontalPadding)
        search.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        addView(search)

        countriesList = ConstrainedHeightRecyclerView(context, null, 0)
        countriesList.layoutManager = LinearLayoutManager(context)
        val spacing = dipToPixels(1, resources)
        countriesList.addItemDecoration(GridSpaceItemDecoration(spacing))

        // The adapter keeps this wrapper rather than selectedListener itself, so the listener is
        // read at selection time and can be set or replaced after construction.
        val countryListItemSelectListener = object : OnItemSelected {
            override fun onSelected(item: CountryItem) {
                selectedListener?.onSelected(item)
            }
        }

        val adapter = CountryCodesAdapter(countryListItemSelectListener)
        countriesList.adapter = adapter
        adapter.submitList(getListOfCountries)

        addView(countriesList)

        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Android's Filter.filter runs asynchronously, so searchChangeListener may be called
            // before the list shows the filtered rows.
            override fun afterTextChanged(s: Editable?) {
                adapter.filter.filter(s)
                searchChangeListener?.onSearchChanged(s.toString())
            }
        })
    }

    /**
     * Keeps the list's visibility in step with the widget's.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        countriesList.visibility = visibility
    }

    /**
     * Every "+" is removed before matching, so "+44" becomes "44" and gives United Kingdom. If
     * nothing matches, no callback is made. Only the listener is notified; the list itself is left
     * as it is.
     */
    fun selectCountryByPhoneCode(phoneCode: String) {
        val phone = phoneCode.replace("+", "")
        getListOfCountries.firstOrNull { it.phoneCode == phone }
            ?.let {
                selectedListener?.onSelected(it)
            }
    }

    /**
     * The match is exact and case-sensitive against the table's ISO codes.
     */
    fun selectCountryByIsoCode(countryIsoCode: String) {
        getListOfCountries.firstOrNull { it.countryIsoCode == countryIsoCode }
            ?.let {
                selectedListener?.onSelected(it)
            }
    }

    /**
     * Replaces the rows shown, but the lookup methods still search the built-in table. The cast
     * relies on the adapter installed in init.
     */
    fun submitList(items: List<CountryItem>) {
        (countriesList.adapter as CountryCodesAdapter).submitList(items)
    }

    fun expand(onAnimationEnd: (() -> Unit)? = null) {
        animateHeight(true, onAnimationEnd)
    }

    fun minimize(onAnimationEnd: (() -> Unit)? = null) {
        // The search text is cleared only after the collapse finishes. Through the text watcher
        // this filters again and notifies searchChangeListener.
        animateHeight(false) {
            search.text = ""
            onAnimationEnd?.invoke()
        }
    }

    private fun animateHeight(expand: Boolean, onAnimationEnd: (() -> Unit)? = null) {
        val targetHeight = if (expand) {
            if (expandedHeight == 0) {
                // Measures at the current exact width with unbounded height to get the content's
                // natural height.
                measure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                measuredHeight
            } else {
                expandedHeight
            }
        } else {
            0
        }
        // The animation starts from the current height. Collapsing from 600 px, for example, runs
        // 600 to 0 over 300 ms.
        val animator = ValueAnimator.ofInt(height, targetHeight)
        animator.duration = 300
        animator.addUpdateListener {
            layoutParams.height = it.animatedValue as Int
            // Assigning layoutParams back to itself makes the view lay out again at each frame's
            // height.
            layoutParams = layoutParams
        }
        animator.start()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onAnimationEnd?.invoke()
            }
        })
    }

    // Keeps the parent from taking over touch gestures meant for the list
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Called for each event that reaches this widget, so the parent does not take over the
        // gesture.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.onInterceptTouchEvent(ev)
    }

}
