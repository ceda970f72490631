/*
 * Builds a two-page year/month range picker inside PickerBase's content container. It first looks
 * for wheel columns by resource name in an optional custom layout. If that layout lacks the row or
 * the year and month wheels, it builds a plain horizontal row of six wheels instead. Each wheel is
 * styled from PickerOptions, and only the year and month wheels get adapters. The start and end
 * Calendars hold the two picked months: setPickerType saves the wheels into the page being left,
 * loads the other page and slides the row, and submit saves the current page before passing both
 * dates on.
 */
package app.ui.picker;

import android.transition.Scene;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Two-page year/month range picker: page 0 picks the start, page 1 the end; submit hands both to
 * options.timeSelectListener.
 */
public class PickerDialog extends PickerBase {
    /**
     * Resource id names looked up by find; a name's position here is also its column index in
     * wheels, in labels and in options.type.
     */
    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int START_YEAR = 1950;

    public Scene enterScene;
    public Scene exitScene;
    public Transition transitionIn;
    public Transition transitionOut;
    public View animatedView;

    /**
     * Indexed like WHEEL_IDS; after construction only index 0 (year) and index 1 (month) are read
     * or written.
     */
    private final WheelView[] wheels = new WheelView[WHEEL_IDS.length];
    /**
     * Year values behind the year wheel: a wheel position turns into a year through get, and a
     * year turns back into a position through indexOf.
     */
    private final List<Integer> years = new ArrayList<>();
    /**
     * Start and end months kept between page switches; both begin at the current time, so the
     * first page opens on this month.
     */
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    /**
     * 0 while the start page is on screen, 1 while the end page is.
     */
    private int pickerType = 0;

    public PickerDialog(PickerOptions options) {
        super(options);
        View content = null;
        if (options.layoutRes != 0) {
            // Inflated straight into contentContainer, so find below searches the custom layout.
            content = LayoutInflater.from(context).inflate(options.layoutRes, contentContainer);
            if (options.customListener != null) {
                options.customListener.customLayout(content);
            }
        }
        LinearLayout wheelRow = (LinearLayout) find("timepicker");
        for (int i = 0; i < WHEEL_IDS.length; i++) {
            wheels[i] = (WheelView) find(WHEEL_IDS[i]);
        }
        // The generated row replaces any wheels that were found; each generated wheel gets weight
        // 1 and width 0, so the six share the width equally.
        if (wheelRow == null || wheels[0] == null || wheels[1] == null) {
            wheelRow = new LinearLayout(context);
            wheelRow.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < WHEEL_IDS.length; i++) {
                wheels[i] = new WheelView(context);
                wheelRow.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            contentContainer.addView(wheelRow);
        }
        String[] labels = {options.labelYear, options.labelMonth, options.labelDay, options.labelHours,
                options.labelMinutes, options.labelSeconds};
        for (int i = 0; i < WHEEL_IDS.length; i++) {
            if (wheels[i] == null) {
                continue;
            }
            // A column is visible only when options.type has a true entry at its index; a null or
            // shorter array hides that column.
            boolean shown = options.type != null && i < options.type.length && options.type[i];
            wheels[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            wheels[i].setLabel(labels[i]);
            wheels[i].setTextColorCenter(options.textColorCenter);
            wheels[i].setTextColorOut(options.textColorOut);
            wheels[i].setDividerColor(options.dividerColor);
            wheels[i].setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheels[i].setTextSize(options.contentTextSize);
        }
        // The list runs from 1950 to ten years past the current year; for a current year Y that is
        // Y - 1950 + 11 entries.
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) + 10;
        for (int y = START_YEAR; y <= lastYear; y++) {
            years.add(y);
        }
        List<Integer> months = new ArrayList<>();
        // Months are shown as 1..12, but a wheel position (0..11) equals the Calendar.MONTH value,
        // which showDate and readDate rely on.
        for (int m = 1; m <= 12; m++) {
            months.add(m);
        }
        wheels[0].setAdapter(new ArrayWheelAdapter<>(years));
        wheels[1].setAdapter(new ArrayWheelAdapter<>(months));
        // Puts the start Calendar, the current month, on the wheels before any page switch.
        showDate(start);

        // The wheel row is the only view the slides move. Both scenes use contentContainer as
        // their root, so TransitionManager.go animates inside that container.
        animatedView = wheelRow;
        ViewGroup sceneRoot = contentContainer;
        enterScene = new Scene(sceneRoot);
        exitScene = new Scene(sceneRoot);
        // Going to the end page slides the row in from the end edge; going back to the start page
        // slides it from the start edge.
        transitionIn = new Slide(Gravity.END);
        transitionIn.addTarget(animatedView);
        transitionOut = new Slide(Gravity.START);
        transitionOut.addTarget(animatedView);
    }

    /**
     * Looks up an id by name in the app package. Returns null when no id of that name exists,
     * otherwise the view contentContainer holds with that id.
     */
    private View find(String idName) {
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        return id == 0 ? null : contentContainer.findViewById(id);
    }

    private void showDate(Calendar date) {
        // The year goes to its wheel position through years; Calendar.MONTH, being 0-based, is
        // used directly as the month position.
        wheels[0].setCurrentItem(years.indexOf(date.get(Calendar.YEAR)));
        wheels[1].setCurrentItem(date.get(Calendar.MONTH));
    }

    private void readDate(Calendar date) {
        // clear drops the time of day and every other field, so the result is midnight on day 1.
        // For example, positions 3 and 4 give day 1 of Calendar month 4 (May) in years.get(3),
        // which is 1953.
        date.clear();
        date.set(years.get(wheels[0].getCurrentItem()), wheels[1].getCurrentItem(), 1);
    }

    /**
     * 0 shows the start page, 1 the end page; the page left keeps what was picked on it.
     */
    public void setPickerType(int type) {
        // Without this check, choosing the page already shown would read and reload the same
        // Calendar and replay a slide.
        if (type == pickerType) {
            return;
        }
        // The order matters: the wheels still show the old page, so they are read into its
        // Calendar before pickerType changes.
        readDate(pickerType == 0 ? start : end);
        pickerType = type;
        showDate(type == 0 ? start : end);
        if (enterScene != null && exitScene != null) {
            // Type 1 uses enterScene with transitionIn; any other type uses exitScene with
            // transitionOut.
            TransitionManager.go(type == 1 ? enterScene : exitScene, type == 1 ? transitionIn : transitionOut);
        }
    }

    /**
     * Hands the picked start and end (first day of each month) to the time listener.
     */
    public void submit() {
        // Only the page on screen is read here. The other Calendar holds what was saved when that
        // page was left, or the current time if the end page was never shown.
        readDate(pickerType == 0 ? start : end);
        if (options.timeSelectListener != null) {
            Date startDate = start.getTime();
            Date endDate = end.getTime();
            options.timeSelectListener.showTimeRange(startDate, endDate, animatedView);
        }
    }
}
