package com.privovik.commander.screens.reader.update
