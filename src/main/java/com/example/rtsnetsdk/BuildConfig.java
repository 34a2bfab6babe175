package com.example.rtsnetsdk;

public final class BuildConfig {
}
