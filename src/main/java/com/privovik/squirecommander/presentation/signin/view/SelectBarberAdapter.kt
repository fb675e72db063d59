/*
 * Lists barbers in a RecyclerView, each row with shop name, full name and a circle-cropped first
 * photo, and reports row taps to an optional click callback.
 */
package com.privovik.squirecommander.presentation.signin.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.privovik.squirecommander.R
import com.privovik.squirecommander.data.entity.Barber
import kotlinx.android.synthetic.main.item_barber_select.view.*

class SelectBarberAdapter(private var items: List<Barber>,
                          var clickListener: ((barber: Barber) -> Unit)? = null)
  : RecyclerView.Adapter<SelectBarberAdapter.SelectBarberHolder>() {
  override fun onCreateViewHolder(parent: ViewGroup,
                                  viewType: Int): SelectBarberHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_barber_select, parent, false)
    return SelectBarberHolder(view)
  }

  override fun onBindViewHolder(holder: SelectBarberHolder, position: Int) {
    holder.bind(items[position])
  }

  override fun getItemCount() = items.size

  inner class SelectBarberHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Set by bind, so a recycled holder reports the barber it currently shows; a tap before any
     * bind is ignored while this is null.
     */
    private var barber: Barber? = null

    init {
      // Registered once per holder; clickListener is read at tap time, so it can be assigned after
      // the adapter is built.
      itemView.setOnClickListener {
        barber?.let {
          clickListener?.invoke(it)
        }
      }
    }

    fun bind(barber: Barber) {
      this.barber = barber
      itemView.shop_name.text = barber.shop?.name ?: ""
      itemView.barber_name.text = barber.getFullname()
      // With no photos the model is null, so Glide has no URL to load.
      Glide.with(itemView)
              .load(barber.photos.firstOrNull()?.url)
              .apply(RequestOptions.circleCropTransform())
              .into(itemView.barber_avatar)
    }
  }
}
