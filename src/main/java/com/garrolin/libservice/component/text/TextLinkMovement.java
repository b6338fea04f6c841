/*
 * A movement method that consumes a touch only when it lands on a ClickableSpan. It maps the touch
 * point to a character offset through the TextView's Layout and runs the first span found there on
 * ACTION_UP. In every other case it returns false, so the event goes on to the view's other
 * handling. getInstance returns a lazily created instance shared by callers.
 */
package com.garrolin.libservice.component.text;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 只处理点在 ClickableSpan 上的触摸：点中链接时抬手执行它，其余触摸不消费（列表照常滚动、点击）。
 */
public class TextLinkMovement extends LinkMovementMethod {
    private static TextLinkMovement instance;

    public static TextLinkMovement getInstance() {
        if (instance == null) {
            instance = new TextLinkMovement();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        // Moves and cancels return false at once and are never consumed.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // Converts view coordinates to layout coordinates by removing the padding and adding the
        // scroll offset.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return false;
        }
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
        if (links.length == 0) {
            return false;
        }
        // A DOWN on a link is consumed without action, so the matching UP reaches this method and
        // fires the click.
        if (action == MotionEvent.ACTION_UP) {
            links[0].onClick(widget);
        }
        return true;
    }
}
