/*
 * Wraps one nullable Category in a non-null holder object.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.edit.categories

import com.privovik.common.data.service.Category

class InjectableCategory(val category: Category?)
