/*
 * Extends the Material TabLayout so each tab is at least a third of the screen wide and, when the
 * application supplies a typeface, draws tab titles in it. The constructors load the typeface and
 * then write the minimum width into a private TabLayout field by reflection. setupWithViewPager
 * lets the superclass link the pager, then rebuilds the tabs from the adapter's page titles and
 * sets the typeface on each tab's text view.
 */
package com.calrevik.ui.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.calrevik.OwayApplication;
import com.calrevik.utils.AppUtils;

import java.lang.reflect.Field;

/**
 * DynamicTabLayout is the custom wrapper of {@link TabLayout}
 * which applies the dynamic width and Custom typeface to Tab Layout.
 */
public class DynamicTabLayout extends TabLayout {

    /**
     * Name of the private TabLayout field that is written by reflection; it is looked up on
     * TabLayout.class, not on this subclass.
     */
    private static final String SCROLLABLE_TAB_MIN_WIDTH = "scrollableTabMinWidth";
    private static final int DIVIDER_FACTOR = 3;
    private static final int WIDTH_INDEX = 0;

    /**
     * Null when the application has no typeface, and then setupWithViewPager keeps the tabs the
     * superclass built.
     */
    private Typeface mTypeface;


    public DynamicTabLayout(Context context) {
        super(context);
        init();
        initTabMinWidth();
    }

    public DynamicTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initTabMinWidth();
    }

    public DynamicTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initTabMinWidth();
    }

    private void init() {
        mTypeface = OwayApplication.getInstance().getTypeface();
    }

    private void initTabMinWidth() {
        int screenWidth = AppUtils.getScreenSize(getContext())[WIDTH_INDEX];
        // Integer division, so a 1080 px wide screen gives a 360 px minimum per tab.
        int tabMinWidth = screenWidth / DIVIDER_FACTOR;
        try {
            Field field = TabLayout.class.getDeclaredField(SCROLLABLE_TAB_MIN_WIDTH);
            field.setAccessible(true);
            // If the field is missing or not writable, the stack trace is printed and TabLayout
            // keeps its own default minimum width.
            field.set(DynamicTabLayout.this, tabMinWidth);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setupWithViewPager(ViewPager viewPager) {
        super.setupWithViewPager(viewPager);
        if (mTypeface != null && viewPager != null && viewPager.getAdapter() != null) {
            // The tabs the superclass just made are dropped and made again so that each one's text
            // view can be reached in order.
            removeAllTabs();
            ViewGroup mTabStrip = (ViewGroup) getChildAt(0);
            PagerAdapter adapter = viewPager.getAdapter();
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                addTab(newTab().setText(adapter.getPageTitle(i)));
                // Relies on the first child of the layout being the tab strip and on each tab view
                // holding an AppCompatTextView at child index 1.
                AppCompatTextView mTextView = (AppCompatTextView)
                        ((ViewGroup) mTabStrip.getChildAt(i)).getChildAt(1);
                mTextView.setTypeface(mTypeface, Typeface.NORMAL);
            }
        }
    }

}
