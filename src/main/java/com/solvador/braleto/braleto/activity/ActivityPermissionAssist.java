/*
 * Groups Android runtime permissions into fixed sets and passes each set, with the caller's
 * callback, to a PermissionRxUtil built from the hosting activity or fragment. The request methods
 * are independent of one another. When the host goes away, onDestroy forwards teardown to that
 * helper.
 */
package com.solvador.braleto.braleto.activity;

import android.Manifest;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.solvador.braleto.braleto.utils.PermissionRxUtil;

/**
 * Create one per host screen and call onDestroy from the host's own teardown.
 */
public class ActivityPermissionAssist {
    private PermissionRxUtil permissionRxUtil;
    private Context context;

    public ActivityPermissionAssist(FragmentActivity mActivity) {
        permissionRxUtil = new PermissionRxUtil(mActivity);
        // An activity host keeps its base context; a fragment host keeps the fragment's context.
        this.context = mActivity.getBaseContext();
    }
    public ActivityPermissionAssist(Fragment mFragment) {
        permissionRxUtil = new PermissionRxUtil(mFragment);
        this.context = mFragment.getContext();
    }

    /**
     * 动态权限申请
     * */
    public void permissionAll(PermissionRxUtil.ApplyEvent applyEvent){
        // The broad set covers camera, storage, phone calls, both location levels, sync settings,
        // phone state and wake lock, all requested in one call.
        String[] permissions = new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_SYNC_SETTINGS,Manifest.permission.CAMERA,Manifest.permission.READ_PHONE_STATE,Manifest.permission.WAKE_LOCK};
        permissionRxUtil.apply(applyEvent, permissions);
    }
    /**
     * 动态权限申请
     * */
    public void permissionLocation(PermissionRxUtil.ApplyEvent applyEvent){
        // Coarse and fine location are asked for together.
        String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION};
        permissionRxUtil.apply(applyEvent, permissions);
    }

    /**
     * 动态权限申请
     * */
    public void permissionCallphone(PermissionRxUtil.ApplyEvent applyEvent){
        String[] permissions = new String[]{Manifest.permission.CALL_PHONE};
        permissionRxUtil.apply(applyEvent, permissions);
    }
    /**
     * 动态权限申请
     * */
    public void permissionSelectImage(PermissionRxUtil.ApplyEvent applyEvent){
        // Camera plus read and write storage, the set needed before picking or shooting photos.
        String[] permissions = new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        permissionRxUtil.apply(applyEvent, permissions);
    }

    public void onDestroy() {
        // Forwards teardown to the helper built in the constructor.
        if (permissionRxUtil != null) permissionRxUtil.onDestroy();
    }
}
