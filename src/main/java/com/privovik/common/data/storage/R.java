package com.privovik.common.data.storage;

@SuppressWarnings({"unused", "WeakerAccess"})
public final class R {

    private R() {
        //this utility class is not publicly instantiable
    }
}
