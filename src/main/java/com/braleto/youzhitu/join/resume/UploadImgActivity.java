/*
 * Edits the set of up to three attachment images for the resume. It loads the pictures already
 * saved on the server, shows them in a grid ending with an "add" entry, and lets the user pick
 * more or view and remove existing ones. On save it brings the server in line with the grid.
 * imgList is the grid adapter's model and holds remote URLs, local file paths and the add marker
 * together. imgUrls keeps the server's original list so save can tell which remote pictures were
 * dropped. Each local file is compressed, uploaded and its URL registered, each dropped picture is
 * deleted, and the screen closes once every started request has succeeded.
 */
package com.braleto.youzhitu.join.resume;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.solvador.braleto.braleto.activity.BaseTitleSelectPermissionActivity;
import com.solvador.braleto.braleto.activity.bgzj.FileUtils;
import com.solvador.braleto.braleto.activity.bgzj.ImageAdapter;
import com.solvador.braleto.braleto.utils.LogUtil;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.trj.tlib.activity.LookImagesActivity;
import com.trj.tlib.tdialog.BaseDialog;
import com.trj.tlib.tdialog.TCommonDialog;
import com.trj.tlib.uils.Logger;
import com.trj.tlib.uils.ToastUtil;
import com.braleto.youzhitu.R;
import com.braleto.youzhitu.YouSHiXI;
import com.braleto.youzhitu.join.model.GetImgBack;
import com.braleto.youzhitu.join.model.UploadImgBack;
import com.braleto.youzhitu.join.util.ProgressManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UploadImgActivity extends BaseTitleSelectPermissionActivity {


    @BindView(R.id.layout_parent)
    LinearLayout layoutParent;
    protected GridView gridView;
    protected ImageAdapter imageAdapter;
    //相册多选
    protected ArrayList<String> imgList = new ArrayList<>();

    //最多可选的图片数
    protected int slelectImgMax = 3;
    //添加上传图片
    protected String addImg = "add";
    /**
     * Sent as sch_id with each upload; read from preferences in initView.
     */
    private int schoolId;
    @BindView(R.id.top_tv_title)
    TextView topTvTitle;

    private ProgressManager progressManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_img);
    }

    @Override
    @SuppressLint("ResourceType")
    protected void initView() {
        setDefaultTitleLayout(true);
        super.initView();

        titleModule.initTitle("附件",true);
        titleModule.initTitleMenu(2,"保存");
        titleModule.setMenuTextColor(R.color.colorPrimary);
        ButterKnife.bind(this);
        // Must be assigned before setEdit runs, because setEdit does nothing while gridView is
        // null.
        gridView = (GridView) findViewById(R.id.gridview);



        try {
            // An empty or non-numeric stored value makes Integer.valueOf throw, so the catch falls
            // back to 17.
            schoolId = Integer.valueOf(SpTools.getString(this, "schoolId", ""));
        } catch (Exception e) {
            e.printStackTrace();
            schoolId = 17;
        }


        progressManager = new ProgressManager(this);

        // The adapter has to exist before getImg, since getImg's success callback calls
        // imageAdapter.notifyDataSetChanged.
        setEdit();

        getImg();
    }

    /**
     * Creates the adapter and click handling on the first call and only refreshes the grid on
     * later calls, so it can be called repeatedly.
     */
    protected void setEdit() {

        if (gridView != null) {
            if (imageAdapter == null) {

                imageAdapter = new ImageAdapter(context, imgList);
                gridView.setAdapter(imageAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String path = imgList.get(position);
                        // The number of pictures still allowed counts the add entry back in: with
                        // max 3 and list [a, add], 3 - 2 + 1 = 2.
                        if (path.equals(addImg)) {
                            selectImagePermission(slelectImgMax - imgList.size() + 1);
                        }else {
                            // The viewer gets the list without the add marker, and its result
                            // comes back through onActivityResult with request code 100.
                            ArrayList<String> img=new ArrayList<>(3);
                            for (String string:imgList) {
                                if (!string.equals(addImg)){
                                    img.add(string);
                                }
                            }
                            Intent intent=new Intent(context, LookImagesActivity.class);
                            intent.putExtra("index",position);
                            intent.putExtra("list",img);
                            startActivityForResult(intent,100);
                        }
                    }
                });
            } else {
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取图片
     */
    private void getImg(){
        // Fetches the pictures already saved for the user; the response's list is also stored in
        // imgUrls for the later save comparison.
        PostRequest post = OkGo.post("https://api.school.example/appJobResumeService/getUploadDetail");
        post.tag(this);
        // Every request in this class sends the same appBaseInfo header, a JSON object built from
        // the stored token and phone number.
        post.headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "token", "") + "\",\"userName\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "tel", "") + "\"}");
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (Utils.ifResult(YouSHiXI.mApplicationContext, s)) {
                    try {
                        GetImgBack getImgBack = JSON.parseObject(s, GetImgBack.class);
                        imgUrls = getImgBack.getDataList();
                        if (imgUrls != null && imgUrls.size() > 0) {
                            for (int i = 0; i < imgUrls.size(); i++) {
                                imgList.add(imgUrls.get(i).getUpload_url());
                            }

                        }
                        // The add entry is appended only while there is room, so a full grid of
                        // three shows no add tile.
                        if (imgList.size() < slelectImgMax) imgList.add(addImg);
                        imageAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                YouSHiXI.showToast("服务器异常");
                LogUtil.i(String.valueOf(response));
            }
        });
    }

    @Override
    public void onClickBack(View v) {
        // Asks before leaving without saving: the "不放弃" choice only shows a toast and stays, and
        // "放弃" closes the screen.
        new TCommonDialog.Builder(context)
                .setTitle("提示")
                .setMessage("您还没有点击保存，确认放弃吗？")
                .setCancelable(false)
                .setHorizontalMargin(30)
                .setOnAffirmClick("不放弃", new BaseDialog.OnTdfListener() {
                    @Override
                    public boolean onTdClick(View v, String tag) {
                        ToastUtil.showToast(context, "不放弃");
                        return true;
                    }
                })
                .setOnCancleClick("放弃", new BaseDialog.OnTdfListener() {
                    @Override
                    public boolean onTdClick(View v, String tag) {
                        ToastUtil.showToast(context,"放弃");
                        finish();
                        return true;
                    }
                })
                .create()
                .show(getSupportFragmentManager(), "tishi_edit_report");
    }

    @Override
    protected void backImage(List<String> photos) {
        super.backImage(photos);
        // Picking starts from the add tile, which is always the last entry, so that entry is
        // dropped before the new paths are appended and added back only if the list is still below
        // the maximum.
        if (photos != null && photos.size() > 0) {
            imgList.remove(imgList.size() - 1);
            imgList.addAll(photos);
            if (imgList.size() < slelectImgMax) {
                imgList.add(addImg);
            }
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 3000 with a "list" extra carries the pictures that remain after viewing, and
        // the grid is rebuilt from them with the add entry restored.
        if (requestCode == 100 && resultCode == 3000 && data != null) {
            ArrayList<String> arrayList = data.getStringArrayListExtra("list");
            imgList.clear();
            imgList.addAll(arrayList);
            if (imgList.size() < slelectImgMax) {
                imgList.add(addImg);
            }

            imageAdapter.notifyDataSetChanged();

        }
    }

    @OnClick(R.id.top_ib_return)
    public void onViewClicked() {
        finish();
    }

    private List<GetImgBack.DataListBean> imgUrls;
    private int total = 0;
    private int uploadAndDeleteTotal = 0;//  总计要上传 ， 或者要删除的接口数量

    @Override
    public void onClickRightText(View v) {
        super.onClickRightText(v);

        // total counts every upload and delete started here, and uploadAndDeleteTotal counts the
        // successful completions. Both are reset so the callbacks compare against this save's
        // requests only.
        showDialog("保存中...");
        total = 0;
        uploadAndDeleteTotal = 0;
        // Only local paths need uploading: remote entries start with "http" and the add marker is
        // skipped.
        if (imgList.size() > 0) {
            for (int i = 0; i < imgList.size(); i++) {
                String path = imgList.get(i);
                if (!path.startsWith("http") && !path.equals(addImg)) {
                    // 本地图片，去上传
                    total = total + 1;
                    compressHeadImg(path);
                }
            }
        }

        // Any originally fetched picture whose URL no longer appears in imgList is deleted from
        // the server.
        if (imgUrls != null && imgUrls.size() > 0) {
            for (int i = 0; i < imgUrls.size(); i++) {
                GetImgBack.DataListBean dataListBean = imgUrls.get(i);
                String path = dataListBean.getUpload_url();
                if (imgList.size() > 0) {

                    // A delete fires only when the scan reaches the last index without a match.
                    // With imgList [u1, local, add], u1 matches at j=0 and breaks, while u2
                    // reaches j=2 unmatched and is deleted.
                    for (int j = 0; j < imgList.size(); j++) {
                        if (!path.equals(imgList.get(j))) {
                            if (j == imgList.size()-1){
                                // 已不在列表中，去删除
                                total = total + 1;
                                deteleImg(dataListBean);
                            }
                        }else {
                            break;
                        }
                    }
                } else {
                    // 列表已清空，去删除
                    total = total + 1;
                    deteleImg(dataListBean);
                }

            }

        }

        // With nothing to upload or delete, only the progress dialog is closed and the screen
        // stays open.
        if (total == 0) {
            hideDialog();
        }

    }

    /**
     * Luban leaves files under 200 KB uncompressed and writes its output into the app's files
     * directory. A compression failure only hides the dialog, so that picture is not uploaded.
     */
    protected void compressHeadImg(final String path) {
        Logger.t("压缩前："+new File(path).length());
        Luban.with(context)
                .load(path)//传入要压缩的图片
                .ignoreBy(200)//忽略200kb以内，不进行压缩
                .setTargetDir(context.getFilesDir().getAbsolutePath())//保存图片的位置
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        Logger.t("压缩成功:"+file.length());
                        uploadImg(file, path);

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideDialog();
                    }
                }).launch();    //启动压缩
    }

    /**
     * Sends the file as base64 and keeps the original local path so the grid entry can be swapped
     * for the server URL once it is registered.
     */
    protected void uploadImg(File file, final String localPath) {
        String img = FileUtils.fileToBase64(file);
        // The server file name is "android", then the stored phone number, the current time in
        // milliseconds, a dot and the file's extension, e.g. android + tel + millis + ".jpg".
        String path = "android" + SpTools.getString(context, "tel", "") + String.valueOf(System.currentTimeMillis()) + ("." + FileUtils.fileNamePostfix(file.getPath()));

        PostRequest post = OkGo.post("https://api.school.example/appJobResumeService/uploadPicComm");
        post.tag(this);
        post.headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "token", "") + "\",\"userName\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "tel", "") + "\"}");
        post.params("base64Img", img);
        post.params("fileName", path);
        post.params("sch_id", schoolId);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (Utils.ifResult(YouSHiXI.mApplicationContext, s)) {
                    LogUtil.i("上传图片返回 ------------》 " + s);
                    UploadImgBack uploadImgBack = JSON.parseObject(s, UploadImgBack.class);

                    // Upload alone does not count toward total; only the follow-up registration in
                    // UploadUrl counts as this picture's completion.
                    UploadUrl(uploadImgBack.getPicUrl(), localPath);
                } else {
                    hideDialog();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                dialog.dismiss();
                YouSHiXI.showToast("服务器异常");
                LogUtil.i(String.valueOf(response));
            }
        });

    }

    /**
     * 上传接口
     */
    private void UploadUrl(final String path, final String localPath) {

        // The second step of an upload: saves the returned picture URL as one of the user's
        // attachments.
        LogUtil.i("上传附件参数 ------------》 " + path);
        PostRequest post = OkGo.post("https://api.school.example/appJobResumeService/saveUploadUrl");
        post.tag(this);
        post.headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "token", "") + "\",\"userName\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "tel", "") + "\"}");
        post.params("uploadUrl", path);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                if (Utils.ifResult(YouSHiXI.mApplicationContext, s)) {
                    // The registered picture replaces its local file, so saving again after a
                    // failure does not upload it twice.
                    imgList.set(imgList.indexOf(localPath), path);
                    // When every started upload and delete has succeeded, the screen reports
                    // success and closes. Any failure only hides the dialog, so total is never
                    // reached.
                    uploadAndDeleteTotal = uploadAndDeleteTotal+1;
                    if (total == uploadAndDeleteTotal){
                        hideDialog();
                        ToastUtil.showToast(context,"上传成功");
                        finish();
                    }

                } else {
                    hideDialog();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                YouSHiXI.showToast("服务器异常");
                LogUtil.i(String.valueOf(response));
                hideDialog();
            }
        });
    }


    /**
     * 调用删除接口
     */
    private void deteleImg(final GetImgBack.DataListBean dataListBean) {

        // Deletes one dropped picture by its upload id.
        PostRequest post = OkGo.post("https://api.school.example/appJobResumeService/deleteUploadUrl");
        post.tag(this);
        post.headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "token", "") + "\",\"userName\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "tel", "") + "\"}");
        post.params("UploadUrl_id", dataListBean.getUpload_id());
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (Utils.ifResult(YouSHiXI.mApplicationContext, s)) {
                    // Removing it from imgUrls means a second save after a partial failure will
                    // not try to delete it again.
                    imgUrls.remove(dataListBean);
                    uploadAndDeleteTotal = uploadAndDeleteTotal+1;
                    if (total == uploadAndDeleteTotal){
                        hideDialog();
                        ToastUtil.showToast(context,"上传成功");
                        finish();
                    }

                } else {
                    hideDialog();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                YouSHiXI.showToast("服务器异常");
                LogUtil.i(String.valueOf(response));
                hideDialog();
            }
        });
    }
}
