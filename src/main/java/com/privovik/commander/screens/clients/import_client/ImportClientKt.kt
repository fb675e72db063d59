package com.privovik.commander.screens.clients.import_client
