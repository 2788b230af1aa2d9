/*
 * Builds coloured text by appending pieces to one SpannableStringBuilder and remembering where the
 * last piece began, so that a colour call covers exactly that piece and nothing before it.
 */
package com.st.permissionguide.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Builds styled text piece by piece: each append adds a piece, appendColor colours the piece
 * appended just before it.
 */
public class SpanUtils {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int lastStart;

    public SpanUtils(Context context) {
    }

    public SpanUtils append(CharSequence text) {
        lastStart = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils appendColor(int color) {
        // The span runs from lastStart to the current end; after append of 请在设置中找到 (7 chars) and
        // then 【通知权限】 (6 chars), it covers 7 to 13, and the exclusive flags keep text appended
        // later out of the colour.
        builder.setSpan(new ForegroundColorSpan(color), lastStart, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CharSequence create() {
        // Hands out the builder itself, so any later append also changes text already returned.
        return builder;
    }
}
