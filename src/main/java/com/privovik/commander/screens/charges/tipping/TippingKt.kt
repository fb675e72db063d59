package com.privovik.commander.screens.charges.tipping
