package com.privovik.commander.screens.booking_flow.modify
