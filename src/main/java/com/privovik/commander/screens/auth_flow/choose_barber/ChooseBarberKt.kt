package com.privovik.commander.screens.auth_flow.choose_barber
