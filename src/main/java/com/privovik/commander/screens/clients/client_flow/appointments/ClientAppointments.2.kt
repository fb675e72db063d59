package com.privovik.commander.screens.clients.client_flow.appointments
