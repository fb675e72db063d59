/*
 * Base fragment that wraps a subclass's content and header layouts in a shared collapsing-toolbar
 * screen. onCreateView inflates the frame binding, inserts both layouts, and requires a Toolbar
 * inside the header. onViewCreated then applies the FragmentAppearance and shifts the header below
 * the status bar. Subclasses set menuItems to rebuild the toolbar's action menu while a toolbar is
 * bound.
 */
package com.privovik.common.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.privovik.common.doOnApplyWindowInsets
import com.privovik.common.lazySet
import com.privovik.common.presentation.R
import com.privovik.common.presentation.databinding.FragmentCollapsingToolbarBinding
import com.privovik.common.presentation.fragments.appearance.FragmentAppearance
import com.privovik.common.viewBoundVar
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.layouts.CollapsingToolbarLayout

abstract class CollapsingToolbarFragment<State, Msg, Deps>(
    @LayoutRes
    private val contentRes: Int,

    @LayoutRes
    private val headerRes: Int,

    private val appearance: FragmentAppearance,

    ) : EffektCompositeFragment<State, Msg, Deps>(), FragmentAppearance by appearance {

    private var toolbar: Toolbar? by viewBoundVar()
    private var binding: FragmentCollapsingToolbarBinding? by viewBoundVar()

    protected var content: View? by viewBoundVar()
    protected var header: View? by viewBoundVar()

    /**
     * The setter block rebuilds the menu only while a toolbar is bound; while toolbar is null it
     * applies nothing.
     */
    protected var menuItems: List<MenuItem> by lazySet(emptyList()) { items ->
        toolbar?.let { applyMenu(it, items) }
    }

    /**
     * Read once from appearance when the fragment is built.
     */
    override val transactionAnimation: FragmentAnimation? = appearance.transactionAnimation

    protected val contentContainer: ViewGroup?
        get() = binding?.content

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is stored through also before content is inflated, because contentContainer
        // reads it from the property.
        val binding = FragmentCollapsingToolbarBinding.inflate(
            /* inflater = */ inflater,
            /* parent = */ container,
            /* attachToParent = */ false,
        ).also { this.binding = it }

        // The container is passed only to supply layout params; attachToParent is false, so the
        // view is added explicitly below.
        content = inflater.inflate(
            contentRes,
            contentContainer,
            false,
        )

        header = inflater.inflate(
            headerRes,
            binding.header,
            false,
        )

        binding.header.addView(header)
        binding.content.addView(content)

        // A header without a Toolbar of id R.id.toolbar fails view creation with
        // IllegalArgumentException.
        toolbar = header?.findViewById<Toolbar>(R.id.toolbar)
            ?: throw IllegalArgumentException("Header must has androidx.appcompat.widget.Toolbar child with id=R.id.toolbar")

        binding.header.setBackgroundColor(headerBackgroundColor.resolve(requireContext()))
        binding.content.setBackgroundColor(contentBackgroundColor.resolve(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // applyStatusBarInset dereferences header, so it can only run after onCreateView has set
        // it.
        applyAppearance(this)
        applyStatusBarInset()
    }

    /**
     * This screen declares no nested fragment containers.
     */
    override fun getNestedFragments(): Map<Class<out EffektFragment<*, *, *>>, ViewGroup> {
        return emptyMap()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the list so stale actions are not kept past the view.
        menuItems = emptyList()
    }

    /**
     * A CollapsingToolbarLayout header gets top padding and a minimum height equal to status bar
     * plus toolbar. With a 24px inset and a 56px toolbar, minimumHeight is 80, so the collapsed
     * bar stays below the status bar. Any other header gets a top margin. The insets are returned
     * unchanged.
     */
    private fun applyStatusBarInset() = header!!.doOnApplyWindowInsets { view, windowInsets, padding ->
        val top = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top

        when (view) {
            is CollapsingToolbarLayout -> {
                view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
                view.minimumHeight = top + toolbar!!.height
            }
            else -> {
                view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = top
                }
            }
        }

        windowInsets
    }

    /**
     * The menu is cleared first, so repeated calls replace items instead of appending them. Items
     * are added in list order.
     */
    private fun applyMenu(toolbar: Toolbar, items: List<MenuItem>) {
        toolbar.menu.clear()

        items.forEach { item ->
            val menuItem = toolbar.menu.add(null)

            when (item) {
                is MenuItem.Icon -> menuItem.icon = item.icon.resolve(requireContext())
                is MenuItem.Title -> menuItem.title = item.title.resolve(requireContext())
            }

            // Every item is shown as an action button; the listener returns true to mark the click
            // handled.
            menuItem.setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_ALWAYS)
            menuItem.setOnMenuItemClickListener {
                item.action.invoke()
                true
            }
        }
    }

    override fun applyAppearance(fragment: CollapsingToolbarFragment<*, *, *>) {
        appearance.applyAppearance(fragment)
    }

    /**
     * A menu entry shows either an icon or a text title, and both kinds carry an action run on
     * click.
     */
    sealed class MenuItem {
        abstract val action: () -> Unit

        data class Icon(
            val icon: Image,
            override val action: () -> Unit,
        ) : MenuItem()

        data class Title(
            val title: Text,
            override val action: () -> Unit,
        ) : MenuItem()
    }

}
