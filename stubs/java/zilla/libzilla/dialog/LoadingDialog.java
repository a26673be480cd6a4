package zilla.libzilla.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import zilla.libcore.R;

/**
 * Replacement for the zilla framework's LoadingDialog: a modal progress dialog with the default
 * text R.string.dialog_loading or a given one. show() does nothing once the activity is finishing,
 * dismiss() nothing once it is destroyed or when nothing is showing.
 */
public class LoadingDialog {

    private final Context context;
    private ProgressDialog dialog;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    public void show() {
        show(context.getString(R.string.dialog_loading));
    }

    public void show(String msg) {
        if (context instanceof Activity && (((Activity) context).isFinishing() || isDestroyed())) {
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setMessage(msg);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing() && !isDestroyed()) {
            dialog.dismiss();
        }
    }

    private boolean isDestroyed() {
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }
}
