package com.privovik.commander.screens.charges.card_entry
