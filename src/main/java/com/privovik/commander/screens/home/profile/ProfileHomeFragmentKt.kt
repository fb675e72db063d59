package com.privovik.commander.screens.home.profile
