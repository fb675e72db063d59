/*
 * Shows a barber's editable profile as a collapsing-header list with a bottom save button. List
 * delegates turn item clicks and field edits into BarberEdit messages, wrapping name, phone and
 * email edits in PersonalDataMsg. render rebuilds the list and button from each new state. The
 * enter transition is held back in onCreateView and released once the list lays out.
 */
package com.privovik.commander.screens.home.profile.edit_flow.barber_edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentBarberEditBinding
import com.privovik.commander.screens.clients.personal_data.PersonalData
import com.privovik.commander.screens.home.profile.edit_flow.barber_edit.BarberEdit.Msg.OnBackClicked
import com.privovik.commander.screens.home.profile.edit_flow.barber_edit.BarberEdit.Msg.OnItemClicked
import com.privovik.commander.screens.home.profile.edit_flow.barber_edit.BarberEdit.Msg.OnSaveClicked
import com.privovik.commander.screens.home.profile.edit_flow.barber_edit.BarberEdit.Msg.OnStart
import com.privovik.commander.screens.home.profile.edit_flow.barber_edit.BarberEdit.Msg.PersonalDataMsg
import com.privovik.common.presentation.fragments.BackButtonCollapsingFragment
import com.privovik.common.presentation.fragments.delegates.bottomButtonDelegate
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding
import com.privovik.squireui.databinding.HeaderCollapsingTitleTitle1Binding
import com.privovik.squireui.list.startPostponedTransitionOnLayout
import com.privovik.squireui.list.delegates.iconTitleItemDelegate
import com.privovik.squireui.list.delegates.inputs.textInputListItemDelegate
import com.privovik.squireui.list.delegates.inputs.phoneInputListItemDelegate
import com.privovik.squireui.list.delegates.inputs.emailInputListItemDelegate

class BarberEditFragment : BackButtonCollapsingFragment<BarberEdit.State, BarberEdit.Msg,
   BarberEdit.Deps>(R.layout.fragment_barber_edit, R.layout.header_collapsing_title_title1) {

   override val viewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
      ViewModelProvider(this, ViewModelFactory(scope, this)).get(BarberEditViewModel::class.java)
   }

   /**
    * Binds to content with !!, so it must only be read after the base class has inflated the
    * content view, or it throws.
    */
   private val binding by viewBinding { FragmentBarberEditBinding.bind(content!!) }
   private val headerBinding by viewBinding { HeaderCollapsingTitleTitle1Binding.bind(header!!) }

   /**
    * A tap on the bottom button dispatches OnSaveClicked; render decides whether the button is
    * shown at all.
    */
   private val bottomButton by bottomButtonDelegate { dispatch(OnSaveClicked) }

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View {
      // A postponed transition waits until it is started again, which
      // startPostponedTransitionOnLayout does on the list's first layout.
      postponeEnterTransition()
      return super.onCreateView(inflater, container, savedInstanceState)
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      with(binding) {
         startPostponedTransitionOnLayout(list)
         headerBinding.title.text = requireContext().getString(R.string.edit_profile)
         binding.list.addDelegates(
            iconTitleItemDelegate { dispatch(OnItemClicked(it)) },
            textInputListItemDelegate { s, s1 ->
               val personalDataMsg = when (s) {
                  // Text inputs are told apart by the PersonalData.Item name string. For example,
                  // key "FIRST_NAME_INPUT" with value "Ann" becomes OnFirstNameUpdated("Ann"). Any
                  // other key throws IllegalArgumentException, so each new text input item needs a
                  // branch here.
                  PersonalData.Item.FIRST_NAME_INPUT.name -> PersonalData.Msg.OnFirstNameUpdated(s1)
                  PersonalData.Item.LAST_NAME_INPUT.name -> PersonalData.Msg.OnLastNameUpdated(s1)
                  else -> throw IllegalArgumentException("$s not intended to be handled")
               }
               dispatch(PersonalDataMsg(personalDataMsg))
            },
            phoneInputListItemDelegate { _, number ->
               dispatch(PersonalDataMsg(PersonalData.Msg.OnPhoneUpdated(number)))
            },
            emailInputListItemDelegate { _, email ->
               dispatch(PersonalDataMsg(PersonalData.Msg.OnEmailUpdated(email)))
            }
         )
      }
   }

   override fun getViewsToApplyBottomInset(): List<View> {
      return listOf(binding.root)
   }

   override fun onStart() {
      super.onStart()
      // onStart runs on each return to the foreground, so OnStart can be dispatched more than once
      // per fragment.
      dispatch(OnStart)
   }

   override fun onBackClicked() {
      dispatch(OnBackClicked)
   }

   override fun render(state: BarberEdit.State) = with(binding) {
      // The whole item list is rebuilt from state on each render, so the inputs show whatever the
      // state holds.
      list.setItems(stateToItems(state))

      // While loading, the button shows progress and is disabled. It is visible only when
      // isSaveEnabled is true, so with isSaveEnabled false it stays hidden whatever isLoading is.
      bottomButton.isLoading = state.isLoading
      bottomButton.isEnabled = !state.isLoading
      bottomButton.isVisible = state.isSaveEnabled
   }
}
