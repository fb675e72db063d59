package com.privovik.squireui.inputs
