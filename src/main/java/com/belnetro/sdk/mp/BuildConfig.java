package com.belnetro.sdk.mp;

public final class BuildConfig {
}
