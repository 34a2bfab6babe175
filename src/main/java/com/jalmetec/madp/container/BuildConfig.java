package com.jalmetec.madp.container;

public final class BuildConfig {
}
