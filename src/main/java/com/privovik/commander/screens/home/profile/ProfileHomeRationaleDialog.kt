/*
 * Shows a dialog that fills a title, with an optional leading icon, and a description from a
 * Rationale. onCreate inflates the layout into the window's content frame and makes the window
 * background transparent, so only the layout's own drawing is visible. The dialog cannot be
 * cancelled, so within this class the close button is the only way to dismiss it.
 */
package com.privovik.commander.screens.home.profile

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.privovik.commander.databinding.DialogProfileHomeRationaleBinding
import com.privovik.resources.Image
import com.privovik.resources.Text

class ProfileHomeRationaleDialog(
    context: Context,
    private val rationale: Rationale,
) : AlertDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val root = findViewById<ViewGroup>(android.R.id.content)

        val binding = DialogProfileHomeRationaleBinding.inflate(LayoutInflater.from(context), root, true)
        setContentView(binding.root)
        // Back presses and taps outside do not dismiss the dialog, which leaves the close button
        // wired on the next lines.
        setCancelable(false)

        binding.close.setOnClickListener { dismiss() }

        binding.title.text = rationale.title.resolve(context)
        binding.title.setCompoundDrawablesWithIntrinsicBounds(
            rationale.titleIcon?.resolve(context),
            null,
            null,
            null,
        )
        binding.description.text = rationale.description.resolveAsString(context)
    }

    class Rationale(
        val titleIcon: Image?,
        val title: Text,
        val description: Text,
    )
}
