/*
 * Lists practice reports and summaries with two filters, one by plan and one by report type, in a
 * paged list with pull loading. initView sets up both filters and the list, fills the type filter
 * at once, and requests the plans. The plan reply fills the plan filter and mDatas and loads page
 * 1, and each filter change resets to page 1 and reloads. The menu opens a picker for a new
 * report, a tap opens an existing one, and a long press on an item with status 0 offers deletion.
 * When the editor returns "update" true, the list reloads.
 */
package com.solvador.braleto.braleto.activity.bgzj;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.solvador.braleto.braleto.model.home.PlanModel;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.trj.tlib.R;
import com.trj.tlib.activity.BaseTitleActivity;
import com.trj.tlib.module.filtermodule.OnTFilterItemClickListener;
import com.trj.tlib.module.filtermodule.TFilterTitle;
import com.trj.tlib.module.xlistviewmodule.TXBindDataListenter;
import com.trj.tlib.module.xlistviewmodule.TXListviewModule;
import com.trj.tlib.tdialog.BaseDialog;
import com.trj.tlib.tdialog.TCommonDialog;
import com.trj.tlib.tdialog.TSelectBottomDialog;
import com.trj.tlib.uils.DensityUtil;
import com.trj.tlib.uils.Logger;
import com.trj.tlib.uils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

//报告总结
public class BgzjActivity extends BaseTitleActivity implements OnTFilterItemClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private TFilterTitle tFilterTitle;
    protected TXListviewModule xListviewModule;
    private BgzjAdapter adapter;
    /**
     * A null planId or type means the "全部" entry, meaning no filter on that field.
     */
    private String planId=null;
    private String type=null;
    /**
     * Holds plans in filter order, after the leading "全部" entry, so filter position n maps to
     * mDatas index n-1; the list is also passed to the editors.
     */
    private ArrayList<PlanModel.DataEntity.PlanListEntity> mDatas=new ArrayList<>();//存放实习计划
    /**
     * The list the adapter shows; bindXListViewData fills it page by page.
     */
    private List<ReportAllBean.DataListBean> listData=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!CacheActivity.activityList.contains(this))
        {
            CacheActivity.addActivity(this);
        }
        super.onCreate(savedInstanceState);
        // This layout comes from the library's R class; app resources are named in full, as on the
        // menu image below.
        setContentView(R.layout.layout_filter_xlistview);
    }

    @Override
    protected void initView() {

        setDefaultTitleLayout(true);
        super.initView();

        titleModule.initTitle("报告总结",true);
        titleModule.initTitleMenu(1);
        titleModule.setTitleMenuImage(com.braleto.youzhitu.R.mipmap.t_add);

        //筛选菜单模块
        tFilterTitle = new TFilterTitle(context,rootView,2);
        tFilterTitle.setOnTFilterModuleListener(this);
         tFilterTitle.isChangeDefaultTitle(true);

        //列表模块：
        xListviewModule = new TXListviewModule(rootView,true,true);
        xListviewModule.setTXListViewListenter(this);

        xListviewModule.getxListView().setDividerHeight(DensityUtil.dp2px(context, 10.0F));

        xListviewModule.setDefTextViewVisibility(View.VISIBLE);

        // The type tab is filled at once. The first report page is requested only from the plan
        // reply, so the plan filter exists before any list data arrives.
        getList2Data();
        getList1Data();
    }

    @Override
    public void onClickMenu(View view) {
        super.onClickMenu(view);
        // mDatas stays empty until the plan reply arrives with at least one plan, so adding is
        // blocked before then.
        if(mDatas.size()==0){
            ToastUtil.showToast(context,"您还没有实习计划，不能新增");
        }else{
            new TSelectBottomDialog.Builder(context)
                    .setText("写日报")
                    .setText("写周报")
                    .setText("写月报")
                    .setText("写总结")
                    .setCancelable(true)
                    .setOnTdSelect(new BaseDialog.OnTdSelectListener() {
                        @Override
                        public void onTdSelect(int position) {
                            // Picker positions 0-3 (daily, weekly, monthly, summary) match the
                            // report type codes in skipActivity; a new report has no item, canEdit
                            // 0 and state false.
                            skipActivity(position,0,null,false);
                        }
                    })
                    .create()
                    .show(getSupportFragmentManager(), "select_add_report");
        }

    }

    @Override
    public void onFilterItem(int tabIndex, int itemPosition) {
        // Position 0 in either tab is "全部" and clears that filter. For example, plan tab position
        // 2 gives mDatas.get(1)'s id, and type tab position 3 ("月报") gives type "2".
        if(tabIndex==1){
            if(itemPosition>0) {
                planId=""+mDatas.get(itemPosition-1).getPlanId();
            }else {
                planId=null;
            }
        }else if(tabIndex==2){
            if(itemPosition>0){
                type=""+(itemPosition-1);
            }else{
                type=null;
            }
        }
        // Resets paging so the new filter starts over at page 1.
        xListviewModule.setPage(1);
        getData(1);
    }

    //获取实习计划列表
    private void getList1Data(){
        String mUrl=Utils.MVISITURL;
        OkGo.<String>post(mUrl+"/app/practicePlanService/getPracticePlanList")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\""+ SpTools.getString(context,"token","")+"\",\"userName\":\""+SpTools.getString(context,"tel","")+"\"}")//配置公共的头文件信息
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if(Utils.ifResult(context,s)){
                            PlanModel model=JSON.parseObject(s, PlanModel.class);
                            List<PlanModel.DataEntity.PlanListEntity> planList=model.getData().getPlanList();
                            // Cleared before refilling, so a repeated plan reply does not
                            // duplicate entries in the filter or in mDatas.
                            mDatas.clear();
                            List<String> list1=new ArrayList<>();
                            list1.add("全部");
                            if(planList!=null&&planList.size()>0){
                                mDatas.addAll(planList);
                                for(PlanModel.DataEntity.PlanListEntity plan:planList){
                                    list1.add(plan.getPlanName());
                                }
                            }
                            tFilterTitle.setList1(list1);
                            //获取工作汇报总结列表
                            xListviewModule.setPage(1);
                            getData(1);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(context,"服务器异常",Toast.LENGTH_SHORT).show();
                    }

                });
    }

    private void getList2Data(){
        List<String> list2 = new ArrayList<>();
        list2.add("全部");
        list2.add("日报");
        list2.add("周报");
        list2.add("月报");
        list2.add("总结");
        tFilterTitle.setList2(list2);
    }

    //列表事件
    @Override
    public void getData(int page) {
        // The list module's page request is forwarded to the report query using the current
        // filters.
        super.getData(page);
        getListData(page);
    }

    private void getListData(int page){
        String path = Utils.MVISITURL + "/app/practiceSummaryService/getReportSummList";
        OkGo.<String>post(path)
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\""+ SpTools.getString(context,"token","")+"\",\"userName\":\""+SpTools.getString(context,"tel","")+"\"}")//配置公共的头文件信息
                .params("page", page)
                .params("plan_id", planId)
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if(Utils.ifResult(context,s)){
                            ReportAllBean allBean = JSON.parseObject(s, ReportAllBean.class);
                            bindListData(allBean.getDataList());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(context,"服务器异常",Toast.LENGTH_SHORT).show();
                    }

                });
    }

    private void bindListData(List<ReportAllBean.DataListBean> list){
        // The module receives both the new page and listData, and its callback builds the adapter
        // and click listeners once; later pages only trigger notifyDataSetChanged.
        xListviewModule.bindXListViewData(list, listData, new TXBindDataListenter() {
            @Override
            public void createAdapterAndBindListData() {
                if (adapter == null){
                    adapter = new BgzjAdapter(BgzjActivity.this, listData);
                    xListviewModule.getxListView().setAdapter(adapter);
                    xListviewModule.getxListView().setOnItemClickListener(BgzjActivity.this);
                    xListviewModule.getxListView().setOnItemLongClickListener(BgzjActivity.this);
                }else {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    //单击查看报告详情
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are one ahead of listData indexes, so 1 is subtracted here and in the
        // long-click handler.
        ReportAllBean.DataListBean listBean=listData.get(position-1);
        String type=listBean.getType();
        int checkStatus=listBean.getCheckStatus();
        // The type string "0" to "3" is opened in the editor for that type; an item without a type
        // ignores the tap. checkStatus is passed on as canEdit.
        if(type!=null) {
            skipActivity(Integer.parseInt(type), checkStatus, listBean, true);
        }
    }

    //长按删除报告
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // Only items with status 0 can be deleted. Returning true consumes the long press;
        // returning false leaves it unhandled.
        int status=listData.get(position-1).getStatus();
        if(status==0){
            new TCommonDialog.Builder(context)
                    .setTitle("提示")
                    .setMessage("是否删除此条记录?")
                    .setMessageGravity(Gravity.CENTER)
                    .setCancelable(false)
                    .setHorizontalMargin(30)
                    .setOnAffirmClick("删除", new BaseDialog.OnTdfListener() {
                        @Override
                        public boolean onTdClick(View view, String msg) {
                            // position is final and captured when the dialog opens, and is
                            // converted to a listData index for deleteItem.
                            deleteItem(position-1);
                            return true;
                        }
                    })
                    .create()
                    .show(getSupportFragmentManager(), "tishi_delete_bgzj");
            return true;
        }else {
            return false;
        }

    }

    //删除报告
    private void deleteItem(final int position) {
        ReportAllBean.DataListBean listBean=listData.get(position);
        String flag="";
        String type=listBean.getType();
        if(type!=null){
            // Report types 0-2 are sent with flag "0" and summaries (type 3) with "1". Any other
            // type still sends the request, with an empty flag.
            if(type.equals("0")||type.equals("1")||type.equals("2")){
                flag="0";
            }else if(type.equals("3")){
                flag="1";
            }
            showDialog("删除中...");
            String path = Utils.MVISITURL + "/app/practiceSummaryService/delPracticeSummaryOrReportApp";
            OkGo.<String>post(path)
                    .tag(this)
                    .headers("appBaseInfo", "{\"token\":\""+ SpTools.getString(context,"token","")+"\",\"userName\":\""+SpTools.getString(context,"tel","")+"\"}")//配置公共的头文件信息
                    .params("reportId", listBean.getId())
                    .params("flag", flag)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if(Utils.ifResult(context,s)){
                                ToastUtil.showToast(context,"删除成功");
                                // The row is removed locally on success instead of reloading the
                                // list, which keeps the current page and scroll position.
                                listData.remove(position);
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            Toast.makeText(context,"服务器异常",Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onAfter(String s, Exception e) {
                            super.onAfter(s, e);
                            hideDialog();
                        }
                    });
        }else{
            // An item with no type is only logged, and no request or dialog is shown.
            Logger.t("此条数据异常，请确认");
        }
    }

    private void skipActivity(int type,int canEdit,ReportAllBean.DataListBean listBean,boolean state) {
//        0 日报
//        1 周报
//        2 月报
//        3 总结
        int code=type+1;//转换成接口理解的类型
        Intent intent=new Intent();
        if(code==4){
            intent.setClass(context,ZjieActivity.class);
        }else{
            intent.setClass(context,WriteReportActivity.class);
        }
        // state is true when an existing item is opened and false for a new one; info is null for
        // new reports.
        intent.putExtra("planinfo",mDatas);
        intent.putExtra("code",code);
        intent.putExtra("state",state);
        intent.putExtra("info",listBean);
        intent.putExtra("canEdit",canEdit);
        // Request code 100 is what onActivityResult checks before reloading.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads from page 1 only when the editor sends "update" true; a null intent,
        // such as after backing out, changes nothing.
        if (requestCode == 100 && data != null) {
            boolean update=data.getBooleanExtra("update",false);
            if(update){
                xListviewModule.setPage(1);
                getData(1);
            }
        }
    }
}
