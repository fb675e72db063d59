package com.privovik.commander.screens.home.profile.edit_flow.services.taxes
