package cn.jalnofen.supplies.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * The app's confirmation dialogs. Each button closes the dialog and calls back tvOk() or tvNo().
 */
public class DialogView {

    /**
     * A question with a cancel and an ok button.
     *
     * @param cancelable true: a tap outside the dialog or the back key closes it (as 取消);
     *                   false: only the buttons close it
     * @param cancelText the cancel button's word; "" gives 取消
     */
    public static void showDilogNoOk(Context context, String message, boolean cancelable, String okText,
                                     String cancelText, CallbackOK callbackOK) {
        AlertDialog dialog = builder(context, null, message, okText, cancelText, callbackOK).create();
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }

    /**
     * A notice with one button; an empty title shows none.
     */
    public static void showDialog(Context context, String title, String message, String buttonText,
                                  final CallbackOK callbackOK) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callbackOK.tvOk();
            }
        });
        builder.show();
    }

    /**
     * A question about a stored account, whose name is shown as the title.
     *
     * @param cancelText the cancel button's word; "" gives 取消
     */
    public static void showChangeAccount(Context context, String message, String accountName, String okText,
                                         String cancelText, CallbackOK callbackOK) {
        builder(context, accountName, message, okText, cancelText, callbackOK).show();
    }

    private static AlertDialog.Builder builder(Context context, String title, String message, String okText,
                                               String cancelText, final CallbackOK callbackOK) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setPositiveButton(okText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callbackOK.tvOk();
            }
        });
        builder.setNegativeButton(TextUtils.isEmpty(cancelText) ? "取消" : cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callbackOK.tvNo();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callbackOK.tvNo();
            }
        });
        return builder;
    }

    public interface CallbackOK {
        void tvOk();

        void tvNo();
    }
}
