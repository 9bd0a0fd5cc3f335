package com.orange.RedeemCode;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
