/*
 * Base for layouts that host pages in a ViewPager. The constructor inflates the subclass's layout
 * into this view, finds the pager by view_pager and the index view by pager_index, and then calls
 * initPagers. The subclass is expected to pass its pages to setupPagers from there.
 */
package com.galvivo.views.view_pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.juechufsh.android.xpg1.R;

import java.util.List;

import pager.PagerItem;

/**
 * Shows its pages in a ViewPager; T is the page index view that the layout holds.
 */
public abstract class PagerHostLayout<T extends View> extends FrameLayout {

    protected List<PagerItem> pagerList;
    protected ViewPager viewPager;
    protected T indexView;

    public PagerHostLayout(Context context) {
        this(context, null);
    }

    public PagerHostLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerHostLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayoutId and initPagers run inside the super constructor, before any subclass field
        // initialisers, so they must not depend on subclass fields.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        viewPager = findViewById(R.id.view_pager);
        // Both ids must exist in the inflated layout; a missing index view leaves indexView null.
        indexView = findViewById(R.id.pager_index);
        initPagers();
    }

    public abstract int getLayoutId();

    protected abstract void initPagers();

    protected void setupPagers(final List<PagerItem> pages) {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The list is read live, so it must not change without the pager being told.
                return pages.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each PagerItem must itself be a View; the page object is also the pager's key.
                View page = (View) pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Identity works because instantiateItem returns the very view it added.
                return view == object;
            }
        });
    }
}
