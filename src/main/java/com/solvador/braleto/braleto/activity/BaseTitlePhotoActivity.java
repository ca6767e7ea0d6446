/*
 * Base for report screens that show up to slelectImgMax photos in a grid and let the user add,
 * view or delete them while editing. The list imgList mixes server URLs, local paths and, in edit
 * mode, a trailing "add" placeholder that the grid shows as the plus tile. Subclasses call setEdit
 * once the edit rights are known, then call onSaveOrSubmit to save. Each local photo is
 * compressed, uploaded as base64, and its returned URL appended to mPicUrl. saveInfo runs once the
 * upload count matches the local photo count.
 */
package com.solvador.braleto.braleto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.activity.bgzj.FileUtils;
import com.solvador.braleto.braleto.activity.bgzj.ImageAdapter;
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
 * 含有编辑说明文字，相片操作的报告类
 *
 */
public abstract class BaseTitlePhotoActivity extends BaseTitleSelectPermissionActivity {
    protected GridView gridView;
    protected ImageAdapter imageAdapter;

    /**
     * state true is view mode and false is editing; canEdit -1 means undecided and grid clicks do
     * nothing, 0 allows editing, 1 is view only.
     */
    protected boolean state = true;//页面默认用户进来的都是查看状态,不可编辑   -1权限待定,进入编辑状态不能为空
    protected int canEdit = -1;

    protected ArrayList<String> imgList = new ArrayList<>();//图片路径列表
    protected int slelectImgMax = 3;//默认添加3张，+号就不显示了
    protected String addImg = "add";
    /**
     * total counts local photos queued in the current submit and uploadTotal counts those already
     * uploaded; onSaveOrSubmit resets both.
     */
    protected int total = 0;
    protected int uploadTotal = 0;
    protected String mPicUrl = "";//图片路径，逗号分隔

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The screen adds itself to CacheActivity's shared list at most once, before the base
        // setup runs.
        if (!CacheActivity.activityList.contains(this))CacheActivity.addActivity(this);
        super.onCreate(savedInstanceState);
    }

    /**
     *  当权限改变的时候，触发,一般是能不能编辑的最特点信息，可以编辑，就用+号，不能编辑，就去除+号
     */
    protected void setEdit(boolean isEdit){
        // The adapter and click listener are built only on the first call with a grid; later calls
        // just redraw it. getDataAndBindData runs on every call, even when gridView is null.
        if (gridView!=null) {
            if (imageAdapter ==null) {
                //图片网格
                imageAdapter = new ImageAdapter(context, imgList);
                gridView.setAdapter(imageAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        String path = imgList.get(i);
                        // In edit mode a tap on the placeholder opens the picker and a tap on a
                        // photo opens the editable viewer. In view mode, or when canEdit is 1, the
                        // read-only viewer opens.
                        if (canEdit == 0) {
                            if (state) {
                                Intent intent = new Intent(context, LookImages2Activity.class);
                                intent.putExtra("index", i);
                                intent.putExtra("list", imgList);
                                startActivity(intent);
                            } else {
                                //编辑状态下，添加图片或查看
                                if (path.equals(addImg)) {//添加图片
                                    // With max 3 and imgList [a, add], 3 - 2 + 1 = 2 more photos
                                    // may be picked; the +1 offsets the placeholder that size()
                                    // also counts.
                                    selectImagePermission(slelectImgMax - imgList.size() + 1);
                                } else {//查看图片
                                    // The editable viewer gets only real photos. Because the
                                    // placeholder is always last, index i still points at the same
                                    // photo in the filtered list.
                                    ArrayList<String> img = new ArrayList<String>(3);
                                    for (String string : imgList) {
                                        if (!string.equals(addImg)) img.add(string);
                                    }
                                    Intent intent = new Intent(context, LookImagesActivity.class);
                                    intent.putExtra("index", i);
                                    intent.putExtra("list", img);//传递过滤掉+号图的数组
                                    startActivityForResult(intent, 100);
                                }
                            }
                        } else if (canEdit == 1) {
                            Intent intent = new Intent(context, LookImages2Activity.class);
                            intent.putExtra("index", i);
                            intent.putExtra("list", imgList);
                            startActivity(intent);
                        }
                    }
                });
            } else {
                imageAdapter.notifyDataSetChanged();
            }
        }
        //刷新数据
        getDataAndBindData(isEdit);
    }
    //处理数据的回调，核心功能新增图片和删除图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 with result 3000 is the editable viewer returning the photos the user kept.
        // The list is replaced and the placeholder re-added while below the max; deleting one of
        // three photos leaves [a, b, add].
        if (requestCode==100 && resultCode==3000 && data!=null) {
            ArrayList<String> arrayList = data.getStringArrayListExtra("list");
            imgList.clear();
            imgList.addAll(arrayList);
            if (imgList.size()< slelectImgMax) {//有+号
                imgList.add(addImg);
            }
            imageAdapter.notifyDataSetChanged();
        }
    }
    //返回按钮触发
    @Override
    public void onClickBack(View view) {
        // Leaving while editing asks for confirmation: "不放弃" keeps the screen open and "放弃" closes
        // it. In view mode the screen closes at once.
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
    //相册选图返回，添加图片
    @Override
    protected void backImage(List<String> photos) {
        super.backImage(photos);
        if (photos !=null && photos.size()>0) {
            // Picking is reached only from the placeholder tile, so the last entry is the
            // placeholder and is dropped before the picks are appended. [a, add] plus [b, c] gives
            // [a, b, c], which is at the max, so no placeholder comes back.
            imgList.remove(imgList.size() - 1);
            imgList.addAll(photos);
            if (imgList.size()< slelectImgMax) {
                imgList.add(addImg);
            }
            imageAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 获取本地数据和网络数据绑定
     */
    protected abstract void getDataAndBindData(boolean isEdit);

    /**
     * 保存数据，子类重写，有网络数据就上传网络，
     */
    protected abstract void saveInfo(int opera);

    /**
     * 保存或提交，适用于本地图片
     */
    protected void onSaveOrSubmit(int subStatus) {
        // Uses the default uploading message.
        onSaveOrSubmit(subStatus, "上传中...");
    }

    /**
     * 保存或提交，适用于本地图片
     * msg：自定义提示语，上传或提交；
     */
    protected void onSaveOrSubmit(int subStatus, String msg) {
        showDialog(msg);
        // Counters and the URL string start empty so a repeated submit does not carry over earlier
        // results.
        total = 0;
        uploadTotal = 0;
        mPicUrl = "";
        for (int i = 0; i < imgList.size(); i++) {
            String imgPath = imgList.get(i);//本地图取路径
            // Entries starting with "http" are already on the server, and the placeholder is
            // skipped. Only local paths count toward total and get compressed; [server URL, local
            // path, add] gives total 1.
            if (!imgPath.startsWith("http") && !imgPath.startsWith(addImg)){
                total++;
                compressHeadImg(imgPath, subStatus);
            }
        }
        // With nothing local to upload, saving happens at once; otherwise saveInfo waits for the
        // last upload callback.
        if (total==0) {
            saveInfo(subStatus);//没有需要上传的本地图，直接保存
        }
    }
    /**
     * 压缩图片，然后上传
     */
    protected void compressHeadImg(String path, int subStatus) {
        Logger.t("压缩前：" + new File(path).length());
        // Files below 200 KB are left uncompressed, and output goes to the app files directory. On
        // failure a message shows and the dialog is hidden. Since uploadTotal can then no longer
        // reach total, saveInfo is not called for this submit.
        Luban.with(context).load(path).ignoreBy(200).setTargetDir(context.getFilesDir().getAbsolutePath()).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                Logger.t("压缩成功:" + file.length());
                uploadImg(file,subStatus);
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(context, "图片压缩失败", Toast.LENGTH_SHORT).show();
                hideDialog();
            }
        }).launch(); //启动压缩
    }


    /**
     * 图片上传接口，每上传成功一张就计数，全部上传完后触发保存
     * 参数：
     *                  base64Img: 图片base64
     *                  schoolId
     *                  stuId
     *                  fileName: 图片名称
     *                  type: 0
     */
    protected void uploadImg(File file,final int subStatus) {
        //本地选的图,要转成base64再上传
        String fileStr = FileUtils.fileToBase64(file);
        // The upload name is "android", then the stored tel value, the current time in
        // milliseconds, a dot and the file's extension.
        String fileName = "android" + SpTools.getString(context, "tel", "") + String.valueOf(System.currentTimeMillis())+"."+FileUtils.fileNamePostfix(file.getPath());
        // The stored token and tel go into the appBaseInfo JSON header, and the school and student
        // ids go in as form params. The request is tagged with this screen.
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
                    public void onSuccess(String resule, Call call, Response response) {
                        // A response rejected by Utils.ifResult hides the dialog and ends this
                        // submit; uploadTotal does not advance, so saveInfo does not run.
                        if (!Utils.ifResult(context, resule)) {
                            hideDialog();
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(resule);
                            String picUrl = jsonObject.getString("picUrl");
                            // URLs are appended in the order the uploads finish, each followed by
                            // a comma, so two uploads give "u1,u2,".
                            mPicUrl += picUrl + ",";//上传成功就拼接图片路径
                            uploadTotal++;//上传总计加一，
                            // Only the upload that brings uploadTotal up to total calls saveInfo,
                            // which receives the same submit status.
                            if (total == uploadTotal) {
                                saveInfo(subStatus);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A response body without a readable picUrl ends the submit with a
                            // server error message.
                            Toast.makeText(context, "服务器异常", Toast.LENGTH_SHORT).show();
                            hideDialog();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        dialog.dismiss();
                        Toast.makeText(context, "服务器异常", Toast.LENGTH_SHORT).show();
                        hideDialog();
                    }
                });
    }

    /**
     * 专门处理时间戳格式化为00格式
     */
    protected String twoDigit(int i) {
        // Pads 0 to 9 with a leading zero; negatives and values of 100 or more are returned as
        // plain text. 5 gives "05", 12 gives "12", 123 gives "123".
        if (i > -1 && i < 100) {
            return (i < 10 ? "0" : "") + i;
        }
        return "" + i;
    }
}
