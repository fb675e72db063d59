package com.privovik.squirecommander.presentation.signin.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squirecommander.data.entity.Barber
import javax.inject.Inject
import ru.terrakok.cicerone.Router
import toothpick.Toothpick

/**
 * Lists the user's barbers to choose the one to work as. The chosen barber's id goes to the
 * callback when one was given, otherwise back to the sign-in screen under result code 10.
 */
class SelectBarberFragment : Fragment() {

    @Inject
    lateinit var router: Router

    private var barbers: List<Barber> = emptyList()
    private var onSelected: ((String) -> Unit)? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Toothpick.inject(this, Toothpick.openScope(requireActivity().application))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            RecyclerView(inflater.context).apply {
                layoutManager = LinearLayoutManager(inflater.context)
                adapter = SelectBarberAdapter(barbers, BarberClickFunction(this@SelectBarberFragment)::invoke)
            }

    fun onBarberClick(barber: Barber) {
        val callback = onSelected
        if (callback != null) {
            // Stays on screen until the switch reopens the app at its splash: going back first
            // would rebuild the home's list while the switch clears the stored user.
            callback(barber.id)
        } else {
            router.exitWithResult(10, barber.id)
        }
    }

    companion object {
        fun newInstance(barbers: List<Barber>, onSelected: ((String) -> Unit)? = null) = SelectBarberFragment().apply {
            this.barbers = barbers
            this.onSelected = onSelected
        }
    }
}
