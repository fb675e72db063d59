/*
 * Runs the permission sheet's update and effects through the MVU runtime with a real
 * AndroidPermissionsManager, built over a bare Activity and a "permissions" SharedPreferences
 * file. The first test goes through PermissionsViewModel and reads states through LiveData. The
 * second builds an EffektRuntime directly and watches the Output that reaches the listener. The
 * third checks that a counting runtime drops one of three CanBeThrottledByTimestamp messages.
 * awaitMain idles the main looper until a condition holds or 5 seconds pass.
 */
package com.privovik.features.permissions

import android.app.Application
import android.app.Activity
import android.content.Context
import android.os.Looper
import com.privovik.commander.screens.permissions.CommanderPermission
import com.privovik.mvu.v2.CanBeThrottledByTimestamp
import com.privovik.mvu.v2.EffektRuntime
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * The MVU runtime driving the permission sheet's Logic through its view model, as the sheet does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionsRuntimeTest {

    /**
     * JUnit makes a new instance of the class for each test, so every test gets a fresh activity,
     * preferences handle, outputs list and Deps.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The manager records asked permissions in this file, and the first test reads the
     * "android.permission.CAMERA" key to see that a request was recorded.
     */
    private val prefs = activity.getSharedPreferences("permissions", Context.MODE_PRIVATE)
    private val outputs = mutableListOf<Permissions.Output>()
    /**
     * Deps lists only CAMERA and sends every Output to a listener that appends it to outputs.
     */
    private val deps = Permissions.Deps(
        AndroidPermissionsManager(activity, prefs),
        setOf(CommanderPermission.CAMERA),
        object : Permissions.PermissionsListener {
            override fun handle(output: Permissions.Output) {
                outputs += output
            }
        }
    )

    @Test
    fun initialCheckComesBackAsMessageAndRequestIsRecorded() {
        val viewModel = PermissionsViewModel(deps)
        var state: Permissions.State? = null
        // observeForever keeps the observer active without a lifecycle, and state keeps the last
        // value delivered.
        viewModel.state.observeForever { state = it }
        viewModel.onCreated()

        // init's CheckPermissions effect answers with CheckPermissionsResult, which update folds in.
        awaitMain { state?.currentPermission == CommanderPermission.CAMERA }
        // On a fresh application CAMERA is not granted, so it waits to be requested with
        // CAN_BE_ASKED.
        assertEquals(mapOf(CommanderPermission.CAMERA to PermissionState.CAN_BE_ASKED), state!!.permissionsToRequest)

        viewModel.dispatch(Permissions.Msg.OnActionClicked)
        // The state reaches the observer through the main looper, the request may be recorded before.
        awaitMain { prefs.getBoolean("android.permission.CAMERA", false) && state!!.isPermissionRequested }

        // A true result folds in as a grant: CAMERA leaves permissionsToRequest and joins
        // permissionsGranted.
        viewModel.dispatch(Permissions.Msg.PermissionResult(true))
        awaitMain { state!!.permissionsToRequest.isEmpty() }
        assertEquals(setOf(CommanderPermission.CAMERA), state!!.permissionsGranted)

        // The sheet hides now, and a tap on its action that lands meanwhile has nothing to ask.
        viewModel.dispatch(Permissions.Msg.OnActionClicked)
        shadowOf(Looper.getMainLooper()).idle()
        // After idling, isPermissionRequested is still false, so the late tap did not start
        // another request.
        assertEquals(false, state!!.isPermissionRequested)
    }

    @Test
    fun grantedPermissionGoesStraightToTheParent() {
        // Granted before the runtime starts, so the initial check finds nothing to ask and goes
        // straight to PermissionsGranted.
        shadowOf(activity.application).grantPermissions("android.permission.CAMERA")
        // The handler rethrows any effect error instead of dropping it.
        val runtime = EffektRuntime({ Permissions.init() }, Permissions::update, deps, CoroutineExceptionHandler { _, e -> throw e })

        awaitMain { outputs.isNotEmpty() }
        assertEquals(Permissions.Output.PermissionsGranted(setOf(CommanderPermission.CAMERA)), outputs.single())
        // Cancels the runtime's coroutines so they do not keep running after the test.
        runtime.cancel()
    }

    data class Tap(override val createdAt: Long) : CanBeThrottledByTimestamp

    @Test
    fun repeatedThrottledMessageWithinTheDelayIsDropped() {
        // Each accepted message adds one to the state, with no effects; errors are ignored.
        val runtime = EffektRuntime<Int, Tap, Unit>(
            { Upd(0) }, { _, count -> count + 1 with noEffects() }, Unit, CoroutineExceptionHandler { _, _ -> })
        var count = 0
        runtime.listenState { count = it }

        // Timestamps 1000, 1100 and 1400, counting from 0: a count of 2 means exactly one of the
        // three dispatches was dropped. No looper is idled before the assert.
        runtime.dispatch(Tap(1_000))
        runtime.dispatch(Tap(1_100))
        runtime.dispatch(Tap(1_400))

        assertEquals(2, count)
    }

    private fun awaitMain(condition: () -> Boolean) {
        // The condition is tried before each idle, so a condition that already holds returns at
        // once; the 10 ms sleep gives background effects real time.
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
