/*
 * Activity base that keeps a stack of toolbar titles: each changeTitle pushes and shows a title,
 * back returns to the previous one, and the stack survives recreation through the saved-state
 * bundle. setToolbar wires the toolbar to a navigation drawer and switches between a drawer button
 * and an up arrow as fragments enter or leave the back stack.
 */
package com.privovik.squirecommander.presentation.base

import android.os.Bundle
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.hannesdorfmann.mosby3.mvp.MvpView
import java.util.Stack

abstract class ToolbarActivity<V : MvpView, P : BaseMvpPresenter<V>> : BaseMvpActivity<V, P>(), ToolbarTitleManager {

    private lateinit var titlesStack: Stack<String>

    private fun setTitle(title: String) {
        supportActionBar?.title = title
    }

    override fun changeTitle(newTitle: String) {
        titlesStack.push(newTitle)
        setTitle(newTitle)
    }

    override fun changeTitle(titleId: Int) {
        val title = getString(titleId)
        changeTitle(title)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The stack exists only after this runs, so changeTitle must not be called earlier. A
        // missing or mistyped saved value yields an empty stack.
        titlesStack = savedInstanceState
                ?.getSerializable("titles")?.let { it as? Stack<String> } ?: Stack()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("titles", titlesStack)
    }

    override fun onBackPressed() {
        // The bottom title is never popped: with [A, B] back shows A, and with [A] it keeps A.
        if (titlesStack.size > 1)
            titlesStack.pop()
        if (!titlesStack.empty()) {
            val text = titlesStack.peek()
            setTitle(text)
        }
        super.onBackPressed()
    }

    protected fun setToolbar(toolbar: Toolbar, drawer: DrawerLayout){
        setSupportActionBar(toolbar)
        val toggle = ActionBarDrawerToggle(this, drawer,
                toolbar, 0, 0)
        toggle.syncState()
        drawer.addDrawerListener(toggle)
        supportFragmentManager.addOnBackStackChangedListener {
            // With back-stack entries the navigation button goes back and the drawer is locked
            // shut. At the root, the button opens the drawer again.
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                toolbar.setNavigationOnClickListener {
                    onBackPressed()
                }
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            } else {
                supportActionBar!!.setDisplayHomeAsUpEnabled(false)
                toggle.syncState()
                toolbar.setNavigationOnClickListener {
                    drawer.openDrawer(GravityCompat.START)
                }
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            }
        }
    }
}
