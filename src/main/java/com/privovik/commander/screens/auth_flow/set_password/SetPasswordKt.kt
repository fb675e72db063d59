package com.privovik.commander.screens.auth_flow.set_password
