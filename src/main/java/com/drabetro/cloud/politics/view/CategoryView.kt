/*
 * Inflates a header layout into this RelativeLayout and binds a CategoryAdapter, built from the
 * same context, to the grid inside it. Views are looked up once and kept in a small id-to-view
 * cache.
 */
package com.drabetro.cloud.politics.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.cj.yun.yingshan.R
import com.drabetro.cloud.views.ScrollViewGridView
import core.cms.common.module.adapter.CategoryAdapter

class CategoryView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val viewCache = mutableMapOf<Int, View>()
    private fun findCachedViewById(resId: Int): View? {
        // The non-local return of null exits before getOrPut stores anything, so an id that is not
        // found is never cached and is looked up again on the next call.
        return viewCache.getOrPut(resId) {
            findViewById(resId) ?: return null
        }
    }

    private val adapter = CategoryAdapter(context)

    init {
        LayoutInflater.from(context).inflate(R.layout.ask_politics_head, this)


        // The grid must exist in the inflated layout, because casting a missing view to a non-null
        // type throws here.
        val category = findCachedViewById(com.wondertek.cj_yun.R.id.ask_category_grid) as ScrollViewGridView
        category.adapter = adapter
    }

    fun setOnItemClickListener(listener: () -> Any) {
        // The listener is currently ignored.
    }
}
