// Stand-in for the private UI library com.trj.tlib (not served by any registry here): the title bar of a screen.
package com.trj.tlib.module.titlemodule;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.trj.tlib.R;

public class TTitleModule {
    public interface OnTitleClickListener {
        void onClickBack(View view);

        void onClickRightText(View view);

        void onClickMenu(View view);
    }

    private final TextView backView, titleView, menuText;
    private final ImageView menuImage;

    public TTitleModule(View parent, final OnTitleClickListener listener) {
        backView = parent.findViewById(R.id.tlib_title_back);
        titleView = parent.findViewById(R.id.tlib_title_text);
        menuText = parent.findViewById(R.id.tlib_title_menu_text);
        menuImage = parent.findViewById(R.id.tlib_title_menu_img);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickBack(v);
            }
        });
        menuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickRightText(v);
            }
        });
        menuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickMenu(v);
            }
        });
    }

    public void initTitle(String title) {
        initTitle(title, false);
    }

    public void initTitle(String title, boolean showBack) {
        titleView.setText(title);
        backView.setVisibility(showBack ? View.VISIBLE : View.GONE);
    }

    /** type 1: image menu (onClickMenu), type 2: text menu (onClickRightText). */
    public void initTitleMenu(int type) {
        menuImage.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        menuText.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
    }

    public void initTitleMenu(int type, String text) {
        initTitleMenu(type);
        if (type == 2) setMenuText(text);
    }

    public void setTitleMenuImage(int resId) {
        menuImage.setImageResource(resId);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    /** An empty text takes the text menu away. */
    public void setMenuText(String text) {
        menuText.setText(text);
        menuText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setMenuTextColor(int colorRes) {
        menuText.setTextColor(ContextCompat.getColor(menuText.getContext(), colorRes));
    }
}
