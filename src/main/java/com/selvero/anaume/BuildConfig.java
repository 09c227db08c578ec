package com.selvero.anaume;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
