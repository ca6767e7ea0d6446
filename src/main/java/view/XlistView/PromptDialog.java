package view.XlistView;

import android.content.Context;
import android.view.View;

/**
 * Prompt with a title, a message, a confirm and a cancel button; closes only through its buttons.
 */
public class PromptDialog extends PhotoDialog {

    public PromptDialog(Context context, String title, String msg, String confirmText, String cancelText,
                        View.OnClickListener onConfirmListener, View.OnClickListener onCancelListener) {
        super(context, title, msg, confirmText, cancelText, onConfirmListener, onCancelListener);
    }
}
