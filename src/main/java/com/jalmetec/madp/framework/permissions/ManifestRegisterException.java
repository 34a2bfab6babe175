package com.jalmetec.madp.framework.permissions;

/**
 * <p>
 * Thrown when permissions are not registered in the manifest file.
 * </p>
 */
final class ManifestRegisterException extends RuntimeException {

    /**
     * A null permission means none are declared in the manifest at all.
     */
    ManifestRegisterException(String permission) {
        super(permission == null ? "No permissions are registered in the manifest file" : permission + ": Permissions are not registered in the manifest file");
    }
}
