package com.privovik.commander.screens.clients.new_client
