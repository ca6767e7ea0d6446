/*
 * Shows one contact's details and lets the user call that contact after a confirm dialog. The
 * caller passes the phone number and role type as extras under the two keys declared here.
 * initView reads both, shows the company row only for role type "0", wires the phone field to the
 * dialog and then starts reqConstactDetail. On a successful response the name, gender icon, a
 * combined school line, phone, company and photo are filled in.
 */
package com.solvador.braleto.braleto.activity.contacts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.model.contacts.ContactsDetailModel;
import com.solvador.braleto.braleto.utils.BitmapCacheUtils;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.DialogClickInterface;
import com.solvador.braleto.braleto.utils.DialogUtil;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Url;
import com.solvador.braleto.braleto.utils.Utils;
import com.trj.tlib.activity.BaseTitleActivity;
import com.braleto.youzhitu.R;

import okhttp3.Call;
import okhttp3.Response;


public class ContactsPersonDetailActivity extends BaseTitleActivity {

    private ImageView persion_icon;
    private TextView persion_name;
    private ImageView persion_sex;
    private TextView persion_school;
    private TextView persion_phone;
    private TextView persion_conpany;

    private LinearLayout layoutConpany;
    private LinearLayout layoutPhone;

    /**
     * Extra key for the contact's phone number; it is used both to request the details and as the
     * number to call.
     */
    public static final String CONTACT_PHONE_EXTRA = "CONTACT_PHONE_EXTRA";

    /**
     * Extra key for the role type; "0" shows the company row and also changes how the school line
     * is joined.
     */
    public static final String CONTACT_ROLETYPE_EXTRA = "CONTACT_ROLETYPE_EXTRA";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_persondetail);
    }

    @Override
    protected void initView() {
        setDefaultTitleLayout(true);
        super.initView();
        titleModule.initTitle("个人详情", true);
        persion_icon = (ImageView) findViewById(R.id.persion_icon);
        persion_name = (TextView) findViewById(R.id.persion_name);
        persion_sex = (ImageView) findViewById(R.id.persion_sex);
        persion_school = (TextView) findViewById(R.id.persion_school);
        persion_phone = (TextView) findViewById(R.id.persion_phone);
        persion_conpany = (TextView) findViewById(R.id.persion_conpany);

        // Final because the click listener and dialog callback capture it; the number called is
        // the one from the intent, not the one later shown from the server.
        final String phone = getIntent().getStringExtra(CONTACT_PHONE_EXTRA);
        String roleType = getIntent().getStringExtra(CONTACT_ROLETYPE_EXTRA);

        layoutPhone = (LinearLayout) findViewById(R.id.layout_phone);
        layoutConpany = (LinearLayout) findViewById(R.id.layout_conpany);

        // Only role type "0" shows the company row; null or any other value hides it.
        if ("0".equals(roleType)) {
            layoutConpany.setVisibility(View.VISIBLE);
        } else {
            layoutConpany.setVisibility(View.GONE);
        }

        persion_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shows the number with "cancel" and "call" buttons; only ensure()
                // places the call, and cancel() does nothing.
                DialogUtil.showDialogView(ContactsPersonDetailActivity.this, phone, "取消", "呼叫", new DialogClickInterface() {
                    @Override
                    public void ensure() {
                        callPhone(phone);
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });

        reqConstactDetail(roleType, phone);
    }

    public void callPhone(String phone) {
        // ACTION_CALL places the call without the system dialer's own confirmation, so the dialog
        // above is the only prompt; on Android it needs the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /**
     * type is final so the callback can read it when building the school line.
     */
    private void reqConstactDetail(final String type, String phone) {
        OkGo.post(Url.url_constact_detail)
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("type", type)
                .params("phone", phone)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (Utils.ifResult(ContactsPersonDetailActivity.this, s)) {
                            ContactsDetailModel demodel = JSON.parseObject(s, ContactsDetailModel.class);
                            BitmapCacheUtils bitmapCacheUtils = new BitmapCacheUtils(ContactsPersonDetailActivity.this);
                            // Any exception while reading the model, such as a null data object,
                            // is caught and printed, and the views keep whatever they showed
                            // before.
                            try {
                                ContactsDetailModel.ContactsPersionInfo model = demodel.getData();
                                persion_name.setText(model.getName());
                                // Gender "0" gets the boy icon; anything else, null included, gets
                                // the girl icon.
                                if ("0".equals(model.getGender())) {
                                    persion_sex.setBackgroundResource(R.mipmap.boy);
                                } else {
                                    persion_sex.setBackgroundResource(R.mipmap.girl);
                                }

                                String conpany;
                                String persionMsg = "";
                                // The department, programme and class are joined with " | ", but
                                // the first separator is added only for type "0". With department
                                // "A", programme "B" and class "C", type "0" gives "A | B | C",
                                // while another type gives "AB | C". A null part is dropped, so
                                // type "0" with no programme gives "A | C".
                                persionMsg = persionMsg + (model.getDepName() == null ? "" : model.getDepName());
                                if ("0".equals(type)) {
                                    persionMsg = persionMsg + " | ";
                                }
                                persionMsg = persionMsg + (model.getProName() == null ? "" : model.getProName() + " | ");
                                persionMsg = persionMsg + (model.getClassName() == null ? "" : model.getClassName());
                                persion_school.setText(persionMsg);

                                persion_phone.setText(model.getPhone());

                                // Null and empty both count as no company, and the placeholder "no
                                // company yet" is shown instead.
                                if (TextUtils.isEmpty(model.getEnpName())) {
                                    conpany = "暂无企业";
                                } else {
                                    conpany = model.getEnpName();
                                }
                                persion_conpany.setText(conpany);

                                // The photo value goes straight to BitmapCacheUtils, which fills
                                // persion_icon.
                                bitmapCacheUtils.display(persion_icon, model.getPhoto());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On a network failure only a short "server error" toast is shown, and the
                        // screen keeps its empty fields.
                        Toast.makeText(ContactsPersonDetailActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
