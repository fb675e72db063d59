package com.privovik.commander.screens.home.profile.sales_flow.reports
