package com.privovik.commander.screens.auth_flow.recover_password
