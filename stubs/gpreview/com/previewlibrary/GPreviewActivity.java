// Stands in for GPreview's GPreviewActivity (com.previewlibrary), which no registry reachable here
// serves. Written from the app's callers: shows the images full screen in a pager, one page
// fragment each, with a "2/5" indicator.
package com.previewlibrary;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garrolin.libbase.R;
import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.view.BasePhotoFragment;
import com.previewlibrary.wight.PhotoViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image pager. The layout from setContentLayout() must hold a PhotoViewPager with id
 * viewPager and may hold a TextView with id tv_index for the page number.
 */
public class GPreviewActivity extends FragmentActivity {
    private PhotoViewPager viewPager;
    private TextView indexView;
    private List<IThumbViewInfo> imgUrls;
    private int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imgUrls = getIntent().getParcelableArrayListExtra(GPreviewBuilder.KEY_IMAGE_PATHS);
        if (imgUrls == null) {
            imgUrls = new ArrayList<>();
        }
        currentIndex = getIntent().getIntExtra(GPreviewBuilder.KEY_POSITION, 0);
        @SuppressWarnings("unchecked")
        Class<? extends BasePhotoFragment> fragmentClass =
                (Class<? extends BasePhotoFragment>) getIntent().getSerializableExtra(GPreviewBuilder.KEY_CLASS_NAME);
        boolean singleFling = getIntent().getBooleanExtra(BasePhotoFragment.KEY_SINGLE_FLING, false);
        boolean drag = getIntent().getBooleanExtra(BasePhotoFragment.KEY_DRAG, false);

        setContentView(setContentLayout());
        viewPager = findViewById(R.id.viewPager);
        indexView = findViewById(R.id.tv_index);

        List<BasePhotoFragment> fragments = new ArrayList<>();
        for (IThumbViewInfo info : imgUrls) {
            fragments.add(BasePhotoFragment.getInstance(
                    fragmentClass != null ? fragmentClass : BasePhotoFragment.class, info,
                    drag && (singleFling || imgUrls.size() > 1)));
        }
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                showIndex();
            }
        });
        viewPager.setCurrentItem(currentIndex, false);
        showIndex();
    }

    private void showIndex() {
        if (indexView == null) {
            return;
        }
        indexView.setVisibility(imgUrls.size() > 1 ? View.VISIBLE : View.GONE);
        indexView.setText((currentIndex + 1) + "/" + imgUrls.size());
    }

    /** The preview's layout resource (see the class comment for the views it must hold). */
    public int setContentLayout() {
        return 0;
    }

    public PhotoViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
