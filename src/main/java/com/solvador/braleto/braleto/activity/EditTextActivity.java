/*
 * Edits one student profile field and saves it to the server. The intent extras set up the screen:
 * "perment" is the label and title source, "name" is the request parameter key, "hint" is the
 * starting text, and "type" "2" limits input to letters and digits. The save handler checks the
 * text, then posts it to updateStuInfo with a header built from the cached token and tel. On
 * success it caches the value locally and returns it to the caller under "text" with result code
 * 1.
 */
package com.solvador.braleto.braleto.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.trj.tlib.activity.BaseTitleActivity;
import com.braleto.youzhitu.R;

import okhttp3.Call;
import okhttp3.Response;

public class EditTextActivity extends BaseTitleActivity {
    private TextView mTvPerment;
    private EditText mEtText;
    private String perment;
    private String name;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers this screen with CacheActivity once; the contains check keeps a recreated
        // instance from being listed twice.
        if (!CacheActivity.activityList.contains(this))
        {
            CacheActivity.addActivity(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edittext);
    }

    @SuppressLint("ResourceType")
    @Override
    protected void initView() {

        // The title layout flag is set before super.initView(), and titleModule is used only after
        // that call.
        setDefaultTitleLayout(true);
        super.initView();

        titleModule.initTitle("",true);
        titleModule.initTitleMenu(2,"保存");
        titleModule.setMenuTextColor(com.trj.tlib.R.color.colorPrimary);


          mEtText=findViewById(R.id.et_text);
          mTvPerment=findViewById(R.id.tv_perment);
        Intent intent=getIntent();
        perment=intent.getStringExtra("perment");
        name=intent.getStringExtra("name");
        String hint=intent.getStringExtra("hint");
        // The current value arrives in the "hint" extra but is set as real text, so the user edits
        // the existing value instead of retyping it.
        mEtText.setText(hint);
        // Only type "2" swaps in a key listener, limiting keystrokes to ASCII letters and digits;
        // any other type keeps the default keyboard input.
        if(intent.getStringExtra("type").equals("2")){
            String digists = "0123456789qwertyuioplkjhgfdsazxcvbnmABCDEFGHIJKLMNOPQRSTUVWXYZ";
            mEtText.setKeyListener(DigitsKeyListener.getInstance(digists));
        }
        // For the parent-phone label the length is capped at 11 characters; setFilters replaces
        // any filters already on the field.
        if(perment.equals("请输入家长手机号")){
            mEtText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(11)});//限制最大输入长度
        }
        mTvPerment.setText(perment);
        // The title is the label without its first character, e.g. "请输入身份证号" becomes "输入身份证号".
        titleModule.setTitleText(perment.substring(1));
    }

    @Override
    public void onClickRightText(View view) {
        super.onClickRightText(view);
        // Every check runs on the trimmed text, so input of only spaces counts as empty and no
        // request is sent.
        if(TextUtils.isEmpty(mEtText.getText().toString().trim())){
            Toast.makeText(this,"输入内容不能为空",Toast.LENGTH_SHORT).show();
            return;
        }
        if(perment.equals("请输入家长手机号")&&!Utils.isTel(mEtText.getText().toString().trim())){
            Toast.makeText(this,"输入正确的手机号",Toast.LENGTH_SHORT).show();
            return;
        }
        if(perment.equals("请输入家长手机号")&&!Utils.isTel(mEtText.getText().toString().trim())){
            Toast.makeText(this,"输入正确的手机号",Toast.LENGTH_SHORT).show();
            return;
        }

        // The ID-card format check applies only when the label is the ID-card prompt; other fields
        // pass with any non-empty text.
        if(perment.equals("请输入身份证号")&&!Utils.isCardNumber(mEtText.getText().toString().trim())){
            Toast.makeText(this,"输入正确的身份证号",Toast.LENGTH_SHORT).show();
            return;
        }
        // The progress dialog is closed in onAfter, which runs after both onSuccess and onError.
        showDialog("正在修改资料...");
        // The "name" extra is the form key and the trimmed text is its value, so this one screen
        // can update any field the server accepts by name.
        OkGo.<String>post(Utils.MVISITURL+"/app/studentBaseInfoAppService/updateStuInfo")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\""+ SpTools.getString(this,"token","")+"\",\"userName\":\""+SpTools.getString(this,"tel","")+"\"}")//配置公共的头文件信息
                .params(name, mEtText.getText().toString().trim())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // When Utils.ifResult rejects the reply, nothing is cached and the screen
                        // stays open.
                        if(Utils.ifResult(EditTextActivity.this,s)){
                            // Maps the server field name to its local cache key: "name" is stored
                            // as stuName and the parent fields as guardianName and guardianPhone.
                            // Other field names are not cached, but the result is still returned.
                            if(name.equals("name")){
                                SpTools.setString(EditTextActivity.this,"stuName",mEtText.getText().toString().trim());
                            }else if(name.equals("nickName")){
                                SpTools.setString(EditTextActivity.this,"nickName",mEtText.getText().toString().trim());
                            }else if(name.equals("identification")){
                                SpTools.setString(EditTextActivity.this,"identification",mEtText.getText().toString().trim());
                            }else if(name.equals("stuNum")){
                                SpTools.setString(EditTextActivity.this,"stuNum",mEtText.getText().toString().trim());
                            }else if(name.equals("parentName")){
                                SpTools.setString(EditTextActivity.this,"guardianName",mEtText.getText().toString().trim());
                            }else if(name.equals("parentPhone")){
                                SpTools.setString(EditTextActivity.this,"guardianPhone",mEtText.getText().toString().trim());
                            }
                            Intent intent=new Intent();
                            intent.putExtra("text",mEtText.getText().toString().trim());
                            // The caller reads the saved text from the "text" extra; the result
                            // code here is 1, not RESULT_OK.
                            EditTextActivity.this.setResult(1,intent);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On a network or server error only a toast appears, and the typed text
                        // stays so the user can save again.
                        Toast.makeText(EditTextActivity.this,"服务器异常",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        hideDialog();
                    }
                });
    }
}
