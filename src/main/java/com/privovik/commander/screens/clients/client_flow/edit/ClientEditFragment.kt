/*
 * Shows an editable list for one Client passed as a fragment argument and turns each list
 * interaction into a ClientEdit message sent through dispatch. Personal-data edits are wrapped in
 * PersonalDataMsg, while save, cross, card, preference and item clicks go out as their own
 * messages. The view model comes from ViewModelFactory with the fragment's scope, and getModules
 * adds ClientEditModule so the same Client is bound among the injection modules. render rebuilds
 * the list from each State and sets the bottom button's visible, loading and enabled flags. The
 * enter transition is postponed in onCreateView and released once the list has laid out.
 */
package com.privovik.commander.screens.clients.client_flow.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentClientEditBinding
import com.privovik.commander.databinding.HeaderCollapsingTitleLargeTitleBinding
import com.privovik.commander.screens.clients.data.Client
import com.privovik.commander.screens.clients.personal_data.PersonalData
import com.privovik.common.presentation.fragments.CrossButtonCollapsingFragment
import com.privovik.common.presentation.fragments.delegates.bottomButtonDelegate
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.DateUtils
import com.privovik.common.utils.DateUtils.toEpochMilli
import com.privovik.common.utils.fragmentArgument
import com.privovik.common.utils.viewBinding
import com.privovik.commander.utils.show
import com.privovik.squireui.list.startPostponedTransitionOnLayout
import com.privovik.squireui.list.delegates.iconTitleItemDelegate
import com.privovik.squireui.list.delegates.iconTitlePreferenceItemDelegate
import com.privovik.squireui.list.delegates.inputs.dateLabelInputListItemDelegate
import com.privovik.squireui.list.delegates.inputs.emailInputListItemDelegate
import com.privovik.squireui.list.delegates.inputs.phoneInputListItemDelegate
import com.privovik.squireui.list.delegates.inputs.stringLabelInputListItemDelegate
import com.privovik.squireui.list.delegates.inputs.textInputListItemDelegate
import com.privovik.squireui.list.delegates.inputs.textLabelInputListItemDelegate
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import androidx.lifecycle.ViewModelProvider
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import toothpick.config.Module

class ClientEditFragment :
    CrossButtonCollapsingFragment<ClientEdit.State, ClientEdit.Msg, ClientEdit.Deps>(
        R.layout.fragment_client_edit,
        R.layout.header_collapsing_title_large_title
    ) {

    /**
     * Set by newInstance before the fragment is attached, then read by onViewCreated and
     * getModules.
     */
    private var client: Client by fragmentArgument()

    /**
     * The non-null assertion on content throws if the binding is first read before the base class
     * has set its content view, and likewise header below.
     */
    private val binding: FragmentClientEditBinding by viewBinding { FragmentClientEditBinding.bind(content!!) }
    private val headerBinding: HeaderCollapsingTitleLargeTitleBinding by viewBinding { HeaderCollapsingTitleLargeTitleBinding.bind(header!!) }

    private val bottomButton by bottomButtonDelegate(
        action = { dispatch(ClientEdit.Msg.OnSaveClicked) }
    )

    /**
     * ViewModelProvider returns the same ClientEditViewModel for this fragment on later calls, so
     * the factory only builds one when none is stored yet.
     */
    override val viewModel: ClientEditViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            ViewModelFactory(
                scope,
                this
            )
        ).get(ClientEditViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Postponed before inflation; startPostponedTransitionOnLayout in onViewCreated releases
        // it after the list lays out, so the animation does not run on an unmeasured list.
        postponeEnterTransition()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startPostponedTransitionOnLayout(binding.list)
        // Built once per view and reused each time the date input is clicked.
        val birthdayPicker = getBirthdayPicker()

        headerBinding.title.text =
            requireContext().getString(
                if (client.isSquireClient) {
                    R.string.client_edit_client_details_title
                } else {
                    R.string.client_edit_title
                }
            )
        binding.list.addDelegates(
            textInputListItemDelegate { id, value ->
                dispatch(
                    ClientEdit.Msg.PersonalDataMsg(
                        when (id) {
                            // Input ids are matched against the enum names, so only first and last
                            // name inputs are handled; any other text input id throws
                            // IllegalArgumentException.
                            PersonalData.Item.FIRST_NAME_INPUT.name -> PersonalData.Msg.OnFirstNameUpdated(
                                value
                            )
                            PersonalData.Item.LAST_NAME_INPUT.name -> PersonalData.Msg.OnLastNameUpdated(
                                value
                            )
                            else -> throw IllegalArgumentException("$id not intended to be handled")
                        }
                    )
                )
            },

            phoneInputListItemDelegate { _, phoneNumber -> // id
                dispatch(ClientEdit.Msg.PersonalDataMsg(PersonalData.Msg.OnPhoneUpdated(phoneNumber)))
            },
            emailInputListItemDelegate { _, email -> // id
                dispatch(ClientEdit.Msg.PersonalDataMsg(PersonalData.Msg.OnEmailUpdated(email)))
            },
            dateLabelInputListItemDelegate {
                // The selected date comes back through the positive-button listener set in
                // getBirthdayPicker.
                birthdayPicker.show(childFragmentManager)
            },
            textLabelInputListItemDelegate {
            },
            stringLabelInputListItemDelegate {
            },
            clientEditCreditCardDelegate { card ->
                dispatch(ClientEdit.Msg.OnCardClicked(card))
            },
            iconTitlePreferenceItemDelegate { _, value ->
                dispatch(ClientEdit.Msg.OnPrepaidPreferenceUpdated(value))
            },
            iconTitleItemDelegate {
                dispatch(ClientEdit.Msg.OnItemClicked(it))
            }
        )
    }

    /**
     * Only the list takes the bottom inset, and no view takes vertical insets.
     */
    override fun getViewsToApplyBottomInset() = listOf(binding.list)
    override fun getViewToApplyVerticalInsets(): View? = null

    override fun onCrossClicked() = dispatch(ClientEdit.Msg.OnCrossClicked)

    /**
     * The whole item list is replaced on each state; disabling the button while loading keeps
     * repeated taps from dispatching OnSaveClicked again.
     */
    override fun render(state: ClientEdit.State) {
        binding.list.setItems(stateToItems(state))
        bottomButton.isVisible = state.isSaveEnabled
        bottomButton.isLoading = state.isLoading
        bottomButton.isEnabled = !state.isLoading
    }

    override fun getModules(): Array<Module> {
        // Appends the Client binding to the base modules rather than replacing them.
        return super.getModules() + ClientEditModule(client)
    }

    /**
     * Selection, opening month and end all use today's millis, and the backward validator uses the
     * same point, so later dates cannot be chosen.
     */
    private fun getBirthdayPicker(): MaterialDatePicker<Long> {
        val date = LocalDate.now()
        val picker = MaterialDatePicker.Builder.datePicker()
            .setSelection(date.toEpochMilli())
            .setCalendarConstraints(
                CalendarConstraints.Builder()
                    .setOpenAt(date.toEpochMilli())
                    .setValidator(
                        DateValidatorPointBackward.before(
                            date.toEpochMilli()
                        )
                    )
                    .setEnd(date.toEpochMilli())
                    .build()
            )
            .build()

        picker.addOnPositiveButtonClickListener {
            // MaterialDatePicker reports the chosen day as UTC-midnight millis, so converting in
            // UTC keeps that day; e.g. 0 becomes 1970-01-01, while a zone west of UTC would give
            // the day before.
            val birthday = Instant.ofEpochMilli(it).atZone(ZoneId.of("UTC")).toLocalDate()
            dispatch(
                ClientEdit.Msg.PersonalDataMsg(
                    PersonalData.Msg.OnBirthdayUpdated(
                        birthday
                    )
                )
            )
        }
        return picker
    }

    companion object {
        /**
         * Sets the argument on the new instance before it is returned.
         */
        fun newInstance(client: Client) = ClientEditFragment().also {
            it.client = client
        }
    }
}
