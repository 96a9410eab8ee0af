package com.velvarel.gemapp.services;

import android.app.AlertDialog;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

/**
 * Dialogs with an HTML message and a single button that closes them.
 */
public class MessageBox {

    //----------------------------------------------------------------------------------------------
    public static void showOk(Context context, String title, String htmlMessage, String button) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(HtmlCompat.fromHtml(htmlMessage, HtmlCompat.FROM_HTML_MODE_LEGACY))
                .setPositiveButton(button, null)
                .show();
        // links in the message open when tapped
        TextView tvMessage = dialog.findViewById(android.R.id.message);
        if (tvMessage != null) tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
