package com.privovik.common.presentation.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.annotation.LayoutRes
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.github.terrakok.cicerone.Router
import com.privovik.common.analytics.AnalyticsScreenName
import com.privovik.common.doOnApplyWindowInsets
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.presentation.viewmodel.EffektViewModel
import java.util.UUID
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module

private const val SCOPE_ID_KEY = "effekt_fragment_scope_id"

/**
 * Base of every screen: opens the screen's Toothpick scope under its parent's (the nearest
 * [ScopeProvider] fragment, else the activity), renders the view model's state and hands the
 * screen's messages to it.
 */
abstract class EffektFragment<State, Msg, Deps> : Fragment, ScopeProvider {

    constructor() : super()
    constructor(@LayoutRes layoutRes: Int) : super(layoutRes)

    abstract val viewModel: EffektViewModel<State & Any, Msg & Any, Deps & Any>

    abstract fun render(state: State)

    /**
     * Kept in the saved state, so a recreated fragment finds its scope again.
     */
    private var savedScopeId: String? = null

    override val scopeId: String
        get() = savedScopeId ?: "${javaClass.name}@${UUID.randomUUID()}".also { savedScopeId = it }

    /**
     * Held by a view model, so it outlives configuration changes; closed when the screen is gone.
     */
    val scope: Scope by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[ScopeHolderViewModel::class.java]
            .provideScope(parentScopeId, scopeId) { getModules() }
    }

    private val parentScopeId: Any
        get() = generateSequence(parentFragment) { it.parentFragment }
            .filterIsInstance<ScopeProvider>()
            .firstOrNull()?.scopeId
            ?: (activity as? ScopeProvider)?.scopeId
            ?: requireActivity().application

    /**
     * The modules installed in this screen's scope when it opens.
     */
    open fun getModules(): Array<Module> = emptyArray()

    /**
     * The router of the flow this screen is shown in.
     */
    protected val router: Router by lazy(LazyThreadSafetyMode.NONE) {
        scope.getInstance(Router::class.java)
    }

    protected val imm: InputMethodManager by lazy(LazyThreadSafetyMode.NONE) {
        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    open val transactionAnimation: FragmentAnimation? = FragmentAnimation.HorizontalSlide

    open val analyticsScreenName: AnalyticsScreenName
        get() = AnalyticsScreenName.ClassName(this::class.java)

    /**
     * Handles the system back button while this screen is shown; null leaves it to the screens
     * below.
     */
    open val backButtonCallback: (() -> Unit)? = null

    /**
     * Views padded by the status bar's height.
     */
    open fun getViewsToApplyTopInset(): List<View?> = emptyList()

    /**
     * Views padded by the navigation bar's height.
     */
    open fun getViewsToApplyBottomInset(): List<View?> = emptyList()

    /**
     * A view padded by both.
     */
    open fun getViewToApplyVerticalInsets(): View? = null

    fun dispatch(msg: Msg & Any) {
        viewModel.dispatch(msg)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        savedScopeId = savedInstanceState?.getString(SCOPE_ID_KEY) ?: savedScopeId
        // The scope opens before the child screens are restored in super.onCreate, since theirs
        // open under it.
        Toothpick.inject(this, scope)
        super.onCreate(savedInstanceState)

        backButtonCallback?.let { callback ->
            requireActivity().onBackPressedDispatcher.addCallback(this) { callback() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyInsets()

        viewModel.onErrorAction = { message ->
            scope.getInstance(GlobalErrorManager::class.java).show(message)
        }
        viewModel.state.observe(viewLifecycleOwner) { render(it) }
        viewModel.onCreated()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(SCOPE_ID_KEY, scopeId)
    }

    /**
     * Pads the inset views by the system bars: top views by the status bar, bottom views by the
     * navigation bar, and the vertical view by both.
     */
    private fun applyInsets() {
        val top = getViewsToApplyTopInset().filterNotNull() + listOfNotNull(getViewToApplyVerticalInsets())
        val bottom = getViewsToApplyBottomInset().filterNotNull() + listOfNotNull(getViewToApplyVerticalInsets())
        (top + bottom).distinct().forEach { view ->
            view.doOnApplyWindowInsets { v, insets, initialPadding ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.updatePadding(
                    top = initialPadding.top + if (v in top) bars.top else 0,
                    bottom = initialPadding.bottom + if (v in bottom) bars.bottom else 0,
                )
                insets
            }
        }
    }
}
