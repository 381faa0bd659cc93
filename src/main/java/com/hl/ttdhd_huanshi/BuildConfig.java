package com.hl.ttdhd_huanshi;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
