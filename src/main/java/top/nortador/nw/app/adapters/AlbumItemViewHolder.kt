/*
 * Plain RecyclerView holder that wraps an album item view.
 */
package top.nortador.nw.app.adapters

import android.support.v7.widget.RecyclerView
import android.view.View

class AlbumItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
