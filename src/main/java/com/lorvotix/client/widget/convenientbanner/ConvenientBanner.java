/*
 * Shows a list of data items as swipeable pages in a ViewPager, with a row of dots along the
 * bottom edge. The adapter maps each pager position to a data index by remainder, so when looping
 * it offers a thousand copies of the data and starts in the middle copy. A posted Runnable
 * advances the pager on a timer and reposts itself. One internal page listener updates the dots
 * and forwards data positions to the caller's listener. setPages and setCanLoop both rebuild the
 * adapter and the dots, so either one returns the banner to the first data page.
 */
package com.lorvotix.client.widget.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorvotix.client.widget.convenientbanner.holder.CBViewHolderCreator;
import com.lorvotix.client.widget.convenientbanner.holder.Holder;
import com.lorvotix.client.widget.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of pages made by holders, with a dot per page. It loops (swiping on from the last page
 * shows the first) unless setCanLoop(false), and turns a page every startTurning interval until
 * stopTurning. Listeners get data positions, not pager positions.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    /** Pager pages per data page when looping, so a swipe rarely meets an end. */
    private static final int LOOP_ROUNDS = 1000;

    private final ViewPager pager;
    private final LinearLayout indicator;
    /**
     * One ImageView per data item, made only while indicatorRes is set; markDot walks this list,
     * so with no drawables set it changes nothing.
     */
    private final List<ImageView> dots = new ArrayList<ImageView>();
    private CBViewHolderCreator<T> creator;
    private List<T> data = new ArrayList<T>();
    private int[] indicatorRes;
    private boolean canLoop = true;
    private long interval;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private OnItemClickListener itemClickListener;

    /**
     * Reposts itself after every run until stopTurning removes it, even with no pages; with one
     * page or none it only waits.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int next = pager.getCurrentItem() + 1;
            if (data.size() > 1) {
                // At the adapter's last page it wraps to pager page 0: without looping and with
                // three items, page 2 gives next 3, which is not below the count 3, so the pager
                // jumps to 0.
                pager.setCurrentItem(next < pager.getAdapter().getCount() ? next : 0);
            }
            postDelayed(this, interval);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        // 8 dp in pixels: on a density-2 screen this is a 16 px margin on every side of the dot
        // row.
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.setMargins(margin, margin, margin, margin);
        addView(indicator, params);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(dataPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Dots follow the data index, so with three items pager pages 1500 and 1503 light
                // the same dot.
                markDot(dataPosition(position));
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(dataPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /** Replaces the pages: one per data item, each made by a new holder from creator. */
    public ConvenientBanner<T> setPages(CBViewHolderCreator<T> creator, List<T> data) {
        this.creator = creator;
        this.data = data;
        showPages();
        return this;
    }

    /** Dot drawables: {normal, current}. */
    public ConvenientBanner<T> setPageIndicator(int[] indicatorRes) {
        this.indicatorRes = indicatorRes;
        showDots();
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.addRule(CENTER_HORIZONTAL);
        indicator.setLayoutParams(params);
        return this;
    }

    public ConvenientBanner<T> setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
        return this;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        showPages();
    }

    /** Turns to the next page every interval ms; safe before any pages are set. */
    public void startTurning(long interval) {
        this.interval = interval;
        // Removing first keeps a second call from running two timers at once; the new interval
        // also applies to every later repost.
        removeCallbacks(turn);
        postDelayed(turn, interval);
    }

    public void stopTurning() {
        removeCallbacks(turn);
    }

    private int dataPosition(int pagerPosition) {
        // Empty data maps to 0 instead of dividing by zero; with three items, pager page 1501 is
        // data index 1.
        return data.isEmpty() ? 0 : pagerPosition % data.size();
    }

    private void showPages() {
        pager.setAdapter(new BannerAdapter());
        // Starts on the first data page in the middle, so both directions can be swiped.
        int rounds = pager.getAdapter().getCount() / Math.max(1, data.size());
        // With three looping items the count is 3000, so rounds is 1000 and the pager starts at
        // 500 * 3 = 1500, data index 0; without looping rounds is 1 and it starts at 0.
        pager.setCurrentItem(rounds / 2 * data.size(), false);
        showDots();
    }

    private void showDots() {
        indicator.removeAllViews();
        dots.clear();
        // Without drawables no dots are made, so markDot, which reads indicatorRes, is never given
        // a dot to set.
        if (indicatorRes == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            // This padding is in raw pixels, not dp.
            dot.setPadding(4, 0, 4, 0);
            indicator.addView(dot);
            dots.add(dot);
        }
        markDot(dataPosition(pager.getCurrentItem()));
    }

    private void markDot(int position) {
        for (int i = 0; i < dots.size(); i++) {
            // Every dot is reset on each call, so only the dot at position shows the current
            // drawable; a position past the last dot lights none.
            dots.get(i).setImageResource(indicatorRes[i == position ? 1 : 0]);
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Looping applies only with two or more items; a single item gives a count of 1, so it
            // cannot be swiped onto itself.
            return canLoop && data.size() > 1 ? data.size() * LOOP_ROUNDS : data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int index = dataPosition(position);
            // Each page gets a new holder and a new view; nothing is reused between pages, and
            // destroyItem only removes the view.
            Holder<T> holder = creator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), index, data.get(index));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // index is fixed when the page is made, so the listener gets the data
                        // index, not the pager position.
                        itemClickListener.onItemClick(index);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
