/*
 * Keeps the host's context from onAttach for subclasses and sends every toast through the
 * application-wide helper, so a fragment never needs a context of its own to show one.
 */
package com.braleto.youzhitu.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.braleto.youzhitu.YouSHiXI;

/**
 * Base of the recruitment tab's fragments.
 */
public class BaseFragment extends Fragment {
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public void showToast(String msg) {
        YouSHiXI.showToast(msg);
    }
}
