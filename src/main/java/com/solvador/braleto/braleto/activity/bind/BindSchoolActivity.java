/*
 * Collects a student's school binding details and posts them to the stuBindingSchoolApp endpoint.
 * Name and student number are typed into EditTexts, and gender comes from a two-option dialog.
 * School, department, major, grade and class each come from a picker activity started with
 * startActivityForResult, and the returned "text" and "id" extras fill a TextView and one of the
 * id fields. The pickers form a chain: department needs schoolId, major needs depId, and class
 * needs proId or a grade. Choosing a school or a department clears every level below it, and
 * submit() sends the request only after every displayed field is filled.
 */
package com.solvador.braleto.braleto.activity.bind;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.activity.BaseActivity;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;

import okhttp3.Call;
import okhttp3.Response;

public class BindSchoolActivity extends BaseActivity implements View.OnClickListener {


    private LinearLayout mLyName;
    private TextView mTvXingbie;
    private LinearLayout mLyXingbie;
    private TextView mTvSchool;
    private LinearLayout mLySchool;
    private EditText mTvXuehao;
    private LinearLayout mLyXuehao;
    private TextView mTvYuanxi;
    private LinearLayout mLyYuanxi;
    private TextView mTvZhuanye;
    private LinearLayout mLyZhuanye;
    private TextView mTvNianji;
    private LinearLayout mLyNianji;
    private TextView mTvBanji;
    private LinearLayout mLyBanji;
    private Button mBtSubmit;
    /**
     * Ids returned by the pickers. An empty string means nothing is chosen yet; onClick checks for
     * it to block the dependent pickers, and onActivityResult writes it back when a higher level
     * changes.
     */
    private String schoolId = "";
    private String depId = "";
    private String proId = "";
    private String classId = "";
    private EditText mTvName;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell which
     * picker returned.
     */
    private static final int SELECT_SCHOOL = 1;
    private static final int SELECT_YUANXI = 2;
    private static final int SELECT_ZHUANYE = 3;
    private static final int SELECT_BANJI = 4;
    private static final int SELECT_NIANJI = 5;

    /**
     * Registers this activity in the shared CacheActivity list, skipping it if it is already
     * there, then inflates the layout and binds the views before super.onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        setContentView(R.layout.activity_bind_school);
        initView();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDate() {
        mTopTvTitle.setText("绑定学校");
    }

    /**
     * Looks up every row and field and routes clicks on the rows and on the submit button to
     * onClick. The name and student number rows have no case in onClick, so clicks on those rows
     * are ignored.
     */
    @Override
    protected void initView() {
        mTvName = (EditText) findViewById(R.id.tv_name);
        mLyName = (LinearLayout) findViewById(R.id.ly_name);
        mLyName.setOnClickListener(this);
        mTvXingbie = (TextView) findViewById(R.id.tv_xingbie);
        mLyXingbie = (LinearLayout) findViewById(R.id.ly_xingbie);
        mLyXingbie.setOnClickListener(this);
        mTvXuehao = (EditText) findViewById(R.id.tv_xuehao);
        mLyXuehao = (LinearLayout) findViewById(R.id.ly_xuehao);
        mLyXuehao.setOnClickListener(this);
        mTvSchool = (TextView) findViewById(R.id.tv_school);
        mLySchool = (LinearLayout) findViewById(R.id.ly_school);
        mLySchool.setOnClickListener(this);
        mTvYuanxi = (TextView) findViewById(R.id.tv_yuanxi);
        mLyYuanxi = (LinearLayout) findViewById(R.id.ly_yuanxi);
        mLyYuanxi.setOnClickListener(this);
        mTvZhuanye = (TextView) findViewById(R.id.tv_zhuanye);
        mLyZhuanye = (LinearLayout) findViewById(R.id.ly_zhuanye);
        mLyZhuanye.setOnClickListener(this);
        mTvNianji = (TextView) findViewById(R.id.tv_nianji);
        mLyNianji = (LinearLayout) findViewById(R.id.ly_nianji);
        mLyNianji.setOnClickListener(this);
        mTvBanji = (TextView) findViewById(R.id.tv_banji);
        mLyBanji = (LinearLayout) findViewById(R.id.ly_banji);
        mLyBanji.setOnClickListener(this);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);
        mBtSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_xingbie:
                showDialog();
                break;
            case R.id.ly_school:
                startActivityForResult(new Intent(this, SelectSchoolActivity.class), SELECT_SCHOOL);
                break;
            case R.id.ly_yuanxi:
                // Departments are fetched for a school id, so without one the picker is not opened
                // and a toast is shown instead.
                if (schoolId.equals("")) {
                    Toast.makeText(this, "请先选择学校", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent_yuanxi = new Intent(this, SelectDepartmentsActivity.class);
                intent_yuanxi.putExtra("id", schoolId);
                startActivityForResult(intent_yuanxi, SELECT_YUANXI);
                break;
            case R.id.ly_zhuanye:
                // Majors are fetched for a department id, so the department has to be picked
                // first.
                if (depId.equals("")) {
                    Toast.makeText(this, "请先选择院系", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent_zhuanye = new Intent(this, SelectProfessionalActivity.class);
                intent_zhuanye.putExtra("id", depId);
                startActivityForResult(intent_zhuanye, SELECT_ZHUANYE);
                break;
            case R.id.ly_nianji:
                startActivityForResult(new Intent(this, SelectGradeActivity.class), SELECT_NIANJI);
                break;
            case R.id.ly_banji:
                // The class picker opens when either a major id or a grade is present. With only a
                // grade chosen, proId is passed as an empty string, and both values are sent on to
                // SelectClassActivity.
                if (proId.equals("")&&mTvNianji.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "请先选择专业或年级", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent_banji = new Intent(this, SelectClassActivity.class);
                intent_banji.putExtra("id", proId);
                intent_banji.putExtra("grade",mTvNianji.getText().toString().trim());
                startActivityForResult(intent_banji, SELECT_BANJI);
                break;
            case R.id.bt_submit:
                submit();
                break;
        }
    }


    /**
     * Checks the displayed texts, not the stored ids, in this order: school, name, department,
     * gender, student number, grade, major, class. It shows a toast for the first empty one and
     * stops there. For example, with a school chosen but the name blank, only the name prompt
     * appears, even if later fields are also empty.
     */
    private void submit() {
        String schoolName = mTvSchool.getText().toString().trim();
        if (TextUtils.isEmpty(schoolName)) {
            Toast.makeText(BindSchoolActivity.this, "请先选择学校", Toast.LENGTH_SHORT).show();
            return;
        }
        String name = mTvName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(BindSchoolActivity.this, "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }

        String depName = mTvYuanxi.getText().toString().trim();
        if (TextUtils.isEmpty(depName)) {
            Toast.makeText(BindSchoolActivity.this, "请先选择院系", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(mTvXingbie.getText().toString().trim())) {
            Toast.makeText(BindSchoolActivity.this, "请先选择性别", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog only ever writes 男 or 女, so 男 maps to "0" and any other non-empty value,
        // which in practice is 女, maps to "1".
        final String gender;
        if (mTvXingbie.getText().toString().trim().equals("男")) {
            gender = "0";
        } else {
            gender = "1";
        }
        String stuNum = mTvXuehao.getText().toString().trim();
        if (TextUtils.isEmpty(stuNum)) {
            Toast.makeText(BindSchoolActivity.this, "请输入学号", Toast.LENGTH_SHORT).show();
            return;
        }
        String grade = mTvNianji.getText().toString().trim();
        if (TextUtils.isEmpty(grade)) {
            Toast.makeText(BindSchoolActivity.this, "请选择年级", Toast.LENGTH_SHORT).show();
            return;
        }
        String proName = mTvZhuanye.getText().toString().trim();
        if (TextUtils.isEmpty(proName)) {
            Toast.makeText(BindSchoolActivity.this, "请选择专业", Toast.LENGTH_SHORT).show();
            return;
        }
        String className = mTvBanji.getText().toString().trim();
        if (TextUtils.isEmpty(className)) {
            Toast.makeText(BindSchoolActivity.this, "请选择班级", Toast.LENGTH_SHORT).show();
            return;
        }
        // Sends all ids and names as form params. The appBaseInfo header is built by string
        // concatenation from the stored token and tel, each defaulting to an empty string when
        // absent. The request is tagged with this activity so OkGo can find it by tag.
        OkGo.post(Utils.MVISITURL + "/app/studentBaseInfoAppService/stuBindingSchoolApp")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(BindSchoolActivity.this, "token", "") + "\",\"userName\":\"" + SpTools.getString(BindSchoolActivity.this, "tel", "") + "\"}")
                .params("schoolId", schoolId)
                .params("schoolName", schoolName)
                .params("name", name)
                .params("depId", depId)
                .params("depName", depName)
                .params("gender", gender)
                .params("stuNum", stuNum)
                .params("grade", grade)
                .params("proId", proId)
                .params("proName", proName)
                .params("classId", classId)
                .params("className", className)
                .execute(new StringCallback() {
                    // Closes the screen only when Utils.ifResult accepts the response body;
                    // otherwise the form stays open with its values.
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if(Utils.ifResult(BindSchoolActivity.this,s)) {
                            Toast.makeText(BindSchoolActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    // A network or server failure leaves all fields intact, so the user can submit
                    // again.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(BindSchoolActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Copies the picked text and id into the matching view and field for each request code. The
     * result code is not checked, so any returned Intent is applied. A null Intent, as when the
     * picker is closed with back, leaves the current choice unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_SCHOOL:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    mTvSchool.setText(bundle.getString("text"));
                    schoolId = bundle.getString("id");
                    // A new school invalidates the department, major and class picked under the
                    // old one, so their ids and texts are cleared. Grade is kept because it does
                    // not depend on the school.
                    depId = "";
                    mTvYuanxi.setText("");
                    proId = "";
                    mTvZhuanye.setText("");
                    classId = "";
                    mTvBanji.setText("");
                }
                break;
            case SELECT_YUANXI:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    mTvYuanxi.setText(bundle.getString("text"));
                    depId = bundle.getString("id");
                    // A new department clears the major and the class below it but keeps the
                    // school.
                    proId = "";
                    mTvZhuanye.setText("");
                    classId = "";
                    mTvBanji.setText("");
                }
                break;
            case SELECT_ZHUANYE:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    mTvZhuanye.setText(bundle.getString("text"));
                    // Only the major is replaced here; the class id and text already chosen are
                    // left as they are.
                    proId = bundle.getString("id");
                }
                break;
            case SELECT_BANJI:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    mTvBanji.setText(bundle.getString("text"));
                    classId = bundle.getString("id");
                }
                break;
            case SELECT_NIANJI:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    // Grade has no id. Its text is read straight from mTvNianji when the class
                    // picker is opened and when the form is submitted.
                    mTvNianji.setText(bundle.getString("text"));
                }
                break;
            default:
                break;
        }

    }

    /**
     * Shows a cancelable two-option dialog. Each option writes its label into mTvXingbie and
     * dismisses the dialog, and cancelling leaves the previous gender text unchanged.
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(this, R.style.roundstyle);
        View view = LayoutInflater.from(this).inflate(
                R.layout.my_data_dialog, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        TextView tv_nan = (TextView) view.findViewById(R.id.tv_nan);
        TextView tv_nv = (TextView) view.findViewById(R.id.tv_nv);
        dialog.show();
        tv_nan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvXingbie.setText("男");
                dialog.dismiss();
            }
        });
        tv_nv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvXingbie.setText("女");
                dialog.dismiss();
            }
        });
    }
}
