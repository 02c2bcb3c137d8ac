/*
 * Builds a platform AlertDialog from the given texts and keeps its builder until show. The
 * dialog's list holds the destructive choices followed by the others, and the title, optional
 * message and optional cancel button are set on the builder. List picks and cancel both report to
 * the same listener, told apart by position.
 */
package com.library.widget.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A list of choices: the destructive ones first, then the others, and a cancel button.
 */
public class AlertView {

    public enum Style {
        ActionSheet, Alert
    }

    private final AlertDialog.Builder mBuilder;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, final OnItemClickListener onItemClickListener) {
        // Either array may be null and is then skipped: with destructive {"Delete"} and others
        // {"Edit", "Share"}, the positions are Delete 0, Edit 1, Share 2.
        List<String> items = new ArrayList<>();
        if (destructive != null) {
            items.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            items.addAll(Arrays.asList(others));
        }
        mBuilder = new AlertDialog.Builder(context).setTitle(title)
                .setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onItemClickListener != null) {
                            // which is the index into the merged list, so callers count the
                            // destructive entries before the others.
                            onItemClickListener.onItemClick(AlertView.this, which);
                        }
                    }
                });
        // The title is always set, even to null; the message and the cancel button are added only
        // when given.
        if (msg != null) {
            mBuilder.setMessage(msg);
        }
        if (cancel != null) {
            mBuilder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (onItemClickListener != null) {
                        // Cancel reports -1, which no list item can have, since list positions
                        // start at 0.
                        onItemClickListener.onItemClick(AlertView.this, -1);
                    }
                }
            });
        }
    }

    public void show() {
        mBuilder.show();
    }
}
