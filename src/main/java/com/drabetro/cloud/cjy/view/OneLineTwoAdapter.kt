/*
 * Renders a list of NewItem as image tiles laid out two per row, and sizes each tile from the
 * screen width. getItemView reuses recycled row views through a ViewHolder stored in the view tag.
 * It picks a margin by iconType, derives the tile size from that margin, and offsets each tile by
 * whether its position is even or odd. It then loads the item's icon with Glide. setIconType
 * changes only a field, so it should be called before rows are built or followed by a refresh.
 */
package com.drabetro.cloud.cjy.view

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.cj.yun.yingshan.R
import com.drabetro.cloud.base.ImageOptionsUtils
import com.drabetro.cloud.entities.NewItem
import com.drabetro.cloud.utils.ScreenUtils
import com.drabetro.cloud.utils.glide.GlideImageLoader
import app.ui.adapter.BaseListAdapter

class OneLineTwoAdapter : BaseListAdapter<NewItem>() {

    /**
     * A value of "1" selects the 10dp margin and a transparent row background. Any other value,
     * including this initial empty string, uses the 15dp margin.
     */
    private var iconType = ""

    override fun getItemView(pos: Int, convertView: View?, parent: ViewGroup?): View {
        val context = parent?.context
        var convertView = convertView
        val viewHolder: ViewHolder
        // A new row is inflated only when there is nothing to recycle, and the holder kept in the
        // tag lets reused rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cjy_view_one_line_two_item_layout, parent, false)
            viewHolder = ViewHolder(convertView)
            convertView.tag = viewHolder
        } else {
            viewHolder = convertView.tag as ViewHolder
        }

        val lp = viewHolder.imageView.layoutParams as LinearLayout.LayoutParams

        val margin: Int
        val width: Int
        val height: Int
        if ("1" == iconType) {
            margin = context?.resources?.getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_10DP) ?: 0
            convertView.setBackgroundColor(Color.TRANSPARENT)
            // The screen width minus three margins (two outer, one between) is split over two
            // columns. For example, 1080px with a 30px margin gives (1080 - 90) / 2 = 495 wide and
            // 495 / 3 = 165 high.
            width = (ScreenUtils.getScreenWidth(context) - margin * 3) / 2
            height = width / 3
        } else {
            margin = context?.resources?.getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_15DP) ?: 0
            width = (ScreenUtils.getScreenWidth(context) - margin * 3) / 2
            height = width / 3
        }
        lp.width = width
        lp.height = height
        // Even positions get the full start margin and odd positions get half of it.
        if (pos % 2 == 0) {
            lp.marginStart = margin
        } else {
            lp.marginStart = margin / 2
        }
        viewHolder.imageView.layoutParams = lp
        val newItem = items[pos]
        GlideImageLoader.with(context).loadImage(newItem.icon, viewHolder.imageView, newItem.iconcolor, ImageOptionsUtils.getGlideOptions(15))
        return convertView
    }

    fun setIconType(iconType: String) {
        this.iconType = iconType
    }

    class ViewHolder(view: View) {
        val imageView: ImageView = view.findViewById(R.id.imageView)
        private val rootView: LinearLayout = view.findViewById(R.id.rootView)

    }
}
