/*
 * Hosts the edit-profile flow as a modal-animated flow container, builds its view model through a
 * ViewModelProvider scoped to this fragment, and adds the flow's own dependency module to the
 * inherited ones.
 */
package com.privovik.commander.screens.home.profile.edit_flow

import com.privovik.commander.screens.home.profile.edit_flow.di.EditProfileFlowModule
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.flow.FlowContainerFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import androidx.lifecycle.ViewModelProvider

class EditProfileFlowFragment : FlowContainerFragment<EditProfileFlow.State, EditProfileFlow.Msg, EditProfileFlow.Deps>() {

   companion object {
      fun newInstance() = EditProfileFlowFragment()
   }

   override val transactionAnimation: FragmentAnimation = FragmentAnimation.Modal

   /**
    * LazyThreadSafetyMode.NONE skips locking, so the first read must come from a single thread,
    * normally the main thread.
    */
   override val viewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
      ViewModelProvider(this, ViewModelFactory(scope, this)).get(EditProfileFlowViewModel::class.java)
   }

   /**
    * The parent's modules come first, and EditProfileFlowModule is appended after them.
    */
   override fun getModules() = super.getModules() + EditProfileFlowModule(this)
}
