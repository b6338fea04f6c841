// Stands in for NineGridImageView (com.jaeger.ninegridimageview), which no registry reachable here
// serves. Written from the app's callers: lays up to nine images out in a square grid, has the
// adapter show each one and reports taps.
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of square image cells: one image takes one column, two or four take two columns, any other
 * count three columns. At most nine images are shown.
 */
public class NineGridImageView<T> extends ViewGroup {
    private static final int MAX_SIZE = 9;

    private final int gap;
    private NineGridImageViewAdapter<T> adapter;
    private ItemImageClickListener<T> itemImageClickListener;
    private List<T> imagesData = new ArrayList<>();
    private final List<ImageView> imageViews = new ArrayList<>();
    private int columns = 1;
    private int cellSize;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This stub reads no XML attributes, so the gap is fixed at 4dp and the cap at nine,
        // whereas the library takes its gap, style and maximum count from its view attributes.
        gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setItemImageClickListener(ItemImageClickListener<T> itemImageClickListener) {
        this.itemImageClickListener = itemImageClickListener;
    }

    /** Shows these images; spanType 0 (no span) lays every cell out at the same size. */
    public void setImagesData(List<T> lists, int spanType) {
        if (lists == null || lists.isEmpty()) {
            imagesData = new ArrayList<>();
            removeAllViews();
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // spanType is never read here, so every count follows the fixed column rule, whereas the
        // library can make a cell span several columns or rows for its nonzero span types.
        imagesData = lists.size() > MAX_SIZE ? new ArrayList<>(lists.subList(0, MAX_SIZE)) : lists;
        int count = imagesData.size();
        columns = count == 1 ? 1 : (count == 2 || count == 4) ? 2 : 3;
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView imageView = getImageView(i);
            addView(imageView, generateDefaultLayoutParams());
            if (adapter != null) {
                adapter.onDisplayImage(getContext(), imageView, imagesData.get(i));
            }
        }
        requestLayout();
    }

    private ImageView getImageView(int position) {
        if (position < imageViews.size()) {
            return imageViews.get(position);
        }
        ImageView imageView = adapter != null ? adapter.generateImageView(getContext()) : new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(v -> {
            int index = indexOfChild(v);
            if (itemImageClickListener != null && index >= 0) {
                itemImageClickListener.onItemImageClick(getContext(), (ImageView) v, index, imagesData);
            }
        });
        imageViews.add(imageView);
        return imageView;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        if (count == 0 || contentWidth <= 0) {
            setMeasuredDimension(width, getPaddingTop() + getPaddingBottom());
            return;
        }
        cellSize = (contentWidth - gap * (columns - 1)) / columns;
        int rows = (count + columns - 1) / columns;
        int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        setMeasuredDimension(width, cellSize * rows + gap * (rows - 1) + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % columns) * (cellSize + gap);
            int top = getPaddingTop() + (i / columns) * (cellSize + gap);
            child.layout(left, top, left + cellSize, top + cellSize);
        }
    }
}
