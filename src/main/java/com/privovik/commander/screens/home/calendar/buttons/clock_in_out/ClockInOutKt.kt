package com.privovik.commander.screens.home.calendar.buttons.clock_in_out
