/*
 * Builds a modal dialog from the dialog_photo layout, with a title, a message, a confirm button,
 * an optional cancel button and a close icon. Each constructor stores its texts and click
 * listeners in fields and then calls init. Init binds the views and wires the listeners from those
 * fields, so the fields must be set before it runs. Back presses and outside touches never close
 * the dialog; the close icon cancels it.
 */
package view.XlistView;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braleto.youzhitu.R;

public class PhotoDialog extends Dialog {
    private String confirmText;
    private String cancelText;
    private String title;
    private String msg;
    private TextView tvDialogTitle;
    private TextView tvDialogMsg;
    private TextView tvDialogConfirm;
    private TextView tvDialogCancel;
    private View.OnClickListener OnConfirmListener;
    private View.OnClickListener OnCancelListener;
    private ImageView ivPhotoClose;
    /**
     * Leaves every text and listener null, so init hides the title and the cancel button, and the
     * confirm button gets no click listener.
     */
    public PhotoDialog(Context context) {
        super(context, R.style.LoadingDialogTheme);
        init(context);
    }

    public PhotoDialog(Context context, String msg) {
        super(context, R.style.LoadingDialogTheme);
        // Sets a fixed default confirm text and title, and a confirm listener that only dismisses;
        // no cancel listener is set, so a single button shows.
        this.confirmText = "确定";
        this.title = "提示";
        this.msg = msg;
        this.OnConfirmListener = new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                dismiss();
            }
        };
        init(context);
    }

    public PhotoDialog(Context context, String title, String msg, String confirmText, View.OnClickListener OnConfirmListener){
        super(context, R.style.LoadingDialogTheme);
        this.title = title;
        this.msg = msg;
        this.confirmText = confirmText;
        this.OnConfirmListener = OnConfirmListener;
        init(context);
    }

    public PhotoDialog(Context context, String title, String msg,String confirmText, String cancelText, View.OnClickListener OnConfirmListener, View.OnClickListener OnCancelListener){
        super(context, R.style.LoadingDialogTheme);
        this.title = title;
        this.msg = msg;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.OnConfirmListener = OnConfirmListener;
        this.OnCancelListener = OnCancelListener;
        init(context);
    }

    private void init(Context context){
        setContentView(R.layout.dialog_photo);
        tvDialogTitle = (TextView) findViewById(R.id.tvDialogTitle_photo);
        tvDialogTitle.setText(title);
        tvDialogMsg = (TextView) findViewById(R.id.tvDialogMsg_photo);
        tvDialogMsg.setText(msg);
        tvDialogConfirm = (TextView) findViewById(R.id.tvDialogConfirm_photo);
        tvDialogConfirm.setText(confirmText);
        tvDialogConfirm.setOnClickListener(OnConfirmListener);
        ivPhotoClose = (ImageView) findViewById(R.id.iv_photo_close);
        // Calls cancel rather than dismiss, so any cancel listener set on the dialog itself still
        // runs; this icon is the only way to cancel, since setCancelable(false) below blocks back
        // and outside touches.
        ivPhotoClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        tvDialogCancel = (TextView) findViewById(R.id.tvDialogCancel_photo);
        tvDialogCancel.setText(cancelText);
        tvDialogCancel.setOnClickListener(OnCancelListener);

        // Without a cancel action only the confirm button is shown
        if(OnCancelListener == null){
            tvDialogConfirm.setBackgroundResource(R.drawable.bg_dialog_all_btn_selector);
            tvDialogCancel.setVisibility(View.GONE);
        }

        // A title such as "  " trims to length 0 and counts as blank, like null or empty.
        if(isBlank(title)){
            tvDialogTitle.setVisibility(View.GONE);
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
    /**
     * Works only after a constructor has run init; TextView.setTextSize reads size as scaled
     * pixels.
     */
    public void setTitleSize(int size) {
        tvDialogTitle.setTextSize(size);
    }

    private boolean isBlank(String str) {
        return (str == null || str.trim().length() == 0);
    }
}
