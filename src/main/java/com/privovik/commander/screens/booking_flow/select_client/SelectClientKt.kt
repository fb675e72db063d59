package com.privovik.commander.screens.booking_flow.select_client
