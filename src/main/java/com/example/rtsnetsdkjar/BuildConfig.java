package com.example.rtsnetsdkjar;

public final class BuildConfig {
}
