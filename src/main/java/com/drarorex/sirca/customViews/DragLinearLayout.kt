/*
 * Reorders children by touch in three steps. On each press, touchDown finds the draggable child
 * whose handle lies under the finger. Once the finger has moved past the touch slop,
 * startDragPastSlop makes that child the dragged one and intercepting starts. Each later move
 * shifts the child with translationY and either trades it with a neighbour through swapWith or
 * scrolls the container. onLayout places both views again after a trade, and drop lets the child
 * settle into its slot and reports the start and end indexes.
 */
package com.drarorex.sirca.customViews

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout
import android.widget.ScrollView

/**
 * Vertical LinearLayout whose draggable children can be reordered by dragging their handle. A
 * dragged child follows the finger and trades places with a draggable neighbour once its middle
 * passes the neighbour's middle; other children stay where they are. Positions reported to the
 * listener are child indexes in this layout.
 */
class DragLinearLayout : LinearLayout {

    interface OnViewSwapListener {
        fun onSwap(firstView: View, firstPosition: Int, secondView: View, secondPosition: Int)

        /** Called once when the dragged child is let go. */
        fun onDrop(originalPosition: Int, finalPosition: Int)
    }

    // draggable child -> its drag handle
    private val dragHandles = HashMap<View, View>()
    private var swapListener: OnViewSwapListener? = null
    private var containerScrollView: ScrollView? = null
    /**
     * Distance in pixels the finger must move before a press on a handle becomes a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * touchedChild is set from press until release; draggedChild is set only once the drag has
     * begun, and is null again after drop.
     */
    private var touchedChild: View? = null
    private var draggedChild: View? = null
    private var downY = 0f
    private var touchY = 0f
    /**
     * dragStartTop and downY fix where the child is drawn: its top at drag start plus the finger's
     * travel.
     */
    private var dragStartTop = 0
    private var originalPosition = -1
    // a neighbour that just traded places, with its top before the trade, to slide it over
    private var swappedChild: View? = null
    private var swappedChildOldTop = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        orientation = VERTICAL
    }

    fun setViewDraggable(child: View, dragHandle: View) {
        dragHandles[child] = dragHandle
    }

    fun addDragView(child: View, dragHandle: View, index: Int) {
        addView(child, index)
        setViewDraggable(child, dragHandle)
    }

    fun removeDragView(child: View) {
        dragHandles.remove(child)
        removeView(child)
    }

    /** The scroll view holding this layout; it scrolls when a child is dragged to its edge. */
    fun setContainerScrollView(scrollView: ScrollView) {
        containerScrollView = scrollView
    }

    fun setOnViewSwapListener(listener: OnViewSwapListener?) {
        swapListener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> touchDown(ev)
            MotionEvent.ACTION_MOVE -> if (draggedChild == null) startDragPastSlop(ev.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> touchedChild = null
        }
        // Returning true takes the rest of the gesture from the children, so the handle gets a
        // cancel once dragging begins.
        return draggedChild != null
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                if (draggedChild == null) startDragPastSlop(ev.y)
                if (draggedChild != null) dragTo(ev.y)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (draggedChild != null) drop()
                touchedChild = null
            }
        }
        return touchedChild != null || draggedChild != null
    }

    /** Notes which draggable child's handle is under the finger; the handle still gets its taps. */
    private fun touchDown(ev: MotionEvent) {
        touchedChild = null
        val rect = Rect()
        for ((child, handle) in dragHandles) {
            // Children shown elsewhere or hidden, or whose handle is hidden, can't be picked up.
            if (child.parent !== this || child.visibility != VISIBLE || handle.visibility != VISIBLE) continue
            rect.set(0, 0, handle.width, handle.height)
            offsetDescendantRectToMyCoords(handle, rect)
            if (rect.contains(ev.x.toInt(), ev.y.toInt())) {
                touchedChild = child
                downY = ev.y
                // keeps the scroll view from taking the vertical move as a scroll
                parent?.requestDisallowInterceptTouchEvent(true)
                break
            }
        }
    }

    private fun startDragPastSlop(y: Float) {
        val child = touchedChild ?: return
        // E.g. with a slop of 24 px and a press at y 100, a move to 120 does nothing and a move to
        // 125 starts the drag.
        if (Math.abs(y - downY) > touchSlop) {
            draggedChild = child
            dragStartTop = child.top
            originalPosition = indexOfChild(child)
            // drawn above its neighbours while it moves
            child.translationZ = resources.displayMetrics.density * 8
        }
    }

    private fun dragTo(y: Float) {
        val child = draggedChild!!
        touchY = y
        // E.g. start top 200 and the finger 60 px lower: the child is drawn at 260, so its
        // translation is 60 now and becomes -40 once a trade moves its top to 300.
        child.translationY = dragStartTop + (touchY - downY) - child.top
        // After a trade the children's positions are stale until the next layout.
        if (isLayoutRequested) return
        val index = indexOfChild(child)
        // The child's drawn middle is compared with each neighbour's laid-out middle; only
        // draggable neighbours trade, and at most one trade happens per move.
        val middle = child.top + child.translationY + child.height / 2f
        val below = if (index + 1 < childCount) getChildAt(index + 1) else null
        val above = if (index > 0) getChildAt(index - 1) else null
        if (below != null && dragHandles.containsKey(below) && middle > below.top + below.height / 2f) {
            swapWith(child, below)
        } else if (above != null && dragHandles.containsKey(above) && middle < above.top + above.height / 2f) {
            swapWith(child, above)
        } else {
            scrollContainerToShow(child)
        }
    }

    private fun swapWith(child: View, neighbour: View) {
        val childPosition = indexOfChild(child)
        val neighbourPosition = indexOfChild(neighbour)
        swappedChild = neighbour
        swappedChildOldTop = neighbour.top
        // Moving the neighbour keeps the dragged child attached while the finger is down.
        removeView(neighbour)
        // E.g. child at 2 and neighbour below at 3: removing 3 leaves the child at 2, and adding
        // at 2 pushes the child to 3. With the neighbour above at 1, the child moves to 1 and the
        // neighbour is added after it at 2.
        addView(neighbour, childPosition)
        swapListener?.onSwap(child, childPosition, neighbour, neighbourPosition)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // A trade changes the dragged child's top, so its translation is worked out again to keep
        // it under the finger.
        draggedChild?.let { it.translationY = dragStartTop + (touchY - downY) - it.top }
        swappedChild?.let {
            // The neighbour starts drawn at its old top and slides to its new slot over
            // SETTLE_DURATION milliseconds.
            it.translationY = (swappedChildOldTop - it.top).toFloat()
            it.animate().translationY(0f).setDuration(SETTLE_DURATION)
            swappedChild = null
        }
    }

    private fun scrollContainerToShow(child: View) {
        val scrollView = containerScrollView ?: return
        val rect = Rect(0, 0, child.width, child.height)
        // Gives the child's bounds in the scroll view's content coordinates, so scrollY is
        // subtracted to get the position on screen.
        scrollView.offsetDescendantRectToMyCoords(child, rect)
        val visibleTop = rect.top + child.translationY - scrollView.scrollY
        // E.g. child height 100: a drawn top within 50 px of the scroll view's top scrolls up 50
        // px, and a bottom within 50 px of its bottom scrolls down 50 px, once per move event.
        val edge = child.height / 2
        if (visibleTop < edge) {
            scrollView.smoothScrollBy(0, -edge)
        } else if (visibleTop + child.height > scrollView.height - edge) {
            scrollView.smoothScrollBy(0, edge)
        }
    }

    private fun drop() {
        val child = draggedChild!!
        draggedChild = null
        child.translationZ = 0f
        child.animate().translationY(0f).setDuration(SETTLE_DURATION)
        parent?.requestDisallowInterceptTouchEvent(false)
        // Called even when the child ends where it started, e.g. onDrop(2, 2).
        swapListener?.onDrop(originalPosition, indexOfChild(child))
    }

    companion object {
        private const val SETTLE_DURATION = 150L
    }
}
