package com.privovik.commander.screens.home.profile.edit_flow.services.edit.categories

import com.privovik.common.data.service.Category
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by its generated class name
class `SelectCategory$Deps__Factory` : Factory<SelectCategory.Deps> {
    /**
     * Builds in the scope it is given, not in a parent scope.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): SelectCategory.Deps {
        val newScope = getTargetScope(scope)
        // Arguments must follow the Deps constructor order. The list is fetched by the raw List
        // class under the Items name, so the unchecked cast relies on the scope binding a List of
        // Category.
        return SelectCategory.Deps(
            newScope.getInstance(
                InjectableCategory::class.java
            ),
            newScope.getInstance(List::class.java, Items::class.java.canonicalName) as List<Category>,
            newScope.getInstance(SelectCategory.ParentListener::class.java),
            newScope.getInstance(Router::class.java)
        )
    }

    /**
     * With every flag false, Deps is not scoped or a singleton, so each request builds a new
     * instance.
     */
    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }
}
