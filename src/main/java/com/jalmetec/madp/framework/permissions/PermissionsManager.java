/*
 * The with builder collects permission names. request checks them against the manifest and finds
 * the ones not yet granted; if any remain, it adds a RequestFragment to the activity's platform
 * FragmentManager. That fragment asks the system in onCreate, splits the answer into granted and
 * denied lists, calls the callback and removes itself. A static counter gives every fragment its
 * own request code and tag.
 */
package com.jalmetec.madp.framework.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Asks for runtime permissions: with(activity).permission(...).request(callback). Permissions
 * already granted are answered at once; the rest are asked through a headless fragment, whose
 * result reaches the callback.
 */
public final class PermissionsManager {

    private static final String FRAGMENT_TAG = "madp_permissions";
    /**
     * Shared by all builders and only advanced in request; the mask in request keeps the codes
     * within 0..255.
     */
    private static int nextRequestCode = 1;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private PermissionsManager(Activity activity) {
        this.activity = activity;
    }

    public static PermissionsManager with(Activity activity) {
        return new PermissionsManager(activity);
    }

    public PermissionsManager permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /**
     * Throws ManifestRegisterException when a permission asked for is not in the manifest.
     */
    public void request(OnPermission callback) {
        // Runs before any grant check, so an undeclared permission throws even when the others are
        // already granted.
        checkManifest();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            // The callback gets a copy of the full list. If no permissions were asked, it gets an
            // empty list and true, provided checkManifest did not throw.
            callback.hasPermission(new ArrayList<>(permissions), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fragment.permissions = denied.toArray(new String[0]);
        // Post-increment, then mask: a counter of 255 gives 255, 256 gives 0 and 257 gives 1, so
        // codes repeat after 256 requests.
        fragment.requestCode = nextRequestCode++ & 0xff;
        FragmentManager fm = activity.getFragmentManager();
        // The tag includes the code, so fragments of overlapping requests get different tags.
        // Allowing state loss lets a request made near onSaveInstanceState still commit.
        fm.beginTransaction().add(fragment, FRAGMENT_TAG + fragment.requestCode).commitAllowingStateLoss();
    }

    private void checkManifest() {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            // A package that declares no permissions reports null here. It is treated like an
            // empty list, which throws with no permission name.
            List<String> declared = info.requestedPermissions == null ? Collections.emptyList() : Arrays.asList(info.requestedPermissions);
            if (declared.isEmpty()) {
                throw new ManifestRegisterException(null);
            }
            for (String permission : permissions) {
                if (!declared.contains(permission)) {
                    throw new ManifestRegisterException(permission);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens this app's page in the system settings.
     */
    public static void gotoPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Asks once when attached, reports the result and removes itself.
     */
    public static final class RequestFragment extends Fragment {
        /**
         * Plain fields that request sets before the fragment is added. They are not saved, so a
         * fragment the system re-creates has them at their defaults.
         */
        OnPermission callback;
        String[] permissions;
        int requestCode;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // This is the re-created case: with no list to ask for, the fragment only removes
            // itself.
            if (permissions == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int code, String[] names, int[] results) {
            // Results for another code, or with no callback, are ignored and the fragment stays
            // attached.
            if (code != requestCode || callback == null) {
                return;
            }
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean quick = false;
            for (int i = 0; i < names.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(names[i]);
                } else {
                    denied.add(names[i]);
                    // quick becomes true when any denied permission no longer gets a rationale
                    // from the system, for example after the user chose not to be asked again.
                    quick |= !shouldShowRequestPermissionRationale(names[i]);
                }
            }
            // Mixed answers call both methods: hasPermission with the granted ones and false, then
            // noPermission with the rest.
            if (!granted.isEmpty()) {
                callback.hasPermission(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.noPermission(denied, quick);
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
