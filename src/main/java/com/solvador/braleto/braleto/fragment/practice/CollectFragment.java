package com.solvador.braleto.braleto.fragment.practice;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.braleto.youzhitu.R;

/**
 * 我的收藏: two tabs, favourite news (InformationFragment) and favourite questions
 * (DiscussionAreaFragment).
 */
public class CollectFragment extends Fragment {
    private static final int SELECTED = Color.parseColor("#53cac3");
    private RadioButton mRbInformation;
    private RadioButton mRbDiscussion;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);

        RadioGroup group = new RadioGroup(getActivity());
        group.setOrientation(RadioGroup.HORIZONTAL);
        group.setBackgroundColor(Color.WHITE);
        mRbInformation = tab("信息");
        mRbDiscussion = tab("讨论");
        group.addView(mRbInformation, new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        group.addView(mRbDiscussion, new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(group);

        FrameLayout frame = new FrameLayout(getActivity());
        frame.setId(R.id.fragment);
        root.addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                boolean information = checkedId == mRbInformation.getId();
                mRbInformation.setTextColor(information ? SELECTED : Color.GRAY);
                mRbDiscussion.setTextColor(information ? Color.GRAY : SELECTED);
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.fragment, information ? new InformationFragment() : new DiscussionAreaFragment())
                        .commit();
            }
        });
        group.check(mRbInformation.getId());
        return root;
    }

    private RadioButton tab(String text) {
        RadioButton rb = new RadioButton(getActivity());
        rb.setId(View.generateViewId());
        rb.setText(text);
        rb.setButtonDrawable(null);
        rb.setGravity(Gravity.CENTER);
        rb.setTextSize(15);
        rb.setTextColor(Color.GRAY);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        rb.setPadding(0, pad, 0, pad);
        return rb;
    }
}
