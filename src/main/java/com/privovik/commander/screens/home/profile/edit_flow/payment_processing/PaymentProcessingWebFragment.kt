/*
 * Shows the payment settings page in a WebView and feeds page events back into the
 * PaymentProcessingWeb update loop. The first render loads the state's URL and installs a
 * WebViewClient. On each page start whose origin matches that URL, the client runs the state's
 * three localStorage scripts. On each page finish it dispatches OnLoadingCompleted, which turns
 * off the loading indicator. The enter transition is postponed when the view is created and starts
 * once a page begins loading, and the cross button dispatches OnBackClicked.
 */
package com.privovik.commander.screens.home.profile.edit_flow.payment_processing

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isGone
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentPaymentProcessingWebBinding
import com.privovik.commander.screens.home.profile.edit_flow.payment_processing.PaymentProcessingWeb.Deps
import com.privovik.commander.screens.home.profile.edit_flow.payment_processing.PaymentProcessingWeb.Msg
import com.privovik.commander.screens.home.profile.edit_flow.payment_processing.PaymentProcessingWeb.State
import com.privovik.common.presentation.fragments.CrossButtonCollapsingFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding
import com.privovik.squireui.databinding.HeaderSimpleToolbarBinding
import kotlin.LazyThreadSafetyMode

class PaymentProcessingWebFragment : CrossButtonCollapsingFragment<State, Msg, Deps>(
    contentRes = R.layout.fragment_payment_processing_web,
    headerRes = R.layout.header_simple_toolbar
) {

    override fun onCrossClicked() {
        dispatch(PaymentProcessingWeb.Msg.OnBackClicked)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The transition is held until the client's onPageStarted calls
        // startPostponedEnterTransition, so the screen appears only once the page begins to load.
        postponeEnterTransition()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))[PaymentProcessingWebViewModel::class.java]
    }

    private val headerBinding by viewBinding { HeaderSimpleToolbarBinding.bind(header!!) }

    private val binding by viewBinding { FragmentPaymentProcessingWebBinding.bind(content!!) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        headerBinding.toolbar.title = getString(R.string.payment_processing)
        // JavaScript is needed for evaluateJavascript in the client, and DOM storage is needed for
        // the localStorage writes those scripts make.
        binding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
    }

    /**
     * Guards render so the page is loaded and the client installed only once per fragment
     * instance, although render runs on every state change.
     */
    private var showPage = false

    override fun render(state: State) {
        with(binding) {
            indicator.isLoading = state.isProcessing
            webView.isGone = state.isProcessing
            if (!showPage) {
                showPage = true
                webView.loadUrl(state.url)
                // The client captures the state from this first render, so later states do not
                // change the scripts or the URL it compares against.
                webView.webViewClient = object : WebViewClient() {

                    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                        startPostponedEnterTransition()
                        super.onPageStarted(view, url, favicon)
                        // The scripts run only for pages whose scheme, host and port match the
                        // starting URL, so pages on another origin do not receive these values.
                        if (url != null && isSameOrigin(url, state.url)) {
                            with(view) {
                                evaluateJavascript(state.tokenCommand, null)
                                evaluateJavascript(state.shopCommand, null)
                                evaluateJavascript(state.versionCommand, null)
                            }
                        }
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        dispatch(PaymentProcessingWeb.Msg.OnLoadingCompleted)
                    }
                }
            }
        }
    }

    /**
     * Compares only the origin parts and ignores path and query. Uri.getPort gives -1 when no port
     * is written. Two https addresses on the same host without explicit ports both give -1 and
     * match, but one with an explicit 443 and one without do not match.
     */
    private fun isSameOrigin(url: String, baseUrl: String): Boolean {
        val target = Uri.parse(url)
        val base = Uri.parse(baseUrl)
        return target.scheme.equals(base.scheme, ignoreCase = true) &&
            target.host.equals(base.host, ignoreCase = true) &&
            target.port == base.port
    }

    companion object {
        fun newInstance() = PaymentProcessingWebFragment()
    }
}
