/*
 * A screen where the user picks one barber from a list passed in as a fragment argument, built on
 * an MVU-style base that takes ChooseBarber.Msg values and renders ChooseBarber.State. The list is
 * a two-column grid. Tapping a row dispatches OnBarberChosen, the FAB dispatches OnSubmitClicked
 * and back dispatches OnBackClicked. render pushes chosenBarber into the adapter and shows or
 * hides the FAB from isFabShown. Create it through newInstance so that barbers is set before the
 * view is built.
 */
package com.privovik.commander.screens.auth_flow.choose_barber

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.privovik.commander.R
import com.privovik.commander.data.UserBarber
import com.privovik.commander.databinding.FragmentChooseBarberBinding
import com.privovik.commander.databinding.HeaderCollapsingMutableTitleLargeTitleBinding
import com.privovik.common.presentation.fragments.BackButtonCollapsingFragment
import com.privovik.common.presentation.fragments.delegates.fabDelegate
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import com.privovik.common.utils.viewBinding
import com.privovik.resources.Color
import com.privovik.squireui.utils.dimen
import com.privovik.squireui.widgets.GridSpaceItemDecoration
import toothpick.config.Module
import kotlin.LazyThreadSafetyMode

class ChooseBarberFragment :
    BackButtonCollapsingFragment<ChooseBarber.State, ChooseBarber.Msg, ChooseBarber.Deps>(
        contentRes = R.layout.fragment_choose_barber,
        headerRes = R.layout.header_collapsing_mutable_title_large_title
    ) {

    /**
     * Assigned in newInstance and read in onViewCreated to build the adapter.
     */
    private var barbers: List<UserBarber> by fragmentArgument()
    
    override val headerBackgroundColor: Color = Color.ThemeColor(R.attr.squireColorSystemGray6)

    override val contentBackgroundColor: Color = Color.ThemeColor(R.attr.squireColorSystemGray6)

    /**
     * header and content are force-unwrapped, so these bindings are usable only while the view
     * exists.
     */
    private val headerBinding by viewBinding(HeaderCollapsingMutableTitleLargeTitleBinding::bind) { header!! }
    private val binding by viewBinding(FragmentChooseBarberBinding::bind) { content!! }

    private val fragmentFabHolder by fabDelegate { dispatch(ChooseBarber.Msg.OnSubmitClicked) }

    /**
     * Access without synchronisation, so this must be read on one thread. The factory gets the
     * injection scope so the view model's deps can be resolved.
     */
    override val viewModel: ChooseBarberViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(ChooseBarberViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        headerBinding.apply {
            val title = requireContext().getString(R.string.choose_barber_profile_title)
            expandedTitle.text = title
            // The expanded title may span lines. Joining them with spaces keeps the collapsed
            // title on one line.
            collapsedTitle.text = title.replace("\n", " ")
            divider.visibility = View.INVISIBLE
        }
        binding.list.apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = ChooseBarberAdapter(barbers) {
                dispatch(ChooseBarber.Msg.OnBarberChosen(it))
            }
            dimen(R.dimen.grid_0_75).let { padding ->
                addItemDecoration(GridSpaceItemDecoration(padding))
            }
        }
    }

    override fun onBackClicked() = dispatch(ChooseBarber.Msg.OnBackClicked)

    /**
     * Casts the adapter set in onViewCreated, so render must not run before the view is created.
     */
    override fun render(state: ChooseBarber.State) {
        (binding.list.adapter as ChooseBarberAdapter).updateSelection(state.chosenBarber)
        fragmentFabHolder.toggleFab(state.isFabShown)
    }

    override fun getModules(): Array<Module> {
        // Adds this fragment's binding to the base modules so it can be injected in this scope.
        return super.getModules() + ChooseBarberModule(this)
    }

    companion object {
        fun newInstance(barbers: List<UserBarber>): ChooseBarberFragment {
            return ChooseBarberFragment().apply {
                this.barbers = barbers
            }
        }
    }
}
