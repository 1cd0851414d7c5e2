/*
 * Builds toasts and dialogs for the screens. An item dialog's content is a vertical LinearLayout
 * marked with the "items" tag. addDialogItem finds that container again through the window's decor
 * view, appends a padded TextView and shows the dialog, so items can be added one by one. Tapping
 * an item closes the dialog before its listener runs.
 */
package com.lorvotix.client.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvotix.client.R;
import com.lorvotix.client.base.YDApplication;

/**
 * Toasts and the small dialogs the screens build.
 */
public class UIUtils {

    /**
     * This tag is the only link between createItemDialog and addDialogItem, so both must use it.
     */
    private static final String ITEMS = "items";

    public static void showToast(String text) {
        // The application instance is the context, so callers need no Activity.
        Toast.makeText(YDApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    /** A dialog listing choices; addDialogItem fills and shows it. */
    public static Dialog createItemDialog(Context context) {
        Dialog dialog = new Dialog(context);
        LinearLayout items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        items.setTag(ITEMS);
        dialog.setContentView(items);
        return dialog;
    }

    public static void addDialogItem(final Dialog dialog, String text, final View.OnClickListener listener) {
        // Only dialogs made by createItemDialog carry this tag; any other dialog has no container
        // to find here.
        ViewGroup items = (ViewGroup) dialog.getWindow().getDecorView().findViewWithTag(ITEMS);
        TextView item = new TextView(dialog.getContext());
        // 16 dp, e.g. 32 px at density 2.0.
        int padding = DensityUtil.dip2px(dialog.getContext(), 16);
        item.setPadding(padding, padding, padding, padding);
        item.setText(text);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so a listener that opens another dialog or screen does so over
                // a closed list.
                dialog.dismiss();
                listener.onClick(v);
            }
        });
        items.addView(item);
        // Calling show on a dialog that is already showing leaves it shown, so this runs once per
        // added item without harm.
        dialog.show();
    }

    /** The "take a photo / choose from the album" dialog at the bottom of the screen. */
    public static Dialog createPhotoDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_photo);
        // Bottom gravity on the window anchors the dialog to the screen's lower edge.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }
}
