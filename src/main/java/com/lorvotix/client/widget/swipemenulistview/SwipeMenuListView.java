/*
 * Wraps the caller's adapter so that each row is a frame holding the row view over a right-aligned
 * strip of menu buttons, rebuilt from the creator on every bind. dispatchTouchEvent records where
 * a touch began, which row it hit and whether the list was at its top, and closes any other open
 * row. A move that is more sideways than vertical is taken away from the children and the list and
 * slides that row; on release the row snaps open or shut. A downward release that began at the top
 * starts a refresh, drawn as text over the rows.
 */
package com.lorvotix.client.widget.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvotix.client.R;

/**
 * A list whose rows slide left under a finger to show a menu made by the SwipeMenuCreator; a tap
 * on a menu item calls the listener with the row's adapter position and the item's index, then
 * closes the menu. Pulled down at the top it shows "正在刷新…" over its top edge and calls
 * onRefresh; stopRefresh takes the text away. Rows keep their adapter positions (no headers).
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    public interface OnScrollToRefreshListener {
        void onRefresh();
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private OnSwipeListener swipeListener;
    private OnScrollToRefreshListener refreshListener;
    private final int touchSlop;
    /**
     * 60 dp in pixels: how far below its down point a release must end to start a refresh.
     */
    private final float pullDistance;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean refreshing;
    private float downX;
    private float downY;
    /**
     * True when the down came while the first row's top was at or below the top padding, or while
     * there were no rows at all.
     */
    private boolean downAtTop;
    private MenuRow touchedRow;
    /**
     * The one row left open after a swipe; any touch elsewhere closes it, so at most one menu
     * shows at a time.
     */
    private MenuRow openRow;
    /**
     * The touched row's offset at the down, so a drag that starts on an open row continues from
     * its open position.
     */
    private float startOffset;
    /**
     * Set once a sideways drag is claimed; until the release, every move goes to the row instead
     * of the list.
     */
    private boolean swiping;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = 60 * getResources().getDisplayMetrics().density;
        indicatorPaint.setColor(getResources().getColor(R.color.widget_text));
        indicatorPaint.setTextAlign(Paint.Align.CENTER);
        indicatorPaint.setTextSize(getResources().getDimension(R.dimen.widget_tab_text));
    }

    /** Shows the adapter's rows, each with its swipe menu. */
    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(new MenuAdapter(adapter));
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        swipeListener = listener;
    }

    /** Replaces the previous listener. */
    public void setOnScrollToRefreshListener(OnScrollToRefreshListener listener) {
        refreshListener = listener;
    }

    /** Takes the refresh text away. */
    public void stopRefresh() {
        refreshing = false;
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before the children and the list see the event, so the down is recorded even when a
        // child consumes it.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                downAtTop = getFirstVisiblePosition() == 0
                        && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
                int position = pointToPosition((int) downX, (int) downY);
                // pointToPosition gives an adapter position; subtracting the first visible
                // position gives the child index, because the list has no headers.
                View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                touchedRow = row instanceof MenuRow ? (MenuRow) row : null;
                // Touching another row or empty space closes the open menu at once; touching the
                // open row itself leaves it to the drag or the snap.
                if (openRow != null && openRow != touchedRow) {
                    openRow.setOffset(0);
                    openRow = null;
                }
                startOffset = touchedRow == null ? 0 : touchedRow.offset;
                break;
            case MotionEvent.ACTION_UP:
                // Only a plain release counts: no sideways swipe, a start at the top, and an end
                // at least pullDistance lower, e.g. 120 px down on a density-2 screen.
                if (!swiping && downAtTop && ev.getY() - downY >= pullDistance && refreshListener != null) {
                    refreshing = true;
                    invalidate();
                    refreshListener.onRefresh();
                }
                break;
            default:
                break;
        }
        // Every event still goes on to the normal dispatch, so children and the list handle it as
        // usual.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claiming the sideways move takes the rest of the gesture from the row's children, so the
        // following moves reach onTouchEvent.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isHorizontalDrag(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (!swiping && action == MotionEvent.ACTION_MOVE && isHorizontalDrag(ev)) {
            swiping = true;
            // The list forgets the touch, so it neither scrolls nor clicks a row.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            if (swipeListener != null) {
                // touchedRow cannot be null here, because isHorizontalDrag needs a row.
                swipeListener.onSwipeStart(touchedRow.position);
            }
        }
        if (!swiping) {
            return super.onTouchEvent(ev);
        }
        int menuWidth = touchedRow.menuWidth();
        if (action == MotionEvent.ACTION_MOVE) {
            // The offset is the start offset plus the leftward travel, kept within 0 to menuWidth:
            // with a 200 px menu, starting closed and moving 150 px left gives 150, and moving 300
            // px left stops at 200.
            touchedRow.setOffset(Math.max(0, Math.min(menuWidth, startOffset + downX - ev.getX())));
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Snaps at half the menu: with a 200 px menu, an offset of 150 opens fully to 200 and
            // an offset of 90 closes to 0.
            boolean open = touchedRow.offset > menuWidth / 2f;
            touchedRow.setOffset(open ? menuWidth : 0);
            openRow = open ? touchedRow : null;
            swiping = false;
            if (swipeListener != null) {
                swipeListener.onSwipeEnd(touchedRow.position);
            }
        }
        // While swiping, every event is consumed, so the list neither scrolls nor clicks.
        return true;
    }

    private boolean isHorizontalDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        // A row whose menu has no width never swipes, so its touches stay with the list.
        return touchedRow != null && touchedRow.menuWidth() > 0 && dx > touchSlop
                && dx > Math.abs(ev.getY() - downY);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (refreshing) {
            // The baseline sits two text sizes below the top padding; because it is drawn after
            // the children, the text lies over the rows.
            float y = getPaddingTop() + 2 * indicatorPaint.getTextSize();
            canvas.drawText(getResources().getString(R.string.widget_refreshing), getWidth() / 2f, y, indicatorPaint);
        }
    }

    /** The caller's adapter, each row wrapped with its menu. */
    private class MenuAdapter extends BaseAdapter {

        private final ListAdapter inner;

        MenuAdapter(ListAdapter inner) {
            this.inner = inner;
            // Passes on the inner adapter's change notices, so the list redraws when the caller's
            // data changes.
            inner.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            // Passing on the view types makes the list hand back a recycled row whose content came
            // from the same inner view type.
            return inner.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public boolean isEnabled(int position) {
            return inner.isEnabled(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return inner.areAllItemsEnabled();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every view this adapter returns is a MenuRow, so a recycled convertView can always
            // be cast.
            MenuRow row = (MenuRow) convertView;
            // The row's own content is offered to the inner adapter for reuse; if the inner
            // adapter returns a different view, a new row is made around it.
            View content = inner.getView(position, row == null ? null : row.content, parent);
            if (row == null || row.content != content) {
                row = new MenuRow(content);
            }
            // bind rebuilds the menu and closes it, so a reused row never shows the menu of the
            // row it held before.
            row.bind(position);
            return row;
        }
    }

    /** A row: the caller's view over its menu, both slid left by offset. */
    private class MenuRow extends FrameLayout {

        final View content;
        private final LinearLayout menuView;
        int position;
        float offset;

        MenuRow(View content) {
            super(SwipeMenuListView.this.getContext());
            this.content = content;
            menuView = new LinearLayout(getContext());
            // Added first, so the content added next is drawn over it; the strip is held against
            // the right edge.
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
            ViewGroup.LayoutParams params = content.getLayoutParams();
            // The row takes the content's own height if it has layout params, and otherwise wraps
            // it; the menu strip matches that height.
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT,
                    params != null ? params.height : LayoutParams.WRAP_CONTENT));
        }

        /** Shows position's menu, closed. */
        void bind(int position) {
            this.position = position;
            final SwipeMenu menu = new SwipeMenu();
            if (menuCreator != null) {
                // With no creator the menu is empty, its width is 0, and the row cannot be swiped.
                menuCreator.create(menu);
            }
            menuView.removeAllViews();
            for (int i = 0; i < menu.items.size(); i++) {
                SwipeMenuItem item = menu.items.get(i);
                TextView button = new TextView(getContext());
                button.setBackground(item.background);
                button.setGravity(Gravity.CENTER);
                button.setText(item.title);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
                button.setTextColor(item.titleColor);
                final int index = i;
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the row before calling the listener, so the listener sees no open
                        // row.
                        setOffset(0);
                        openRow = null;
                        if (menuItemClickListener != null) {
                            // MenuRow.this.position is read at tap time, so a reused row reports
                            // the position it currently shows.
                            menuItemClickListener.onMenuItemClick(MenuRow.this.position, menu, index);
                        }
                    }
                });
                menuView.addView(button, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
            }
            setOffset(0);
        }

        int menuWidth() {
            int width = 0;
            for (int i = 0; i < menuView.getChildCount(); i++) {
                // Adds the item widths in px from the layout params, so the result is known before
                // layout.
                width += menuView.getChildAt(i).getLayoutParams().width;
            }
            return width;
        }

        void setOffset(float offset) {
            this.offset = offset;
            // The content moves left by offset, while the strip starts shifted right by its full
            // width, past the right edge, and slides in as offset grows: with a 200 px menu and an
            // offset of 50, the rightmost 50 px of it show.
            content.setTranslationX(-offset);
            menuView.setTranslationX(menuWidth() - offset);
        }
    }
}
