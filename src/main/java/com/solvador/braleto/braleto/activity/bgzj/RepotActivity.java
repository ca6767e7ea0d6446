/*
 * Base screen for viewing and editing a report; subclasses bind views and supply
 * getDataAndBindData and saveInfo. An image grid is backed by imgList, which ends with an "add"
 * placeholder while it holds fewer than slelectImgMax images, and taps either preview images or
 * open the picker. The right title menu switches to edit mode, after which leaving asks for
 * confirmation. Saving compresses each local image with Luban, uploads it as Base64, appends the
 * returned URL to mPicUrl, and calls saveInfo when every upload has succeeded, or at once if there
 * are no local images.
 */
package com.solvador.braleto.braleto.activity.bgzj;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.activity.BaseTitleSelectPermissionActivity;
import com.solvador.braleto.braleto.model.home.PlanModel;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.trj.tlib.activity.LookImages2Activity;
import com.trj.tlib.activity.LookImagesActivity;
import com.trj.tlib.tdialog.BaseDialog;
import com.trj.tlib.tdialog.TCommonDialog;
import com.trj.tlib.uils.Logger;
import com.braleto.youzhitu.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 报告编辑界面
 * 增加编辑信息后，需要一个提升，是否放弃编辑的内容
 * 本次编辑内容的图片，保存数据时，不可以到网络上拿取，要使用文件流上传到服务器
 * 上传图片前，需要判断图片是不是加号(addImg)，以为这个也在集合中
 * 进行上传图片操作时，对图片进行压缩，之后上传到服务器，图片是网络地址，保存到图片地址中
 *
 */

public abstract class RepotActivity extends BaseTitleSelectPermissionActivity implements AdapterView.OnItemSelectedListener{
    /**
     * These comment views are optional per subclass layout, so every use checks them for null.
     */
    protected TextView jspy;
    protected TextView jspy_;
    protected TextView jspy_data;
    protected ImageView jspy_img;
    protected GridView gridView;
    protected RelativeLayout spinnerRl;
    protected Spinner spinner;

    /**
     * True while viewing; onClickRightText sets it false for editing, which changes grid taps and
     * makes back show the discard dialog.
     */
    protected boolean state = true;
    /**
     * Grid taps act only when this is 0 (edit flow) or 1 (preview only); the default -1 ignores
     * taps.
     */
    protected int canEdit = -1;
    protected ImageAdapter imageAdapter;
    protected ArrayList<PlanModel.DataEntity.PlanListEntity> mDatas;
    /**
     * Mixes local file paths, http URLs of uploaded images and, last, the addImg placeholder.
     */
    protected ArrayList<String> imgList = new ArrayList<>();
    protected int slelectImgMax = 3;
    protected ReportAllBean.DataListBean dataListBean;
    /**
     * Sentinel entry in imgList for the add tile; it is matched with equals when tapped and with
     * startsWith when saving.
     */
    protected String addImg = "add";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers in CacheActivity.activityList only once, before the base onCreate runs.
        if(!CacheActivity.activityList.contains(this))
            CacheActivity.addActivity(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Does nothing when the subclass has no spinner; mDatas must be filled first because the
     * adapter wraps that list. The drop-down spans the screen width and opens dp40 below the
     * anchor.
     */
    protected void bindSpinnerData(int code){
        if(spinner != null){
            PlanAdapter planAdapter = new PlanAdapter(context, mDatas,code);
            spinner.setDropDownVerticalOffset(context.getResources().getDimensionPixelOffset(R.dimen.dp40));
            spinner.setDropDownWidth(context.getResources().getDisplayMetrics().widthPixels);
            spinner.setAdapter(planAdapter);
            spinner.setOnItemSelectedListener(this);
        }
    }

    /**
     * Switches to edit mode: retitles the screen, clears the menu text, reloads data for editing
     * and hides the comment views.
     */
    @Override
    public void onClickRightText(View v) {
        super.onClickRightText(v);
        titleModule.setTitleText("修改详情");
        titleModule.setMenuText("");
        state = false;
        setEdit(true);

        if(jspy != null)
            jspy.setVisibility(View.GONE);
        if(jspy_ != null)
            jspy_.setVisibility(View.GONE);
        if(jspy_data != null)
            jspy_data.setVisibility(View.GONE);
        if(jspy_img != null)
            jspy_img.setVisibility(View.GONE);
    }

    /**
     * The first call with a grid creates the adapter and tap listener; later calls only refresh
     * the grid. getDataAndBindData runs on every call, even without a grid.
     */
    protected void setEdit(boolean canEdit){
        if(gridView != null){//各种情况下加号显示
            if(imageAdapter == null){
                imageAdapter = new ImageAdapter(context, imgList);
                gridView.setAdapter(imageAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String path = imgList.get(position);
                        // Uses RepotActivity.this.canEdit because the method parameter of the same
                        // name shadows the field.
                        if(RepotActivity.this.canEdit == 0){
                            if(state){//查看
                                Intent intent = new Intent(context, LookImages2Activity.class);
                                intent.putExtra("index", position);
                                intent.putExtra("list", imgList);
                                startActivity(intent);
                            }else{//编辑
                                if(path.equals(addImg)){//点击加号，弹出相册选择界面
                                    // The placeholder is counted in imgList, so one is added back:
                                    // with one image plus "add", 3 - 2 + 1 = 2 more may be picked.
                                    selectImagePermission((slelectImgMax - imgList.size()) + 1);
                                }
                                else{//已经选择过图片，查看图片
                                    // The placeholder is dropped before previewing; because it
                                    // sits last, the tapped position still matches the filtered
                                    // list.
                                    ArrayList<String> yuanTuImg = new ArrayList<>(3);
                                    Iterator<String> iterator = imgList.iterator();
                                    while(iterator.hasNext()) {
                                        String img = iterator.next();
                                        if (!img.equals(addImg))
                                            yuanTuImg.add(img);
                                    }
                                    Intent intent = new Intent(context, LookImagesActivity.class);
                                    intent.putExtra("index", position);
                                    intent.putExtra("list", yuanTuImg);
                                    // Request code 100 is handled in onActivityResult, where the
                                    // viewer's edited list replaces imgList.
                                    startActivityForResult(intent, 100);
                                }
                            }
                        }else if(RepotActivity.this.canEdit == 1){
                            Intent intent = new Intent(context, LookImages2Activity.class);
                            intent.putExtra("index", position);
                            intent.putExtra("list", imgList);
                            startActivity(intent);
                        }

                    }
                });
            }else{
                imageAdapter.notifyDataSetChanged();
            }
        }

        getDataAndBindData(canEdit);
    }

    @Override
    public void onClickBack(View v) {
        backBefore();
    }

    protected abstract void getDataAndBindData(boolean canEdit);

    /**
     * In edit mode a dialog asks before leaving: "不放弃" just closes it and "放弃" finishes the
     * screen; in view mode it finishes directly. Both paths return false.
     */
    @Override
    protected boolean backBefore() {
        if(!state){
            new TCommonDialog.Builder(context)
                    .setIcon(com.trj.tlib.R.mipmap.tdialog_icon)
                    .setTitle("提示")
                    .setMessage("确认放弃本次编辑的内容？")
                    .setCancelable(false)
                    .setHorizontalMargin(30)
                    .setOnAffirmClick("不放弃", new BaseDialog.OnTdfListener() {
                        @Override
                        public boolean onTdClick(View view, String content) {
                            return true;
                        }
                    })
                    .setOnCancleClick("放弃", new BaseDialog.OnTdfListener() {
                        @Override
                        public boolean onTdClick(View view, String content) {
                            finish();
                            return true;
                        }
                    })
                    .create()
                    .show(getSupportFragmentManager(), "tishi_edit_report");
        }
        else{
            finish();
        }
        return false;
    }

    @Override
    protected void backImage(List<String> list) {
        super.backImage(list);
        // Removes the last entry as the placeholder, appends the picks, then re-adds the
        // placeholder only if still under the limit: [a, add] plus [b] gives [a, b, add], while
        // [a, add] plus [b, c] gives [a, b, c].
        if(list != null && list.size() > 0){
            imgList.remove(imgList.size() - 1);//移除掉末尾的加号按钮的图片，一会去判断是否要加上
            imgList.addAll(list);
            if(imgList.size() < slelectImgMax){
                imgList.add(addImg);
            }
            imageAdapter.notifyDataSetChanged();//更新数据
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with result 3000 and non-null data is handled; the returned list
        // replaces imgList and the placeholder is restored below the limit.
        if(requestCode == 100){
            if(resultCode == 3000){
                if(data != null){
                    ArrayList<String> newitems = data.getStringArrayListExtra("list");
                    imgList.clear();
                    imgList.addAll(newitems);
                    if(imgList.size() < slelectImgMax){
                        imgList.add(addImg);
                    }
                    imageAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    protected abstract void saveInfo(int status);

    /**
     * total counts local images sent to compression and uploadTotal counts successful uploads;
     * saveInfo fires when they match.
     */
    private int total = 0;
    private int uploadTotal = 0;
    /**
     * Resets the counters and mPicUrl, then skips http entries, which are already on the server,
     * and the placeholder, so only local files are compressed and uploaded.
     */
    protected void onSaveOrSubmit(int status){
        showDialog("上传中...");
        total = 0;
        uploadTotal = 0;
        mPicUrl = "";
        for (int i = 0; i < imgList.size(); i++) {
            String path = imgList.get(i);
            if(path.startsWith("http") || path.startsWith(addImg))
            {}
            else{
                total++;
                compressHeadImg(path, status);
            }
        }
        // With no local images, saveInfo runs straight away and mPicUrl stays empty.
        if(total == 0)
            saveInfo(status);
    }

    /**
     * Files below ignoreBy's 200 (KB) are not recompressed; output goes to the app's files
     * directory. On failure the dialog is hidden and, since uploadTotal never reaches total,
     * saveInfo is not called.
     */
    protected void compressHeadImg(String path, int status) {
        Logger.t("压缩前：" + new File(path).length());
        Luban.with(context)
                .load(path)
                .ignoreBy(200)
                .setTargetDir(context.getFilesDir().getAbsolutePath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        Logger.t("压缩成功:" + file.length());
                        uploadImg(file, status);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context, "图片压缩失败", Toast.LENGTH_SHORT).show();
                        hideDialog();
                    }
                }).launch();
    }

    /**
     * Collects uploaded image URLs, each followed by a comma, e.g. "u1,u2,".
     */
    protected String mPicUrl = "";
    private void uploadImg(final File file, final int status){
        // The file is sent as Base64 under a name made of "android", the stored tel, the current
        // milliseconds and the file's extension.
        final String fileStr = FileUtils.fileToBase64(file);
        final String fileName = "android" + SpTools.getString(context, "tel", "") + String.valueOf(System.currentTimeMillis()) + "." + FileUtils.fileNamePostfix(file.getPath());
        OkGo.<String>post(Utils.MVISITURL + "/app/appInternshipReportService/uploadPicComm")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(context, "token", "") + "\",\"userName\":\"" + SpTools.getString(context, "tel", "") + "\"}")
                .params("type", 0)
                .params("schoolId",SpTools.getString(context, "schoolId", ""))
                .params("stuId",SpTools.getString(context, "studentId", ""))
                .params("base64Img", fileStr)
                .params("fileName", fileName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Utils.ifResult decides whether the response counts as success; otherwise
                        // only the dialog is hidden.
                        if(Utils.ifResult(context, s)) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String picUrl = jsonObject.getString("picUrl");
                                // URLs are appended in the order responses arrive, which need not
                                // match the order in imgList.
                                mPicUrl += picUrl + ",";//多个图片使用逗号隔开
                                uploadTotal++;
                                // With two local images, saveInfo runs only after the second
                                // successful upload.
                                if(total == uploadTotal)
                                    saveInfo(status);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(context, "服务器异常", Toast.LENGTH_SHORT).show();
                                hideDialog();
                            }
                        } else {
                            hideDialog();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(context, "服务器异常", Toast.LENGTH_SHORT).show();
                        hideDialog();
                    }
                });
    }

    protected String twoDigit(int d){
        // Pads 0 to 9 with a leading zero (5 gives "05"); 10 to 99 stay as they are, and negatives
        // or values of 100 and up are returned unpadded (123 gives "123").
        if(d > -1 && d < 100){//0-99 补足两位
           return (d < 10 ? "0" + d : d + "");
        }
        return d + "";
    }

    //设置评语的图片
    protected void setJspyImg(int grade){
        // Grades 0 to 3 map to four grade images; any other grade hides the image view.
        if(jspy_img != null){
            if(grade == 0){
                bindImageView(R.mipmap.t_grade1,jspy_img, false);
            }else if(grade == 1){
                bindImageView(R.mipmap.t_grade2,jspy_img, false);
            }else if(grade == 2){
                bindImageView(R.mipmap.t_grade3,jspy_img, false);
            }else if(grade == 3){
                bindImageView(R.mipmap.t_grade4,jspy_img, false);
            }else{
                jspy_img.setVisibility(View.GONE);
            }
        }
    }
}
