package com.privovik.commander.screens.home.calendar.buttons
