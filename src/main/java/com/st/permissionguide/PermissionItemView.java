/*
 * Provides a self-inflating permission row with a number label, a name label, a state image and a
 * state button. Clicks on the state button are passed to a listener the owner sets with
 * setListener.
 */
package com.st.permissionguide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PermissionItemView extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private TextView tvNum, tvPermissionName;
    private ImageView imgState;
    private Button btnState;

    public PermissionItemView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Inflating with this as root attaches the row's children to this view, which the findViewById
     * calls that follow rely on.
     */
    public void init(Context context) {
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.view_permission_item, this);
        tvNum = findViewById(R.id.tv_num);
        tvPermissionName = findViewById(R.id.tv_permission_name);
        imgState = findViewById(R.id.img_state);
        btnState = findViewById(R.id.btn_state);
        // The image and the button both start unselected.
        imgState.setSelected(false);
        btnState.setSelected(false);
        btnState.setOnClickListener(this);
    }

    /**
     * Stays null until setListener is called; clicks arriving before then are dropped.
     */
    private OnClickListener clientListener;

    public void setListener(OnClickListener clientListener) {
        this.clientListener = clientListener;
    }

    @Override
    public void onClick(View v) {
        // Only the state button forwards its click, and only when a client listener is set.
        if (v.getId() == R.id.btn_state) {
            if (clientListener != null) {
                clientListener.onClick(v);
            }
        }
    }
}
