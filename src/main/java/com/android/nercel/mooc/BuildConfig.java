package com.android.nercel.mooc;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
