/*
 * Second step of writing a report: collects the report text, a summary and a grid of images, then
 * posts them to the server along with the type and dates from ReportWriteActivity. The save and
 * submit buttons share submit(), which differs only by subStatus "0" or "1". mImages keeps a
 * camera-icon tile with path "-1" as its add placeholder. showShare deletes an item and can
 * restore that tile, and submit() strips a trailing placeholder from a copy before encoding. A
 * successful response closes this screen and the first report screen together.
 */
package com.solvador.braleto.braleto.activity.home.report;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.activity.bgzj.RepotActivity;
import com.solvador.braleto.braleto.model.ImageModel;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.ImageUtils;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

@Deprecated
public class ReportWriteTwoActivity extends RepotActivity implements View.OnClickListener {
    /**
     * Blocking progress dialog shown while the request runs; a new one is created on each submit.
     */
    ProgressDialog dialog;
    private EditText mEtContent;
    private EditText mEtXiaojie;
    private GridView mGvImg;
    private Button mBtSave;
    private Button mBtSubmit;
    /**
     * Images behind the grid; the last entry may be the placeholder tile with path "-1".
     */
    private List<ImageModel> mImages = new ArrayList<>();
    /**
     * Set just before the request is sent and cleared in both onSuccess and onError.
     */
    private boolean isSubmit = false;
    private String startTime, endTime, type;
    private String mFileBase = "";
    private String mFileName = "";
    Myadapter myadapter;
   /**
    * Must be 1 for a delete from a three-item list to re-add the camera tile; each delete resets
    * it to 0.
    */
   int tage = 0;

    private class Myadapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public Object getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Item caches the ImageView in the row's tag, so a recycled convertView skips
            // findViewById.
            Item item = null;
            if (convertView == null) {
                item = new Item();
                convertView = LayoutInflater.from(ReportWriteTwoActivity.this).inflate(R.layout.item_gv_img_big, parent, false);
                item.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
                convertView.setTag(item);
            } else {
                item = (Item) convertView.getTag();
            }
            // Every row, including the placeholder, shows the bitmap held in its ImageModel.
            item.iv_img.setImageBitmap(mImages.get(position).getBitmap());
            return convertView;
        }

        private class Item {
            ImageView iv_img;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Registers this activity once in CacheActivity's shared list, the same list onSuccess
        // uses to close ReportWriteActivity.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        setContentView(R.layout.activity_report_write_two);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getDataAndBindData(boolean data) {

    }

    @Override
    protected void saveInfo(int type) {

    }

    PopupWindow sharePopupWindow = null;

    /**
     * 展示删除图片弹框
     */
    public void showShare(final int postion) {
        View view = LayoutInflater.from(this).inflate(R.layout.delete_img,
                null);
        TextView mTvDelete = (TextView) view.findViewById(R.id.tv_delete);
        TextView mTvCancle = (TextView) view.findViewById(R.id.tv_calue);

        mTvDelete.setOnClickListener(new View.OnClickListener() { // 删除
                    @Override
                    public void onClick(View v) {
                        // With three items and tage at 1, the picked image is removed and a new
                        // camera tile is appended, so the add slot comes back; for example, [a, b,
                        // c] with position 0 becomes [b, c, camera]. Every other case only removes
                        // the item.
                        if (mImages.size() == 3 && tage == 1) {
                            mImages.remove(postion);
                            ImageModel image = new ImageModel();
                            Bitmap bmp = ImageUtils.drawableToBitmap(getResources().getDrawable(R.drawable.icon_camera));
                            image.setBitmap(bmp);
                            image.setPath("-1");
                            mImages.add(image);
                        } else if (mImages.size() == 2) {
                            mImages.remove(postion);

                        } else {
                            mImages.remove(postion);
                        }
                        // The adapter reads mImages directly, so this refresh is what makes the
                        // grid show the change.
                        myadapter.notifyDataSetChanged();//刷新数据
                        tage = 0;
                        sharePopupWindow.dismiss();
                    }
                });

        mTvCancle.setOnClickListener(new View.OnClickListener() { // 取消
                    @Override
                    public void onClick(View v) {
                        sharePopupWindow.dismiss();
                    }
                });

        // The focusable flag passed here lets the popup take touches and the back key.
        sharePopupWindow = new PopupWindow(view,
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true); // 宽高参数控制弹窗显示大小
        sharePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffffff")));
        // The popup is shown at the bottom of the window that holds mBtSubmit. The update() call
        // below applies the settings made after this call to the popup while it is showing.
        sharePopupWindow.showAtLocation(mBtSubmit, Gravity.BOTTOM, 0, 0);
        sharePopupWindow.setAnimationStyle(R.style.app_pop);
        sharePopupWindow.setOutsideTouchable(true);
        sharePopupWindow.setFocusable(true);
        sharePopupWindow.update();

    }

    @Override
    protected void initView() {
        mEtContent = (EditText) findViewById(R.id.et_content);
        mEtXiaojie = (EditText) findViewById(R.id.et_xiaojie);
        mGvImg = (GridView) findViewById(R.id.gv_img);
        mBtSave = (Button) findViewById(R.id.bt_save);
        mBtSave.setOnClickListener(this);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);
        mBtSubmit.setOnClickListener(this);
        // These are the extras written by ReportWriteActivity.next(); each one is sent unchanged
        // as a request param.
        Intent intent = getIntent();
        startTime = intent.getStringExtra("startTime");
        type = intent.getStringExtra("type");
        endTime = intent.getStringExtra("endTime");

        // The list starts with only the camera placeholder; the path "-1" marks it as the add tile
        // rather than a real file.
        ImageModel image = new ImageModel();
        Bitmap bmp = ImageUtils.drawableToBitmap(getResources().getDrawable(R.drawable.icon_camera));
        image.setBitmap(bmp);
        image.setPath("-1");
        mImages.add(image);
        myadapter = new Myadapter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_save:
                // The argument is sent as subStatus and also picks the dialog text and the success
                // toast.
                submit("0");
                break;
            case R.id.bt_submit:
                submit("1");
                break;
        }
    }

    private void submit(final String subStatus) {
        if (isSubmit) {
            Toast.makeText(ReportWriteTwoActivity.this, "正在提交报告中，请耐心等待...", Toast.LENGTH_LONG)
                    .show();
        }
        String content = mEtContent.getText().toString().trim();
        // Both text fields are trimmed, so input made only of whitespace counts as empty and stops
        // the request.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入汇报内容", Toast.LENGTH_SHORT).show();
            return;
        }
        String xiaojie = mEtXiaojie.getText().toString().trim();
        if (TextUtils.isEmpty(xiaojie)) {
            Toast.makeText(this, "请输入汇报小结", Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty image list ends submit() without showing a message.
        if (mImages == null || mImages.size() <= 0) {
           return;
        }

        // A trailing placeholder, either a null path or "-1", is removed from a copy of mImages
        // before encoding, so the add tile stays in mImages.
        List<ImageModel> images = new ArrayList<>(mImages);
        if (images.get(images.size() - 1).getPath() == null) {
            images.remove(images.size() - 1);
        } else if (images.get(images.size() - 1).getPath().equals("-1")) {
            images.remove(images.size() - 1);
        }
        String picBase64 = "[";

        String fileName = "[";
        for (ImageModel imageModel : images) {
            // Each image's size is checked before it is encoded. The first one over 200, in the
            // unit chosen by the second argument, ends the whole call before isSubmit is set or
            // the dialog is shown.
            double db = Utils.getFileOrFilesSize(imageModel.getPath(), 2);
            if (db > 200) {
                Toast.makeText(ReportWriteTwoActivity.this,
                        "图片大于500k，请重新选择", Toast.LENGTH_LONG).show();
                return;
            } else {
                // Each encoded image is followed by a comma, and the final comma is trimmed below.
                picBase64 += Utils.GetImageStr(imageModel.getPath());

                picBase64 += ",";

                Log.e("ren", "当前的图片的大小: " + db + " picBase64：" + picBase64.length());

                // Each name joins "android", the stored "tel" value and the current time in
                // milliseconds, followed by a comma.
                fileName += "android" + SpTools.getString(ReportWriteTwoActivity.this, "tel", "") + String.valueOf(System.currentTimeMillis()) + ".jpg,";
            }
        }
        // Dropping the last comma and adding the closing bracket gives "[a,b]" for two images.
        // With no images, "[" becomes "" and no bracket is added.
        picBase64 = picBase64.substring(0, picBase64.length() - 1);
        if (!picBase64.equals("")) {
            picBase64 += "]";
        }
        fileName = fileName.substring(0, fileName.length() - 1);
        if (!fileName.equals("")) {
            fileName += "]";
        }
        System.out.print("picBase64" + picBase64 + "-----" + fileName);

        isSubmit = true;
        dialog = new ProgressDialog(this);
        if("1".equals(subStatus)){
            dialog.setMessage("报告正在提交中。。。");
        }else{
            dialog.setMessage("报告正在保存中。。。");
        }
        // The dialog cannot be cancelled by the back key or an outside touch, so it stays up until
        // onSuccess or onError dismisses it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The appBaseInfo header is a JSON object built by string concatenation from the stored
        // "token" and "tel" values; the request is tagged with this activity.
        OkGo.post(Utils.MVISITURL
                + "/app/appInternshipReportService/saveOrSubmitPracticeSumm")
                .tag(this)
                .headers(
                        "appBaseInfo",
                        "{\"token\":\""
                                + SpTools.getString(this,
                                "token", "") + "\",\"userName\":\""
                                + SpTools.getString(this, "tel", "")
                                + "\"}")
                .params("type", type).params("startTime", startTime)
                .params("endTime", endTime)
                .params("content", content)
                .params("description", xiaojie).params("subStatus", subStatus).params("picURL", mPicUrl)
                .params("fileName", mFileName)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dialog.dismiss();
                        // Utils.ifResult decides whether the reply counts as success. Only then is
                        // the toast shown and both report screens closed, while isSubmit is
                        // cleared in either case.
                        if (Utils.ifResult(ReportWriteTwoActivity.this, s)) {
                            Log.i("tong", "-------s = " + s);
                            Toast.makeText(ReportWriteTwoActivity.this, subStatus.equals("0") ? "保存成功" : "提交成功", Toast.LENGTH_SHORT).show();
                            finish();
                            // Closing ReportWriteActivity as well as this screen takes the user
                            // out of both steps of the flow.
                            CacheActivity.finishSingleActivityByClass(ReportWriteActivity.class);
                        }
                        isSubmit = false;
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On a failure the form and images stay as entered, and isSubmit is
                        // cleared so the user can send again.
                        dialog.dismiss();
                        Toast.makeText(ReportWriteTwoActivity.this, "服务器异常",Toast.LENGTH_SHORT).show();
                        isSubmit = false;
                    }
                });
    }
}
