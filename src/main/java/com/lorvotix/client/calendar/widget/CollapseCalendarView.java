/*
 * Draws a CalendarManager as a title, a weekday header and rows of seven day cells, and rebuilds
 * every cell on each render. Title taps and vertical drags switch between week and month view and
 * call OnShowBg. Taps on in-range days select them and call OnDateSelect. init must be called with
 * a manager before the view renders or reacts to drags.
 */
package com.lorvotix.client.calendar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvotix.client.R;
import com.lorvotix.client.calendar.manager.CalendarManager;

import org.joda.time.LocalDate;

/**
 * A calendar that shows one week and opens to the whole month: a month title, the weekday row
 * and the days. A tap on a day in range selects it and reports it. A tap on the title or a
 * downward drag opens the month and reports onShowBg(true); an upward drag or collapse() closes
 * it to the selected day's week and reports onShowBg(false).
 */
public class CollapseCalendarView extends LinearLayout {

    public interface OnDateSelect {
        void onDateSelected(LocalDate date);
    }

    public interface OnShowBg {
        void onShowBg(boolean bShow);
    }

    private CalendarManager manager;
    private OnDateSelect dateSelectListener;
    private OnShowBg showBgListener;
    private final TextView title;
    private final LinearLayout weeks;
    private final float dragDistance;
    private float downY;

    public CollapseCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // A background set in XML is kept; white is used only when none was given.
        if (getBackground() == null) {
            setBackgroundResource(R.color.widget_white);
        }
        // The drag threshold is 40 dp in pixels, for example 80 px at density 2.
        dragDistance = 40 * getResources().getDisplayMetrics().density;
        title = cell(context);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A title tap goes through expand or collapse, so the OnShowBg listener is told,
                // unlike onExpanded or onCollapsed.
                if (manager.getState() == CalendarManager.State.WEEK) {
                    expand();
                } else {
                    collapse();
                }
            }
        });
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout weekdays = new LinearLayout(context);
        // getDays starts every row on Monday, so the weekday array must list Monday first. Its
        // cells use the same zero width and weight 1 as the day cells, so each label sits over its
        // column.
        for (String name : getResources().getStringArray(R.array.widget_weekdays)) {
            TextView cell = cell(context);
            cell.setText(name);
            cell.setTextColor(getResources().getColor(R.color.widget_grey));
            weekdays.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekdays);
        weeks = new LinearLayout(context);
        weeks.setOrientation(VERTICAL);
        addView(weeks);
    }

    public void setDateSelectListener(OnDateSelect listener) {
        dateSelectListener = listener;
    }

    public void setShowBgListener(OnShowBg listener) {
        showBgListener = listener;
    }

    public void init(CalendarManager manager) {
        this.manager = manager;
        render();
    }

    /** Shows the month, without reporting it. */
    public void onExpanded() {
        manager.setState(CalendarManager.State.MONTH);
        render();
    }

    /** Shows the selected day's week, without reporting it. */
    public void onCollapsed() {
        manager.setState(CalendarManager.State.WEEK);
        render();
    }

    /** Closes an open month and reports onShowBg(false); does nothing on a week. */
    public void collapse() {
        if (manager.getState() == CalendarManager.State.MONTH) {
            onCollapsed();
            if (showBgListener != null) {
                showBgListener.onShowBg(false);
            }
        }
    }

    /** The next week, or month when open, within the manager's range. */
    public void showNext() {
        // The view redraws only when the manager moved; at the edge of the range nothing changes.
        if (manager.next()) {
            render();
        }
    }

    public void showPrevious() {
        if (manager.previous()) {
            render();
        }
    }

    private void expand() {
        onExpanded();
        if (showBgListener != null) {
            showBgListener.onShowBg(true);
        }
    }

    /** Watches for vertical drags while the day cells take the taps. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The start of each gesture is recorded here, before any child sees the event.
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && manager != null) {
            // A positive dy is a downward drag. At density 2, a release 100 px below the press in
            // week view opens the month. A release 60 px below does nothing special, and the touch
            // carries on as a normal tap.
            float dy = ev.getY() - downY;
            boolean open = manager.getState() == CalendarManager.State.MONTH;
            // && binds tighter than ||: the drag counts when it goes down while a week is shown,
            // or up while the month is shown.
            if (dy > dragDistance && !open || dy < -dragDistance && open) {
                // The cell under the finger forgets the touch instead of taking it as a tap.
                ev.setAction(MotionEvent.ACTION_CANCEL);
                // The cancelled event still reaches the children so they drop their pressed state.
                // Returning true then marks the gesture as used.
                super.dispatchTouchEvent(ev);
                if (open) {
                    collapse();
                } else {
                    expand();
                }
                return true;
            }
        }
        // Short moves and all other events pass through untouched, so cell and title taps still
        // work.
        return super.dispatchTouchEvent(ev);
    }

    private void render() {
        LocalDate month = manager.getShownMonth();
        title.setText(getResources().getString(R.string.widget_calendar_title, month.getYear(), month.getMonthOfYear()));
        // Cells are rebuilt from scratch, so each click listener captures the day of the current
        // page.
        weeks.removeAllViews();
        LinearLayout row = null;
        for (final LocalDate day : manager.getDays()) {
            // A new row starts every 7 cells; getDays always returns whole Monday-to-Sunday weeks.
            if (row == null || row.getChildCount() == 7) {
                row = new LinearLayout(getContext());
                weeks.addView(row);
            }
            TextView cell = cell(getContext());
            cell.setText(String.valueOf(day.getDayOfMonth()));
            boolean usable = manager.isInRange(day);
            // Only month view greys days of neighbouring months; week view shows them in the
            // normal colour.
            boolean otherMonth = manager.getState() == CalendarManager.State.MONTH
                    && day.getMonthOfYear() != month.getMonthOfYear();
            // Selection is checked first, so the selected day always gets the highlight even if it
            // would otherwise be grey.
            if (day.equals(manager.getSelectedDay())) {
                cell.setBackgroundResource(R.drawable.widget_calendar_selected);
                cell.setTextColor(getResources().getColor(R.color.widget_white));
            } else if (!usable || otherMonth) {
                cell.setTextColor(getResources().getColor(R.color.widget_grey));
            }
            // Out-of-range days get no listener and ignore taps. In-range days of a neighbouring
            // month can still be tapped.
            if (usable) {
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // selectDay also moves the page, so tapping a grey day of the next month
                        // in month view pages to that month. The listener is called after the
                        // redraw.
                        manager.selectDay(day);
                        render();
                        if (dateSelectListener != null) {
                            dateSelectListener.onDateSelected(day);
                        }
                    }
                });
            }
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private TextView cell(Context context) {
        TextView cell = new TextView(context);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        cell.setPadding(0, padding, 0, padding);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(getResources().getColor(R.color.widget_text));
        return cell;
    }
}
