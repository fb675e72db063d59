/*
 * Shows a fixed list of barbers in a RecyclerView, each row with avatar, short name, shop name and
 * city, and reports taps through the callback. The selected barber lives once in the adapter.
 * updateSelection stores it and notifies every row with a payload, so bound rows only refresh
 * their selected flag instead of rebinding. Each holder keeps the barber it last bound, which its
 * click listener and selection check both read.
 */
package com.privovik.commander.screens.auth_flow.choose_barber

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privovik.commander.data.UserBarber
import com.privovik.commander.databinding.ItemBarberBinding
import com.privovik.squireui.images.SquireAvatarView

class ChooseBarberAdapter(
    private val barbers: List<UserBarber>,
    private val onBarberClickListener: (UserBarber) -> Unit
) : RecyclerView.Adapter<ChooseBarberAdapter.ViewHolder>() {

    private var selectedBarber: UserBarber? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemBarberBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(barbers[position])
    }

    /**
     * A non-empty payload comes from updateSelection, so only the selected state is refreshed and
     * avatar and text stay as they are.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.updateSelection()
        }
    }

    override fun getItemCount(): Int = barbers.size

    fun updateSelection(selectedBarber: UserBarber?) {
        this.selectedBarber = selectedBarber
        // The Unit payload makes the call above take the partial path for every row.
        notifyItemRangeChanged(0, itemCount, Unit)
    }

    inner class ViewHolder(private val binding: ItemBarberBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private lateinit var barber: UserBarber

        init {
            itemView.setOnClickListener {
                onBarberClickListener.invoke(barber)
            }
        }

        fun bind(barber: UserBarber) {
            this.barber = barber
            // Runs after the assignment because updateSelection reads this.barber.
            updateSelection()
            // With no photos the URL is null and the avatar gets only the initials.
            binding.avatar.setState(
                SquireAvatarView.State.Load(
                    barber.initials,
                    barber.photos.firstOrNull()?.url
                )
            )
            binding.name.text = barber.shortName
            binding.shop.text = barber.shop.name
            binding.location.text = barber.shop.address.city
        }

        fun updateSelection() {
            // With selectedBarber null, no row is marked selected.
            itemView.isSelected = barber == selectedBarber
        }
    }
}
