/*
 * Hooks every RadioButton found under each added child, at any depth, to one shared listener. When
 * a button becomes checked, setCheckedItem unchecks the previous one, records the new one and
 * reports its id. protectFromCheckedChange is raised while the group itself unchecks buttons, so
 * the shared listener ignores changes the group causes.
 */
package pl.velvolin.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose buttons may sit at any depth inside it (e.g. each in its own row layout):
 * checking one unchecks the others, and the listener hears the checked button's id.
 */
public class RecursiveRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RecursiveRadioGroup group, int checkedId);
    }

    private OnCheckedChangeListener onCheckedChangeListener;
    private CompoundButton checkedItem;
    private boolean protectFromCheckedChange;

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecking events are skipped, so only the newly checked button updates the group.
            if (protectFromCheckedChange || !isChecked) {
                return;
            }
            setCheckedItem(buttonView);
        }
    };

    public RecursiveRadioGroup(Context context) {
        super(context);
        // Only this constructor sets vertical. The XML constructor leaves orientation to the
        // attributes, where LinearLayout defaults to horizontal.
        setOrientation(VERTICAL);
    }

    public RecursiveRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * onViewAdded fires only for direct children. Nested buttons are reached by attach's
     * recursion, but only those already present at that moment.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        attach(child);
    }

    private void attach(View view) {
        if (view instanceof RadioButton) {
            ((RadioButton) view).setOnCheckedChangeListener(childListener);
            // A button already checked when attached becomes the checked item and is reported. If
            // several are checked, each later one unchecks the one before, so the last one found
            // stays checked.
            if (((RadioButton) view).isChecked()) {
                setCheckedItem((RadioButton) view);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                attach(group.getChildAt(i));
            }
        }
    }

    /**
     * Buttons added to nested layouts after those layouts joined the group are picked up here.
     */
    public void refreshButtons() {
        // Attaching a known button again just sets the same listener again, but if that button is
        // checked it is reported to the listener once more.
        for (int i = 0; i < getChildCount(); i++) {
            attach(getChildAt(i));
        }
    }

    private void setCheckedItem(CompoundButton item) {
        protectFromCheckedChange = true;
        // Skipping the uncheck when the item is the same keeps a re-reported button checked.
        if (checkedItem != null && checkedItem != item) {
            checkedItem.setChecked(false);
        }
        protectFromCheckedChange = false;
        checkedItem = item;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, item.getId());
        }
    }

    public CompoundButton getCheckedItem() {
        return checkedItem;
    }

    public int getCheckedItemId() {
        // View.NO_ID when nothing is checked.
        return checkedItem != null ? checkedItem.getId() : View.NO_ID;
    }

    /**
     * Unlike setCheckedItem, this does not notify the listener.
     */
    public void clearCheck() {
        protectFromCheckedChange = true;
        if (checkedItem != null) {
            checkedItem.setChecked(false);
        }
        protectFromCheckedChange = false;
        checkedItem = null;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }
}
