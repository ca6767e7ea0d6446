/*
 * Shows a recruiting screen whose body switches between two child fragments, a job list and a list
 * of sent applications. A top bar sits above it, and its top_tv_set text opens ResumeActivity.
 * onCreateView binds the views, sets up the bar and creates both children, showing the job list
 * first. The two radio buttons then swap the child in the same container.
 */
package com.braleto.youzhitu.join;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.braleto.youzhitu.R;
import com.braleto.youzhitu.base.BaseFragment;
import com.braleto.youzhitu.join.resume.ResumeActivity;

public class JoinFragment extends BaseFragment {
    private static final String TAG = "JoinFragment";
    public static final String INTENT_ID = "INTENT_ID";
    @BindView(R.id.top_tv_title)
    TextView topTvTitle;
    @BindView(R.id.top_tv_set)
    TextView topTvSet;
    @BindView(R.id.top_ib_return)
    ImageButton topIbReturn;
    @BindView(R.id.rb_job)
    RadioButton rbJob;
    @BindView(R.id.rb_send_job)
    RadioButton rbSendJob;

    /**
     * Kept so that switching tabs reuses the same two instances instead of building new ones each
     * time.
     */
    private JoinJobFragment jobFragment;
    private JoinSendFragment sendFragment;

    /**
     * Nulled after unbinding, because a second unbind throws IllegalStateException.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_join, container, false);
        unbinder = ButterKnife.bind(this, view);
        initTopBar();
        initData();
        return view;
    }

    private void initTopBar() {
        topIbReturn.setVisibility(View.GONE);//隐藏返回按钮
        topTvTitle.setText("招聘");//中间的Title
        topTvSet.setVisibility(View.VISIBLE);
        topTvSet.setText("我的简历");//设置按钮
    }

    @OnClick(R.id.top_tv_set)
    void onClickResume() {
        startActivity(new Intent(getActivity(), ResumeActivity.class));
    }

    private void initData() {
        // Both children are built anew for every view, so a recreated view starts them fresh.
        jobFragment = new JoinJobFragment();
        sendFragment = new JoinSendFragment();
        updateFragment(R.id.fragment, jobFragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bindings may already be cleared in onDestroyView
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    //替换fragment
    private void updateFragment(int id, Fragment fragment) {
        // Skips the swap while the fragment has no activity.
        if (getActivity() != null) {
            // The child manager ties the children to this fragment's lifecycle rather than the
            // activity's.
            FragmentManager fm = getChildFragmentManager();
            if (fm != null) {
                FragmentTransaction ft = fm.beginTransaction();
                // replace removes whatever child is in the container before adding the new one,
                // and commit applies the change asynchronously.
                ft.replace(id, fragment);
                ft.commit();
            }
        }
    }

    @OnCheckedChanged({R.id.rb_job, R.id.rb_send_job})
    public void OnCheckedChangeListener(CompoundButton view, boolean ischanged) {
        switch (view.getId()) {
            case R.id.rb_job:
                // Checking one button unchecks the other, so only one stays checked. That uncheck
                // calls this method again with false, which does nothing. For example, tapping
                // rb_send_job unchecks rb_job and then loads sendFragment.
                if (ischanged) {
                    rbSendJob.setChecked(false);
                    updateFragment(R.id.fragment, jobFragment);
                }
                break;
            case R.id.rb_send_job:
                if (ischanged) {
                    rbJob.setChecked(false);
                    updateFragment(R.id.fragment, sendFragment);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
