package com.solvador.braleto.braleto.activity.bgzj;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvador.braleto.braleto.model.home.PlanModel;
import com.trj.tlib.adapter.TBaseAdapter;
import com.braleto.youzhitu.R;

import java.util.List;

/**
 * Supplies plan entries to a spinner, each row showing only the plan name. The ViewHolder built
 * for every new row restyles the shared item_text layout: it hides the divider, fixes the height
 * at 40dp and the text at 14sp. When code is 1 the text is right-aligned with 16dp end padding;
 * otherwise it is left-aligned with 10dp start padding.
 */
public class PlanAdapter extends TBaseAdapter<PlanModel.DataEntity.PlanListEntity> {
    /**
     * Fixed for the adapter's lifetime and passed to every ViewHolder to choose alignment.
     */
    private int code;
    public PlanAdapter(Context context, List<PlanModel.DataEntity.PlanListEntity> tList, int code) {
        super(context, tList);
        this.code = code;
    }

    @Override
    public View bindView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Styling is applied only when a row is inflated; recycled rows keep it through the stored
        // holder.
        if(view == null){
            view = inflater.inflate(R.layout.item_text,null);
            viewHolder = new ViewHolder(view, context, code);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
        PlanModel.DataEntity.PlanListEntity entity = tList.get(i);
        viewHolder.itemBjName.setText(entity.getPlanName());

        return view;
    }

    public static class ViewHolder {
        View view;
        TextView itemBjName;
        public ViewHolder(View view, Context context, int code) {
            this.view = view;
            itemBjName = (TextView) view.findViewById(R.id.item_text1);
            View line = view.findViewById(R.id.item_text1_line);
            line.setVisibility(View.GONE);
            // Density converts dp to pixels; at density 2.0 the height becomes 80px, the right
            // padding 32px and the left padding 20px.
            float density = context.getResources().getDisplayMetrics().density;
            // The cast requires the text view's parent in item_text to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemBjName.getLayoutParams();
            layoutParams.height = (int) (density * 40);
            itemBjName.setLayoutParams(layoutParams);
            // setTextSize with a single float argument uses sp units.
            itemBjName.setTextSize(14);
            if(code == 1){
                itemBjName.setPadding(0,0, (int) (density * 16), 0);
                itemBjName.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
            }
            else{
                itemBjName.setPadding((int) (density * 10), 0,0 , 0);
                itemBjName.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            }
        }
    }
}
