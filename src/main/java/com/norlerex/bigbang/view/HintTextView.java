/*
 * Vertical pair of text views built in code: a message on top and a smaller grey hint below, each
 * changed through its own setter.
 */
package com.norlerex.bigbang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlerex.bigbang.R;

/** A title over a grey hint. */
public class HintTextView extends LinearLayout {
    private final TextView msg;
    private final TextView hint;

    public HintTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        msg = new TextView(context);
        hint = new TextView(context);
        // The colour comes from the secondary_text resource; 12 is in scaled pixels, the default
        // unit of setTextSize.
        hint.setTextColor(getResources().getColor(R.color.secondary_text));
        hint.setTextSize(12);
        addView(msg);
        addView(hint);
    }

    public void setMsg(String text) {
        msg.setText(text);
    }

    public void setHint(String text) {
        hint.setText(text);
    }
}
