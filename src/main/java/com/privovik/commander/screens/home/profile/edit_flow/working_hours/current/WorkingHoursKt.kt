package com.privovik.commander.screens.home.profile.edit_flow.working_hours.current
