/*
 * Hosts the internship-circle tab. A radio group swaps two child fragments in and out of the
 * R.id.fragment container, and a round image shows the user's stored head picture. The head image
 * is drawn when the view is built, again on each resume, and whenever a "TEST" broadcast arrives;
 * MyFragment sends that broadcast after saving a fresh profile. The broadcast receiver is
 * registered in onCreateView and unregistered in onDestroy, so those two calls must stay paired.
 */
package com.solvador.braleto.braleto.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solvador.braleto.braleto.activity.practice.InitiateDiscussionActivity;
import com.solvador.braleto.braleto.activity.practice.MyActivity;
import com.solvador.braleto.braleto.fragment.practice.FristFragment;
import com.solvador.braleto.braleto.fragment.practice.TwoFragment;
import com.solvador.braleto.braleto.utils.BitmapCacheUtils;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.view.RoundImageView;
import com.braleto.youzhitu.R;

/**
 * 实习圈
 */
public class PracticeFragment extends Fragment implements View.OnClickListener {

    /**
     * Both child fragments are created once per onCreateView and reused on every tab switch, so
     * each keeps its own instance state between switches.
     */
    private FristFragment mFirstFaegment;
    private TwoFragment mSecondFragment;
    private RoundImageView mIbHead;
    private RadioButton mRbAcnInformation;
    private RadioButton mRbAcnPeo;
    private RadioGroup mRgSelect;
    private ImageButton mIbWrite;
    private FrameLayout mFragment;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_practice, container, false);
        registerBoradcastReceiver();
        mFirstFaegment = new FristFragment();
        mSecondFragment = new TwoFragment();
        initView(view);
        // The first child fragment is shown by default, matching the write button starting out
        // without a click listener until the second tab is chosen.
        updateFragment(R.id.fragment, mFirstFaegment);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The head image is redrawn from the stored "headimgurl" on every resume, so a picture
        // changed on another screen appears when the user returns. Any exception from loading it
        // is swallowed.
        BitmapCacheUtils bitmapCacheUtils = new BitmapCacheUtils(getActivity());
        Log.e("ren","进入到实习圈的fragment");
        try {
            bitmapCacheUtils.display(mIbHead,SpTools.getString(getActivity(), "headimgurl", ""));
        }catch (Exception e){}
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("ren","hide的变化："+isHidden()+" ---- "+hidden);
    }

    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("TEST");

        //注册广播
        getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        //注销广播
        getActivity().unregisterReceiver(mBroadcastReceiver);
    }
    /**
     * Only the "TEST" action causes work: the head image is reloaded from preferences, which
     * MyFragment has updated just before sending. Any other action is ignored.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            switch (action){
                case "TEST":
                    BitmapCacheUtils bitmapCacheUtils = new BitmapCacheUtils(getActivity());
                    try {
                        bitmapCacheUtils.display(mIbHead,SpTools.getString(getActivity(), "headimgurl", ""));
                    }catch (Exception e){}
                    break;
                default:
                    break;
            }


        }
    };

    /**
     * Replaces whatever fragment is in the container with the given one, using the activity's
     * support FragmentManager rather than a child manager. When the fragment is not attached
     * (getActivity() is null), nothing happens.
     */
    private void updateFragment(int id, Fragment fragment) {
        if (getActivity() != null) {
            FragmentManager frManager = getActivity().getSupportFragmentManager();
            if (frManager != null) {
                FragmentTransaction frTransaction = frManager.beginTransaction();
                frTransaction.replace(id, fragment);
                frTransaction.commit();
            }
        }
    }

    private void initView(View view) {
        mIbHead = (RoundImageView)view. findViewById(R.id.ib_head);

        mIbHead.setOnClickListener(this);
        mRbAcnInformation = (RadioButton)view. findViewById(R.id.rb_acn_information);
        mRbAcnPeo = (RadioButton)view. findViewById(R.id.rb_acn_peo);
        mRgSelect = (RadioGroup)view. findViewById(R.id.rg_select);

        mIbWrite = (ImageButton)view. findViewById(R.id.ib_write);
        mFragment = (FrameLayout)view. findViewById(R.id.fragment);
        // Choosing the first tab hides the write button. Choosing the second shows it and attaches
        // a listener that opens the discussion composer; that listener is set again on every
        // switch to that tab.
        mRgSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_acn_information:

                        updateFragment(R.id.fragment, mFirstFaegment);
                        mIbWrite.setVisibility(View.GONE);
                        break;
                    case R.id.rb_acn_peo:
                        updateFragment(R.id.fragment, mSecondFragment);
                        mIbWrite.setVisibility(View.VISIBLE);
                        mIbWrite.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getActivity(), InitiateDiscussionActivity.class));
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
        BitmapCacheUtils bitmapCacheUtils = new BitmapCacheUtils(getActivity());
        try {
            bitmapCacheUtils.display(mIbHead,SpTools.getString(getActivity(), "headimgurl", ""));
        }catch (Exception e){}
    }

    @Override
    public void onClick(View v) {
        // Only the head image is registered with this listener; tapping it opens MyActivity.
        if(v.getId()==R.id.ib_head){
            startActivity(new Intent(getActivity(), MyActivity.class));
        }
    }
}
