// Stand-in for XXPermissions' ManifestRegisterException: a requested permission the manifest does not declare.
package com.hjq.permissions;

public final class ManifestRegisterException extends RuntimeException {

    public ManifestRegisterException() {
        super("No permissions are registered in the manifest file");
    }

    public ManifestRegisterException(String permission) {
        super(permission + ": Permissions are not registered in the manifest file");
    }
}
