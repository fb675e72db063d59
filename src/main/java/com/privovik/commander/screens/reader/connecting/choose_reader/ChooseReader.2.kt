package com.privovik.commander.screens.reader.connecting.choose_reader
