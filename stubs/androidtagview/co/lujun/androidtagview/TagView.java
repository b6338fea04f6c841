// Stands in for AndroidTagView's TagView (co.lujun.androidtagview), which no registry reachable
// here serves. Written from the app's callers: one rounded text tag that reports taps.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/** One tag: its text on a rounded, bordered background. */
public class TagView extends TextView {
    private int tagPosition;
    private OnTagClickListener onTagClickListener;
    private final GradientDrawable background = new GradientDrawable();

    public TagView(Context context, String text) {
        super(context);
        setText(text);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int h = dp(8);
        int v = dp(3);
        setPadding(h, v, h, v);
        background.setCornerRadius(dp(12));
        setColors(new int[]{Color.parseColor("#F0F0F0"), Color.parseColor("#E0E0E0"), Color.parseColor("#555555"), Color.parseColor("#E0E0E0")});
        setBackground(background);
        setOnClickListener(v1 -> {
            if (onTagClickListener != null) {
                onTagClickListener.onTagClick(tagPosition, getText().toString());
            }
        });
        setOnLongClickListener(v1 -> {
            if (onTagClickListener != null) {
                onTagClickListener.onTagLongClick(tagPosition, getText().toString());
                return true;
            }
            return false;
        });
    }

    /** {background, border, text, selected background}. */
    void setColors(int[] colors) {
        if (colors == null || colors.length < 3) {
            return;
        }
        background.setColor(colors[0]);
        background.setStroke(Math.max(1, dp(0.5f)), colors[1]);
        setTextColor(colors[2]);
    }

    void setTagPosition(int position) {
        tagPosition = position;
    }

    void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Told when a tag is tapped, long-pressed, dragged while selected or its cross is tapped. */
    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }
}
