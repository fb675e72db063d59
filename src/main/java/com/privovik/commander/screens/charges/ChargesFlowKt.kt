package com.privovik.commander.screens.charges
