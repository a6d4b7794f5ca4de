// Stand-in for SmartRefreshLayout 1.x footer.ClassicsFooter (not served; the served 2.x aars are built
// against the old support library and cannot load in this androidx app). A text footer showing the
// load-more state; the static texts are read when a footer is built, as in 1.x.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ClassicsFooter extends FrameLayout {

    public static String REFRESH_FOOTER_PULLING = "Pull up to load more";
    public static String REFRESH_FOOTER_RELEASE = "Release to load more";
    public static String REFRESH_FOOTER_LOADING = "Loading...";
    public static String REFRESH_FOOTER_REFRESHING = "Wait for refreshing...";
    public static String REFRESH_FOOTER_FINISH = "Load finish";

    /** States set by SmartRefreshLayout. */
    public static final int STATE_PULLING = 0;
    public static final int STATE_RELEASE = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_REFRESHING = 3;
    public static final int STATE_FINISH = 4;

    private final String[] texts;
    private final TextView textView;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        texts = new String[]{REFRESH_FOOTER_PULLING, REFRESH_FOOTER_RELEASE, REFRESH_FOOTER_LOADING,
                REFRESH_FOOTER_REFRESHING, REFRESH_FOOTER_FINISH};
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xFF666666);
        textView.setText(texts[STATE_PULLING]);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setState(int state) {
        textView.setText(texts[state]);
    }
}
