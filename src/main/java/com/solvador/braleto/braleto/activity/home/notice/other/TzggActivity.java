/*
 * Shows a paged list of notices fetched from the server and opens each one when tapped. initView
 * sets up the list module and requests page 1. getData posts the page number and page size with
 * the stored token and phone number, and on an accepted reply bindListData hands the page to the
 * module, which fills the shared listData that the adapter reads. Tapping a row sets that entry's
 * status to 1, redraws the row, and opens either the questionnaire screen or the notice detail
 * screen depending on the entry's type.
 */
package com.solvador.braleto.braleto.activity.home.notice.other;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.activity.home.notice.NoticeInfoActivity;
import com.solvador.braleto.braleto.activity.home.notice.QuestionnaireActivity;
import com.solvador.braleto.braleto.model.home.notice.NtoiceListModel;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.trj.tlib.R;
import com.trj.tlib.activity.BaseTitleActivity;
import com.trj.tlib.module.xlistviewmodule.TXBindDataListenter;
import com.trj.tlib.module.xlistviewmodule.TXListviewModule;
import com.trj.tlib.uils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TzggActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {
    /**
     * List helper built on rootView; getData reads its page size for each request.
     */
    private TXListviewModule xListviewModule;
    /**
     * Rows from every page bound so far; the adapter and onItemClick both index into this same
     * list.
     */
    private List<NtoiceListModel.DataEntity.NoticeListEntity> listData = new ArrayList<>();
    /**
     * Created lazily when the first page is bound, so it stays null until data arrives.
     */
    private TzggAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_xlistview);

    }

    @Override
    protected void initView() {
        setDefaultTitleLayout(true);
        super.initView();
        titleModule.initTitle("通知公告", true);


        // The module is given this activity as its listener and a page size of 20, which is then
        // sent as pageSize with each request.
        xListviewModule = new TXListviewModule(rootView, true, true);
        xListviewModule.setTXListViewListenter(this);
        xListviewModule.setPageSize(20);
        // The divider colour comes from the app's resources, while the layout comes from the
        // library's R imported above.
        xListviewModule.getxListView().setDivider(new ColorDrawable(context.getResources().getColor(com.braleto.youzhitu.R.color.xlistview_item_divider_bg)));
        xListviewModule.getxListView().setDividerHeight(DensityUtil.dp2px(context, 1));// 设置分割线高度
        xListviewModule.setDefTextViewVisibility(View.VISIBLE);
        // Setting the page to 1 before the first request keeps the module's page counter in step
        // with the page fetched by getData(1).
        xListviewModule.setPage(1);
        getData(1);
    }


    @Override
    public void getData(int page) {
        super.getData(page);
        // The appBaseInfo header is a JSON string built by concatenation from the saved token and
        // tel values, each empty if not stored.
        OkGo.<String>post(Utils.MVISITURL+"/app/noticeService/getNoticeList")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(context, "token", "") + "\",\"userName\":\"" + SpTools.getString(context, "tel", "") + "\"}")
                .params("page", String.valueOf(page))
                .params("pageSize", xListviewModule.getPageSize())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        // Only a reply accepted by Utils.ifResult is parsed; otherwise nothing is
                        // bound and the list keeps its current rows.
                        if (Utils.ifResult(context,result)){
                            NtoiceListModel mNtoiceListModel = gson.fromJson(result, NtoiceListModel.class);
                            bindListData(mNtoiceListModel.getData().getNoticeList());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(context,"服务器异常",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void bindListData(List<NtoiceListModel.DataEntity.NoticeListEntity> list) {
        // The module receives the new page and the accumulated listData, then calls back. The
        // first callback creates the adapter over listData and attaches the click listener, and
        // later ones only refresh it.
        xListviewModule.bindXListViewData(list, listData, new TXBindDataListenter() {
            @Override
            public void createAdapterAndBindListData() {
                if (adapter == null) {
                    adapter = new TzggAdapter(context, listData);
                    xListviewModule.getxListView().setAdapter(adapter);
                    xListviewModule.getxListView().setOnItemClickListener(TzggActivity.this);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is shifted down by one before indexing, so list position 1 reads listData
        // index 0.
        NtoiceListModel.DataEntity.NoticeListEntity entity=listData.get(position-1);
        // Setting status to 1 and redrawing just this row changes its look without rebinding the
        // whole list.
        entity.setStatus(1);
        adapter.updateItemViewX(xListviewModule.getxListView(), position);
        // Type 8 goes to QuestionnaireActivity and any other type to NoticeInfoActivity; both
        // receive the notice id as the string extra "noticeId".
        if(entity.getType()==8){
            Intent intent=new Intent(context.getApplicationContext(), QuestionnaireActivity.class);
            intent.putExtra("noticeId",String.valueOf(entity.getNoticeId()));
            startActivity(intent);
        }else {
            Intent intent=new Intent(context.getApplicationContext(), NoticeInfoActivity.class);
            intent.putExtra("noticeId",String.valueOf(entity.getNoticeId()));
            startActivity(intent);
        }


    }
}
