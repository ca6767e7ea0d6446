/*
 * Displays an internship summary form with six text fields, a plan spinner and an image grid,
 * either read-only or editable depending on the "state" extra. initView reads the intent extras,
 * sets the title and mode through setEdit, then calls bindSpinnerData(0). getDataAndBindData
 * either loads an existing summary by id into dataEntity and the fields, or starts an empty
 * DataEntity when no "info" extra was given. In edit mode, TextWatchers copy each field into
 * dataEntity as the user types, so panduan validates dataEntity rather than the EditTexts.
 * saveInfo then posts dataEntity with saveOrSubmit 0 for save or 1 for submit, and a successful
 * reply returns result 200 with update=true.
 */
package com.solvador.braleto.braleto.activity.bgzj;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.solvador.braleto.braleto.model.home.summary.SummaryInfoModel;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.trj.tlib.uils.ToastUtil;
import com.trj.tlib.uils.WindowSoftModeAdjustResizeExecutor;
import com.braleto.youzhitu.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 实习总结
 */
public class ZjieActivity extends RepotActivity implements View.OnClickListener{
    /**
     * Each of the six inputs is mirrored into one DataEntity property by the watchers added in
     * setEdit: title to theme, company to enpIntroduction, worker to jobIntroduction, content to
     * practiceProcess, question to suggest, and zj to summary.
     */
    private EditText zjieTitle;
    private EditText zjieCompany;
    private EditText zjieWorker;
    private EditText zjieContent;
    private EditText zjieQuestion;
    private EditText zjieZj;
    /**
     * Made visible only by setEdit(true), and nothing in this class hides it again.
     */
    private TextView photoHint;

    /**
     * Holds the save and submit buttons; both are shown and given this activity as click listener
     * only in edit mode, so a read-only screen cannot trigger validation or upload.
     */
    private LinearLayout zjieBottom;
    private TextView zjieSave;
    private TextView zjieSubmit;
    /**
     * Taken from the "code" extra, default 0; only the value 4 changes the title, to a details
     * title when read-only or a write title when editable.
     */
    protected int code = 0;
    /**
     * The summary being shown or edited; it stays null until getDataAndBindData fills it. While it
     * is null, the watchers and onItemSelected skip their updates, so anything changed before then
     * is not recorded in it.
     */
    protected SummaryInfoModel.DataEntity dataEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zjie);
        WindowSoftModeAdjustResizeExecutor.assistActivity(rootView);
    }


    @Override
    protected void initView(){
        setDefaultTitleLayout(true);
        super.initView();
        titleModule.initTitle("实习总结",true);

        spinnerRl = (RelativeLayout) findViewById(R.id.spinner_rl);
        spinner = (Spinner) findViewById(R.id.spinner);

        zjieTitle = (EditText) findViewById(R.id.zjie_title);
        zjieCompany = (EditText) findViewById(R.id.zjie_company);
        zjieWorker = (EditText) findViewById(R.id.zjie_worker);
        zjieContent = (EditText) findViewById(R.id.zjie_content);
        zjieQuestion = (EditText) findViewById(R.id.zjie_question);
        zjieZj = (EditText) findViewById(R.id.zjie_zj);

        photoHint = (TextView) findViewById(R.id.zjie_photohint);

        gridView = (GridView) findViewById(R.id.zjie_tgridview);

        jspy = (TextView) findViewById(R.id.jspy);
        jspy_ = (TextView) findViewById(R.id.jspy_title);
        jspy_data = (TextView) findViewById(R.id.jspy_data);
        jspy_img = (ImageView) findViewById(R.id.jspy_img);

        zjieBottom = (LinearLayout) findViewById(R.id.zjie_bottom);
        zjieSave = (TextView) findViewById(R.id.zjie_save);
        zjieSubmit = (TextView) findViewById(R.id.zjie_submit);

        // Caps the grid at three pictures; setEdit compares imgList against it before appending
        // the add-image entry.
        slelectImgMax = 3;

        // Missing extras fall back as follows: code 0, state true (so the screen opens read-only),
        // info null (treated as a new summary by getDataAndBindData), and canEdit -1. planinfo
        // supplies the plan list that spinner positions index into.
        Intent intent = getIntent();
        code = intent.getIntExtra("code",0);
        state = intent.getBooleanExtra("state",true);
        dataListBean = (ReportAllBean.DataListBean) intent.getSerializableExtra("info");
        mDatas = (ArrayList) intent.getSerializableExtra("planinfo");
        canEdit = intent.getIntExtra("canEdit",-1);

        // state true means viewing an existing summary, so fields are locked; false opens the
        // editable form.
        if(state){
            if(code==4){
                titleModule.setTitleText("总结详情");
            }

            setEdit(false);
        }else {
            if(code==4){
                titleModule.setTitleText("写总结");
            }
            setEdit(true);
        }
        // Runs after setEdit, so the spinner row's visibility is already decided when the spinner
        // is bound.
        bindSpinnerData(0);
    }

    /**
     * Copies the chosen plan's id and name into dataEntity. The position is used directly as an
     * index into mDatas, so the spinner must list plans in the same order as mDatas.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        super.onItemSelected(parent, view, position, id);
        if(dataEntity!=null){
            dataEntity.setPlanId(mDatas.get(position).getPlanId());
            dataEntity.setPlanName(mDatas.get(position).getPlanName());
        }
    }

    @Override
    public void setEdit(boolean isEdit){
        if(isEdit){
            spinnerRl.setVisibility(View.VISIBLE);

            // Allows free text over several lines; the read-only branch replaces this with
            // TYPE_NULL.
            zjieTitle.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            zjieCompany.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            zjieWorker.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            zjieContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            zjieQuestion.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            zjieZj.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);

            photoHint.setVisibility(View.VISIBLE);

            zjieBottom.setVisibility(View.VISIBLE);

            // Turning off single-line mode and horizontal scrolling makes long text wrap onto new
            // lines instead of scrolling sideways.
            zjieTitle.setSingleLine(false);
            zjieTitle.setHorizontallyScrolling(false);
            zjieCompany.setSingleLine(false);
            zjieCompany.setHorizontallyScrolling(false);
            zjieWorker.setSingleLine(false);
            zjieWorker.setHorizontallyScrolling(false);
            zjieContent.setSingleLine(false);
            zjieContent.setHorizontallyScrolling(false);
            zjieQuestion.setSingleLine(false);
            zjieQuestion.setHorizontallyScrolling(false);
            zjieZj.setSingleLine(false);
            zjieZj.setHorizontallyScrolling(false);

            // The title is left at its layout height; the five body fields get the same minimum
            // height.
            zjieCompany.setMinHeight(context.getResources().getDimensionPixelOffset(R.dimen.edit_minheight_80));
            zjieWorker.setMinHeight(context.getResources().getDimensionPixelOffset(R.dimen.edit_minheight_80));
            zjieContent.setMinHeight(context.getResources().getDimensionPixelOffset(R.dimen.edit_minheight_80));
            zjieQuestion.setMinHeight(context.getResources().getDimensionPixelOffset(R.dimen.edit_minheight_80));
            zjieZj.setMinHeight(context.getResources().getDimensionPixelOffset(R.dimen.edit_minheight_80));


            // The add-image entry is appended at the list's current end only if there is room. For
            // example, with 0 images the list becomes size 1; with 3 images nothing is added.
            if(imgList.size()<slelectImgMax)
                imgList.add(addImg);

            zjieSave.setOnClickListener(this);
            zjieSubmit.setOnClickListener(this);

            // Only afterTextChanged does work, and it overwrites the whole property with the
            // field's full text. Because getDataAndBindData assigns dataEntity before calling
            // setText, loading a summary also passes through these watchers and writes the same
            // values back.
            zjieTitle.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if(dataEntity!=null)
                        dataEntity.setTheme(s.toString());
                }
            });


            zjieCompany.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if(dataEntity!=null)
                        dataEntity.setEnpIntroduction(s.toString());
                }
            });
            zjieWorker.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if(dataEntity!=null)
                        dataEntity.setJobIntroduction(s.toString());
                }
            });
            zjieContent.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if(dataEntity!=null)
                        dataEntity.setPracticeProcess(s.toString());
                }
            });
            zjieQuestion.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if(dataEntity!=null)
                        dataEntity.setSuggest(s.toString());
                }
            });
            zjieZj.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if(dataEntity!=null)
                        dataEntity.setSummary(s.toString());
                }
            });


        }else {
            // TYPE_NULL stops the soft keyboard from offering input. No watchers are attached in
            // this branch, so dataEntity never changes from these fields.
            zjieTitle.setInputType(InputType.TYPE_NULL);
            zjieCompany.setInputType(InputType.TYPE_NULL);
            zjieWorker.setInputType(InputType.TYPE_NULL);
            zjieContent.setInputType(InputType.TYPE_NULL);
            zjieQuestion.setInputType(InputType.TYPE_NULL);
            zjieZj.setInputType(InputType.TYPE_NULL);

            // Applies the same wrapping as the edit branch so long read-only text still shows
            // across lines.
            zjieTitle.setSingleLine(false);
            zjieTitle.setHorizontallyScrolling(false);
            zjieCompany.setSingleLine(false);
            zjieCompany.setHorizontallyScrolling(false);
            zjieWorker.setSingleLine(false);
            zjieWorker.setHorizontallyScrolling(false);
            zjieContent.setSingleLine(false);
            zjieContent.setHorizontallyScrolling(false);
            zjieQuestion.setSingleLine(false);
            zjieQuestion.setHorizontallyScrolling(false);
            zjieZj.setSingleLine(false);
            zjieZj.setHorizontallyScrolling(false);
        }
        // Runs after this class has configured its own views.
        super.setEdit(isEdit);
    }

    @Override
    protected void getDataAndBindData(final boolean isEdit){
        // With an "info" extra, the summary is fetched only while dataEntity is null, so a second
        // call neither refetches nor appends the pictures twice. Without one, a blank entity is
        // created for a new summary.
        if(dataListBean!=null){
            if(dataEntity==null){
                // The dialog shown here is hidden in onAfter.
                showDialog("请求中...");
                String idd = dataListBean.getId();
                // Posts summId as a form parameter. The appBaseInfo header is a JSON object built
                // by string concatenation from the stored "token" and "tel" values.
                OkGo.post(Utils.MVISITURL+"/app/practiceSummaryService/getPracticeSummDetail")
                        .tag(this)
                        .headers("appBaseInfo","{\"token\":\""+ SpTools.getString(context,"token",
                                "")+"\",\"userName\":\""+SpTools.getString(context,"tel","")+"\"}")
                        .params("summId",idd)
                        .execute(new StringCallback() {
                            @Override
                            @SuppressLint("ResourceType")
                            public void onSuccess(String s, Call call, Response response) {
                                // Parsing and binding happen only when Utils.ifResult accepts the
                                // reply; otherwise the form stays empty.
                                if(Utils.ifResult(context,s)){
                                    SummaryInfoModel model = JSON.parseObject(s, SummaryInfoModel.class);
                                    dataEntity = model.getData();

                                    // The server's edit flag is the inverse of the local one
                                    int edit = Integer.parseInt(dataEntity.getCanEdit());
                                    // Example: a server value of "0" becomes 1 and "1" becomes 0,
                                    // while any other number passes through unchanged. A
                                    // non-numeric string makes Integer.parseInt throw
                                    // NumberFormatException.
                                    if(edit==0){
                                        edit=1;
                                    }else if(edit==1){
                                        edit=0;
                                    }
                                    canEdit = edit;

                                    zjieTitle.setText(dataEntity.getTheme());
                                    zjieCompany.setText(dataEntity.getEnpIntroduction());
                                    zjieWorker.setText(dataEntity.getJobIntroduction());
                                    zjieContent.setText(dataEntity.getPracticeProcess());
                                    zjieQuestion.setText(dataEntity.getSuggest());
                                    zjieZj.setText(dataEntity.getSummary());

                                    // Status 2 reveals the teacher feedback block: comment text,
                                    // name and time, and a grade image.
                                    if(dataEntity.getStatus()==2){
                                        jspy.setVisibility(View.VISIBLE);
                                        jspy_.setVisibility(View.VISIBLE);
                                        jspy_data.setVisibility(View.VISIBLE);
                                        jspy_img.setVisibility(View.VISIBLE);

                                        String remarkStr = dataEntity.getTeacherComments();


                                        // Shows "暂无" when the comment is null or empty.
                                        jspy.setText(remarkStr!=null&&!remarkStr.equals("")?remarkStr:"暂无");

                                        String tea_name = dataEntity.getSch_tea_name();
                                        String markTimeStr = dataEntity.getMark_time();
                                        SpannableString string;
                                        // Nulls become empty strings so the span length below is
                                        // always valid. For a three-character name, the text is
                                        // name, two spaces, then the time, and red covers indices
                                        // 0 to 3, leaving the spaces and time in the default
                                        // colour.
                                        tea_name = tea_name==null?"":tea_name;
                                        markTimeStr = markTimeStr==null?"":markTimeStr;

                                        string = new SpannableString(tea_name + "  " +markTimeStr);
                                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.red));
                                        string.setSpan(colorSpan, 0, tea_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        jspy_data.setText(string);

                                        // The grade stays -1 when it is missing or not numeric,
                                        // and setJspyImg receives that -1.
                                        int grade =-1;
                                        try {
                                            grade = Integer.parseInt(dataEntity.getEvaluateGrade());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        setJspyImg(grade);
                                    }


                                    // The "修改" menu appears only when the converted flag is 0
                                    // (server value 1) and the summary has a positive plan id.
                                    if(canEdit==0){
                                        if(dataEntity.getPlanId()>0){
                                            titleModule.initTitleMenu(2,"修改");
                                            titleModule.setMenuTextColor(com.trj.tlib.R.color.colorPrimary);
                                        }
                                    }

                                    // Selects the first spinner row whose plan id matches the
                                    // loaded one; with no match, the selection is left as it was.
                                    // A changed selection reaches onItemSelected, which writes the
                                    // plan back into dataEntity.
                                    int planId = dataEntity.getPlanId();
                                    if(mDatas!=null&&mDatas.size()>0){
                                        for(int i=0;i<mDatas.size();i++){
                                            if(mDatas.get(i).getPlanId()==planId){
                                                spinner.setSelection(i);
                                                break;
                                            }
                                        }
                                    }

                                    // Pictures come as a comma-separated string with an optional
                                    // trailing comma. For example, "a.jpg,b.jpg," is trimmed to
                                    // "a.jpg,b.jpg" and its two entries are appended after
                                    // whatever imgList already holds. An empty string adds nothing
                                    // and skips the adapter refresh.
                                    String pic = dataEntity.getPictures();
                                    if(pic.endsWith(",")){
                                        pic = pic.substring(0,pic.length()-1);
                                    }
                                    if(pic.length()>0){
                                        List<String> list = Arrays.asList(pic.split(","));
                                        if(list!=null&&list.size()>0){
                                            imgList.addAll(list);
                                        }
                                        // The grid adapter must be told about the appended paths
                                        // or it keeps showing the old list.
                                        imageAdapter.notifyDataSetChanged();
                                    }

                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // Shown when the request fails; the form stays unfilled.
                                Toast.makeText(context,"服务器异常",Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onAfter(String s, Exception e) {
                                super.onAfter(s, e);
                                hideDialog();
                            }
                        });
            }

        }else {
            // Starts a new summary whose properties are filled by the watchers and spinner.
            dataEntity = new SummaryInfoModel.DataEntity();
        }
    }


    @Override
    public void onClick(View v) {
        // Both buttons share one validation path; panduan uses the view to choose save or submit.
        if(v==zjieSave){
            panduan(v);

        }else if(v==zjieSubmit){
            panduan(v);
        }
    }

    /**
     * Checks the six properties in form order and stops at the first that is null or empty,
     * toasting its message. Whitespace-only text passes. Only when all six are present does it
     * call onSaveOrSubmit, with 0 for the save button and 1 for the submit button.
     */
    private void panduan(View v){

        if (dataEntity.getTheme()==null||dataEntity.getTheme().equals("")) {
            ToastUtil.showToast(context,"请输入总结标题");
        }else if(dataEntity.getEnpIntroduction()==null||dataEntity.getEnpIntroduction().equals("")){
            ToastUtil.showToast(context,"企业简介不能为空");
        }else if(dataEntity.getJobIntroduction()==null||dataEntity.getJobIntroduction().equals("")){
            ToastUtil.showToast(context,"岗位介绍不能为空");
        }else if(dataEntity.getPracticeProcess()==null||dataEntity.getPracticeProcess().equals("")){
            ToastUtil.showToast(context,"实习过程不能为空");
        }else if(dataEntity.getSuggest()==null||dataEntity.getSuggest().equals("")){
            ToastUtil.showToast(context,"请输入问题");
        }else if(dataEntity.getSummary()==null||dataEntity.getSummary().equals("")){
            ToastUtil.showToast(context,"请输入总结");
        }else {

            if(v==zjieSave){
                onSaveOrSubmit(0);
            }else if (v==zjieSubmit){
                onSaveOrSubmit(1);
            }
        }
    }

    /**
     * Builds two values from imgList. fileName is "[" followed by getFileNameNoEx of each entry
     * joined by commas, then "]"; for two entries this gives "[n0,n1]". mPicUrl collects only the
     * entries that begin with "http". With an empty list, fileName stays empty and mPicUrl is not
     * touched.
     */
    @Override
    protected void saveInfo(int subStatus){
        StringBuilder fileName = new StringBuilder();
        int len = imgList.size();
        String path;
        if(len>0){
            fileName.append("[");
            for (int i=0;i<len;i++){
                path = imgList.get(i);
                // startsWith("http") also matches paths beginning with "https".
                if(path.startsWith("http")){
                    mPicUrl += path + ",";
                }

                // The last entry gets no trailing comma, so the bracketed list has exactly len-1
                // commas.
                if(i==len-1){
                    fileName.append(FileUtils.getFileNameNoEx(path));
                }else {
                    fileName.append(FileUtils.getFileNameNoEx(path)+",");
                }
            }
            fileName.append("]");

            // Removes the one trailing comma left by the loop, so for two remote paths the value
            // is the two paths joined by a single comma.
            if(mPicUrl.endsWith(",")){
                mPicUrl = mPicUrl.substring(0,mPicUrl.length()-1);
            }
        }

        // Sends the plan, summary id, the six text properties and both picture strings as form
        // parameters. saveOrSubmit carries the flag chosen in panduan.
        path = Utils.MVISITURL+"/app/practiceSummaryService/saveOrSubmitPracticeSumm";
        OkGo.post(path)
                .tag(this)
                .headers("appBaseInfo","{\"token\":\""+ SpTools.getString(context,"token","")+"\",\"userName\":\""+SpTools.getString(context,"tel","")+"\"}")
                .params("planId", dataEntity.getPlanId())
                .params("summId", dataEntity.getSummId())
                .params("theme", dataEntity.getTheme())
                .params("enpIntroduction", dataEntity.getEnpIntroduction())
                .params("jobIntroduction", dataEntity.getJobIntroduction())
                .params("practiceProcess", dataEntity.getPracticeProcess())
                .params("suggest", dataEntity.getSuggest())
                .params("summary", dataEntity.getSummary())
                .params("picURL", mPicUrl)
                .params("fileName",fileName.toString())
                .params("saveOrSubmit", subStatus)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Only an accepted reply closes the screen. The same success toast is
                        // shown for save and submit, and the caller receives result code 200 with
                        // update=true.
                        if(Utils.ifResult(context,s)){
                            Toast.makeText(context,"保存成功",Toast.LENGTH_SHORT).show();

                            Intent intent = new Intent();
                            intent.putExtra("update",true);
                            setResult(200,intent);

                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On failure the activity stays open with its data intact, so the user can
                        // retry.
                        Toast.makeText(context,"服务器异常",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        hideDialog();
                    }
                });
    }
}
