package com.privovik.commander.screens.loggedin_flow
