/*
 * Supplies the lobby's banner pages to a RecyclerView or ViewPager2: each page is an ImageView
 * loaded from a banner's asset path, and a tap reports the banner and its position.
 */
package com.cytaria.poker.ui.lobby.cashgame.controller

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.cytaria.poker.R
import com.cytaria.poker.datalayer.entity.home.Images
import com.cytaria.poker.ui.extensions.setIcon

/** The lobby's banner carousel; a tap hands on the banner and its position. */
class BannerPagerAdapter(private val onClick: (Images?, Int) -> Unit) : RecyclerView.Adapter<BannerPagerAdapter.Holder>() {
    private var images: List<Images> = emptyList()

    /**
     * Only replaces the list without notifying; the pages change once the adapter is notified or
     * set again.
     */
    fun setImages(images: List<Images>) {
        this.images = images
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.pkr_banner_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        (holder.itemView as ImageView).setIcon(images[position].img_url)
        /**
         * Uses the position captured at bind time and looks the banner up in the list when the tap
         * happens.
         */
        holder.itemView.setOnClickListener { onClick(images[position], position) }
    }

    override fun getItemCount() = images.size
}
