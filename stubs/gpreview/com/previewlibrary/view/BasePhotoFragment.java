// Stands in for GPreview's BasePhotoFragment (com.previewlibrary.view), which no registry
// reachable here serves. Written from the app's callers: one preview page that loads its image
// and, when allowed, closes the preview on a downward fling.
package com.previewlibrary.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.garrolin.libbase.R;
import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * One page of the preview. The subclass's layout must hold an ImageView with id photoView; it is
 * {@link #imageView} once onViewCreated has run.
 */
public class BasePhotoFragment extends Fragment {
    public static final String KEY_SINGLE_FLING = "isSingleFling";
    public static final String KEY_DRAG = "isDrag";
    private static final String KEY_PATH = "key_item";

    protected ImageView imageView;
    private IThumbViewInfo beanViewInfo;

    /** A page of the given class for this image; flingToClose lets a downward fling close the preview. */
    public static BasePhotoFragment getInstance(Class<? extends BasePhotoFragment> fragmentClass,
                                                IThumbViewInfo item, boolean flingToClose) {
        BasePhotoFragment fragment;
        try {
            fragment = fragmentClass.newInstance();
        } catch (ReflectiveOperationException e) {
            fragment = new BasePhotoFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_PATH, item);
        bundle.putBoolean(KEY_DRAG, flingToClose);
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        beanViewInfo = args.getParcelable(KEY_PATH);
        imageView = view.findViewById(R.id.photoView);
        if (beanViewInfo != null) {
            Glide.with(this).load(beanViewInfo.getUrl()).into(imageView);
        }
        if (args.getBoolean(KEY_DRAG)) {
            GestureDetector detector = new GestureDetector(requireContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
                    if (e1 != null && e2.getY() - e1.getY() > Math.abs(e2.getX() - e1.getX()) && velocityY > 0) {
                        requireActivity().finish();
                        return true;
                    }
                    return false;
                }
            });
            imageView.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
        }
    }

    /** The image this page shows. */
    public IThumbViewInfo getBeanViewInfo() {
        return beanViewInfo;
    }
}
