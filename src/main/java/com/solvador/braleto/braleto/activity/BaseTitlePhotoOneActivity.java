/*
 * Base for report screens with a single photo, held in imgStr and shown in one ImageView that
 * opens a viewer or the picker depending on mode. Subclasses set imageView, call
 * setImageViewListener, and draw imgStr in setImagePath. With saveUpload true the photo is
 * compressed and uploaded when onSaveOrSubmit runs, and saveInfo follows. With it false the photo
 * uploads as soon as it is picked, and submit only saves. A successful upload replaces the local
 * path in imgStr with the returned server URL.
 */
package com.solvador.braleto.braleto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.activity.bgzj.FileUtils;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.trj.tlib.activity.LookImages2Activity;
import com.trj.tlib.activity.LookImagesActivity;
import com.trj.tlib.tdialog.BaseDialog;
import com.trj.tlib.tdialog.TCommonDialog;
import com.trj.tlib.uils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 含有编辑说明文字，写一张相片的报告类,上传一张立马进入保存接口,针对只有一张图片的界面
 *
 */
public abstract class BaseTitlePhotoOneActivity extends BaseTitleSelectPermissionActivity {
    protected ImageView imageView;

    /**
     * state true is view mode and false is editing; canEdit -1 ignores clicks, 0 allows editing, 1
     * is view only.
     */
    protected boolean state = true;//页面默认用户进来的都是查看状态,不可编辑   -1权限待定,进入编辑状态不能为空
    protected int canEdit = -1;

    /**
     * true uploads at submit time; false uploads right after picking.
     */
    protected boolean saveUpload = true;//默认是提交保存的
    /**
     * An empty string means no photo; otherwise it holds a local path before upload or the server
     * URL after it.
     */
    protected String imgStr = "";//图片url,只传一张

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The screen adds itself to CacheActivity's shared list at most once, before the base
        // setup runs.
        if (!CacheActivity.activityList.contains(this))CacheActivity.addActivity(this);
        super.onCreate(savedInstanceState);
    }
    protected abstract void saveInfo();

    /**
     *  设置图片点击事件，查看或选择图片
     */
    protected void setImageViewListener(){
        // Without an imageView no listener is attached, so subclasses must assign the view before
        // calling this.
        if (imageView !=null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (canEdit == 0) {
                        if (state) {//查看状态
                            ArrayList<String> img = new ArrayList<String>(1);
                            img.add(imgStr);
                            Intent intent = new Intent(context, LookImages2Activity.class);
                            intent.putExtra("index", 0);
                            intent.putExtra("list", img);
                            startActivity(intent);
                        } else {
                            //编辑状态下，添加图片或查看
                            if (imgStr.equals("")) {//添加图片
                                // With no photo yet, the picker allows exactly one image.
                                selectImagePermission(1);
                            }else {//查看图片
                                ArrayList<String> img = new ArrayList<String>(1);
                                img.add(imgStr);
                                // An existing photo opens in the editable viewer, whose result
                                // returns to onActivityResult under request 100.
                                Intent intent = new Intent(context, LookImagesActivity.class);
                                intent.putExtra("index", 0);
                                intent.putExtra("list", img);
                                startActivityForResult(intent, 100);
                            }
                        }
                    } else if (canEdit == 1) {
                        ArrayList<String> img = new ArrayList<String>(1);
                        img.add(imgStr);
                        Intent intent = new Intent(context, LookImages2Activity.class);
                        intent.putExtra("index", 0);
                        intent.putExtra("list", img);
                        startActivity(intent);
                    }
                }
            });
        }
    }
    //返回按钮触发
    @Override
    public void onClickBack(View view) {
        if (!state) {
            new TCommonDialog.Builder(context).setTitle("提示").setMessage("确认放弃本次编辑的内容？")
                    .setCancelable(false).setHorizontalMargin(30)
                    .setOnAffirmClick("不放弃", new BaseDialog.OnTdfListener() {
                        @Override
                        public boolean onTdClick(View view, String tag) {
                            return true;
                        }
                    })
                    .setOnCancleClick("放弃", new BaseDialog.OnTdfListener() {
                        @Override
                        public boolean onTdClick(View view, String tag) {
                            finish();
                            return true;
                        }
                    })
                    .create().show(getSupportFragmentManager(), "tishi_edit_report");
        } else {
            finish();
        }
    }
    //相册选图返回
    @Override
    protected void backImage(List<String> photos) {
        super.backImage(photos);
        if (photos !=null && photos.size()>0) {
            // Only the first picked photo is used, and setImagePath draws it before any upload.
            // When saveUpload is false the upload starts now, with the progress dialog shown until
            // the request ends.
            imgStr = photos.get(0);
            setImagePath();//上传时候要判断是否有图片
            if (!saveUpload) {
                showDialog("上传中...");
                compressHeadImg(imgStr);
            }
        }
    }
    //处理数据的回调，删除图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only deletion is handled: a null or empty returned list clears imgStr and redraws, while
        // a non-empty list leaves the photo unchanged.
        if (requestCode==100 && resultCode==3000 && data!=null) {
            ArrayList<String> arrayList = data.getStringArrayListExtra("list");
            if (arrayList==null || arrayList.size()==0) {
                imgStr = "";
                setImagePath();
            }
        }
    }

    protected abstract void setImagePath();//子类设置本地图片路径方法

    /**
     * 保存或提交，适用于本地图片
     */
    protected void onSaveOrSubmit() {
        showDialog("上传中...");
        // With saveUpload true and a photo, saving goes compress, then upload, then saveInfo from
        // the upload callback. Without a photo, or with saveUpload false where the pick already
        // uploaded, saveInfo runs directly.
        if (saveUpload) {//有图就上传，没图就保存
            if (!imgStr.equals("")) {//有图上传图
                compressHeadImg(imgStr);
            } else {//没图直接保存
                saveInfo();
            }
        } else {//图片已上传，直接保存
            saveInfo();
        }
    }
    /**
     * 压缩图片，然后上传
     */
    protected void compressHeadImg(String path) {
        Logger.t("压缩前：" + new File(path).length());
        Luban.with(context).load(path).ignoreBy(200).setTargetDir(context.getFilesDir().getAbsolutePath()).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {}

            @Override
            public void onSuccess(File file) {
                Logger.t("压缩成功:" + file.length());
                uploadImg(file);
            }

            @Override
            public void onError(Throwable e) {
                // A compression failure only hides the dialog; nothing is uploaded or saved.
                hideDialog();
            }
        }).launch(); //启动压缩
    }
    protected void uploadImg(File file) {
        //本地选的图,要转成base64再上传
        String fileStr = FileUtils.fileToBase64(file);
        // The file is named and the request built the same way as in the grid version: "android",
        // tel, current milliseconds and extension, with token headers and school and student
        // params.
        String fileName = "android" + SpTools.getString(context, "tel", "") + String.valueOf(System.currentTimeMillis())+"."+FileUtils.fileNamePostfix(file.getPath());
        OkGo.<String>post(Utils.MVISITURL + "/app/appInternshipReportService/uploadPicComm")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(context, "token", "") + "\",\"userName\":\"" + SpTools.getString(context, "tel", "") + "\"}")
                .params("type", 0)
                .params("schoolId", SpTools.getString(context, "schoolId", ""))
                .params("stuId", SpTools.getString(context, "studentId", ""))
                .params("base64Img", fileStr)
                .params("fileName", fileName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        // A response rejected by Utils.ifResult returns early; onAfter still hides
                        // the dialog.
                        if (!Utils.ifResult(context, result)) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // The local path is replaced by the server URL, so a later submit with
                            // saveUpload false can save it without uploading again.
                            imgStr = jsonObject.getString("picUrl");
                            // At submit time the save continues straight on; after an immediate
                            // pick-time upload, only the dialog is closed.
                            if (saveUpload) {
                                saveInfo();
                            }else {
                                hideDialog();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        dialog.dismiss();
                        Toast.makeText(context, "服务器异常", Toast.LENGTH_SHORT).show();
                        hideDialog();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // Hides the dialog once the request has finished, after either the success
                        // or the error callback.
                        hideDialog();
                    }
                });
    }

    /**
     * 专门处理时间戳格式化为00格式
     */
    protected String twoDigit(int i) {
        // Pads 0 to 9 with a leading zero; other values come back as plain text, so 7 gives "07"
        // and 123 gives "123".
        if (i > -1 && i < 100) {
            return (i < 10 ? "0" : "") + i;
        }
        return "" + i;
    }
}
