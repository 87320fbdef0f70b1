package com.lanverio.suitcase.prefs;

@SuppressWarnings("WeakerAccess")
public final class R {

    private R() {
    }
}
