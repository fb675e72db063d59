/*
 * Login result that pairs the token string with the User.
 */
package com.privovik.squirecommander.network.models

import com.privovik.squirecommander.data.entity.User

data class LoginResponse(var token: String, var user: User)
