package com.privovik.commander.screens.register.details_flow.item
