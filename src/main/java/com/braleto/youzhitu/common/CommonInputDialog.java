/*
 * Collects one line of text from the user in a dialog with a title, an input field and two
 * buttons. The chainable setters only store values. initView, run from onCreate, copies them into
 * the views, so the setters must be called before the dialog is first created and shown; later
 * calls do not change what is on screen. Either button trims the input, reports it to the
 * OnCloseListener with a confirm flag, and dismisses.
 */
package com.braleto.youzhitu.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braleto.youzhitu.R;

public class CommonInputDialog extends Dialog implements View.OnClickListener {
    /**
     * Only the four-argument constructor sets it; when null, both buttons only dismiss.
     */
    private OnCloseListener listener;
    private Context mContext;
    private String title;
    private TextView titleTxt;
    private EditText editView;
    private TextView submitTxt;
    private TextView cancelTxt;
    private String positiveName;
    private String negativeName;
    private String hint;
    private String text;
    private int inputType = InputType.TYPE_CLASS_TEXT;
    /**
     * Despite the name, it is applied as a character-count limit through LengthFilter; 0, the
     * default, means no limit, so setmaxLines(11) allows at most 11 typed characters.
     */
    private int maxLines;

    public CommonInputDialog(Context context) {
        super(context);
        mContext = context;
    }

    public CommonInputDialog(Context context, int themeResId, String hint) {
        super(context, themeResId);
        mContext = context;
        this.hint = hint;
    }

    public CommonInputDialog(Context context, int themeResId, String hint,
                             OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.hint = hint;
        this.listener = listener;
    }

    protected CommonInputDialog(Context context, boolean cancelable,
                                DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public CommonInputDialog setmaxLines(int maxLines) {
        this.maxLines = maxLines;
        return this;
    }

    public CommonInputDialog setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public CommonInputDialog setInputType(int inputType) {
        this.inputType = inputType;
        return this;
    }

    public CommonInputDialog setText(String text) {
        this.text = text;
        return this;
    }

    public CommonInputDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonInputDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public CommonInputDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_common);
        // Touching outside does not close the dialog. A close by any other route, such as the back
        // key, never reaches the listener, because only onClick calls it.
        this.setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        titleTxt = (TextView) findViewById(R.id.title);
        editView = (EditText) findViewById(R.id.edit);
        editView.setHint(hint);
        editView.setInputType(inputType);
        if (maxLines != 0)
            editView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLines)});
        // A null or empty preset leaves the field empty so the hint shows.
        if (text != null && !"".equals(text))
            editView.setText(text);
        submitTxt = (TextView) findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);

        cancelTxt = (TextView) findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);
        // Null or empty names keep the labels from the layout; the title below follows the same
        // rule.
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        // Read and trimmed before the branch, so cancel also passes what was typed; for example "
        // abc " arrives as "abc".
        String editText = editView.getText().toString().trim();
        switch (v.getId()) {
            case R.id.submit:
                if (listener != null) {
                    listener.onClick(true, editText);
                }
                // Dismisses after the callback has run, whether or not a listener is set.
                dismiss();
                break;
            case R.id.cancel:
                if (listener != null) {
                    listener.onClick(false, editText);
                }
                dismiss();
                break;
        }
    }

    /**
     * Gets confirm true from the submit view and false from cancel, with the trimmed text in both
     * cases.
     */
    public interface OnCloseListener {
        void onClick(boolean confirm, String text);
    }
}
