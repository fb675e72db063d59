/*
 * Builds `ClientsHome.Deps` for the Toothpick container. `createInstance` resolves `Router`,
 * `UserBarber` and `CurrentBarberManager` from the requesting scope and passes them to the `Deps`
 * constructor by name.
 */
package com.privovik.commander.screens.clients.home

import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.barbers.CurrentBarberManager
import com.github.terrakok.cicerone.Router

import toothpick.Factory
import toothpick.Scope

class `ClientsHome$Deps__Factory` : Factory<com.privovik.commander.screens.clients.home.ClientsHome.Deps> {

                  /**
                   * With every singleton, releasable and scope flag false, the instance is not
                   * cached, so each injection gets a new `Deps`.
                   */
                  override fun hasReleasableAnnotation() = false
                  override fun hasProvidesReleasableAnnotation() = false
                  override fun hasSingletonAnnotation() = false
                  override fun hasProvidesSingletonAnnotation() = false
                  override fun hasScopeAnnotation() = false
                  /**
                   * No scope annotation, so the target scope is the scope that asked, and lookups
                   * go through its bindings and those of its parents.
                   */
                  override fun getTargetScope(scope: Scope): Scope = scope

                            override fun createInstance(scope: Scope): com.privovik.commander.screens.clients.home.ClientsHome.Deps {
                        val targetScope = getTargetScope(scope)
                        
                        val router = targetScope.getInstance(Router::class.java)
                                val barber = targetScope.getInstance(UserBarber::class.java)
                                val currentBarberManager = targetScope.getInstance(CurrentBarberManager::class.java)
                return com.privovik.commander.screens.clients.home.ClientsHome.Deps(
                              router = router,
                              barber = barber,
                              currentBarberManager = currentBarberManager
                            )
                      }
                    }
