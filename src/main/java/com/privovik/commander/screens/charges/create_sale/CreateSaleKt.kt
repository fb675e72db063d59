package com.privovik.commander.screens.charges.create_sale
