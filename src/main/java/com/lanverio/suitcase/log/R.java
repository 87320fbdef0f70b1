package com.lanverio.suitcase.log;

@SuppressWarnings("WeakerAccess")
public final class R {

    private R() {
    }
}
