/*
 * Shows a client's phone numbers as a bottom sheet of buttons and turns taps into messages for the
 * screen's view model. newInstance stores the list as a fragment argument, getModules binds it
 * into the injection scope the view model is built from, and render maps the phones in each state
 * into list rows through ClientPhonesMapper. Tapping a number dispatches OnPhoneClicked, tapping
 * cancel dismisses the sheet, and collapsing it dispatches OnBackClicked.
 */
package com.privovik.commander.screens.appointment.phones

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentIosStyleDialogBinding
import com.privovik.commander.screens.appointment.phones.ClientPhones.Msg.OnBackClicked
import com.privovik.commander.screens.appointment.phones.ClientPhones.Msg.OnPhoneClicked
import com.privovik.commander.screens.appointment.phones.ClientPhones.State
import com.privovik.commander.screens.appointment.phones.data.ClientPhonesMapper
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetDialogFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import com.privovik.common.utils.viewBinding
import com.privovik.resources.Color
import com.privovik.squireui.list.delegates.buttonItemDelegate
import kotlin.LazyThreadSafetyMode
import toothpick.config.Module
import toothpick.ktp.binding.module

class ClientPhonesFragment :
  BottomSheetDialogFragment<ClientPhones.State, ClientPhones.Msg, ClientPhones.Deps>(
    R.layout.fragment_ios_style_dialog
  ) {

  /**
   * Binds to the content view with content!!, so it may only be read once the view exists, from
   * onViewCreated onward.
   */
  private val binding by viewBinding { FragmentIosStyleDialogBinding.bind(content!!) }
  /**
   * Set only through newInstance; a fragment argument, so it is kept when the fragment is
   * recreated.
   */
  private var phones by fragmentArgument<List<String>>()

  override val viewModel: ClientPhonesViewModel by lazy(LazyThreadSafetyMode.NONE) {
    ViewModelProvider(this, ViewModelFactory(scope, this)).get(ClientPhonesViewModel::class.java)
  }

  override fun getViewsToApplyBottomInset(): List<View> = listOf(binding.root)

  override val backgroundColor: Color = Color.ResColor(android.R.color.transparent)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Row ids come from ClientPhonesMapper: each phone row's id is the number itself and the
    // cancel row's id is "cancel".
    binding.root.addDelegates(
        buttonItemDelegate { id ->
          when (id) {
            "cancel" -> dismiss()
            else -> dispatch(OnPhoneClicked(id))
          }
        }
    )
  }

  override fun render(state: State) {
    with(binding.root) {
      setItems(ClientPhonesMapper.mapItems(state.phones))
    }
  }

  override fun onDialogCollapsed() {
    dispatch(OnBackClicked)
  }

  /**
   * Binds the raw List class to the argument list, which is how the phones reach the injected
   * dependencies of the view model.
   */
  override fun getModules(): Array<Module> = super.getModules() + module { bind(List::class.java).toInstance(phones) }

  companion object {
    fun newInstance(phones: List<String>): ClientPhonesFragment =
        ClientPhonesFragment().also { it.phones = phones }
  }
}
