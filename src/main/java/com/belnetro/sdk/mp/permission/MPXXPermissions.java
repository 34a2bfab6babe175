/*
 * Builds a permission request in a chain: with gives a builder for one activity, permission
 * collects names, and request checks each one with ContextCompat. If all are already granted, or
 * the activity cannot host support fragments, the callback runs at once with what is held.
 * Otherwise a RequestFragment without a view is added; it asks the system when it resumes, reports
 * the results and removes itself.
 */
package com.belnetro.sdk.mp.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission request of the SDK screens: with(activity).permission(...).request(callback).
 * Permissions already held are answered at once; the others are asked for through a headless
 * fragment, and the callback gets the granted ones.
 */
public final class MPXXPermissions {

    private final Activity activity;
    /**
     * Duplicates are kept as given.
     */
    private final List<String> permissions = new ArrayList<>();

    private MPXXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static MPXXPermissions with(Activity activity) {
        return new MPXXPermissions(activity);
    }

    public MPXXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED) {
                granted.add(p);
            }
        }
        // An empty list counts as all granted, so the callback gets an empty list with all true. A
        // plain Activity cannot host the fragment, so it gets only the permissions already held,
        // with all false when any is missing.
        if (granted.size() == permissions.size() || !(activity instanceof FragmentActivity)) {
            callback.onGranted(granted, granted.size() == permissions.size());
            return;
        }
        RequestFragment fragment = new RequestFragment();
        // The whole list is asked for again, including permissions already granted, so the result
        // covers every requested permission.
        fragment.permissions = permissions.toArray(new String[0]);
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "MPXXPermissions").commitAllowingStateLoss();
    }

    /**
     * Asks for the permissions once it is attached, reports the answer and removes itself.
     */
    public static class RequestFragment extends Fragment {
        /**
         * These are plain fields, not arguments, so a fragment recreated by the system starts with
         * both null and asks nothing.
         */
        String[] permissions;
        OnPermissionCallback callback;

        @Override
        public void onResume() {
            super.onResume();
            if (permissions != null && callback != null) {
                // onResume runs again when the permission dialog closes; clearing permissions
                // keeps the request from repeating.
                requestPermissions(permissions, 1);
                permissions = null;
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] results) {
            List<String> granted = new ArrayList<>();
            for (int i = 0; i < perms.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(perms[i]);
                }
            }
            if (callback != null) {
                // An empty result, as when the request is interrupted, is reported with all false
                // even though nothing was denied.
                callback.onGranted(granted, perms.length > 0 && granted.size() == perms.length);
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
