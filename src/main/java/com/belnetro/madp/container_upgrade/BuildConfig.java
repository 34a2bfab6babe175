package com.belnetro.madp.container_upgrade;

public final class BuildConfig {
}
