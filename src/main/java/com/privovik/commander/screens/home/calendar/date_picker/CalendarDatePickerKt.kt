package com.privovik.commander.screens.home.calendar.date_picker
