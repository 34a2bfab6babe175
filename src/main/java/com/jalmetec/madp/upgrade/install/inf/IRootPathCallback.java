package com.jalmetec.madp.upgrade.install.inf;

import androidx.annotation.Nullable;

public interface IRootPathCallback {
    void result(String rootPath, @Nullable String content, @Nullable String configContentMd5);
}
