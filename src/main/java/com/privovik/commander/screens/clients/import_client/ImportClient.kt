/*
 * Drives the contact-import flow as a pure update function plus effects run with Deps. On
 * PermissionCheck it reads the CONTACTS permission and either moves to PickContact, for rendering
 * to launch the picker, or opens the permission screen. When that screen answers, the screen is
 * exited and the result is turned back into a granted or denied message. A picked contact is read
 * through a cursor into ContactRead, which navigates to the new-client screen with a prefilled
 * Client; a cancelled pick exits instead.
 */
package com.privovik.commander.screens.clients.import_client

import android.content.Context
import android.net.Uri
import com.privovik.commander.data.Name
import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.clients.data.Client
import com.privovik.commander.screens.permissions.CommanderPermission
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.utils.ContactUtils
import com.privovik.features.permissions.Permissions
import com.privovik.features.permissions.PermissionsManager
import com.privovik.features.permissions.PermissionState
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import java.time.LocalDate
import java.time.format.DateTimeParseException
import javax.inject.Inject

object ImportClient {
  /**
   * Once the picker is shown the state becomes ContactPickerOpened, so a later PermissionGranted
   * leaves it unchanged and does not ask for the picker again.
   */
  sealed class State {
    object Idle : State()
    object PermissionRequest : State()
    object PickContact : State()
    object ContactPickerOpened : State()
  }

  sealed class Msg {
    object PermissionCheck : Msg()
    object PermissionGranted : Msg()
    object PermissionDenied : Msg()
    class PermissionsOutput(val output: Permissions.Output) : Msg()

    class OnContactPicked(val uri: Uri?) : Msg()
    object OnPickContactOpened : Msg()
    /**
     * Each field is null when the contact lacks it; birthday stays a raw string until update
     * parses it.
     */
    class ContactRead(
      val firstName: String?,
      val lastName: String?,
      val phone: String?,
      val email: String?,
      val birthday: String?
    ) : Msg()
  }

  object Effects {
    /**
     * Reads the permission once: GRANTED gives PermissionGranted, any other state gives
     * PermissionDenied.
     */
    object CheckPermission : Effekt<Deps, Msg> by Effekt.single({
      if (it.permissionsManager.checkPermissionState(CommanderPermission.CONTACTS) == PermissionState.GRANTED) {
        Msg.PermissionGranted
      } else {
        Msg.PermissionDenied
      }
    })

    /**
     * The permission is checked again at read time; if it is missing, no cursor is opened and
     * PermissionDenied sends the user to the permission screen.
     */
    class PickContact(uri: Uri) : Effekt<Deps, Msg> by Effekt.single({
      if (it.permissionsManager.checkPermissionState(CommanderPermission.CONTACTS) == PermissionState.GRANTED) {
        val contactCursor = ContactUtils.getContactCursor(it.context, uri)

        val firstName = ContactUtils.getFirstName(contactCursor)
        val lastName = ContactUtils.getLastName(contactCursor)
        val phone = ContactUtils.getPhone(contactCursor)
        val email = ContactUtils.getEmail(contactCursor)
        val birthday = ContactUtils.getBirthday(contactCursor)
        // All five reads must happen before this close, which runs only when every read returns
        // normally.
        contactCursor.close()

        return@single Msg.ContactRead(firstName, lastName, phone, email, birthday)
      } else {
        return@single Msg.PermissionDenied
      }
    })
  }

  class Deps @Inject constructor(
    val context: Context,
    val permissionsManager: PermissionsManager,
    val router: Router,
  )

  /**
   * Starts in Idle with no effects; nothing happens until PermissionCheck is sent.
   */
  fun init(): Upd<State, Msg, Deps> = with(State.Idle, noEffects())
  /**
   * PermissionDenied while already in PermissionRequest does nothing, so the permission screen is
   * not pushed twice. ContactRead keeps the state and builds a Client with an empty id; the
   * birthday must be ISO like 2000-01-31, so a year-less value such as --01-31 becomes null.
   */
  fun update(msg: Msg, state: State): Upd<State, Msg, Deps> =
    when (msg) {
      is Msg.OnContactPicked -> handlePickContact(state, msg.uri)

      // Permission
      is Msg.PermissionCheck -> with(state, Effects.CheckPermission)
      is Msg.PermissionGranted -> when (state) {
        // The permission screen closes on its own output; render launches the picker and then
        // sends OnPickContactOpened.
        is State.Idle, is State.PermissionRequest -> with(State.PickContact, noEffects())
        else -> with(state, noEffects())
      }
      is Msg.PermissionDenied -> when (state) {
        is State.PermissionRequest -> with(state, noEffects())
        else -> with(
          State.PermissionRequest,
          NavigationEffects.NavigateTo(
            Screens.AskPermissions.requirePermissions(CommanderPermission.CONTACTS)
          ) { router }
        )
      }
      is Msg.OnPickContactOpened -> with(State.ContactPickerOpened, noEffects())

      is Msg.ContactRead -> with(
        state,
        NavigationEffects.NavigateTo(
          Screens.Clients.NewClient.create(
            Client(
              "",
              Name(msg.firstName, msg.lastName),
              email = msg.email,
              phone = msg.phone,
              // A birthday that cannot be parsed is left empty
              birthDate = msg.birthday?.let { try { LocalDate.parse(it) } catch (exception: DateTimeParseException) { null } }
            )
          )
        ) { router }
      )

      is Msg.PermissionsOutput -> when (val output = msg.output) {
        is Permissions.Output.PermissionsGranted -> {
          // Exit closes the permission screen, and the second effect reports whether CONTACTS was
          // among the permissions granted.
          with(
            state,
            setOf(
              NavigationEffects.Exit { router },
              Effekt.single({
                // For example, a grant without CONTACTS yields PermissionDenied; in
                // PermissionRequest that changes nothing.
                if (output.permissions.contains(CommanderPermission.CONTACTS)) {
                  Msg.PermissionGranted
                } else {
                  Msg.PermissionDenied
                }
              })
            )
          )
        }
        is Permissions.Output.RequireAndroidSettings -> {
          // State is kept while the user is sent to the system settings.
          with(
            state,
            NavigationEffects.NavigateTo(
              Screens.Android.settings()
            ) { router }
          )
        }
      }
    }

  /**
   * A null uri means no contact was picked, so the screen is left without reading anything.
   */
  private fun handlePickContact(state: State, uri: Uri?): Upd<State, Msg, Deps> =
    if (uri == null) {
      with(
        state,
        NavigationEffects.Exit { router }
      )
    } else {
      with(
        state,
        Effects.PickContact(uri)
      )
    }
}
