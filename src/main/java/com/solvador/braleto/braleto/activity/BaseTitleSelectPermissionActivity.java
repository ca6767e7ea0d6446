/*
 * Adds photo picking to titled screens. It asks for camera and storage permissions through an
 * ActivityPermissionAssist created on first use, and once permission is granted it opens the
 * Matisse picker for up to a given number of images. The result comes back under request code
 * 10001. The permission helper is released in onDestroy before the base class tears down.
 */
package com.solvador.braleto.braleto.activity;

import android.content.pm.ActivityInfo;

import com.solvador.braleto.braleto.utils.PermissionRxUtil;
import com.trj.tlib.activity.BaseTitleActivity;
import com.trj.tlib.uils.Glide4Engine;
import com.braleto.youzhitu.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

/**
 * 含有请求权限申请和请求选择相册图片
 *
 */
public class BaseTitleSelectPermissionActivity extends BaseTitleActivity {

    private ActivityPermissionAssist permissionAssist;
    protected void selectImagePermission(final int count) {
        // The helper is created on the first pick and reused for later ones.
        if (permissionAssist == null) permissionAssist = new ActivityPermissionAssist(BaseTitleSelectPermissionActivity.this);
        permissionAssist.permissionSelectImage(new PermissionRxUtil.ApplyEvent() {
            @Override
            public void accept(Boolean isGrant) {
                // Nothing opens if permission is refused or if count is zero or less.
                if (isGrant && count>0) {
                    // The picker offers camera capture saved through the given FileProvider
                    // authority, numbered selection, an original-size option up to 10, and a cap
                    // of count images.
                    Matisse.from(BaseTitleSelectPermissionActivity.this)
                            .choose(MimeType.ofImage())
                            .theme(com.trj.tlib.R.style.Matisse_Dracula)
                            .countable(true)
                            .capture(true)//开启相机功能
                            .captureStrategy(new CaptureStrategy(true, "com.braleto.youzhitu.myfileprovider", "img"))//拍照文件的保存方式
                            .maxSelectable(count)//可选择图片的个数
                            .originalEnable(true)
                            .maxOriginalSize(10)
                            .gridExpectedSize(context.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))//所需的列宽
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//不限制屏幕方向
                            .thumbnailScale(0.85f)
                            .imageEngine(new Glide4Engine())    //自定义加载图片的方法
                            .forResult(10001);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the permission helper first, if a pick ever created it, and then runs the base
        // teardown.
        if (permissionAssist != null) permissionAssist.onDestroy();
        super.onDestroy();
    }
}
