package com.privovik.commander.screens.auth_flow.login
