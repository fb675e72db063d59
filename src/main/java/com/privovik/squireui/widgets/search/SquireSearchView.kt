/*
 * A search container that stacks a dimming overlay behind a rounded card holding a search input
 * and a results list, and switches between an idle and an active state. Focus on the input,
 * observed through its stateFlow on a main-thread scope, moves the view to active. The caller can
 * also drive the state, list items, loading dim and query text through populate. The state setter
 * shows or hides the overlay and list and mirrors each change into stateFlow. The focus collection
 * is cancelled on detach and relaunched on attach when no child job is active.
 */
package com.privovik.squireui.widgets.search

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.privovik.resources.Text
import com.privovik.squireui.R
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.SquireRecyclerView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
  Special UI to search and preview the results. Holds one [SquireSearchInput] and a [SquireRecyclerView]
  with the results.

  When the search input gets focused the view becomes active and the results appear,
  overlaying the rest of elements (shadowOverlay).
 */
class SquireSearchView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = R.attr.squireSearchView,
  defStyleRes: Int = R.style.SquireSearchView
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

  sealed class State {
    object Idle : State()
    object Active : State()
  }

  /**
   * SupervisorJob keeps one failed child from cancelling the scope, and cancelChildren on detach
   * leaves the scope usable for a relaunch.
   */
  private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
  var state: State = State.Idle
    set(value) {
      // Assigning the current state returns here, so no animation replays and nothing is emitted.
      if (field == value) return
      field = value
      // Active fades the overlay in and shows the list. Idle fades it out, moves focus to this
      // view, hides the keyboard and removes the list from layout.
      if (value == State.Active) {
        animateOverlayIn()
        searchRecyclerView.visibility = View.VISIBLE
      } else if (value == State.Idle) {
        animateOverlayOut()
        hideKeyboardAndRemoveFocus()
        searchRecyclerView.visibility = View.GONE
      }

      // Emitted only after the visual change, so collectors see a state whose UI is already
      // applied.
      _stateFlow.value = value
    }

  /**
   * Starts as Idle to match the initial value of state's backing field.
   */
  private val _stateFlow = MutableStateFlow<State>(State.Idle)
  val stateFlow: Flow<State> = _stateFlow

  val shadowOverlay: View
  val squireSearchInput: SquireSearchInput
  val searchRecyclerView: SquireRecyclerView
  val contentLayout: LinearLayout

  init {
    val defaultInputStyle = R.style.SquireSearchInput
    val typedArray =
      context.obtainStyledAttributes(
        attrs,
        R.styleable.SquireSearchView,
        R.attr.squireSearchView,
        R.style.SquireSearchView
      )
    // Missing attributes fall back to 0, giving no margin and square corners.
    val innerMargins =
      typedArray.getDimensionPixelSize(R.styleable.SquireSearchView_innerMargins, 0)
    val backgroundCornerSize =
      typedArray.getDimensionPixelSize(R.styleable.SquireSearchView_backgroundCornerSize, 0)
    val searchInputStyle = typedArray.getResourceId(
      R.styleable.SquireSearchView_searchInputStyle,
      defaultInputStyle
    )
    typedArray.recycle()

    // Starts transparent and gone, which is the resting state that animateOverlayIn and
    // animateOverlayOut check against.
    shadowOverlay = View(context).apply {
      setBackgroundColor(Color.parseColor("#B4000000"))
      alpha = 0F
      visibility = View.GONE
    }

    // The search view's own attrs are passed on, with the input style read from searchInputStyle
    // or the default.
    squireSearchInput = SquireSearchInput(context, attrs, R.attr.squireSearchInput, searchInputStyle)

    searchRecyclerView = SquireRecyclerView(context).apply {
      setHasFixedSize(false)
      isVerticalFadingEdgeEnabled = true
      fadingEdgeLength = resources.getDimensionPixelSize(R.dimen.grid_3)
      clipToPadding = false
      this.visibility = View.GONE
    }

    contentLayout = LinearLayout(context).apply {
      orientation = LinearLayout.VERTICAL
      this.background = getBackgroundDrawable(backgroundCornerSize)
      this.clipToOutline = true
      this.addView(squireSearchInput)
      // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the list grows with its items.
      this.addView(searchRecyclerView, LinearLayout.LayoutParams(-1, -2))
      // CHANGING is enabled so the card's height animates over 200 ms when the list appears or
      // disappears. The other transition types use 300 ms.
      this.layoutTransition = LayoutTransition().apply {
        setDuration(OVERLAY_ANIM_DURATION)
        setDuration(LayoutTransition.CHANGING, 200)
        enableTransitionType(LayoutTransition.CHANGING)
      }
    }

    // Added first, so the overlay draws beneath the card.
    addView(shadowOverlay)
    addView(
      contentLayout,
      LayoutParams(-1, -2).apply {
        topMargin = innerMargins
        leftMargin = innerMargins
        rightMargin = innerMargins
        bottomMargin = innerMargins
      }
    )

    isFocusableInTouchMode = true
    isFocusable = true
    // Taking focus before descendants lets requestFocus in hideKeyboardAndRemoveFocus pull focus
    // off the input.
    descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS

    startActiveStateWhenSearchInputIsFocused()
    state = State.Idle
  }

  private fun animateOverlayIn() {
    // Skips the fade when the overlay is already fully shown.
    if (shadowOverlay.alpha == 1.0f && shadowOverlay.visibility == View.VISIBLE) return
    shadowOverlay.visibility = View.VISIBLE
    shadowOverlay.animate()
      .alpha(1F)
      .setInterpolator(
        AccelerateDecelerateInterpolator()
      )
      .setDuration(OVERLAY_ANIM_DURATION)
      .start()
  }

  fun animateOverlayOut() {
    // Nothing to do when the overlay is already transparent or not visible.
    if (shadowOverlay.alpha == 0.0f || shadowOverlay.visibility != View.VISIBLE) return
    shadowOverlay.visibility = View.VISIBLE
    shadowOverlay.animate()
      .alpha(0F)
      .setInterpolator(
        AccelerateDecelerateInterpolator()
      )
      .setDuration(OVERLAY_ANIM_DURATION)
      .withEndAction {
        // Set to GONE only after the fade ends, so the fade-out stays visible.
        shadowOverlay.visibility = View.GONE
      }
      .start()
  }

  private fun hideKeyboardAndRemoveFocus() {
    requestFocus()
    context.getSystemService(Context.INPUT_METHOD_SERVICE).let { value ->
      val imm = value as InputMethodManager
      // The input's window token is used, and flags 0 request no special hide behaviour.
      imm.hideSoftInputFromWindow(squireSearchInput.windowToken, 0)
    }
  }

  private fun getBackgroundDrawable(backgroundCornerSize: Int): Drawable {
    val shapeAppearanceModel = ShapeAppearanceModel.builder()
      .setAllCorners(CornerFamily.ROUNDED, backgroundCornerSize.toFloat())
      .build()

    val backgroundDrawable = MaterialShapeDrawable(shapeAppearanceModel)
    // All four corners share one radius, e.g. 16 px gives a uniformly rounded card.
    backgroundDrawable.fillColor = ContextCompat.getColorStateList(context, R.color.systemGray5)
    return backgroundDrawable
  }

  private fun startActiveStateWhenSearchInputIsFocused() {
    // drop(1) skips the first value, so an input state present at launch does not activate the
    // view. Only gaining focus activates it, and losing focus never returns it to idle here.
    squireSearchInput.stateFlow
      .drop(1)
      .onEach { inputState ->
        if (inputState.focused && this.state != State.Active) {
          this.state = State.Active
        }
      }.launchIn(scope)
  }

  fun populate(
    isActive: Boolean,
    showLoading: Boolean,
    items: List<SquireListItem>,
    queryText: Text?
  ) {
    // The state is set first, so list visibility is settled before items arrive.
    this.state = if (isActive) State.Active else State.Idle
    searchRecyclerView.adapter.setItems(items)
    // While loading, results stay visible at half opacity.
    searchRecyclerView.alpha = if (showLoading) 0.5F else 1F
    if (queryText != null) {
      val text = queryText.resolve(context)
      // Text is written only when it differs from the current input.
      if (text != squireSearchInput.text.toString()) squireSearchInput.setText(text)
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Relaunches only when no child is active. On the first attach after init the collector is
    // still running, so no second one starts.
    if (scope.coroutineContext[Job]?.children?.none { it.isActive } == true) {
      startActiveStateWhenSearchInputIsFocused()
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Stops the focus collection; it is started again when the view is reattached.
    scope.coroutineContext.cancelChildren()
  }

  companion object {
    /**
     * Shared by both overlay fades and the card's default layout transition.
     */
    const val OVERLAY_ANIM_DURATION = 300L
  }
}
