// Stand-in for com.dk.view.patheffect.PathTextView (not served). The app only keeps a field of this
// type; this is a plain View that can stand as a layout tag.
package com.dk.view.patheffect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PathTextView extends View {

    public PathTextView(Context context) {
        super(context);
    }

    public PathTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
