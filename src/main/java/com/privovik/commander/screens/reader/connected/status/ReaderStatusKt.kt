package com.privovik.commander.screens.reader.connected.status
