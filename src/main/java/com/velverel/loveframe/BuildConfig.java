package com.velverel.loveframe;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
