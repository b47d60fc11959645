/*
 * Every item, edge items included, gets the whole Rect, so neighbours' touching sides add up: left
 * and right of 8 give 16 between columns but 8 at the outer edges.
 */
package com.pribevan.xsb_live.widget.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives every item the same offsets (left, top, right, bottom of spacing).
 */
class SpacingDecoration(private val spacing: Rect) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(spacing)
    }
}
