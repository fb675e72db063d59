/*
 * Drives a profile home screen in a message-and-update style. init builds a zero-filled State
 * marked as loading and starts two effects: one loads the report and one subscribes to
 * current-barber changes. Their outcomes come back to update as Msg values. update only computes
 * the next State and a set of Effekt values; navigation, clipboard, notifications and error
 * display all run as effects against Deps. A barber update with a different id resets the screen
 * and reloads the report, while one with the same id only swaps the barber object.
 */
package com.privovik.commander.screens.home.profile

import android.content.ClipData
import android.content.ClipboardManager
import com.privovik.commander.R
import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.base.NotificationEffects
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.UserDto
import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.commander.data.features.barbers.CurrentBarberManager
import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.home.profile.data.ProfileReport
import com.privovik.commander.screens.home.profile.data.ProfileReportRepository
import com.privovik.common.Money
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.toErrorMessage
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.adaptIdle
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.privovik.resources.Text
import com.privovik.squireui.widgets.TopNotificationManager
import com.github.terrakok.cicerone.Router
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.map

object ProfileHome {
    /**
     * Services reached only from inside effect lambdas or adaptIdle selectors; update and the
     * handlers never read them directly.
     */
    class Deps @Inject constructor(
        val user: UserDto,
        val selectedBarber: UserBarber,
        val topNotificationManager: TopNotificationManager,
        val currentBarberManager: CurrentBarberManager,
        val authManager: AuthManager,
        val clipboardManager: ClipboardManager,
        val globalErrorManager: GlobalErrorManager,
        val router: Router,
        val profileReportRepository: ProfileReportRepository,
    )

    /**
     * Screen state; the three derived properties below read permissions and the short link from
     * selectedBarber, so replacing the barber refreshes them without extra fields.
     */
    data class State(
        val today: LocalDate,
        val selectedBarber: UserBarber,
        val hasMoreShops: Boolean,
        val isLoading: Boolean,
        val isRefreshing: Boolean,
        val isReportsInterpolating: Boolean,
        val report: ProfileReport,
    ) {
        /**
         * True only for a non-null link with at least one non-whitespace character; OnShareClicked
         * and OnCopyClicked apply !! to shortLink, so those messages assume this holds.
         */
        val hasShortLink get() = !selectedBarber.shortLink.isNullOrBlank()
        val canSeeReports get() = selectedBarber.permissions.reports.view
        val canModifyProfile get() = selectedBarber.permissions.profile.modify
    }

    sealed class Msg {
        object OnChangeBarberClicked : Msg()
        object OnEditProfileClicked : Msg()
        object OnSeeReportsClicked : Msg()
        object OnSignOutClicked : Msg()
        /**
         * Sent once the report animation ends; it clears the isReportsInterpolating flag that a
         * successful report load sets.
         */
        object OnProfileReportsInterpolated : Msg()
        object OnShareClicked : Msg()
        object OnCopyClicked : Msg()
        object OnSendMessageClicked : Msg()
        object OnRefresh : Msg()

        /**
         * Carries the outcome of Effects.LoadProfileReports, whether from init, a refresh or a
         * barber switch.
         */
        class ProfileReportsResult(val result: Try<ProfileReport>) : Msg()
        class CurrentBarberUpdated(val updatedBarber: UserBarber) : Msg()
    }

    /**
     * hasMoreShops comes from the user's barber list, for example 2 entries gives true and 1 gives
     * false; isLoading stays true until a ProfileReportsResult arrives.
     */
    fun init(deps: Deps): Upd<State, Msg, Deps> {
        val state = getIdleState(deps.selectedBarber).copy(
            isLoading = true,
            hasMoreShops = deps.user.barbers.size > 1
        )

        return with(
            state,
            setOf(
                Effects.LoadProfileReports(deps.selectedBarber),
                Effects.SubscribeToBarberUpdates
            )
        )
    }

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
        // The when is exhaustive over the sealed Msg, so each new message type needs a branch
        // here; OnRefresh sets isRefreshing instead of isLoading and keeps the current report
        // until the reload returns.
        return when (msg) {
            is Msg.OnSeeReportsClicked -> with(
                state,
                NavigationEffects.NavigateTo(
                    Screens.Profile.Sales.flow()
                ) { router }
            )
            is Msg.OnProfileReportsInterpolated -> with(state.copy(isReportsInterpolating = false), noEffects())
            is Msg.OnChangeBarberClicked -> with(
                state,
                NavigationEffects.NavigateTo(
                    Screens.Profile.chooseBarber(),
                    false
                ) { router }
            )
            is Msg.OnSignOutClicked -> with(
                state,
                NavigationEffects.NavigateTo(
                    Screens.Profile.Edit.signOut(),
                    false
                ) { router }
            )
            is Msg.OnEditProfileClicked -> with(
                state,
                NavigationEffects.NavigateTo(Screens.Profile.Edit.flow()) { router }
            )

            is Msg.ProfileReportsResult -> handleProfileReportsResult(state, msg.result)
            is Msg.CurrentBarberUpdated -> handleBarberUpdate(msg.updatedBarber, state)
            is Msg.OnRefresh -> with(
                state.copy(isRefreshing = true),
                Effects.LoadProfileReports(state.selectedBarber)
            )
            is Msg.OnShareClicked -> with(
                state,
                NavigationEffects.NavigateTo(
                    Screens.Android.shareText(state.selectedBarber.shortLink!!)
                ) { router }
            )
            is Msg.OnSendMessageClicked -> with(
                state,
                NavigationEffects.NavigateTo(
                    Screens.Android.sms(phone = "", body = state.selectedBarber.shortLink)
                ) { router }
            )
            is Msg.OnCopyClicked -> handleCopyClick(state)
        }
    }

    private fun handleBarberUpdate(
        updatedBarber: UserBarber,
        state: State
    ): Upd<State, Msg, Deps> {
        // Ids are compared rather than whole objects, so changed fields on the same barber do not
        // trigger a reload.
        return if (state.selectedBarber.id != updatedBarber.id) {
            val idleState = getIdleState(updatedBarber)
            // The idle state always has hasMoreShops false and the user's barber list is not
            // available here, so the old value is carried over.
            val newState = idleState.copy(
                hasMoreShops = state.hasMoreShops,
                isLoading = true
            )

            with(newState, Effects.LoadProfileReports(updatedBarber))
        } else {
            // Keeps the loaded report and all flags; only the barber-derived properties change.
            with(state.copy(selectedBarber = updatedBarber), noEffects())
        }
    }

    /**
     * Shows the confirmation notification and writes the link to the clipboard as two effects in
     * one set.
     */
    private fun handleCopyClick(state: State): Upd<State, Msg, Deps> =
        with(
            state,
            setOf(
                NotificationEffects.ShowTopNotification(
                    Text.ResText(R.string.profile_home_shortlink_copied)
                ).adaptIdle { it.topNotificationManager },
                Effects.PutToClipboard(state.selectedBarber.shortLink!!)
            )
        )

    /**
     * The zeroed report uses the barber's shop currency, so placeholder amounts match the real
     * ones. today is read when this runs, so it only changes on init or a switch to another
     * barber.
     */
    private fun getIdleState(barber: UserBarber): ProfileHome.State =
        State(
            today = LocalDate.now(),
            selectedBarber = barber,
            hasMoreShops = false,
            isLoading = false,
            isRefreshing = false,
            isReportsInterpolating = false,
            report = ProfileReport(
                productivity = 0,
                retentionRate = 0,
                todayEarning = ProfileReport.TodayEarning(
                    projected = Money(barber.shop.currency, 0),
                    earned = Money(barber.shop.currency, 0),
                    comparedToBest = 0
                ),
                balance = Money(barber.shop.currency, 0)
            )
        )


    /**
     * Both outcomes clear isLoading and isRefreshing so the spinners stop either way. Success
     * replaces the report and starts interpolation. Failure keeps the previous report and reports
     * the error through globalErrorManager.
     */
    private fun handleProfileReportsResult(
        state: State, result: Try<ProfileReport>,
    ): Upd<State, Msg, Deps> = when (result) {
        is Try.Success ->
            with(
                state.copy(
                    isLoading = false,
                    isRefreshing = false,
                    isReportsInterpolating = true,
                    report = result.value
                ),
                noEffects()
            )
        is Try.Failure ->
            with(
                state.copy(
                    isLoading = false,
                    isRefreshing = false
                ),
                GlobalErrorEffects.Show(result.error.toErrorMessage()).adaptIdle { it.globalErrorManager }
            )

    }

    object Effects {
        /**
         * Produces exactly one message; the Try from the repository is passed on as it is, so
         * failures reach update instead of being thrown.
         */
        class LoadProfileReports(barber: UserBarber) :
            Effekt<Deps, Msg> by Effekt.single({ deps ->
                Msg.ProfileReportsResult(deps.profileReportRepository.getProfileReports(barber))
            })

        /**
         * An idle effect, so it sends no message back; the clip is created with a null label.
         */
        class PutToClipboard(value: String) : Effekt<Deps, Msg> by Effekt.idle({ deps ->
            deps.clipboardManager.setPrimaryClip(ClipData.newPlainText(null, value))
        })

        /**
         * Emits a CurrentBarberUpdated for every value on currentBarberUpdates; as an object it is
         * one shared instance, started here only from init.
         */
        object SubscribeToBarberUpdates :
            Effekt<Deps, Msg> by Effekt.flow({ deps ->
                deps.currentBarberManager.currentBarberUpdates
                    .map { Msg.CurrentBarberUpdated(it) }
            })
    }
}
