/*
 * Supplies a list widget with one title/value row per GoodsParam, reusing inflated rows through a
 * holder cached in each view's tag. Item ids are simply the positions.
 */
package top.nortador.nw.app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import top.nortador.nw.app.R
import top.nortador.nw.app.model.GoodsParam

class GoodsDialogParamsAdapter(val context: Context, val params: List<GoodsParam>) : BaseAdapter() {

    override fun getCount(): Int {
        return this.params.size
    }

    override fun getItem(position: Int): GoodsParam {
        return this.params[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        val holder: ViewHolder
        // A null convertView means there is no row to recycle, so one is inflated, both TextViews
        // are looked up once and the holder is stored in the tag. Later calls with that view skip
        // the lookups and only reset the two texts.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_param, null)
            holder = ViewHolder()
            holder.mTitle = convertView!!.findViewById<TextView>(R.id.param_title)
            holder.mContent = convertView.findViewById<TextView>(R.id.param_content)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        val param = this.getItem(position)
        holder.mTitle.text = param.title
        holder.mContent.text = param.value

        return convertView
    }

    /**
     * getView assigns both fields right after constructing the holder, before any read.
     */
    class ViewHolder {
        lateinit var mTitle: TextView
        lateinit var mContent: TextView
    }
}
