/*
 * Shows a web page in a WebView, with the current session token and shop id written into the
 * page's local storage whenever a page on the same scheme, host and port as the start address
 * starts loading. newInstance sets the title and address as arguments. onAttach injects the
 * toolbar title manager, session manager and user repository from a Toothpick scope keyed on this
 * fragment, opened under the application scope, and onDestroy closes that scope. onCreateView
 * reads the token and shop id once, so every later page gets the values as they were when the view
 * was created.
 */
package com.privovik.squirecommander.presentation.tos

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.privovik.squirecommander.data.managers.SessionManager
import com.privovik.squirecommander.data.repository.UserRepository
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager
import com.privovik.squirecommander.presentation.base.ToolbarTitleManagerAdapter
import java.lang.ref.WeakReference
import javax.inject.Inject
import toothpick.Toothpick
import toothpick.config.Module

/**
 * An in-app page of the web portal, signed in as the current user: the session token and the
 * shop are put into the page's local storage on each page of the portal's origin.
 */
class BrowserFragment : Fragment() {

    @Inject
    lateinit var titleManager: ToolbarTitleManager

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * These are read on each use. requireArguments throws if the fragment has no argument bundle,
     * so it should be built through newInstance. A missing key gives an empty string.
     */
    private val title get() = requireArguments().getString(TITLE_KEY) ?: ""
    private val url get() = requireArguments().getString(URL_KEY) ?: ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = requireActivity()
        // The child scope is keyed on this fragment instance, which is the same key closeScope
        // uses in onDestroy.
        val scope = Toothpick.openScopes(activity.application, this)
        scope.installModules(object : Module() {
            init {
                // The activity must implement ToolbarTitleManager, or this cast throws
                // ClassCastException. It is wrapped in a WeakReference before it is handed to the
                // adapter.
                bind(ToolbarTitleManager::class.java)
                        .toInstance(ToolbarTitleManagerAdapter(WeakReference(activity as ToolbarTitleManager)))
            }
        })
        // Injection has to finish here, before onCreateView reads the three lateinit fields, which
        // throw if read while unset.
        Toothpick.inject(this, scope)
    }

    override fun onDestroy() {
        Toothpick.closeScope(this)
        super.onDestroy()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        titleManager.changeTitle(title)
        val token = sessionManager.token
        val shopId = userRepository.getShopId()
        val base = Uri.parse(url)
        return WebView(inflater.context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView, pageUrl: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, pageUrl, favicon)
                    // If the page start has no URL, the method returns early and writes nothing.
                    val page = Uri.parse(pageUrl ?: return)
                    // Scheme, host and port must all match the start address. For example, a page
                    // on another host, or on the same host over http when the base uses https,
                    // gets nothing. Uri.getPort is -1 when no port is written, so an explicit
                    // default port and an omitted one count as different.
                    if (page.scheme == base.scheme && page.host == base.host && page.port == base.port) {
                        // This runs on every page start within the origin, so both items are
                        // written again after each navigation. No result callback is passed.
                        view.evaluateJavascript("localStorage.setItem('token', '$token');", null)
                        view.evaluateJavascript("localStorage.setItem('shop', '$shopId');", null)
                    }
                }
            }
            // The qualified name selects the fragment's url argument, because inside WebView.apply
            // a bare url would resolve to the WebView's own url property.
            loadUrl(this@BrowserFragment.url)
        }
    }

    companion object {
        private const val TITLE_KEY = "title"
        private const val URL_KEY = "url"

        /**
         * Stores the title and address in the argument bundle that the title and url getters read
         * back.
         */
        fun newInstance(title: String, url: String) = BrowserFragment().apply {
            arguments = Bundle().apply {
                putString(TITLE_KEY, title)
                putString(URL_KEY, url)
            }
        }
    }
}
