package com.privovik.commander.screens.home.calendar.calendar.threedays.layout

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutParams
import androidx.recyclerview.widget.RecyclerView.Recycler
import com.privovik.commander.R
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.BlockSlot
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.CalendarItem
import com.privovik.commander.screens.home.calendar.calendar.threedays.CalendarSpecs
import java.time.temporal.ChronoUnit
import timber.log.Timber
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Custom LayoutManager for 3Days Calendar.
 */

typealias ThreeDaysCalendarColumns = SparseArray<ArrayList<ThreeDaysCalendarLayoutManager.Period>>

class ThreeDaysCalendarLayoutManager(
  private val heightPerMinute: Int,
  private val preloadWindowColumns: Int = 10,
  private val loadMoreListener: LoadMoreListener,
  private val periodLookUp: (position: Int) -> CalendarItem,
  private val firstColumnListener: (index: Int) -> Unit,
  val calendarSpecs: CalendarSpecs
) : RecyclerView.LayoutManager() {

  // When this view is dragged, we want to keep this view the same. Otherwise if the view is
  //  recycled, the drag view's touch listener will be lost.
  var draggedView : View? = null

  //region Properties

  //<editor-fold desc="Properties">
  /**
   * Holds [Period] for all items we have. Rebuilt during each layout pass so that we can deal
   * with periods directly instead of querying the Adapter.
   */
  private val periods = ArrayList<Period>()
  private val columns = ThreeDaysCalendarColumns()

  private var layoutState = LayoutState()

  private var earliestStartMin = -1
  private var latestEndMin = -1

  private val positionCalculator = PositionCalculator(calendarSpecs)

  private var pendingScrollPosition = RecyclerView.NO_POSITION

  private val parentLeft: Int get() = paddingLeft
  private val parentTop: Int get() = paddingTop
  private val parentRight: Int get() = width - paddingRight
  private val parentBottom: Int get() = height - paddingBottom

  //</editor-fold>

  //region Abstract methods

  //<editor-fold desc="RecyclerView.LayoutManager methods">
  override fun generateDefaultLayoutParams(): LayoutParams =
    LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

  override fun onSaveInstanceState(): Parcelable? = layoutState
  override fun onRestoreInstanceState(state: Parcelable?) {
    layoutState = state as LayoutState

    layoutState.needsRestoringState = true
  }

  val visibleColumns get() = Pair(
    layoutState.firstVisibleColumnNumber,
    layoutState.lastVisibleColumnNumber
  )


  override fun onLayoutChildren(recycler: Recycler, state: RecyclerView.State) {
    /*
    * During this layout, Positions of items are used for calculations to place all relative to
    * each other
    * */
    if (itemCount == 0) {
      detachAndScrapAttachedViews(recycler)
      periods.clear()
      columns.clear()
      layoutState.reset()
      return
    }
    val currentFirstFullyVisibleItem = layoutState.topPeriods.get(
      layoutState.firstVisibleColumnNumber,
      -1
    )

    val currentFirstFullyVisibleOldPeriod: Period? =
      periods.getOrNull(currentFirstFullyVisibleItem)

    calculateColumns()

    if (layoutState.needsRestoringState) {
      fillScreenStartingFrom(
        recycler,
        layoutState.topPeriods.get(
          layoutState.firstVisibleColumnNumber,
          0
        )
      )

      updateScrollState(state)
      return
    }

    if (pendingScrollPosition != RecyclerView.NO_POSITION) {
      fillScreenStartingFrom(recycler, pendingScrollPosition)
      updateScrollState(state)
      return
    }

    val currentTopView = findFirstVisibleView()
    val firstVisiblePeriodStartX: Int? = currentTopView?.let { getDecoratedLeft(it) }
    val firstVisiblePeriodStartY: Int? = currentTopView?.let { getDecoratedTop(it) }

    val newFirstFullyVisibleItem =
      periods.find { it.originalItemHash == currentFirstFullyVisibleOldPeriod?.originalItemHash }

    layoutState.reset()
    layoutState.firstVisibleMinute = firstVisiblePeriodStartY ?: (0 / heightPerMinute)

    detachAndScrapAttachedViews(recycler)

    if (firstVisiblePeriodStartX != null && firstVisiblePeriodStartY != null && newFirstFullyVisibleItem != null) {
      layoutState.firstVisibleColumnNumber = newFirstFullyVisibleItem.columnNumber

      fillWindow(
        newFirstFullyVisibleItem.columnNumber, // Column
        firstVisiblePeriodStartX, // Column Offset
        firstVisiblePeriodStartY, // Row Offset
        newFirstFullyVisibleItem, // row item
        true, recycler
      )
    } else {
      // No previous state, fill as much as possible
      layoutState.firstVisibleColumnNumber = columns.keyAt(0)
      val columnCount = columns.size()

      var topOffset = parentTop
      var leftOffset = parentLeft

      if (columnCount > 0) {
        var colPosition = 0

        do {
          val column = columns[colPosition]
          val firstPeriodOfTheColumn = column.first()
          val columWasAdded = addColumn(
            firstPeriodOfTheColumn,
            leftOffset,
            topOffset, true, recycler
          )

          if (columWasAdded) {
            leftOffset += calendarSpecs.columnWidth
          }

          layoutState.lastVisibleColumnNumber = colPosition
          colPosition++
        } while (leftOffset <= parentRight && colPosition < columnCount)
      }
    }

    updateScrollState(state)

    Timber.d("Layout State: $layoutState")
  }

  private fun fillScreenStartingFrom(recycler: Recycler, firstPeriod: Int) {
    layoutState.reset()

    detachAndScrapAttachedViews(recycler)

    val period = periods.getOrNull(firstPeriod)

    period?.let {
      layoutState.firstVisibleColumnNumber = period.columnNumber

      fillWindow(
        period.columnNumber, // Column
        parentLeft, // Column Offset
        parentTop, // Row Offset
        period, // row item
        true, recycler
      )

      fixBottomLayoutGap(recycler)
    }
  }

    /*
    * should there be a gap at the bottom, it means that the bottom is empty.
    * We want to shift all entries down so that the last entry is drawn at the bottom of the
    * Layout
    * */
    private fun fixBottomLayoutGap(recycler: Recycler) {
      val lastVisibleView = findBottomView() ?: return

      val bottomPeriod = periods[(lastVisibleView.layoutParams as LayoutParams).absoluteAdapterPosition]
      val currentViewBottom = getDecoratedBottom(lastVisibleView)

      val bottomIsEmpty = currentViewBottom <= parentBottom
      if (bottomIsEmpty) {
        val emptyCalendarPixelHeight = (latestEndMin - bottomPeriod.endMin) * heightPerMinute
        val topOffset = (parentBottom - currentViewBottom) - emptyCalendarPixelHeight
        offsetChildrenVertical(topOffset)

        val topPeriods = layoutState.topPeriods
        val topPeriodsSize = topPeriods.size()

        if (topPeriodsSize > 0) {
          var topPeriodsPosition = 0

          do {
            val columnNumber = topPeriods.keyAt(topPeriodsPosition)
            val adapterPosition = topPeriods.valueAt(topPeriodsPosition)
            val periodTopView = findViewByPosition(adapterPosition)

            if (periodTopView != null) {
              val periodTop = getDecoratedTop(periodTopView)
              val periodLeft = getDecoratedLeft(periodTopView)
              val period = periods.getOrNull(adapterPosition)

              if (periodTop > parentTop) {
                // There is space in the top. Add additional items to the top
                if (period != null) {
                  val previousPeriod = columns[columnNumber].getOrNull(period.positionInColumn - 1)
                  if (previousPeriod != null) {
                    addPeriodsToColumn(
                      previousPeriod,
                      periodLeft,
                      periodTop,
                      false,
                      recycler
                    )
                  }
                }
              }
            }

            topPeriodsPosition++
          } while (topPeriodsPosition < topPeriodsSize)
        }
      }

    }

  override fun onLayoutCompleted(state: RecyclerView.State) {
    pendingScrollPosition = RecyclerView.NO_POSITION
  }

  override fun scrollToPosition(position: Int) {
    if (position < 0 || position >= itemCount) {
      return
    }

    pendingScrollPosition = position

    requestLayout()
  }

  override fun scrollVerticallyBy(
    dy: Int,
    recycler: Recycler,
    state: RecyclerView.State
  ): Int {
    if (dy == 0) return 0

    val amount = calculateVerticallyScrollAmount(dy)
    if (amount == 0) return 0

    offsetChildrenVertical(-amount)

    if (amount > 0) {
      // Add items to bottom
      recycleTop(recycler)

      val bottomPeriods = layoutState.bottomPeriods
      val bottomPeriodsSize = bottomPeriods.size()

      if (bottomPeriodsSize > 0) {
        var bottomPeriodPosition = 0

        do {
          val columnNumber = bottomPeriods.keyAt(bottomPeriodPosition)
          val adapterPosition = bottomPeriods.valueAt(bottomPeriodPosition)
          val periodBottomView = findViewByPosition(adapterPosition)

          if (periodBottomView != null) {
            val periodBottom = getDecoratedBottom(periodBottomView)
            val periodLeft = getDecoratedLeft(periodBottomView)

            if (periodBottom < parentBottom) {
              // There is space in the bottom. Add additional items
              val bottomPeriod = periods.getOrNull(adapterPosition)
              if (bottomPeriod != null) {
                val nextPeriod =
                  columns[columnNumber].getOrNull(bottomPeriod.positionInColumn + 1)
                if (nextPeriod != null) {
                  addPeriodsToColumn(
                    nextPeriod,
                    periodLeft,
                    periodBottom,
                    true,
                    recycler
                  )
                }
              }
            } else {
              Timber.w("Expected item to be below Parent bottom")
            }
          }

          bottomPeriodPosition++
        } while (bottomPeriodPosition < bottomPeriodsSize)
      }

    } else {
      // Add item to top
      recycleBottom(recycler)

      val topPeriods = layoutState.topPeriods
      val topPeriodsSize = topPeriods.size()

      if (topPeriodsSize > 0) {
        var topPeriodsPosition = 0

        do {
          val columnNumber = topPeriods.keyAt(topPeriodsPosition)
          val adapterPosition = topPeriods.valueAt(topPeriodsPosition)
          val periodTopView = findViewByPosition(adapterPosition)

          if (periodTopView != null) {
            val periodTop = getDecoratedTop(periodTopView)
            val periodLeft = getDecoratedLeft(periodTopView)

            if (periodTop > parentTop) {
              // There is space in the top. Add additional items to the top

              val topPeriod = periods.getOrNull(adapterPosition)
              if (topPeriod != null) {
                val previousPeriod =
                  columns[columnNumber].getOrNull(topPeriod.positionInColumn - 1)
                if (previousPeriod != null) {
                  addPeriodsToColumn(
                    previousPeriod,
                    periodLeft,
                    periodTop,
                    false,
                    recycler
                  )
                }
              }

            } else {
              Timber.w("Expected item to be above Parent top")
            }
          }

          topPeriodsPosition++
        } while (topPeriodsPosition < topPeriodsSize)
      }
    }

    updateScrollState(state)

    return amount
  }

  /*
  * To achieve properly scrollable columns, we need to attach view to left or right one at a time.
  * Most right view decides when right is reached
  * Most left view decides when left is reached
  * */
  override fun scrollHorizontallyBy(
    dx: Int,
    recycler: Recycler,
    state: RecyclerView.State
  ): Int {
    if (dx == 0) return 0

    val mostRightView = findRightView() ?: return 0
    val mostLeftView = findLeftView() ?: return 0

    val leftBorder = getDecoratedLeft(mostLeftView)
    val rightBorder = getDecoratedRight(mostRightView)

    val scrolledAmount = calculateHorizontallyScrollAmount(dx, leftBorder, rightBorder)

    if (scrolledAmount == 0) return 0

    offsetChildrenHorizontal(-scrolledAmount)

    if (scrolledAmount > 0) { // horizontal scroll from left to right
      if (!appendRight(mostRightView, recycler)) {
        return 0
      }

      // Process any columns that were removed from view.
      val columnToRecycle = getViewsColumnRight(mostLeftView)
      if (columnToRecycle < parentLeft) {
        recycleLeft(recycler)
      }
    } else { // horizontal scroll from right to left

      if (!prependLeft(mostLeftView, recycler)) {
        return 0
      }

      // Process any columns that were removed from view.
      val columnToRecycle = getViewsColumnLeft(mostRightView)
      if (columnToRecycle > parentRight) {
        recycleRight(recycler)
      }
    }

    when {
      /*
       * notify the loader that when we reach the end we need to load more
       * */
      layoutState.lastVisibleColumnNumber > columns.size() - preloadWindowColumns -> {
        loadMoreListener.loadNextBatch()
      }

      layoutState.firstVisibleColumnNumber < preloadWindowColumns -> {
        loadMoreListener.loadPreviousBatch()
      }
    }

    firstColumnListener.invoke(layoutState.firstVisibleColumnNumber)

    return dx
  }

  fun getFirstVisibleItem(): Int? {
    return layoutState.topPeriods.get(layoutState.firstVisibleColumnNumber)
  }

  private fun prependLeft(leftView: View, recycler: Recycler): Boolean {
    val columnLeft = getViewsColumnLeft(leftView)

    if (columnLeft > parentLeft) {
      val rightMostTopView = findTopView() ?: return false

      val currentTopY = getDecoratedTop(rightMostTopView)

      val rightMostLayoutParams =
        rightMostTopView.layoutParams as LayoutParams

      val topPeriod = periods[rightMostLayoutParams.absoluteAdapterPosition]
      val newColumnNumber = getPreviousColumn(layoutState.firstVisibleColumnNumber)

      fillWindow(
        newColumnNumber,
        columnLeft, // Offset
        currentTopY,
        topPeriod,
        false,
        recycler
      )

    }

    return true
  }

  private fun appendRight(rightView: View, recycler: Recycler): Boolean {
    val columnRight = getViewsColumnRight(rightView)
    if (columnRight < parentRight) {

      // Add the next column to the right
      val rightMostTopView = findTopView() ?: return false
      val currentTopY = getDecoratedTop(rightMostTopView)
      val rightMostLayoutParams =
        rightMostTopView.layoutParams as LayoutParams

      val topPeriod = periods[rightMostLayoutParams.absoluteAdapterPosition]
      val newColumnNumber = getNextColumn(layoutState.lastVisibleColumnNumber)

      fillWindow(
        newColumnNumber,
        columnRight, // Offset
        currentTopY,
        topPeriod,
        true,
        recycler
      )
    }
    return true
  }

  /*
  * Remember, the view is drawn on a Left - Right, Top - Bottom line. For half-column items,
  * this difference plays a role on how the views are laid out.
  * */
  private fun getViewsColumnLeft(view: View): Int =
    getDecoratedLeft(view) - (if (view.horizontalPos == Position.RIGHT) calendarSpecs.columnWidth / 2 else 0)

  private fun getViewsColumnRight(view: View): Int =
    getDecoratedRight(view) + (if (view.horizontalPos == Position.LEFT) calendarSpecs.columnWidth / 2 else 0)

  //</editor-fold>

  //region Dedicated private material...

  //<editor-fold desc="Views state re-performing and offsetting private methods">
  private fun updateScrollState(state: RecyclerView.State) {
    // Find the view that should be at the top with the relative scroll to keep.
    // How much calendar item would be off of the top

    val newTopPeriodPosition = layoutState.topPeriods.get(
      layoutState.firstVisibleColumnNumber,
      -1
    )

    if (newTopPeriodPosition != -1) {
      val newTopPeriod = periods[newTopPeriodPosition]
      val newTopPeriodView = findViewByPosition(newTopPeriodPosition)

      layoutState.firstVisibleMinute =
        (newTopPeriod.startMin - (newTopPeriodView?.y
          ?: 0f.let { it - parentTop.toFloat() }) / heightPerMinute).toInt()

      state.put(R.id.calendar_3_top, if (newTopPeriodView != null) newTopPeriodView.top else 0)
      state.put(R.id.calendar_3_period, newTopPeriod.startMin)
      state.put(R.id.calendar_3_minute_height, heightPerMinute)
    } else {
      Timber.e("Can't update scroll state as there are no items")
    }
  }

  private fun calculateVerticallyScrollAmount(dy: Int): Int {
    return if (dy > 0) { // View going from bottom to top
      val mostBottomView = findBottomView() ?: return 0
      val period = periods.getOrNull((mostBottomView.layoutParams as LayoutParams).absoluteAdapterPosition)
        ?: return 0

      val viewBottom = getDecoratedBottom(mostBottomView)

      if (period.endMin != latestEndMin) {
        dy
      } else if (viewBottom <= parentBottom) { //no more
        0
      } else {
        // if +dy should scroll +viewBottom-parentBottom px. But real scroll is floored by 0
        Math.min(dy, viewBottom - parentBottom)
      }

    } else {
      val mostTopView = findTopView() ?: return 0
      val period = periods.getOrNull((mostTopView.layoutParams as LayoutParams).absoluteAdapterPosition)
        ?: return 0

      val viewTop = getDecoratedTop(mostTopView)

      if (period.startMin != earliestStartMin) {
        dy
      } else if (viewTop >= parentTop) { //no more
        0
      } else {
        // if -dy should scroll viewTop-parentTop px. But real scroll is capped by 0
        Math.max(dy, viewTop - parentTop)
      }
    }

  }

  private fun calculateHorizontallyScrollAmount(dx: Int, leftBorder: Int, rightBorder: Int): Int {
    if (!(isFirstColumn(layoutState.firstVisibleColumnNumber) || isLastColumn(layoutState.lastVisibleColumnNumber))) {
      return dx
    }

    return if (dx > 0) {
      if (!isLastColumn(layoutState.lastVisibleColumnNumber)) {
        // If we still have items on the right scroll
        return dx
      }

      // If the right edge of the last column is beyond the parent right edge,
      // scroll at most until both edges meet.
      if (rightBorder > parentRight) {
        min(dx, rightBorder - parentRight)
      } else {
        // No scroll required, nothing to the right to be drawn.
        0
      }
    } else {
      // We are scrolling left
      if (!isFirstColumn(layoutState.firstVisibleColumnNumber)) {
        // If we still have items on the left scroll
        return dx
      }

      // If the left edge of the first column is beyond the parent left edge,
      // scroll at most until both edges meet.
      if (leftBorder < parentLeft) {
        max(dx, leftBorder - parentLeft)
      } else {
        0
      }
    }
  }

  //</editor-fold>

  //region Calendar Period Layout methods for View addition, position and layout

  //<editor-fold desc="Calendar Period Layout methods for View addition, position and layout">
  /**
   * @returns Pair of decorated measured width and height of the added View
   * */
  private fun addPeriod(
    period: Period,
    position: Direction,
    offsetLeft: Int,
    offsetTop: Int,
    recycler: Recycler
  ): Pair<Int, Int> {
    val view = recycler.getViewForPosition(period.adapterPosition)
    view.setTag(period.horizontalPos)

    addView(view)

    val desiredWidthAndHeight = positionCalculator.getDesiredWidthAndHeight(
      period
    )
    val desiredWidth = desiredWidthAndHeight.first
    val desiredHeight = desiredWidthAndHeight.second

    val itemDecorations = Rect()
    calculateItemDecorationsForChild(view, itemDecorations)

    val widthSpec = getChildMeasureSpec(
      width,
      widthMode,
      paddingLeft + paddingRight + itemDecorations.left + itemDecorations.right,
      desiredWidth,
      true
    )
    val heightSpec = getChildMeasureSpec(
      height,
      heightMode,
      paddingTop + paddingBottom + itemDecorations.top + itemDecorations.bottom,
      desiredHeight,
      true
    )

    view.measure(widthSpec, heightSpec)

    val width = getDecoratedMeasuredWidth(view)
    val height = getDecoratedMeasuredHeight(view)

    val rect = this.positionCalculator.layout(
      period,
      position,
      offsetLeft,
      offsetTop,
      width,
      height
    )

    layoutDecorated(
      view,
      rect.left,
      rect.top,
      rect.right,
      rect.bottom
    )

    return Pair(width, height)
  }

  /**
   * @returns positive position change value
   * */
  private fun addPeriodsToColumn(
    startPeriod: Period,
    offsetLeft: Int,
    offsetTop: Int,
    goingDown: Boolean,
    recycler: Recycler
  ): Int {
    val column = columns.get(startPeriod.columnNumber) ?: return 0

    val direction = if (goingDown) Direction.BOTTOM else Direction.TOP

    var tmpOffsetTop = offsetTop

    val currentPeriodPosition = startPeriod.positionInColumn

    val iterator = if (goingDown) {
      currentPeriodPosition until column.size
    } else {
      currentPeriodPosition downTo 0
    }

    for (i in iterator) {
      val next = column[i]

      val tmpOffsetLeft = when (next.horizontalPos) {
        Position.RIGHT -> offsetLeft + calendarSpecs.columnWidth / 2 + 1
        else -> offsetLeft
      }

      // Save top y position to properly recall
      val height = addPeriod(
        next,
        direction,
        tmpOffsetLeft,
        tmpOffsetTop,
        recycler
      ).second

      if (goingDown) {
        layoutState.bottomPeriods.put(next.columnNumber, next.adapterPosition)

        if (next.horizontalPos == Position.FULL) {
          tmpOffsetTop += height
        }

        if (tmpOffsetTop > parentBottom && next.horizontalPos != Position.LEFT) {
          return tmpOffsetTop - offsetTop
        }
      } else {
        layoutState.topPeriods.put(next.columnNumber, next.adapterPosition)

        if (next.horizontalPos == Position.FULL) {
          tmpOffsetTop -= height
        }

        if (tmpOffsetTop < parentTop && next.horizontalPos != Position.RIGHT) {
          return offsetTop - tmpOffsetTop
        }
      }

      if (i == iterator.last) {
        return abs(tmpOffsetTop - offsetTop)
      }
    }

    return abs(tmpOffsetTop - offsetTop)
  }

  /**
   * @returns true if something was added
   * */
  private fun addColumn(
    startPeriod: Period,
    offsetLeft: Int,
    offsetTop: Int,
    appendRight: Boolean,
    recycler: Recycler
  ): Boolean {
    val columnNumber = startPeriod.columnNumber
    val column = columns.get(columnNumber) ?: return false

    val startPeriodStartMinute = startPeriod.startMin

    val direction = if (appendRight) Direction.RIGHT else Direction.LEFT

    var added = false
    for (i in startPeriod.positionInColumn until column.size) {
      val period = column[i]

      val diff = period.startMin - startPeriodStartMinute
      val top = offsetTop + diff * calendarSpecs.heightPerMinute

      if (top > parentBottom) {
        break
      }

      if (addPeriod(
          period,
          direction,
          offsetLeft,
          top,
          recycler
        ).first > 0
      ) {
        added = true
      }

      if (i == startPeriod.positionInColumn) {
        layoutState.topPeriods.put(columnNumber, period.adapterPosition)
      }
      layoutState.bottomPeriods.put(columnNumber, period.adapterPosition)
    }

    return added
  }

  /**
   * @returns absolute value of the horizontal offset position
   * */
  private fun fillWindow(
    startColumnNum: Int,
    startX: Int,
    startY: Int,
    basePeriod: Period,
    appendRight: Boolean,
    recycler: Recycler
  ): Int {
    val until = columns.size() - 1

    // starting column
    val range = if (appendRight) startColumnNum..until else startColumnNum downTo 0

    var left = startX

    // columns that were laid out
    val visibleColumns = mutableListOf<Int>()

    for (columnNumber in range) {
      val column = columns[columnNumber]

      val topVisiblePeriod = positionCalculator.getTopVisiblePeriodInColumn(column, basePeriod)

      // Y offset // connect the drawing to the item to be drawn above
      val top = startY + (topVisiblePeriod.startMin - basePeriod.startMin) * heightPerMinute

      // Add column
      addColumn(
        topVisiblePeriod,
        left,
        top,
        appendRight,
        recycler
      )

      visibleColumns.add(columnNumber)

      if (appendRight) {
        layoutState.lastVisibleColumnNumber = columnNumber
        left += calendarSpecs.columnWidth
      } else {
        layoutState.firstVisibleColumnNumber = columnNumber
        left -= calendarSpecs.columnWidth
      }

      if (appendRight && left > parentRight) {
        break
      }

      if (!appendRight && left < parentLeft) {
        break
      }

      if (columnNumber == range.last) {
        break
      }
    }

    return abs(left - startX)
  }
  //</editor-fold>

  //region Views recycling removal/addition
  //<editor-fold desc="Views recycling removal/addition">
  /**
   * Recycles the views of the visible columns that were scrolled above the parent top.
   * */
  private fun recycleTop(recycler: Recycler) {
    for (columnNumber in layoutState.firstVisibleColumnNumber..layoutState.lastVisibleColumnNumber) {
      val column = columns[columnNumber]

      val firstPeriodInStore = periods[layoutState.topPeriods.get(columnNumber) ?: continue]
      val lastPeriodInStore = periods[layoutState.bottomPeriods.get(columnNumber) ?: continue]
      val candidates =
        column.subList(firstPeriodInStore.positionInColumn, lastPeriodInStore.positionInColumn)

      for (period in candidates) {
        val view = findViewByPosition(period.adapterPosition) ?: return

        if (view == draggedView) {
          return
        }

        if (getDecoratedBottom(view) < parentTop) {
          // scroll down removes items from top
          removeAndRecycleView(view, recycler)

          // when removing the top element, we need to shift the top position
          val newTopAdapterPosition = column[period.positionInColumn + 1].adapterPosition

          // new top item
          layoutState.topPeriods.put(columnNumber, newTopAdapterPosition)
        } else {
          // View is still visible, stop recycling.
          return
        }
      }
    }
  }

  private fun recycleBottom(recycler: Recycler) {
    // find columns
    for (columnNumber in layoutState.firstVisibleColumnNumber..layoutState.lastVisibleColumnNumber) {
      val column = columns[columnNumber]

      val firstPeriodInStore = periods[layoutState.topPeriods.get(columnNumber) ?: continue]
      val lastPeriodInStore = periods[layoutState.bottomPeriods.get(columnNumber) ?: continue]
      val candidates =
        column.subList(firstPeriodInStore.positionInColumn, lastPeriodInStore.positionInColumn)

      for (period in candidates.asReversed()) {
        val view = findViewByPosition(period.adapterPosition) ?: return

        if (view == draggedView) {
          return
        }

        if (getDecoratedTop(view) > parentBottom) {
          // scroll up removes items from bottom
          removeAndRecycleView(view, recycler)

          // when removing the bottom element, we need to shift the bottom position
          val newBottomAdapterPosition = column[period.positionInColumn - 1].adapterPosition

          layoutState.bottomPeriods.put(columnNumber, newBottomAdapterPosition)
        } else {
          // View is still visible, stop recycling.
          return
        }
      }
    }
  }

  private fun recycleLeft(recycler: Recycler) {
    for (number in layoutState.firstVisibleColumnNumber..layoutState.lastVisibleColumnNumber) {
      val views = findViewsByColumn(number)
      val view = views.firstOrNull() ?: continue

      // If the right edge of the column is to the left of the parent left edge, column could be recycled.
      if (getDecoratedRight(view) < parentLeft) {
        views.filter { it != draggedView }.forEach {
          removeAndRecycleView(it, recycler)
        }

        layoutState.firstVisibleColumnNumber = getNextColumn(layoutState.firstVisibleColumnNumber)
      }
    }
  }

  private fun recycleRight(recycler: Recycler) {
    for (columnNumber in layoutState.lastVisibleColumnNumber downTo layoutState.firstVisibleColumnNumber) {
      // If the left edge of the column is to the right of the parent right edge, it could be removed
      val views = findViewsByColumn(columnNumber)

      val view = views.firstOrNull() ?: continue

      if (getDecoratedLeft(view) > parentRight) {
        views.filter { it != draggedView }.forEach {
          removeAndRecycleView(it, recycler)
        }

        layoutState.lastVisibleColumnNumber =
          getPreviousColumn(layoutState.lastVisibleColumnNumber)
      }
    }
  }

  //</editor-fold>

  //endregion

  //region Views search methods

  //<editor-fold desc="Most left, most right like view searching and views query methods">
  private fun findTopView(): View? {
    var currentTop: Int? = null
    val topPeriods = layoutState.topPeriods
    val size = topPeriods.size()

    var result: View? = null

    if (size > 0) {
      var i = 0

      do {
        topPeriods.keyAt(i)

        val mostTopView = findViewByPosition(topPeriods.valueAt(i))

        if (mostTopView != null) {
          val top = getDecoratedTop(mostTopView)

          if (result == null) {
            result = mostTopView
            currentTop = top
          } else if (currentTop != null) {
            if (top < currentTop) {
              result = mostTopView
              currentTop = top
            }
          }
        }

        i++
      } while (i < size)
    }

    return result
  }

  private fun findBottomView(): View? {
    var currentBottom: Int? = null
    val bottomPeriods = layoutState.bottomPeriods
    val size = bottomPeriods.size()

    var result: View? = null

    if (size > 0) {
      var i = 0

      do {
        bottomPeriods.keyAt(i)

        val mostBottomView = findViewByPosition(bottomPeriods.valueAt(i))

        if (mostBottomView != null) {
          val bottom = getDecoratedBottom(mostBottomView)

          if (result == null) {
            result = mostBottomView
            currentBottom = bottom
          } else if (currentBottom != null) {
            if (bottom > currentBottom) {
              result = mostBottomView
              currentBottom = bottom
            }
          }
        }

        i++
      } while (i < size)
    }

    return result
  }

  private fun findLeftView(): View? {
    return findViewByColumn(layoutState.firstVisibleColumnNumber)
  }

  private fun findRightView(): View? {
    return findViewByColumn(layoutState.lastVisibleColumnNumber)
  }

  private fun findViewByColumn(columnNumber: Int): View? {
    for (i in 0 until childCount) {
      val view = getChildAt(i) ?: continue

      if (periods[view.layoutParams.let { it as LayoutParams }.absoluteAdapterPosition].columnNumber == columnNumber) {
        return view
      }
    }

    return null
  }

  private fun findViewsByColumn(columnNumber: Int): List<View> {
    val viewsInColumn = mutableListOf<View>()
    for (i in 0 until childCount) {
      getChildAt(i)
        ?.takeIf { it.layoutParams.let { layoutParams ->  (layoutParams as LayoutParams).absoluteAdapterPosition } != RecyclerView.NO_POSITION }
        ?.takeIf {
          periods[it.layoutParams.let { layoutParams ->
            (layoutParams as LayoutParams).absoluteAdapterPosition
          }].columnNumber == columnNumber
      }?.run {
        viewsInColumn.add(this)
      }
    }
    return viewsInColumn
  }

  /**
   * Returns the top most of the views that start at the left edge of the current layout
   * */
  private fun findFirstVisibleView(): View? {
    if (childCount == 0) {
      return null
    }

    return (0 until childCount)
      .asSequence()
      .mapNotNull { getChildAt(it) }
      .filter { getDecoratedLeft(it) <= parentLeft }
      .minWithOrNull { o1, o2 -> getDecoratedTop(o1) - getDecoratedTop(o2) }
  }

  //</editor-fold>

  //endregion

  //region Static data methods for calculation the layout

  //<editor-fold desc="Static data methods for calculation the layout">
  /**
   * Calculates columns information based on items that are known to the adapter
   */
  private fun calculateColumns() {
    // Pass over all items and update their column and rect info accordingly. We can not use
    // layout positions since information might be outdated
    periods.clear()
    columns.clear()

    earliestStartMin = -1
    latestEndMin = -1

    val baseDate = periodLookUp.invoke(0).start.toLocalDate()

    var tmpDaysGap = 0
    var latestEndMin = 0

    for (position in 0 until itemCount) {
      val item = periodLookUp.invoke(position)
      val nextPeriod = if (position < itemCount - 1) periodLookUp.invoke(position + 1) else null

      val daysGap = baseDate.until(item.start, ChronoUnit.DAYS).toInt()

      // Is a different date?
      if (tmpDaysGap != daysGap) {
        tmpDaysGap = daysGap
        latestEndMin = 0
      }

      val startMinute = minuteOfDay(item.start)
      val endMinute = minuteOfDay(item.end)

      val days = columns

      val currentColumn = days[daysGap] ?: ArrayList<Period>().also {
        days.put(daysGap, it)
      }

      val startNextMinute = nextPeriod?.start?.let { minuteOfDay(it) } ?: Int.MAX_VALUE
      val currentColumnEmpty = currentColumn.isEmpty()

      val horizontalPosition = when {
        currentColumnEmpty && endMinute <= startNextMinute -> Position.FULL
        !currentColumnEmpty && latestEndMin <= startMinute && endMinute <= startNextMinute -> Position.FULL
        (latestEndMin > startMinute || endMinute > startNextMinute) && item is BlockSlot -> Position.RIGHT
        (latestEndMin > startMinute || endMinute > startNextMinute) && item !is BlockSlot -> Position.LEFT
        else -> Position.FULL
      }

      latestEndMin = max(latestEndMin, endMinute)

      val calendarPeriod = Period(
        startMin = startMinute,
        endMin = endMinute,
        columnNumber = daysGap,
        adapterPosition = position,
        positionInColumn = currentColumn.size,
        originalItemHash = item.id.hashCode(),
        horizontalPos = horizontalPosition
      )

      periods.add(calendarPeriod)
      currentColumn.add(calendarPeriod)

      if (position == 0) {
        earliestStartMin = calendarPeriod.startMin
        this.latestEndMin = calendarPeriod.endMin
      } else {
        earliestStartMin = min(calendarPeriod.startMin, earliestStartMin)
        this.latestEndMin = max(calendarPeriod.endMin, this.latestEndMin)
      }
    }

    // A failsafe mechanism for numbering.
    val size = columns.size()

    if (size > 0) {
      var i = 0

      do {
        val key = columns.keyAt(i)
        val value = columns.get(i)

        if (key != i) {
          Timber.w("column numbers are not Zero-based numbering.")
          break
        }

        if (value == null || value.isEmpty()) {
          Timber.w("column $i is null or empty.")
        }

        i++
      } while (i < size)
    }
  }

  private fun isLastColumn(columnNumber: Int): Boolean =
    columnNumber == columns.size() - 1

  private fun getNextColumn(columnNumber: Int): Int = columnNumber + 1

  private fun getPreviousColumn(columnNumber: Int): Int = columnNumber - 1

  private fun isFirstColumn(columnNumber: Int): Boolean = columnNumber == 0

  //</editor-fold>

  //region Private Enums and Data model declarations
  //<editor-fold desc="Private Enums and Data model declarations">
  enum class Direction {
    LEFT, TOP, RIGHT, BOTTOM
  }

  enum class Position {
    FULL, LEFT, RIGHT
  }

  private class LayoutState(
    var topPeriods: SparseArray<Int> = SparseArray(),
    var bottomPeriods: SparseArray<Int> = SparseArray(),
    var firstVisibleColumnNumber: Int = -1,
    var lastVisibleColumnNumber: Int = -1,
    var firstVisibleMinute: Int = 0,
    var needsRestoringState: Boolean = false
  ) : Parcelable {

    constructor(parcel: Parcel) : this() {
      firstVisibleColumnNumber = parcel.readInt()
      lastVisibleColumnNumber = parcel.readInt()
      firstVisibleMinute = parcel.readInt()

      topPeriods = parcel.readSparseArray<Int>(LayoutState::class.java.classLoader)!!
      bottomPeriods = parcel.readSparseArray<Int>(LayoutState::class.java.classLoader)!!
    }

    /**
     * Completely resets layout to initial state
     */
    fun reset() {
      topPeriods.clear()
      bottomPeriods.clear()
      firstVisibleColumnNumber = -1
      lastVisibleColumnNumber = -1
      firstVisibleMinute = 0
      needsRestoringState = false
    }

    override fun toString(): String =
      "LayoutState(top=$topPeriods, bottom=$bottomPeriods, leftColumn=$firstVisibleColumnNumber, rightColumn=$lastVisibleColumnNumber)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeInt(firstVisibleColumnNumber)
      parcel.writeInt(lastVisibleColumnNumber)
      parcel.writeInt(firstVisibleMinute)
      parcel.writeSparseArray(topPeriods)
      parcel.writeSparseArray(bottomPeriods)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LayoutState> {
      override fun createFromParcel(parcel: Parcel): LayoutState {
        return LayoutState(parcel)
      }

      override fun newArray(size: Int): Array<LayoutState?> {
        return arrayOfNulls(size)
      }
    }
  }

  data class Period(
    val startMin: Int,
    val endMin: Int,
    val columnNumber: Int,
    val adapterPosition: Int,
    val positionInColumn: Int,
    val originalItemHash: Int,
    val horizontalPos: Position
  ) {
    val durationMin = endMin - startMin
  }
  //</editor-fold>

  //region Scrolling flags
  //<editor-fold desc="Scrolling flags">
  override fun canScrollVertically(): Boolean = true
  override fun canScrollHorizontally(): Boolean = true
  //</editor-fold>

  //endregion

  interface LoadMoreListener {
    fun loadNextBatch()
    fun loadPreviousBatch()
  }

  companion object {
    private val NO_TIME = -1
  }
}
