package com.jalmetec.madp.framework;

public final class BuildConfig {
}
