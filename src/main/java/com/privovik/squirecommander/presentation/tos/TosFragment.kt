/*
 * Loads the terms-of-service address from a string resource into a plain WebView. Setting a
 * WebViewClient keeps link taps loading inside this view instead of passing them to another app.
 * JavaScript stays at its default, off.
 */
package com.privovik.squirecommander.presentation.tos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.privovik.squirecommander.R

/**
 * Shows the terms of service.
 */
class TosFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            WebView(inflater.context).apply {
                webViewClient = WebViewClient()
                loadUrl(getString(R.string.terms_of_service_link))
            }
}
