/*
 * A pop-up list of string options placed at the top of the window, at the x and y offsets given.
 * setData loads the strings into a ServiceDialogAdapter. Tapping a non-null item dismisses the
 * dialog and passes that item to the ServiceClickListener.
 */
package com.galnovex.ebroker.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.galnovex.common.listener.IAdapterItemClickListener;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.adapter.ServiceDialogAdapter;

import java.util.ArrayList;
import java.util.List;

public class ServiceSelectDialog extends Dialog {

    /**
     * Maximum number of rows shown before the window height is fixed and the list scrolls.
     */
    private final int SHOW_COUNT = 7;
    private ListView dialog_listview;
    private ServiceDialogAdapter adapter;
    private int itemClickDialog;
    private ServiceClickListener serviceClickListener;
    private Window dialogWindow;
    private WindowManager.LayoutParams lp;

    public ServiceSelectDialog(final Context context, int x, int y) {
        super(context, R.style.CustomDialog);
        // 设置要显示的自定义布局
        setContentView(R.layout.dialog_service_selected);

        dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim1);
        lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.TOP;
        lp.x = x;
        lp.y = y;

        dialogWindow.setAttributes(lp);

        // Order matters: initData needs the ListView found by initView, and initListener needs the
        // adapter created by initData.
        initView();
        initData();
        initListener();
    }

    public int getItemClickDialog() {
        return itemClickDialog;
    }

    public void setItemClickDialog(int itemClickDialog) {
        this.itemClickDialog = itemClickDialog;
    }

    private void initListener() {
        adapter.setItemClickListener(new IAdapterItemClickListener() {
            @Override
            public void onItemClicked(Object content) {
                if (content != null) {
                    ServiceSelectDialog.this.dismiss();
                    // The listener is fetched at click time, so setServiceClickListener must be
                    // called before any item is tapped.
                    getServiceClickListener().serviceClick(content);
                }
            }
        });
    }

    public void setData(List<String> data) {
        // Only lists longer than SHOW_COUNT get a fixed height of seven px113 rows. With 8 strings
        // the window is 7 rows tall and the eighth row is reached by scrolling; 7 or fewer keep
        // the height from the layout.
        if (data.size() > SHOW_COUNT) {
            lp.height = getContext().getResources().getDimensionPixelOffset(R.dimen.px113) * SHOW_COUNT;
            dialogWindow.setAttributes(lp);
        }
        adapter.updateData(data);
        adapter.notifyDataSetChanged();
    }

    private void initData() {
        adapter = new ServiceDialogAdapter(getContext(), new ArrayList<>());
        dialog_listview.setAdapter(adapter);
    }

    private void initView() {
        dialog_listview = (ListView) findViewById(R.id.lv_dialog_listview);
    }

    public ServiceClickListener getServiceClickListener() {
        return serviceClickListener;
    }

    public void setServiceClickListener(ServiceClickListener serviceClickListener) {
        this.serviceClickListener = serviceClickListener;
    }

    public interface ServiceClickListener {
        void serviceClick(Object obj);
    }

}
