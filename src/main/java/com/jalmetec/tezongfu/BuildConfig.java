package com.jalmetec.tezongfu;

public final class BuildConfig {
}
