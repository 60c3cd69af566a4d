/*
 * Shows a piece of text in a dialog whose style and layout are looked up by name at runtime, with
 * a close icon that dismisses it. When the flag is set, it also copies that same text to the
 * system clipboard. The constructor only stores the text and the flag; views are found and the
 * copy is made in onCreate.
 */
package com.valnonor.sdk.domain;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valnonor.sdk.util.MResource;

public class TextDialog extends AlertDialog {

    private String content;
    private ImageView close;
    private TextView text;
    private boolean copyToClipboard;

    public TextDialog(Context context, String content, boolean copyToClipboard) {
        super(context, MResource.getIdByName(context, "style", "customDialog"));
        this.content = content;
        this.copyToClipboard = copyToClipboard;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(getContext(), "layout", "text_dialog"));
        this.close = findViewById(MResource.getIdByName(getContext(), "id", "close"));
        this.text = findViewById(MResource.getIdByName(getContext(), "id", "text"));
        this.close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TextDialog.this.dismiss();
            }
        });
        this.text.setText(this.content);
        // The copy and toast happen in onCreate, so a dialog that is constructed but never shown
        // leaves the clipboard unchanged.
        if (this.copyToClipboard) {
            ((ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("simple text", this.content));
            Toast.makeText(getContext(), "已复制文本", Toast.LENGTH_SHORT).show();
        }
    }
}
