/*
 * Builds a custom confirmation dialog. Chained setters store a title, an HTML message, two button
 * labels and their listeners, and all of these are applied only when the dialog is first created,
 * so they must be set before the first show. Both constructors size the window to a
 * dimension-resource width and a wrap-content height and fix how it can be cancelled. Any failure
 * during that setup is shown through a plain AlertDialog instead of being thrown. show will not
 * display over a finishing or destroyed activity, and dismiss swallows exceptions so that closing
 * a dialog whose window is already gone does not crash.
 */
package app.browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.widget.TextView;

import app.base.BaseDialog;

public class MessageDialog extends BaseDialog {
    protected Context context;
    private int dialogWidth = 0;
    /**
     * Starts at 300, but both constructors replace it with WRAP_CONTENT, so 300 survives only if
     * setup fails before that assignment.
     */
    private int dialogHeight = 300;
    private CharSequence title = null;
    private String message = null;
    private CharSequence positiveText = null, negativeText = null;
    /**
     * Package-private, unlike the other fields; the button handlers built in createContentView are
     * given this dialog.
     */
    DialogInterface.OnClickListener positiveListener = null, negativeListener = null;
    private Object tag = null;

    protected Resources resources;

    /**
     * Not cancelable: the back key and touches outside the dialog are both ignored, so closing is
     * left to the buttons or to explicit dismiss calls.
     */
    public MessageDialog(Context context) {
        super(context, R.style.message_dialog);

        try {
            this.context = context;
            resources = context.getResources();
            Window window = getWindow();

            dialogWidth = context.getResources().getDimensionPixelSize(R.dimen.dialog_width);

            dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

            // Window attributes are written before onCreate, so the size already applies when the
            // dialog is first shown.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = dialogWidth;
            lp.height = dialogHeight;
            window.setAttributes(lp);
            setCanceledOnTouchOutside(false);
            setCancelable(false);

        } catch (Exception e) {
            ShowCommonMessage(context, e.getLocalizedMessage());
        }
    }

    /**
     * Same setup as the one-argument constructor, except that cancelable controls back-key and
     * outside-touch dismissal together.
     */
    public MessageDialog(Context context, boolean cancelable) {
        super(context, R.style.message_dialog);

        try {
            this.context = context;
            resources = context.getResources();
            Window window = getWindow();

            dialogWidth = context.getResources().getDimensionPixelSize(R.dimen.dialog_width);

            dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = dialogWidth;
            lp.height = dialogHeight;

            window.setAttributes(lp);
            setCanceledOnTouchOutside(cancelable);
            setCancelable(cancelable);
        } catch (Exception e) {
            ShowCommonMessage(context, e.getLocalizedMessage());
        }
    }

    /**
     * Shows a one-button alert with the given text, and does nothing when context is null.
     */
    public static void ShowCommonMessage(Context context, String message) {
        if (context == null)
            return;
        AlertDialog dlg = new AlertDialog.Builder(context).setTitle(context.getString(R.string.dialog_title))
                .setMessage(message).setIcon(R.drawable.dialog_icon)
                .setPositiveButton(context.getString(R.string.dialog_ok), new CancelClickListener())
                .create();
        // A context that is not an activity has no activity window to attach to, so the alert is
        // raised as a system alert window.
        if (!(context instanceof Activity))
            dlg.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dlg.setCanceledOnTouchOutside(true);
        dlg.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Content is built here and not in the constructor, so setter calls made after
        // construction take effect; setter calls made after the view exists do not update it.
        addContentView(createContentView(context), new ViewGroup.LayoutParams(dialogWidth, dialogHeight));
    }

    @Override
    public void show() {
        Activity activity = (Activity) context;
        // Skips showing when the host activity is finishing or destroyed; isDestroyed exists only
        // from API 17, so the destroyed check is guarded by the SDK level.
        if (activity != null) {
            if (activity.isFinishing()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity.isDestroyed()) {
                    return;
                }
            }
        }
        super.show();
    }

    private void closeJsPrompt() {
        if (tag != null)
            if (tag instanceof JsResult) {
                ((JsResult) tag).cancel();
            }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Fills the inflated layout from the stored fields, with the message parsed as HTML so that
     * its tags are rendered; it also sets mContext, which is declared in the base class.
     */
    private View createContentView(Context context) {
        mContext = context;
        View view = View.inflate(context, R.layout.message_dialog, null);
        final TextView cancel = view.findViewById(R.id.cancel);
        TextView tvTitle = view.findViewById(R.id.tv_tips);
        final TextView sure = view.findViewById(R.id.sure);
        TextView contentTextView = view.findViewById(R.id.content_text);
        contentTextView.setText(Html.fromHtml(message));
        tvTitle.setText(title);
        // Each button gets a handler that holds this dialog, which is how the stored listeners can
        // be reached from it.
        cancel.setOnClickListener(new NegativeButtonClickListener(this));
        sure.setOnClickListener(new PositiveButtonClickListener(this));
        cancel.setText(negativeText);
        sure.setText(positiveText);

        return view;
    }

    public MessageDialog setMessageEx(String message) {
        this.message = message;
        return this;
    }

    public MessageDialog setMessageEx(int messageId) {
        this.message = resources.getString(messageId);
        return this;
    }

    public MessageDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public MessageDialog setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public MessageDialog setTitleEx(CharSequence title) {
        this.title = title;
        return this;
    }

    public MessageDialog setTitleEx(int titleId) {
        this.title = resources.getString(titleId);
        return this;
    }

    public MessageDialog setTitleIcon(int resid) {
        return this;
    }

    public MessageDialog setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Changes only the window height and reapplies the stored width; dialogHeight is left as it
     * was, so the content view added in onCreate still uses the old height.
     */
    public MessageDialog setHeight(int height) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = dialogWidth;
        lp.height = height;

        getWindow().setAttributes(lp);
        return this;
    }

    /**
     * Unlike setHeight, this also updates the stored size, which onCreate uses for the content
     * view if the dialog has not been created yet.
     */
    public MessageDialog setSize(int width, int height) {
        this.dialogHeight = height;
        this.dialogWidth = width;

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = dialogWidth;
        lp.height = dialogHeight;

        getWindow().setAttributes(lp);
        return this;
    }
}
