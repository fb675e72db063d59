/*
 * Builds the app's Cicerone navigation destinations, grouped into nested objects by feature area,
 * and does no navigation itself. Each function returns a Screen. A FragmentScreen wraps a lambda
 * that constructs the fragment only when a navigator applies the screen. An ActivityScreen wraps a
 * lambda that builds the Intent a navigator uses to start an activity. Arguments are captured by
 * these lambdas, so a screen carries the values given at the call and hands them to the fragment
 * when it is created. The functions share no state, and the only check made at call time is the
 * appointment validation in Charges.flow.
 */
package com.privovik.commander.screens

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.data.features.charges.OrderData
import com.privovik.commander.data.features.charges.Sale
import com.privovik.commander.data.features.transactions.Transaction
import com.privovik.commander.screens.appointment.AppointmentFlowFragment
import com.privovik.commander.screens.appointment.cancel.CancelAppointmentFragment
import com.privovik.commander.screens.appointment.details.AppointmentDetailsFragment
import com.privovik.commander.screens.appointment.notes.AppointmentNotesFragment
import com.privovik.commander.screens.appointment.phones.ClientPhonesFragment
import com.privovik.commander.screens.auth_flow.AuthFlowFragment
import com.privovik.commander.screens.auth_flow.choose_barber.ChooseBarberFragment
import com.privovik.commander.screens.auth_flow.login.LoginFragment
import com.privovik.commander.screens.auth_flow.recover_password.RecoverPasswordFragment
import com.privovik.commander.screens.auth_flow.recover_successful.RecoverSuccessfulFragment
import com.privovik.commander.screens.auth_flow.set_password.SetPasswordFragment
import com.privovik.commander.screens.booking_flow.appointment_notes.BookingAppointmentNotesFragment
import com.privovik.commander.screens.booking_flow.block.BlockTimeFlowFragment
import com.privovik.commander.screens.booking_flow.block.description.BlockTimeDescriptionFragment
import com.privovik.commander.screens.booking_flow.block.main.BlockTimeFragment
import com.privovik.commander.screens.booking_flow.block.main.data.BlockTimeArgs
import com.privovik.commander.screens.booking_flow.client_notes.BookingClientNotesFragment
import com.privovik.commander.screens.booking_flow.creating.CreateAppointmentFragment
import com.privovik.commander.screens.booking_flow.creating.data.BookingArgs
import com.privovik.commander.screens.booking_flow.frequency.SelectFrequency
import com.privovik.commander.screens.booking_flow.frequency.SelectFrequencyFragment
import com.privovik.commander.screens.booking_flow.modify.ModifyAppointmentFragment
import com.privovik.commander.screens.booking_flow.modify.data.AppointmentModifiedData
import com.privovik.commander.screens.booking_flow.select_client.SelectClientFragment
import com.privovik.commander.screens.booking_flow.services.SelectServiceFragment
import com.privovik.commander.screens.charges.ChargesFlowFragment
import com.privovik.commander.screens.charges.card_entry.CardEntryPaymentFragment
import com.privovik.commander.screens.charges.cash_tender.CashTenderFlowFragment
import com.privovik.commander.screens.charges.cash_tender.change.CashTenderChangeFragment
import com.privovik.commander.screens.charges.cash_tender.payment.CashTenderPaymentFragment
import com.privovik.commander.screens.charges.create_sale.CreateSaleFragment
import com.privovik.commander.screens.charges.gift_card.GiftCardPaymentFragment
import com.privovik.commander.screens.charges.picker.PromoDiscountPickerFragment
import com.privovik.commander.screens.charges.processing.ChargeProcessingFragment
import com.privovik.commander.screens.charges.promo.ApplyPromoFragment
import com.privovik.commander.screens.charges.tipping.TippingFragment
import com.privovik.commander.screens.clients.client_flow.ClientFlowFragment
import com.privovik.commander.screens.clients.client_flow.appointments.ClientAppointmentsFragment
import com.privovik.commander.screens.clients.client_flow.card_details.ClientCardDetailsFragment
import com.privovik.commander.screens.clients.client_flow.delete.ClientDeleteFragment
import com.privovik.commander.screens.clients.client_flow.details.ClientDetailsFragment
import com.privovik.commander.screens.clients.client_flow.edit.ClientEditFragment
import com.privovik.commander.screens.clients.client_flow.new_card.ClientNewCardFragment
import com.privovik.commander.screens.clients.client_flow.notes.ClientNotesFragment
import com.privovik.commander.screens.clients.client_flow.notifications.ClientNotificationsFragment
import com.privovik.commander.screens.clients.data.Client
import com.privovik.commander.screens.clients.home.ClientsHomeFragment
import com.privovik.commander.screens.clients.import_client.ImportClientFragment
import com.privovik.commander.screens.clients.new_client.NewClientFragment
import com.privovik.commander.screens.clients.new_client_flow.NewClientFlow
import com.privovik.commander.screens.clients.new_client_flow.NewClientFlowFragment
import com.privovik.commander.screens.clients.new_client_notes.NewClientNotesFragment
import com.privovik.commander.screens.environment_switcher.EnvironmentSwitcherFragment
import com.privovik.commander.screens.global_search.GlobalSearchFragment
import com.privovik.commander.screens.global_search.flow.GlobalSearchFlowFragment
import com.privovik.commander.screens.home.HomeFragment
import com.privovik.commander.screens.home.calendar.buttons.clock_in_out.ClockInOut
import com.privovik.commander.screens.home.calendar.buttons.clock_in_out.ClockInOutFragment
import com.privovik.commander.screens.home.calendar.home.CalendarHomeFragment
import com.privovik.commander.screens.home.profile.ProfileHomeFragment
import com.privovik.commander.screens.home.profile.choose_barber.ChooseBarberBottomSheetFragment
import com.privovik.commander.screens.home.profile.edit_flow.EditProfileFlowFragment
import com.privovik.commander.screens.home.profile.edit_flow.barber_edit.BarberEditFragment
import com.privovik.commander.screens.home.profile.edit_flow.change_password.ChangePasswordFragment
import com.privovik.commander.screens.home.profile.edit_flow.edit.EditProfileFragment
import com.privovik.commander.screens.home.profile.edit_flow.notifications.BarberNotificationsFragment
import com.privovik.commander.screens.home.profile.edit_flow.payment_processing.PaymentProcessingWebFragment
import com.privovik.commander.screens.home.profile.edit_flow.services.ServicesFlowArgs
import com.privovik.commander.screens.home.profile.edit_flow.services.ServicesFlowFragment
import com.privovik.commander.screens.home.profile.edit_flow.services.create.NewServiceFragment
import com.privovik.commander.screens.home.profile.edit_flow.services.delete.ServiceDeleteFragment
import com.privovik.commander.screens.home.profile.edit_flow.services.details.ServiceDetailsFragment
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.ServiceEditFragment
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.categories.SelectCategoryFragment
import com.privovik.commander.screens.home.profile.edit_flow.services.list.ServicesFragment
import com.privovik.commander.screens.home.profile.edit_flow.services.taxes.ServiceTaxesFragment
import com.privovik.commander.screens.home.profile.edit_flow.sign_out.SignOutFragment
import com.privovik.commander.screens.home.profile.edit_flow.verify_phone.VerifyPhoneFragment
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.WorkingHoursFlowFragment
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.current.WorkingHoursFragment
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.days_picker.ScreenMode
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.days_picker.SelectDaysFragment
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.future_schedule.FutureScheduleFragment
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.future_schedule.data.FutureScheduleArgs
import com.privovik.commander.screens.home.profile.sales_flow.SalesFlowFragment
import com.privovik.commander.screens.home.profile.sales_flow.breakdown.SalesBreakdownFragment
import com.privovik.commander.screens.home.profile.sales_flow.breakdown.TotalCollectedBreakdown
import com.privovik.commander.screens.home.profile.sales_flow.date_picker.SalesDatePickerFragment
import com.privovik.commander.screens.home.profile.sales_flow.reports.SalesReportsFragment
import com.privovik.commander.screens.home.profile.sales_flow.reports.export.ExportSalesArg
import com.privovik.commander.screens.home.profile.sales_flow.reports.export.ExportSalesFragment
import com.privovik.commander.screens.home.profile.sales_flow.sales.SalesFragment
import com.privovik.commander.screens.loggedin_flow.LoggedInFlowFragment
import com.privovik.commander.screens.permissions.CommanderPermissionsFragment
import com.privovik.commander.screens.photo_gallery_flow.PhotoFromGalleryFlowFragment
import com.privovik.commander.screens.photo_gallery_flow.gallery.GalleryFragment
import com.privovik.commander.screens.reader.ReaderFlowArg
import com.privovik.commander.screens.reader.ReaderFlowFragment
import com.privovik.commander.screens.reader.connected.ReaderConnectedFlowFragment
import com.privovik.commander.screens.reader.connected.payment.ReaderPaymentFragment
import com.privovik.commander.screens.reader.connected.payment.capture.ReaderPaymentCaptureFragment
import com.privovik.commander.screens.reader.connected.status.ReaderStatusFragment
import com.privovik.commander.screens.reader.connecting.ReaderConnectingFlowFragment
import com.privovik.commander.screens.reader.connecting.choose_reader.ChooseReaderFragment
import com.privovik.commander.screens.reader.connecting.discovering.ReaderDiscoveringFragment
import com.privovik.commander.screens.reader.update.ReaderSoftwareUpdateFragment
import com.privovik.commander.screens.register.details_flow.item.TransactionItemDetailsFragment
import com.privovik.commander.screens.register.details_flow.transaction.TransactionDetailsFragment
import com.privovik.commander.screens.register.home.RegisterHomeFragment
import com.privovik.commander.screens.register.home.transaction_filters.TransactionFilters
import com.privovik.commander.screens.register.home.transaction_filters.TransactionFiltersFragment
import com.privovik.commander.screens.subscription_flow.SubscriptionFlowFragment
import com.privovik.commander.screens.subscription_flow.access_blocked.AccessBlockedFragment
import com.privovik.commander.screens.subscription_flow.charge_invoice.ChargeInvoiceFragment
import com.privovik.commander.screens.subscription_flow.data.SubscriptionStatus
import com.privovik.commander.screens.subscription_flow.update_card.UpdateCardFragment
import com.privovik.commander.screens.take_photo_flow.TakePhotoFlowFragment
import com.privovik.commander.screens.take_photo_flow.capture_photo.CapturePhotoFragment
import com.privovik.commander.screens.take_photo_flow.photo_preview.PhotoPreviewFragment
import com.privovik.commander.screens.whats_new.WhatsNewFragment
import com.privovik.common.Money
import com.privovik.common.data.payment.cards.PaymentCard
import com.privovik.common.data.service.Category
import com.privovik.common.data.service.Service
import com.privovik.common.data.service.Tax
import com.privovik.features.permissions.Permission
import com.privovik.squirecommander.presentation.onboarding.view.OnboardActivity
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * Stateless namespace of factory functions: every call returns a fresh Screen value, and nothing
 * here depends on a previous call or on call order.
 */
object Screens {

    fun whatsNew() = FragmentScreen { WhatsNewFragment.newInstance() }

    fun environmentSwitcher() = FragmentScreen { EnvironmentSwitcherFragment.newInstance() }

    /**
     * Screens that leave the app: each lambda returns an Intent, and apart from OldCommander's
     * explicit one they are implicit, so the system decides which installed app handles them.
     */
    object Android {

        /**
         * ACTION_DIAL only opens the dialer with the number filled in and does not place the call,
         * so no call permission is involved. The phone string is inserted into the tel: URI as
         * given, so "555 0100" becomes "tel:555 0100".
         */
        fun dial(phone: String) = ActivityScreen {
            Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:$phone"))
        }

        /**
         * ACTION_SENDTO with an sms: URI targets messaging apps, and "sms_body" is the extra key
         * those apps read for prefilled text. When body is null the extra is still put, with a
         * null value, so the message starts empty.
         */
        fun sms(phone: String, body: String? = null) = ActivityScreen {
            Intent(Intent.ACTION_SENDTO)
                .setData(Uri.parse("sms:$phone"))
                .putExtra("sms_body", body)
        }

        /**
         * SENDTO with a bare mailto: URI restricts handlers to email clients. The recipient comes
         * from EXTRA_EMAIL, which is read as a string array, hence the one-element arrayOf(email).
         * Null subject or body leave those fields empty.
         */
        fun email(email: String, subject: String? = null, body: String? = null) = ActivityScreen {
            Intent(Intent.ACTION_SENDTO).apply {
                putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                putExtra(Intent.EXTRA_SUBJECT, subject)
                putExtra(Intent.EXTRA_TEXT, body)
                data = Uri.parse("mailto:")
            }
        }

        /**
         * Uses the context-taking form of ActivityScreen because the package name is needed. The
         * package: URI built with Uri.fromParts points the settings screen at this app's own
         * details page, where the user can change permissions that were denied earlier.
         */
        fun settings(): Screen = ActivityScreen { context ->
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", context.applicationContext.packageName, null))
        }

        /**
         * Hands the parsed URL to whatever app handles ACTION_VIEW for it; nothing in this lambda
         * loads the page inside this app.
         */
        fun webView(url: String): Screen = ActivityScreen {
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        }

        /**
         * ACTION_SEND with type text/plain limits the choice to apps that accept plain text, and
         * the text travels in EXTRA_TEXT.
         */
        fun shareText(text: String): Screen = ActivityScreen {
            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, text)
                type = "text/plain"
            }
            // Wrapping the intent in createChooser makes the system show the app picker on every
            // share instead of reusing a remembered default. The null title leaves the chooser's
            // title to the system.
            Intent.createChooser(intent, null)
        }
    }

    object OldCommander {
        /**
         * Explicit intent naming OnboardActivity, so the navigator starts that activity instead of
         * swapping a fragment in the current container.
         */
        fun main() = ActivityScreen { context -> Intent(context, OnboardActivity::class.java) }
    }

    /**
     * Card reader screens: Connecting and Connected group the two phases, while flow and
     * softwareUpdate sit at the top level.
     */
    object Reader {

        object Connecting {
            fun flow() = FragmentScreen { ReaderConnectingFlowFragment() }

            fun discover() = FragmentScreen { ReaderDiscoveringFragment() }

            fun chooseReader() = FragmentScreen { ChooseReaderFragment.newInstance() }
        }

        object Connected {

            fun flow() = FragmentScreen { ReaderConnectedFlowFragment() }

            fun status() = FragmentScreen { ReaderStatusFragment() }

            /**
             * The order is captured in the creator lambda and passed to the fragment when the
             * navigator builds it.
             */
            fun payment(orderData: OrderData) =
                FragmentScreen { ReaderPaymentFragment.newInstance(orderData) }

            /**
             * Capture needs paymentId together with the same orderData and sale, and all three are
             * captured into the lambda at this call.
             */
            fun paymentCapture(
                paymentId: String,
                orderData: OrderData,
                sale: Sale
            ) = FragmentScreen {
                ReaderPaymentCaptureFragment.newInstance(paymentId, orderData, sale)
            }
        }

        fun softwareUpdate() = FragmentScreen { ReaderSoftwareUpdateFragment() }

        /**
         * The single ReaderFlowArg decides how the reader flow fragment is set up; it is passed
         * through unchanged.
         */
        fun flow(arg: ReaderFlowArg) = FragmentScreen { ReaderFlowFragment.newInstance(arg) }
    }

    object TakePhoto {

        fun flow() = FragmentScreen { TakePhotoFlowFragment.newInstance() }

        fun capturePhoto() = FragmentScreen { CapturePhotoFragment.newInstance() }

        fun preview(photoPath: String) = FragmentScreen { PhotoPreviewFragment.newInstance(photoPath) }

    }

    object PhotoFromGallery {

        fun flow() = FragmentScreen { PhotoFromGalleryFlowFragment.newInstance() }

        fun gallery() = FragmentScreen { GalleryFragment.newInstance() }
    }

    object AskPermissions {

        /**
         * The vararg array is turned into a Set, so duplicates collapse: requirePermissions(p, p)
         * passes a one-element set, and a call with no arguments passes an empty set. The
         * conversion runs inside the lambda, when the fragment is created.
         */
        fun requirePermissions(vararg permissions: Permission) = FragmentScreen {
            CommanderPermissionsFragment.newInstance(permissions.toSet())
        }

    }

    /**
     * Flow accepts any SubscriptionStatus. The next two functions accept only one subtype each, so
     * pairing a screen with the wrong status kind fails at compile time.
     */
    object Subscription {
        fun flow(status: SubscriptionStatus) = FragmentScreen { SubscriptionFlowFragment.newInstance(status) }
        fun accessBlocked(status: SubscriptionStatus.AccessBlocked) = FragmentScreen { AccessBlockedFragment.newInstance(status) }
        fun chargeInvoice(status: SubscriptionStatus.ChargeInvoice) = FragmentScreen { ChargeInvoiceFragment.newInstance(status) }
        fun updateCard() = FragmentScreen { UpdateCardFragment.newInstance() }
    }

    object Calendar {

        object TimeKeeper {

            /**
             * The ClockInOut.Mode value is fixed when the screen is built and reaches the fragment
             * unchanged.
             */
            fun clockInOut(mode: ClockInOut.Mode) =
                FragmentScreen { ClockInOutFragment.newInstance(mode) }

        }

        /**
         * The fixed key "Calendar" gives this tab root a stable screen key that key-based
         * navigation commands can match. LoggedIn.calendar delegates here, so both paths produce
         * the same key.
         */
        fun home() = FragmentScreen("Calendar") { CalendarHomeFragment.newInstance() }

    }

    object Booking {
        /**
         * With no argument the booking screen starts from BookingArgs.Idle.
         */
        fun createAppointment(args: BookingArgs = BookingArgs.Idle) =
            FragmentScreen { CreateAppointmentFragment.newInstance(args) }

        fun clientNotes(clientName: String?, notes: String?) =
            FragmentScreen { BookingClientNotesFragment.newInstance(clientName, notes) }

        fun appointmentNotes(clientName: String?, notes: String?) =
            FragmentScreen { BookingAppointmentNotesFragment.newInstance(clientName, notes) }

        fun selectClient() = FragmentScreen { SelectClientFragment() }

        /**
         * The list may be null and is forwarded as is. The services() variant below returns the
         * screen this function builds.
         */
        fun selectService(services: List<Service>?) =
            FragmentScreen { SelectServiceFragment.newInstance(services) }

        // The services screen reads allowMultipleChoice from the barber itself.
        fun services(services: List<Service>, allowMultipleChoice: Boolean) = selectService(services)

        fun modify(data: AppointmentModifiedData) =
            FragmentScreen { ModifyAppointmentFragment.newInstance(data) }
    }

    object Appointments {

        /**
         * Only the flow receives the appointment. Details and cancel are built with no arguments.
         */
        fun flow(appointment: Appointment) = FragmentScreen { AppointmentFlowFragment.newInstance(appointment) }

        fun details() = FragmentScreen { AppointmentDetailsFragment.newInstance() }

        fun cancel() = FragmentScreen { CancelAppointmentFragment.newInstance() }

        fun notes(appointment: Appointment) = FragmentScreen { AppointmentNotesFragment.newInstance(appointment) }

        /**
         * The list of numbers is passed whole; this screen does not check it for being empty.
         */
        fun clientPhones(phones: List<String>) =
            FragmentScreen { ClientPhonesFragment.newInstance(phones) }
    }

    object BlockTime {

        /**
         * The BlockTimeArgs go to the flow fragment. Main and description take no args or only the
         * description text, which may be null.
         */
        fun flow(args: BlockTimeArgs) = FragmentScreen { BlockTimeFlowFragment.newInstance(args) }

        fun main() = FragmentScreen { BlockTimeFragment.newInstance() }

        fun description(description: String?) = FragmentScreen { BlockTimeDescriptionFragment.newInstance(description) }
    }

    object Frequency {

        /**
         * Both the full list of choices and the currently selected item are passed, so the picker
         * can mark the current one.
         */
        fun main(frequencies: List<SelectFrequency.Item>, frequency: SelectFrequency.Item) =
            FragmentScreen { SelectFrequencyFragment.newInstance(frequencies, frequency) }

    }

    object Charges {

        /**
         * Unlike the other factories, this one validates eagerly, when flow() is called rather
         * than when the fragment is built. If orderData.appointment is null, for example a sale
         * with no appointment, the checks are skipped. If an appointment is present but its client
         * is null, flow() throws IllegalArgumentException and no screen is returned.
         */
        fun flow(orderData: OrderData): FragmentScreen {
            // An appointment being charged must carry its barber and client
            orderData.appointment?.let { appointment ->
                requireNotNull(appointment.barber)
                // Runs after the barber check, so when both barber and client are null the
                // exception reports the barber.
                requireNotNull(appointment.client)
            }

            // The fragment itself is still created lazily by the navigator, after the checks above
            // have passed.
            return FragmentScreen { ChargesFlowFragment.newInstance(orderData) }
        }

        fun createSale() = FragmentScreen { CreateSaleFragment.newInstance() }

        fun applyPromo() = FragmentScreen { ApplyPromoFragment.newInstance() }

        fun picker() = FragmentScreen { PromoDiscountPickerFragment.newInstance() }

        /**
         * The payment screens that follow each need both the order and the Sale; processing below
         * needs only the order.
         */
        fun giftCard(orderData: OrderData, sale: Sale) = FragmentScreen { GiftCardPaymentFragment.newInstance(orderData, sale) }

        fun cardEntry(orderData: OrderData, sale: Sale) = FragmentScreen { CardEntryPaymentFragment.newInstance(orderData, sale) }

        fun tipping(orderData: OrderData, sale: Sale) = FragmentScreen { TippingFragment.newInstance(orderData, sale) }

        fun processing(orderData: OrderData) = FragmentScreen { ChargeProcessingFragment.newInstance(orderData) }

        object CashTender {

            /**
             * The cash tender flow receives orderData and sale. Its payment step is built with no
             * arguments, and the change step receives only the Money amount to hand back.
             */
            fun flow(orderData: OrderData, sale: Sale) =
                FragmentScreen { CashTenderFlowFragment.newInstance(orderData, sale) }

            fun payment() = FragmentScreen { CashTenderPaymentFragment() }

            /**
             * The Money value is passed as given; no arithmetic on it happens here.
             */
            fun change(change: Money) = FragmentScreen { CashTenderChangeFragment.newInstance(change) }

        }
    }

    object Auth {

        /**
         * The reset token is optional for the flow and defaults to null, whereas setPassword below
         * requires a non-null token.
         */
        fun flow(passwordResetToken: String? = null) =
            FragmentScreen { AuthFlowFragment.newInstance(passwordResetToken) }

        fun login() = FragmentScreen { LoginFragment() }

        fun setPassword(passwordResetToken: String) =
            FragmentScreen { SetPasswordFragment.newInstance(passwordResetToken) }

        fun recoverPassword() = FragmentScreen { RecoverPasswordFragment() }

        /**
         * The list of UserBarber entries is captured and passed to the chooser as given.
         */
        fun chooseBarber(barbers: List<UserBarber>) =
            FragmentScreen { ChooseBarberFragment.newInstance(barbers) }

        fun recoverSuccessful() = FragmentScreen { RecoverSuccessfulFragment() }
    }

    /**
     * calendar, clients, register and profile do not build fragments themselves. They return the
     * tab-root screens of Calendar, Clients, Register and Profile, keeping one definition and one
     * key per tab.
     */
    object LoggedIn {

        fun flow() = FragmentScreen { LoggedInFlowFragment.newInstance() }

        fun home() = FragmentScreen { HomeFragment.newInstance() }

        fun calendar() = Calendar.home()

        fun clients() = Clients.home()

        fun register() = Register.home()

        fun profile() = Profile.home()

    }

    object Clients {

        /**
         * Fixed key "Clients", shared with LoggedIn.clients, for key-based navigation to this tab
         * root.
         */
        fun home() = FragmentScreen("Clients") { ClientsHomeFragment() }

        object NewClient {

            /**
             * The StartScreen value decides where the new-client flow begins.
             */
            fun flow(startScreen: NewClientFlow.StartScreen) =
                FragmentScreen { NewClientFlowFragment.newInstance(startScreen) }

            /**
             * importedClient defaults to null, which creates the form without a client taken from
             * import.
             */
            fun create(importedClient: Client? = null) =
                FragmentScreen { NewClientFragment.newInstance(importedClient) }

            fun import() = FragmentScreen { ImportClientFragment() }

            fun notes(notes: String?) = FragmentScreen { NewClientNotesFragment.newInstance(notes) }

        }

        object Chosen {

            /**
             * Only flow and the per-client screens below receive the Client. Details and delete
             * are built without one.
             */
            fun flow(client: Client) = FragmentScreen { ClientFlowFragment.newInstance(client) }

            fun details() = FragmentScreen { ClientDetailsFragment() }

            fun appointments(client: Client) =
                FragmentScreen { ClientAppointmentsFragment.newInstance(client) }

            fun newCard(client: Client) =
                FragmentScreen { ClientNewCardFragment.newInstance(client) }

            /**
             * The card details screen gets both the owning client and the PaymentCard.
             */
            fun cardDetails(client: Client, card: PaymentCard) =
                FragmentScreen { ClientCardDetailsFragment.newInstance(client, card) }

            fun notes(client: Client) = FragmentScreen { ClientNotesFragment.newInstance(client) }

            fun notifications(client: Client) =
                FragmentScreen { ClientNotificationsFragment.newInstance(client) }

            fun edit(client: Client) = FragmentScreen { ClientEditFragment.newInstance(client) }

            fun delete() = FragmentScreen { ClientDeleteFragment() }

        }
    }

    object Register {

        /**
         * Fixed key "Register", shared with LoggedIn.register.
         */
        fun home() = FragmentScreen("Register") { RegisterHomeFragment.newInstance() }

        fun transactionDetails(transaction: Transaction) =
            FragmentScreen { TransactionDetailsFragment.newInstance(transaction) }

        /**
         * The item is identified by itemId together with its full Transaction, both passed
         * through.
         */
        fun transactionItemDetails(itemId: String, transaction: Transaction) =
            FragmentScreen { TransactionItemDetailsFragment.newInstance(itemId, transaction) }

        /**
         * The currently selected filter set is passed in so the filter screen opens with those
         * filters marked.
         */
        fun transactionsFilter(selectedFilters: Set<TransactionFilters.Filter>) =
            FragmentScreen {
                TransactionFiltersFragment.newInstance(selectedFilters)
            }

    }

    object Profile {

        /**
         * Fixed key "Profile", shared with LoggedIn.profile.
         */
        fun home() = FragmentScreen("Profile") { ProfileHomeFragment.newInstance() }

        fun chooseBarber() = FragmentScreen { ChooseBarberBottomSheetFragment.newInstance() }

        object Edit {

            fun flow() = FragmentScreen { EditProfileFlowFragment.newInstance() }

            fun profile() = FragmentScreen { EditProfileFragment.newInstance() }

            fun barberEdit() = FragmentScreen { BarberEditFragment() }

            fun verifyPhone(phone: String) =
                FragmentScreen { VerifyPhoneFragment.newInstance(phone) }

            fun notifications() = FragmentScreen { BarberNotificationsFragment.newInstance() }

            fun changePassword() = FragmentScreen { ChangePasswordFragment.newInstance() }

            fun signOut() = FragmentScreen { SignOutFragment.newInstance() }

            fun paymentProcessingWeb() =
                FragmentScreen { PaymentProcessingWebFragment.newInstance() }

            object Services {

                /**
                 * With no argument the services flow starts with ServicesFlowArgs.DEFAULT.
                 */
                fun flow(args: ServicesFlowArgs = ServicesFlowArgs.DEFAULT) =
                    FragmentScreen { ServicesFlowFragment.newInstance(args) }

                fun list() = FragmentScreen { ServicesFragment.newInstance() }

                /**
                 * Taxes and categories default to empty lists, so the new-service screen can be
                 * opened with no choices loaded.
                 */
                fun create(taxes: List<Tax> = emptyList(), categories: List<Category> = emptyList()) =
                    FragmentScreen {
                        NewServiceFragment.newInstance(taxes, categories)
                    }

                fun details(service: Service) =
                    FragmentScreen { ServiceDetailsFragment.newInstance(service) }

                /**
                 * Editing needs the service plus the full tax and category lists. None of the
                 * three has a default, unlike create.
                 */
                fun edit(service: Service, taxes: List<Tax>, categories: List<Category>) =
                    FragmentScreen { ServiceEditFragment.newInstance(service, taxes, categories) }

                fun delete(service: Service) =
                    FragmentScreen { ServiceDeleteFragment.newInstance(service) }

                /**
                 * Passes every available tax along with the ids of the taxes already on the
                 * service, so the screen can tell which ones are selected.
                 */
                fun taxes(taxes: List<Tax>, serviceTaxesIds: List<String>) =
                    FragmentScreen { ServiceTaxesFragment.newInstance(taxes, serviceTaxesIds) }

                /**
                 * selectedCategory may be null, meaning no category is currently chosen.
                 */
                fun categories(items: List<Category>, selectedCategory: Category?) =
                    FragmentScreen { SelectCategoryFragment.newInstance(items, selectedCategory) }

            }

            /**
             * Working-hours screens: the flow and current schedule take no arguments, while
             * selectDays and futureSchedule are configured by their parameter.
             */
            object WorkingHours {

                fun flow() =
                    FragmentScreen { WorkingHoursFlowFragment.newInstance() }
                fun currentSchedule() = FragmentScreen { WorkingHoursFragment.newInstance() }
                /**
                 * The ScreenMode value is captured here and decides how the day picker behaves.
                 */
                fun selectDays(screenMode: ScreenMode) =
                    FragmentScreen { SelectDaysFragment.newInstance(screenMode) }
                fun futureSchedule(args: FutureScheduleArgs) =
                    FragmentScreen { FutureScheduleFragment.newInstance(args) }

            }
        }

        /**
         * Sales screens: only breakdown and export take data, a TotalCollectedBreakdown and an
         * ExportSalesArg.
         */
        object Sales {
            fun flow() = FragmentScreen { SalesFlowFragment() }

            fun sales() = FragmentScreen { SalesFragment() }

            fun breakdown(breakdown: TotalCollectedBreakdown) =
                FragmentScreen { SalesBreakdownFragment.newInstance(breakdown) }

            fun datePicker() = FragmentScreen { SalesDatePickerFragment() }

            /**
             * The ExportSalesArg is captured at the call and given to the export fragment when it
             * is built.
             */
            fun export(arg: ExportSalesArg) =
                FragmentScreen { ExportSalesFragment.newInstance(arg) }

            fun reports() = FragmentScreen { SalesReportsFragment() }
        }
    }

    object Search {

        /**
         * Search has a flow container and an inner search screen, both built through newInstance
         * with no arguments.
         */
        fun globalSearchFlow() = FragmentScreen { GlobalSearchFlowFragment.newInstance() }

        fun globalSearch() = FragmentScreen { GlobalSearchFragment.newInstance() }

    }
}
