/*
 * Shows two radio tabs that swap pages in one child container. Checking a tab recolours both
 * buttons and replaces the container's content with a new fragment for that tab. The listener is
 * attached before the first tab is checked, so that check can load the first page.
 */
package com.solvador.braleto.braleto.fragment.practice;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.braleto.youzhitu.R;

/**
 * 我的收藏: two tabs, favourite news (InformationFragment) and favourite questions
 * (DiscussionAreaFragment).
 */
public class CollectFragment extends Fragment {
    /**
     * Text colour of the checked tab; the unchecked tab is drawn grey.
     */
    private static final int SELECTED = Color.parseColor("#53cac3");
    private RadioButton mRbInformation;
    private RadioButton mRbDiscussion;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_collect, container, false);
        RadioGroup group = (RadioGroup) root.findViewById(R.id.rg_collect);
        mRbInformation = (RadioButton) root.findViewById(R.id.rb_information);
        mRbDiscussion = (RadioButton) root.findViewById(R.id.rb_discussion);
        // The listener must be in place before the check below, or that check would not load a
        // page.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Any id other than rb_information selects the discussion page, including the -1 a
                // cleared group reports.
                boolean information = checkedId == R.id.rb_information;
                mRbInformation.setTextColor(information ? SELECTED : Color.GRAY);
                mRbDiscussion.setTextColor(information ? Color.GRAY : SELECTED);
                // The child fragment manager keeps both pages inside this fragment; each switch
                // builds a fresh fragment, so a tab's page is not kept between switches.
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.fragment_collect, information ? new InformationFragment() : new DiscussionAreaFragment())
                        .commit();
            }
        });
        // Selects the news tab when the view is created, which also loads its page through the
        // listener.
        group.check(R.id.rb_information);
        return root;
    }
}
