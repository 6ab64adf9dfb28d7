/*
 * Builds and immediately shows a bottom-anchored dialog with a title, an optional top text and a
 * ListView bound to the given adapter. The constructor inflates the layout, places the window,
 * sizes the list area and shows the dialog, so creating an instance is what opens it. Callers then
 * reach the list through getListView to attach click handling and close it with dismiss, a title
 * tap or a tap outside.
 */
package com.talvetor.guahao.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;

public class ListDialog {

    /**
     * Package-visible so that HeaderRefreshListener can dismiss the dialog from a title click.
     */
    Dialog dialog;
    private View contentView;
    private ListView listView;
    private TextView topText;
    private TextView titleView;

    public TextView getTopText() {
        return topText;
    }

    /**
     * Also makes the top text view visible before setting its text.
     */
    public void setTopText(String topText) {
        this.topText.setVisibility(View.VISIBLE);
        this.topText.setText(topText);
    }

    public ListDialog(Context context, BaseAdapter adapter) {
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.pop_windows_layout, null);
        dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        dialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = dialog.getWindow();

        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // y is set to the display height so that the window is pushed to the bottom of the screen.
        wl.y = wm.getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.FILL_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Looked up once here; getTopText and setTopText both depend on this view existing in the
        // layout.
        topText = (TextView) contentView.findViewById(R.id.topText);

        titleView = (TextView) contentView.findViewById(R.id.pop_window_title);
        titleView.setOnClickListener(new HeaderRefreshListener(this));

        listView = (ListView) contentView.findViewById(R.id.listView);

        LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.linearlayout);

        // The list container takes the full display width and half the display height; for
        // example, a 1080x1920 display gives 1080x960.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(wm.getDefaultDisplay().getWidth(), wm.getDefaultDisplay().getHeight() / 2);
        layout.setLayoutParams(params);

        listView.setAdapter(adapter);

        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        // Shown at the end of construction, so callers attach item listeners after the dialog is
        // already on screen.
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public ListView getListView() {
        return listView;
    }

}
