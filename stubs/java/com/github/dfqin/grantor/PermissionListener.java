package com.github.dfqin.grantor;

import androidx.annotation.NonNull;

/**
 * Stand-in for grantor's PermissionListener (com.github.dfqin.grantor; the served 2.5 needs the
 * old support library): told whether the requested permissions were all granted.
 */
public interface PermissionListener {
    void permissionGranted(@NonNull String[] permissions);

    void permissionDenied(@NonNull String[] permissions);
}
