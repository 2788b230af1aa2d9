/*
 * A LinearLayout with just the two standard constructors, so it can be built in code or inflated
 * from XML; it adds no behaviour of its own.
 */
package com.st.permissionguide.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Holds the permission guide's content.
 */
public class GuidePermissionAnimView extends LinearLayout {

    public GuidePermissionAnimView(Context context) {
        super(context);
    }

    public GuidePermissionAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
