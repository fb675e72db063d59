/*
 * Screen for creating a client, where each edit in a list of input rows is sent to the view model
 * through dispatch as a NewClient.Msg, and render redraws the list and the bottom save button from
 * each NewClient.State. The client passed to newInstance is kept as a fragment argument and added
 * to the dependency scope in getModules. An empty client is used when none was passed. The
 * birthday is chosen with a Material date picker that ends at today, and the pick is turned into a
 * UTC LocalDate before it is dispatched.
 */
package com.privovik.commander.screens.clients.new_client

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.data.Name
import com.privovik.commander.databinding.FragmentNewClientBinding
import com.privovik.commander.databinding.HeaderCollapsingTitleLargeTitleBinding
import com.privovik.commander.screens.clients.data.Client
import com.privovik.commander.screens.clients.personal_data.PersonalData
import com.privovik.common.presentation.fragments.CrossButtonCollapsingFragment
import com.privovik.common.presentation.fragments.delegates.FragmentBottomButtonDelegate
import com.privovik.common.presentation.fragments.delegates.bottomButtonDelegate
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.DateUtils
import com.privovik.common.utils.DateUtils.toEpochMilli
import com.privovik.common.utils.fragmentNullableArgument
import com.privovik.common.utils.viewBinding
import com.privovik.commander.utils.show
import com.privovik.resources.Text
import com.privovik.squireui.list.delegates.iconTitleItemDelegate
import com.privovik.squireui.list.delegates.iconTitlePreferenceItemDelegate
import com.privovik.squireui.list.delegates.inputs.dateLabelInputListItemDelegate
import com.privovik.squireui.list.delegates.inputs.emailInputListItemDelegate
import com.privovik.squireui.list.delegates.inputs.phoneInputListItemDelegate
import com.privovik.squireui.list.delegates.inputs.textInputListItemDelegate
import com.privovik.squireui.list.startPostponedTransitionOnLayout
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import kotlin.LazyThreadSafetyMode

class NewClientFragment :
    CrossButtonCollapsingFragment<NewClient.State, NewClient.Msg, NewClient.Deps>(
        contentRes = R.layout.fragment_new_client,
        headerRes = R.layout.header_collapsing_title_large_title,
    ) {

    /**
     * The factory is built from the fragment's scope. ViewModelProvider keys the instance by this
     * fragment, so repeated access returns the same view model.
     */
    override val viewModel: NewClientViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(NewClientViewModel::class.java)
    }
    /**
     * Requires the content view to exist when first read, since the bound view is force-unwrapped.
     */
    private val binding: FragmentNewClientBinding by viewBinding { FragmentNewClientBinding.bind((content)!!) }
    private val headerBinding: HeaderCollapsingTitleLargeTitleBinding by viewBinding { HeaderCollapsingTitleLargeTitleBinding.bind(
        header!!
    ) }

    /**
     * Set only through newInstance before the fragment is used. It is read once, when getModules
     * builds the scope.
     */
    private var importedClient: Client? by fragmentNullableArgument()

    //region lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The enter transition waits here and is resumed by startPostponedTransitionOnLayout once
        // the list has been laid out.
        postponeEnterTransition()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startPostponedTransitionOnLayout(binding.list)

        val birthdayPicker = getBirthdayPicker()

        headerBinding.title.text = requireContext().getString(R.string.new_client_title)
        binding.list.addDelegates(
            textInputListItemDelegate { id, value ->
                val msg: PersonalData.Msg = when (id) {
                    // Row ids are matched against the enum names, so text input rows must use
                    // FIRST_NAME_INPUT or LAST_NAME_INPUT as their id. Any other id throws.
                    PersonalData.Item.FIRST_NAME_INPUT.name -> PersonalData.Msg.OnFirstNameUpdated(value)
                    PersonalData.Item.LAST_NAME_INPUT.name -> PersonalData.Msg.OnLastNameUpdated(value)
                    else -> throw IllegalArgumentException("$id not intended to be handled")
                }
                dispatch(NewClient.Msg.PersonalDataMsg(msg))
            },
            phoneInputListItemDelegate { _, value ->
                dispatch(NewClient.Msg.PersonalDataMsg(PersonalData.Msg.OnPhoneUpdated(value)))
            },
            emailInputListItemDelegate { _, value ->
                dispatch(NewClient.Msg.PersonalDataMsg(PersonalData.Msg.OnEmailUpdated(value)))
            },
            dateLabelInputListItemDelegate {
                // The same picker built in onViewCreated is shown on every tap of the date row.
                birthdayPicker.show(childFragmentManager)
            },
            iconTitlePreferenceItemDelegate { _, value ->
                dispatch(NewClient.Msg.OnPrepaidPreferenceUpdated(value))
            },
            iconTitleItemDelegate {
                dispatch(NewClient.Msg.OnItemClicked(it))
            }
        )
    }
    //endregion

    //region setup
    override fun render(state: NewClient.State) {
        // The whole item list is rebuilt from state on every render, so list content must come
        // only from the state.
        binding.list.setItems(stateToItems(state))
        bottomButton.isVisible = state.isSaveEnabled
        bottomButton.isLoading = state.isLoading
        // The button stays disabled while a save is loading, and it is shown only while
        // isSaveEnabled is true.
        bottomButton.isEnabled = !state.isLoading
    }

    /**
     * With nothing imported, the scope gets a client with an empty id and name.
     */
    override fun getModules() = super.getModules() + NewClientModule(
        importedClient ?: Client(
            "",
            Name("", null)
        )
    )

    override fun getViewsToApplyBottomInset(): List<View> = listOf(binding.list)

    override fun onCrossClicked() = dispatch(NewClient.Msg.OnCrossClicked)

    /**
     * One value, today's epoch millis, is used as the initial selection, the month it opens at,
     * the validator point and the calendar end. Dates after today therefore cannot be picked.
     */
    private fun getBirthdayPicker(): MaterialDatePicker<Long> {
        val now = LocalDate.now()
        return MaterialDatePicker
            .Builder.datePicker()
            .setSelection(now.toEpochMilli())
            .setCalendarConstraints(
                CalendarConstraints.Builder()
                    .setOpenAt(now.toEpochMilli())
                    .setValidator(DateValidatorPointBackward.before(now.toEpochMilli()))
                    .setEnd(now.toEpochMilli())
                    .build()
            )
            .build().also { picker ->
                picker.addOnPositiveButtonClickListener { millis ->
                    val date = Instant.ofEpochMilli(millis)
                        .atZone(ZoneOffset.UTC).toLocalDate()
                    // Picker millis are UTC midnight, so they are turned into a date in UTC.
                    dispatch(NewClient.Msg.PersonalDataMsg(PersonalData.Msg.OnBirthdayUpdated(date)))
                }
            }
    }
    //endregion

    companion object {
        /**
         * Creates the fragment and stores the optional client as its argument before returning it.
         */
        fun newInstance(importedClient: Client?) = NewClientFragment().apply {
            this.importedClient = importedClient
        }
    }

    //region button setup
    override fun getViewToApplyVerticalInsets(): View? = null

    /**
     * The button reuses the new_client_title text, and tapping it dispatches OnSaveClicked. Its
     * visibility and loading state are set only in render.
     */
    private val bottomButton: FragmentBottomButtonDelegate by bottomButtonDelegate(
        title = Text.ResText(R.string.new_client_title),
        action = { dispatch(NewClient.Msg.OnSaveClicked) }
    )
    //endregion
}
