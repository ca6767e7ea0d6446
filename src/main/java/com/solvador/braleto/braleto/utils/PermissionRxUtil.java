/*
 * Asks for Android runtime permissions from an activity or fragment and reports one yes/no answer
 * through ApplyEvent. apply drops permissions already granted or repeated and hands the rest to a
 * RequestFragment, found or added under TAG so repeated calls reuse one fragment. That fragment
 * turns the grant results into a single boolean; onDestroy drops the callback and the host
 * references.
 */
package com.solvador.braleto.braleto.utils;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: apply() answers true at once when everything is already granted, otherwise
 * asks the user through a headless fragment and answers true only if every permission is granted.
 */
public class PermissionRxUtil {
    private static final String TAG = "PermissionRxUtil";

    public interface ApplyEvent {
        void accept(Boolean isGrant);
    }

    private FragmentActivity mActivity;
    private Fragment mFragment;
    private RequestFragment mRequest;

    public PermissionRxUtil(FragmentActivity activity) {
        mActivity = activity;
    }

    public PermissionRxUtil(Fragment fragment) {
        mFragment = fragment;
    }

    public void apply(ApplyEvent event, String... permissions) {
        // A fragment host that is not attached gives no activity, and then apply returns without
        // calling event at all.
        FragmentActivity activity = mActivity != null ? mActivity : mFragment.getActivity();
        if (activity == null) {
            return;
        }
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && !missing.contains(permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            event.accept(true);
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        mRequest = (RequestFragment) fm.findFragmentByTag(TAG);
        if (mRequest == null) {
            mRequest = new RequestFragment();
            // The commit runs later, so the fragment may not be added yet when request is called
            // below; request then keeps the permissions in pending.
            fm.beginTransaction().add(mRequest, TAG).commitAllowingStateLoss();
        }
        mRequest.request(event, missing.toArray(new String[missing.size()]));
    }

    public void onDestroy() {
        if (mRequest != null) {
            mRequest.event = null;
        }
        mActivity = null;
        mFragment = null;
    }

    public static class RequestFragment extends Fragment {
        /**
         * Request code checked in onRequestPermissionsResult so results of other requests are
         * ignored.
         */
        private static final int CODE = 42;
        ApplyEvent event;
        private String[] pending;

        void request(ApplyEvent event, String[] permissions) {
            this.event = event;
            if (isAdded()) {
                requestPermissions(permissions, CODE);
            } else {
                pending = permissions;
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Fires the request that request() deferred, once the fragment has been created.
            if (pending != null) {
                requestPermissions(pending, CODE);
                pending = null;
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != CODE || event == null) {
                return;
            }
            // An empty result array, as when the request is interrupted, counts as denied;
            // otherwise every entry must be PERMISSION_GRANTED.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            ApplyEvent e = event;
            // Clearing event before calling it means each request is answered once, even if
            // results arrive again.
            event = null;
            e.accept(granted);
        }
    }
}
