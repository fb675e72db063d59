/*
 * Holds the form state for creating or editing a service and reduces form messages into new
 * states. One init builds a blank form from supplied defaults, and the other fills it from an
 * existing service. Both produce the same three preference toggles in the same order, differing
 * only in their enabled values. update returns a copied State for each message, and preference
 * toggles are matched by the enum constant's name.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.properties

import com.privovik.commander.R
import com.privovik.common.Money
import com.privovik.common.data.service.Category
import com.privovik.common.data.service.Service
import com.privovik.common.data.service.Tax
import com.privovik.resources.Image
import com.privovik.resources.Text
import java.time.Duration

object ServiceData {

    /**
     * Text, cost and duration fields are nullable so a cleared input can be held; durationStep is
     * never changed by update.
     */
    data class State(
        val name: String?,
        val description: String?,
        val cost: Money?,
        val taxes: List<Tax>,
        val duration: Duration?,
        val category: Category?,
        val durationStep: Duration,
        val preferences: List<ServicePreference>,
    )

    /**
     * Starts a new service with an empty name, the given defaults and no category. Booking
     * visibility and kiosk mode start on, and prepaid-only starts off.
     */
    fun init(duration: Duration, cost: Money, taxes: List<Tax>, durationStep: Duration): State =
        State(
            name = "",
            description = null,
            cost = cost,
            taxes = taxes,
            duration = duration,
            category = null,
            durationStep = durationStep,
            preferences = listOf(
                ServicePreference(
                    id = Item.IS_BOOKING_ENABLED,
                    icon = Image.ResImage(R.drawable.ic_eye),
                    title = Text.ResText(R.string.booking_visibility),
                    description = Text.ResText(R.string.booking_visibility_description),
                    isEnabled = true
                ),
                ServicePreference(
                    id = Item.IS_PREPAID_ONLY,
                    icon = Image.ResImage(R.drawable.ic_prepaid),
                    title = Text.ResText(R.string.only_prepaid),
                    description = null,
                    isEnabled = false
                ),
                ServicePreference(
                    id = Item.IS_KIOSK_MODE,
                    icon = Image.ResImage(R.drawable.ic_kiosk),
                    title = Text.ResText(R.string.kiosk_mode),
                    description = null,
                    isEnabled = true
                )
            )
        )

    /**
     * Copies the service's fields and maps its isEnabled, isPrepaidOnly and isKioskMode flags onto
     * the three preferences in that order.
     */
    fun init(service: Service, durationStep: Duration): State = State(
        name = service.name,
        description = service.description,
        cost = service.cost,
        taxes = service.taxes,
        duration = service.duration,
        category = service.category,
        durationStep = durationStep,
        preferences = listOf(
            ServicePreference(
                id = Item.IS_BOOKING_ENABLED,
                icon = Image.ResImage(R.drawable.ic_eye),
                title = Text.ResText(R.string.booking_visibility),
                description = Text.ResText(R.string.booking_visibility_description),
                isEnabled = service.isEnabled
            ),
            ServicePreference(
                id = Item.IS_PREPAID_ONLY,
                icon = Image.ResImage(R.drawable.ic_prepaid),
                title = Text.ResText(R.string.only_prepaid),
                description = null,
                isEnabled = service.isPrepaidOnly
            ),
            ServicePreference(
                id = Item.IS_KIOSK_MODE,
                icon = Image.ResImage(R.drawable.ic_kiosk),
                title = Text.ResText(R.string.kiosk_mode),
                description = null,
                isEnabled = service.isKioskMode
            )
        )
    )

    /**
     * One toggle row; id links the row to the enum constant that OnPreferenceChanged refers to by
     * name.
     */
    data class ServicePreference(
        val id: Item,
        val icon: Image,
        val title: Text,
        val description: Text?,
        val isEnabled: Boolean
    )

    /**
     * Names form fields and preference toggles; only the last three constants are used as
     * preference ids here.
     */
    enum class Item {
        NAME,
        DESCRIPTION,
        PRICE,
        TAXES,
        DURATION,
        CATEGORY,
        IS_BOOKING_ENABLED,
        IS_PREPAID_ONLY,
        IS_KIOSK_MODE
    }

    sealed class Msg {
        class OnNameChanged(val name: String?) : Msg()
        class OnDescriptionChanged(val description: String?) : Msg()
        class OnCostChanged(val cost: Money?) : Msg()
        class OnTaxesChanged(val taxes: List<Tax>) : Msg()
        class OnDurationChanged(val duration: Duration) : Msg()
        /**
         * id must exactly equal an Item constant's name, such as "IS_PREPAID_ONLY"; an unmatched
         * id leaves every preference unchanged.
         */
        class OnPreferenceChanged(val id: String, val isChecked: Boolean) : Msg()
        class OnCategoryChanged(val category: Category) : Msg()
    }

    /**
     * Each branch replaces one field via copy and keeps the rest. The preference branch rebuilds
     * the list and flips only entries whose id name matches, so the list's order and length stay
     * the same.
     */
    fun update(msg: Msg, state: State): State = when (msg) {
        is Msg.OnNameChanged -> state.copy(name = msg.name)
        is Msg.OnDescriptionChanged -> state.copy(description = msg.description)
        is Msg.OnCostChanged -> state.copy(cost = msg.cost)
        is Msg.OnDurationChanged -> state.copy(duration = msg.duration)
        is Msg.OnTaxesChanged -> state.copy(taxes = msg.taxes)
        is Msg.OnCategoryChanged -> state.copy(category = msg.category)
        is Msg.OnPreferenceChanged -> state.copy(
            preferences = state.preferences.map { item ->
                if (item.id.name == msg.id) item.copy(isEnabled = msg.isChecked) else item
            }
        )
    }

}
