/*
 * Lists profile menu sections, each pairing a drawable icon with a string resource that the UI
 * shows for that entry.
 */
package com.privovik.commander.screens.home.profile.edit_flow

import com.privovik.commander.R
import com.privovik.resources.Image
import com.privovik.resources.Text

/**
 * Both properties hold resource references, not loaded assets, so they are resolved only when a
 * view displays them.
 */
enum class Section(val image: Image, val text: Text) {
   CARD(Image.ResImage(R.drawable.ic_down_arrow), Text.ResText(R.string.set_credit_card)),
   HOURS(Image.ResImage(R.drawable.ic_time), Text.ResText(R.string.work_hours)),
   NOTIFICATIONS(Image.ResImage(R.drawable.ic_notify), Text.ResText(R.string.notifications)),
   PAYMENT(Image.ResImage(R.drawable.ic_up_arrow), Text.ResText(R.string.payment_processing)),
   PASSWORD(Image.ResImage(R.drawable.ic_lock), Text.ResText(R.string.change_password)),
   PRODUCTS(Image.ResImage(R.drawable.ic_products), Text.ResText(R.string.manage_products)),
   PROFILE(Image.ResImage(R.drawable.ic_client), Text.ResText(R.string.edit_profile)),
   /**
    * MANAGE_SERVICES and VIEW_SERVICES share ic_services, so the image alone cannot tell sections
    * apart; compare the enum constant instead.
    */
   MANAGE_SERVICES(Image.ResImage(R.drawable.ic_services), Text.ResText(R.string.manage_services)),
   VIEW_SERVICES(Image.ResImage(R.drawable.ic_services), Text.ResText(R.string.view_services)),
   SUPPORT(Image.ResImage(R.drawable.ic_question_mark), Text.ResText(R.string.support)),
   OLD_APP(Image.ResImage(R.drawable.ic_recurring), Text.ResText(R.string.switch_to_the_old_app)),
   WHATS_NEW(Image.ResImage(R.drawable.ic_flash), Text.ResText(R.string.whats_new))
}
