/*
 * Builds its view tree in code and redraws it in render(), which discards the old page and
 * rebuilds it from focus, mode, selected, the range and the decorators. Every setter that changes
 * the look calls render(). pageStart and pageEnd define a page for both modes, and canShow uses
 * them to hide the arrows at the ends of the range. showPage moves focus, redraws, and compares
 * the page start before and after to decide which listeners to call. StateBuilder collects range
 * and mode changes and applies them together in commit.
 */
package com.dorlador.app.widget.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A month (or week) calendar: a top bar with the month and arrows to page back and forward, a
 * row of weekday names and the day cells of the page, weeks starting on Sunday. A tap on a day of
 * the page within the minimum / maximum dates selects it. Decorators change the look of the days
 * they choose; the page and month listeners are told when the arrows or setCurrentDate /
 * setSelectedDate move the page.
 */
public class MaterialCalendarView extends LinearLayout {

    /** setShowOtherDates flag: show the days of the neighbouring months that fill the first and last week. */
    public static final int SHOW_OTHER_MONTHS = 1;
    /** setShowOtherDates flag: show the days outside the minimum / maximum dates. */
    public static final int SHOW_OUT_OF_RANGE = 2;

    /**
     * Sunday first, matching the grid, which render starts on Calendar.SUNDAY.
     */
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private final LinearLayout topbar;
    private final TextView titleView;
    private final TextView prevView;
    private final TextView nextView;
    private final LinearLayout pageView;
    private final List<DayViewDecorator> decorators = new ArrayList<>();

    private CalendarMode mode = CalendarMode.MONTHS;
    /** A day on the page shown. */
    private CalendarDay focus = CalendarDay.today();
    /**
     * Null until setSelectedDate or a tap; while null, no day gets the selection circle.
     */
    private CalendarDay selected;
    /**
     * A null bound means the range is open on that side.
     */
    private CalendarDay minDate;
    private CalendarDay maxDate;
    private int showOtherDates;
    private int selectionColor = Color.parseColor("#FD3C35");
    /**
     * Any value of zero or below makes the seven tiles split the row width equally.
     */
    private int tileWidth = -1;
    private int tileHeight;
    private int dateTextAppearance;

    private OnDateSelectedListener dateSelectedListener;
    private OnMonthChangedListener monthChangedListener;
    private OnDatePageChangeListener datePageChangeListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Stored in pixels; dp needs the resources, so this is set in the constructor.
        tileHeight = dp(44);

        topbar = new LinearLayout(context);
        topbar.setGravity(Gravity.CENTER_VERTICAL);
        prevView = newArrow("<", -1);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(16);
        nextView = newArrow(">", 1);
        topbar.addView(prevView);
        topbar.addView(titleView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        topbar.addView(nextView);
        addView(topbar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        pageView = new LinearLayout(context);
        pageView.setOrientation(VERTICAL);
        addView(pageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Must come after the arrows, title and pageView exist, because render sets their text and
        // visibility and fills pageView.
        render();
    }

    private TextView newArrow(String text, final int step) {
        TextView arrow = new TextView(getContext());
        arrow.setText(text);
        arrow.setTextSize(18);
        arrow.setGravity(Gravity.CENTER);
        arrow.setPadding(dp(16), dp(8), dp(16), dp(8));
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves to the first day of the neighbouring page; going through showPage fires
                // the page and month listeners.
                showPage(pageStart(step));
            }
        });
        return arrow;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 8 dp at density 1.3125 gives 10.5 + 0.5, which truncates to
        // 11.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    // ---- settings ----

    public State state() {
        // Returns a new State on each call; changes only take effect through edit() and then
        // commit().
        return new State();
    }

    public void setTopbarVisible(boolean visible) {
        topbar.setVisibility(visible ? VISIBLE : GONE);
    }

    /** A combination of SHOW_OTHER_MONTHS and SHOW_OUT_OF_RANGE; other bits are ignored. */
    public void setShowOtherDates(int showOtherDates) {
        this.showOtherDates = showOtherDates;
        render();
    }

    public void setSelectionColor(int color) {
        selectionColor = color;
        render();
    }

    public void setTileWidthDp(int width) {
        setTileWidth(dp(width));
    }

    /** Tile width in pixels. */
    public void setTileWidth(int width) {
        // Pixels; zero or below goes back to equal shares of the row.
        tileWidth = width;
        render();
    }

    public void setTileHeightDp(int height) {
        tileHeight = dp(height);
        render();
    }

    /** Tile width in pixels, or -1 while the tiles share the view's width. */
    public int getTileWidth() {
        return tileWidth;
    }

    /** Tile height in pixels. */
    public int getTileHeight() {
        return tileHeight;
    }

    public void setHeaderTextAppearance(int resId) {
        // Applied straight to the title, which render keeps, so no redraw is needed.
        titleView.setTextAppearance(getContext(), resId);
    }

    public void setDateTextAppearance(int resId) {
        dateTextAppearance = resId;
        render();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateSelectedListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthChangedListener = listener;
    }

    public void setDatepageChangeListener(OnDatePageChangeListener listener) {
        datePageChangeListener = listener;
    }

    // ---- dates ----

    /** Shows the page holding date. */
    public void setCurrentDate(Date date) {
        showPage(CalendarDay.from(date));
    }

    /** Selects the day and shows its page, without telling the date listener. */
    public void setSelectedDate(Date date) {
        // showPage still fires the page and month listeners if the page changes.
        selected = CalendarDay.from(date);
        showPage(selected);
    }

    public void setSelectedDate(Calendar calendar) {
        setSelectedDate(calendar.getTime());
    }

    // ---- decorators ----

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        render();
    }

    public void addDecorators(DayViewDecorator... decorators) {
        this.decorators.addAll(Arrays.asList(decorators));
        render();
    }

    public void removeDecorators() {
        decorators.clear();
        render();
    }

    /** Redraws the days, for decorators whose choice of days or look has changed. */
    public void invalidateDecorators() {
        render();
    }

    // ---- paging ----

    /** First day of the page step pages away from the one shown (0 = this page). */
    private CalendarDay pageStart(int step) {
        // Works from focus. In MONTHS, setting day 1 before adding keeps the result on the first
        // of the month. In WEEKS, it steps back to Sunday: for a Wednesday (DAY_OF_WEEK 4) the
        // offset is 1 - 4 = -3, plus 7 per page.
        Calendar calendar = focus.getCalendar();
        if (mode == CalendarMode.MONTHS) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.add(Calendar.MONTH, step);
        } else {
            calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK) + 7 * step);
        }
        return CalendarDay.from(calendar);
    }

    /** Last day of the page starting on start. */
    private CalendarDay pageEnd(CalendarDay start) {
        Calendar calendar = start.getCalendar();
        if (mode == CalendarMode.MONTHS) {
            // getActualMaximum gives 28 to 31 for that month, including leap-year Februaries.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        } else {
            calendar.add(Calendar.DAY_OF_MONTH, 6);
        }
        return CalendarDay.from(calendar);
    }

    private boolean canShow(CalendarDay start) {
        // A page may be shown if it overlaps the range, ending on or after minDate and starting on
        // or before maxDate.
        return (minDate == null || !pageEnd(start).isBefore(minDate))
                && (maxDate == null || !start.isAfter(maxDate));
    }

    private void showPage(CalendarDay day) {
        // The old start must be taken before focus changes; otherwise the new page would be
        // compared with itself.
        CalendarDay oldStart = pageStart(0);
        focus = day;
        render();
        CalendarDay start = pageStart(0);
        // When the page is the same, render has still redrawn it (for example for a new
        // selection), but no listener is called.
        if (start.equals(oldStart)) {
            return;
        }
        if (datePageChangeListener != null) {
            datePageChangeListener.onDatePageSelected(this, start);
        }
        // In WEEKS mode, moving between weeks whose Sundays fall in the same month calls only the
        // page listener.
        if (monthChangedListener != null
                && (start.getYear() != oldStart.getYear() || start.getMonth() != oldStart.getMonth())) {
            monthChangedListener.onMonthChanged(this, start);
        }
    }

    // ---- drawing ----

    private void render() {
        // Uses focus's month, 1-based. In WEEKS mode this can differ from the month of the week's
        // Sunday.
        titleView.setText(focus.getYear() + "年" + (focus.getMonth() + 1) + "月");
        // INVISIBLE rather than GONE keeps the arrows' space, so the title does not shift
        // sideways.
        prevView.setVisibility(canShow(pageStart(-1)) ? VISIBLE : INVISIBLE);
        nextView.setVisibility(canShow(pageStart(1)) ? VISIBLE : INVISIBLE);

        // Every render discards the previous cells and their click listeners and builds new ones.
        pageView.removeAllViews();
        LinearLayout header = newRow();
        for (String weekDay : WEEK_DAYS) {
            TextView name = new TextView(getContext());
            name.setText(weekDay);
            name.setGravity(Gravity.CENTER);
            name.setTextColor(Color.GRAY);
            header.addView(name, tileParams(ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        pageView.addView(header);

        CalendarDay start = pageStart(0);
        Calendar day = start.getCalendar();
        // Backs up to the Sunday of the start's week. A month starting on a Thursday gets four
        // leading days from the previous month.
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
        CalendarDay end = pageEnd(start);
        // A row is added while its first day is not after the page end. Each row always has seven
        // cells, so a month ending on a Tuesday gets a last row running through Saturday.
        while (!CalendarDay.from(day).isAfter(end)) {
            LinearLayout row = newRow();
            for (int i = 0; i < 7; i++) {
                row.addView(newDayCell(CalendarDay.from(day)), tileParams(tileHeight));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            pageView.addView(row);
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        // With a fixed tile width, rows wrap their content and are centred; otherwise they fill
        // the width so the tile weights can share it.
        row.setLayoutParams(new LayoutParams(tileWidth > 0 ? ViewGroup.LayoutParams.WRAP_CONTENT
                : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setGravity(Gravity.CENTER_HORIZONTAL);
        return row;
    }

    private LayoutParams tileParams(int height) {
        // Width 0 with weight 1 gives each of the seven tiles one seventh of the row.
        return tileWidth > 0 ? new LayoutParams(tileWidth, height) : new LayoutParams(0, height, 1);
    }

    private View newDayCell(final CalendarDay day) {
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER);
        // In WEEKS mode every day of the row counts as on the page; in MONTHS mode only days of
        // focus's month do.
        boolean onPage = mode == CalendarMode.WEEKS
                || (day.getYear() == focus.getYear() && day.getMonth() == focus.getMonth());
        boolean inRange = (minDate == null || !day.isBefore(minDate)) && (maxDate == null || !day.isAfter(maxDate));
        if ((!onPage && (showOtherDates & SHOW_OTHER_MONTHS) == 0)
                || (!inRange && (showOtherDates & SHOW_OUT_OF_RANGE) == 0)) {
            // A hidden day still returns an empty cell so the other days keep their weekday
            // columns.
            return cell;
        }

        DayViewFacade facade = new DayViewFacade();
        // Decorators run in list order on a fresh facade per cell: a later background replaces an
        // earlier one, while spans and marks add up.
        for (DayViewDecorator decorator : decorators) {
            if (decorator.shouldDecorate(day)) {
                decorator.decorate(facade);
            }
        }
        if (facade.background != null) {
            Drawable.ConstantState state = facade.background.getConstantState();
            // Cells get their own Drawable from the constant state, because decorators such as
            // TodayEventDecorator hand the same instance to every matching day.
            cell.setBackground(state != null ? state.newDrawable() : facade.background);
        }

        TextView number = new TextView(getContext());
        if (dateTextAppearance != 0) {
            number.setTextAppearance(getContext(), dateTextAppearance);
        } else {
            number.setTextColor(Color.BLACK);
        }
        SpannableString text = new SpannableString(String.valueOf(day.getDay()));
        for (Object span : facade.spans) {
            text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        number.setText(text);
        number.setGravity(Gravity.CENTER);
        // The number box is a square of 62% of the tile height (about 27 dp for 44 dp tiles), so
        // the selection background draws as a circle.
        int size = (int) (tileHeight * 0.62f);
        cell.addView(number, new LayoutParams(size, size));

        if (facade.marks.length() > 0) {
            TextView marks = new TextView(getContext());
            marks.setText(facade.marks);
            marks.setTextSize(8);
            marks.setSingleLine(true);
            marks.setGravity(Gravity.CENTER);
            cell.addView(marks, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // Days that are shown but off the page or out of range are greyed, get no selection circle
        // and cannot be tapped.
        if (!onPage || !inRange) {
            number.setTextColor(Color.LTGRAY);
            return cell;
        }
        if (day.equals(selected)) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(selectionColor);
            number.setBackground(circle);
            // White text on the selection colour overrides any date text appearance.
            number.setTextColor(Color.WHITE);
        }
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap selects and redraws but does not move the page; the listener's third
                // argument is always true.
                selected = day;
                render();
                if (dateSelectedListener != null) {
                    dateSelectedListener.onDateSelected(MaterialCalendarView.this, day, true);
                }
            }
        });
        return cell;
    }

    /** The calendar's range and display mode, changed through edit(). */
    public class State {
        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    /** Collects range and mode changes; commit applies them and redraws. */
    public class StateBuilder {
        /**
         * The builder starts from the view's current values, so setters that are not called leave
         * those values unchanged.
         */
        private CalendarDay newMinDate = minDate;
        private CalendarDay newMaxDate = maxDate;
        private CalendarMode newMode = mode;

        public StateBuilder setMinimumDate(Date date) {
            // A null date clears that bound.
            newMinDate = CalendarDay.from(date);
            return this;
        }

        public StateBuilder setMaximumDate(Date date) {
            newMaxDate = CalendarDay.from(date);
            return this;
        }

        public StateBuilder setCalendarDisplayMode(CalendarMode calendarMode) {
            newMode = calendarMode;
            return this;
        }

        /** Applies the changes; a new mode keeps the selected day in view when it is on the page shown. */
        public void commit() {
            // The check runs against the page of the old mode, so a selected day that is visible
            // stays in view after switching, for example from months to weeks.
            if (selected != null && !selected.isBefore(pageStart(0)) && !selected.isAfter(pageEnd(pageStart(0)))) {
                focus = selected;
            }
            minDate = newMinDate;
            maxDate = newMaxDate;
            mode = newMode;
            // Focus is moved into the new range so that the page shown overlaps it.
            if (minDate != null && focus.isBefore(minDate)) {
                focus = minDate;
            } else if (maxDate != null && focus.isAfter(maxDate)) {
                focus = maxDate;
            }
            // commit only redraws: the page and month listeners are not called even when the page
            // moves.
            render();
        }
    }
}
