/*
 * Screen logic for viewing a single service in an MVU style. init turns the injected Service and
 * the barber's permissions into a display State. update maps back and edit clicks to navigation
 * effects and leaves that State unchanged. The effects read the router and the service from Deps.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.details

import com.privovik.commander.R
import com.privovik.commander.data.UserBarber
import com.privovik.commander.screens.Screens
import com.privovik.common.Money
import com.privovik.common.data.service.Category
import com.privovik.common.data.service.Service
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.utils.DateUtils
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.privovik.resources.Color
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.github.terrakok.cicerone.Router
import java.text.DecimalFormat
import javax.inject.Inject

object ServiceDetails {

	/**
	 * Keeps at most one fractional digit and drops a trailing zero, so a tax of 10.0 shows as "10"
	 * and 12.5 shows as "12.5".
	 */
	private val taxFormat: DecimalFormat = DecimalFormat("#.#")

	fun init(deps: Deps): Upd<State, Msg, Deps> {
		val serviceStatus = when {
			deps.service.isEnabled -> ServiceStatus.Active()
			else -> ServiceStatus.Inactive()
		}
		val serviceName = Text.PlainText(deps.service.name)
		val servicePrice = Text.PlainText(deps.service.cost.formatWith(Money.commonMoneyFormat()))
		// When the service has no description, State.description stays null rather than becoming
		// empty text.
		val description = deps.service.description?.let { Text.PlainText(it) }
		val category = getCategoryText(deps.service.category)
		// Duration first, followed by one row per tax
		val items = listOf(
			ServiceDetailsItem(
				title = Text.ResText(R.string.duration),
				value = with(DateUtils) { deps.service.duration.toText() }
			),
			*deps.service.taxes.map { tax ->
				ServiceDetailsItem(
					title = Text.PlainText(tax.name),
					value = Text.ResText(R.string.tax_placeholder_float, args = listOf(taxFormat.format(tax.percentage)))
				)
			}.toTypedArray()
		)
		// Editing needs the barber's modify permission on services, and it is refused for
		// shop-level services even when that permission is granted.
		val isEditAvailable = deps.barber.permissions.services.modify && !deps.service.isShopService
		return with(
			State(
				status = serviceStatus,
				category = category,
				name = serviceName,
				price = servicePrice,
				description = description,
				items = items,
				isEditAvailable = isEditAvailable
			),
			noEffects()
		)
	}

	class Deps @Inject constructor(
		val barber: UserBarber,
		val service: Service,
		val router: Router
	)

	data class State(
		val status: ServiceStatus,
		val category: Text,
		val name: Text,
		val price: Text,
		val description: Text?,
		val items: List<SquireListItem>,
		val isEditAvailable: Boolean
	)

	sealed class ServiceStatus(val color: Color, val text: Text) {
		class Active : ServiceStatus(
			color = Color.ResColor(R.color.primaryColor),
			text = Text.ResText(R.string.service_status_active)
		)

		class Inactive : ServiceStatus(
			color = Color.ResColor(R.color.systemGray1),
			text = Text.ResText(R.string.service_status_inactive)
		)
	}

	sealed class Msg {
		object OnBackClicked : Msg()
		object OnEditClicked : Msg()
	}

	/**
	 * Both messages return the same State, and all of the work happens in the effect. Exit is
	 * given a lambda that reads the router from Deps.
	 */
	fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
		is Msg.OnBackClicked -> with(state, NavigationEffects.Exit { router })
		is Msg.OnEditClicked -> with(state, Effects.NavigateToServiceEdit)
	}

	/**
	 * A missing category becomes a placeholder label tinted with the theme's secondary label color
	 * instead of an empty name.
	 */
	private fun getCategoryText(category: Category?): Text = when (category) {
		null -> Text.ColoredText(
			color = Color.ThemeColor(R.attr.squireColorSecondaryLabel),
			text = Text.ResText(R.string.no_category)
		)
		else -> Text.PlainText(category.name)
	}

	object Effects {
		/**
		 * Opens the edit screen through the router. The category list holds only the service's own
		 * category, or is empty when the service has none.
		 */
		object NavigateToServiceEdit : Effekt<Deps, Msg> by Effekt.onMain.idle({ deps ->
			deps.router.navigateTo(
				screen = Screens.Profile.Edit.Services.edit(
					service = deps.service,
					taxes = deps.service.taxes,
					categories = deps.service.category?.let { listOf(it) }.orEmpty()
				)
			)
		})
	}
}
