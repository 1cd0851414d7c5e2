/*
 * Holds the calendar's state: the selected day, whether a week or a month is shown, and one day
 * standing for the page on screen. Paging moves that day and refuses any page that lies wholly
 * outside minDate..maxDate. Selecting a day also moves the page to it. The widget redraws from
 * getShownMonth and getDays after each change.
 */
package com.lorvotix.client.calendar.manager;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * What the calendar shows: the selected day, the week or month on screen (weeks start on
 * Monday), and the days that may be picked, minDate to maxDate.
 */
public class CalendarManager {

    public enum State {
        MONTH, WEEK
    }

    /**
     * These are inclusive bounds, used by isInRange, next and previous.
     */
    private final LocalDate minDate;
    private final LocalDate maxDate;
    private LocalDate selected;
    private State state;
    /** A day of the week or month on screen. */
    private LocalDate shown;

    public CalendarManager(LocalDate selected, State state, LocalDate minDate, LocalDate maxDate) {
        this.selected = selected;
        this.state = state;
        this.minDate = minDate;
        this.maxDate = maxDate;
        shown = selected;
    }

    public LocalDate getSelectedDay() {
        return selected;
    }

    public State getState() {
        return state;
    }

    /** The month view opens on the month shown; the week view comes back to the selected day. */
    public void setState(State state) {
        if (state == State.WEEK) {
            shown = selected;
        }
        this.state = state;
    }

    public boolean isInRange(LocalDate day) {
        return !day.isBefore(minDate) && !day.isAfter(maxDate);
    }

    /** Selects day and shows its week or month; false if it is out of range. */
    public boolean selectDay(LocalDate day) {
        if (!isInRange(day)) {
            return false;
        }
        selected = day;
        shown = day;
        return true;
    }

    /** The month the title names. */
    public LocalDate getShownMonth() {
        return shown.withDayOfMonth(1);
    }

    /** The days on screen, whole weeks from Monday: 7 in a week, 28 to 42 in a month. */
    public List<LocalDate> getDays() {
        // In week view both ends are the shown day, so the loop gives exactly its Monday-to-Sunday
        // week, 7 days.
        LocalDate first = state == State.WEEK ? shown : shown.withDayOfMonth(1);
        LocalDate last = state == State.WEEK ? shown : shown.dayOfMonth().withMaximumValue();
        List<LocalDate> days = new ArrayList<LocalDate>();
        // Joda numbers Monday 1 and Sunday 7, so the range widens to whole weeks. For February
        // 2021, the 1st is a Monday and the 28th a Sunday, which gives 28 days. A 30-day month
        // that starts on a Sunday spans six rows, 42 days.
        for (LocalDate day = first.withDayOfWeek(1); !day.isAfter(last.withDayOfWeek(7)); day = day.plusDays(1)) {
            days.add(day);
        }
        return days;
    }

    /** Shows the next week or month; false if it would hold no day in range. */
    public boolean next() {
        // The candidate is the new page's earliest day: Monday in week view, the 1st in month
        // view. If even that day is past maxDate, nothing on the page can be picked. Example: with
        // maxDate on this week's Wednesday, next Monday is after it and the call returns false.
        LocalDate candidate = state == State.WEEK ? shown.plusWeeks(1).withDayOfWeek(1) : shown.plusMonths(1).withDayOfMonth(1);
        if (candidate.isAfter(maxDate)) {
            return false;
        }
        shown = candidate;
        return true;
    }

    /** Shows the previous week or month; false if it would hold no day in range. */
    public boolean previous() {
        // This mirrors next: the candidate is the previous page's latest day, its Sunday or the
        // month's last day, tested against minDate.
        LocalDate candidate = state == State.WEEK ? shown.minusWeeks(1).withDayOfWeek(7) : shown.minusMonths(1).dayOfMonth().withMaximumValue();
        if (candidate.isBefore(minDate)) {
            return false;
        }
        shown = candidate;
        return true;
    }
}
