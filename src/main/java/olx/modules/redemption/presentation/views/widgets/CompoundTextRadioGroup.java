/*
 * The group keeps the checked child's id in mCheckedId and is told of every child change through
 * mChildListener, which addView installs on each CompoundTextRadioButton. Unchecking the previous
 * child would itself trigger that listener, so mProtectFromCheckedChange is raised around those
 * calls to keep the group from reporting an intermediate state. setCheckedId is the single place
 * that stores the id and notifies the public listener.
 */
package olx.modules.redemption.presentation.views.widgets;

import android.content.Context;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A vertical group of CompoundTextRadioButtons in which at most one is checked. Checking one
 * unchecks the others and tells the listener the checked id (-1 when none is checked).
 */
public class CompoundTextRadioGroup extends LinearLayout {

    /**
     * -1 means nothing is checked.
     */
    private int mCheckedId = -1;
    /**
     * While true, child callbacks are ignored; it is set only around calls the group makes itself.
     */
    private boolean mProtectFromCheckedChange = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    private final CompoundTextRadioButton.OnCheckedChangeListener mChildListener =
            new CompoundTextRadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundTextRadioButton button, boolean isChecked) {
                    // Example: A (id 1) is checked and B (id 2) is tapped; unchecking A re-enters
                    // here and returns, so the listener hears 2 once and never -1 in between.
                    if (mProtectFromCheckedChange) {
                        return;
                    }
                    if (isChecked) {
                        mProtectFromCheckedChange = true;
                        if (mCheckedId != -1 && mCheckedId != button.getId()) {
                            setCheckedStateForView(mCheckedId, false);
                        }
                        mProtectFromCheckedChange = false;
                        setCheckedId(button.getId());
                    } else if (mCheckedId == button.getId()) {
                        setCheckedId(-1);
                    }
                }
            };

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CompoundTextRadioGroup group, @IdRes int checkedId);
    }

    public CompoundTextRadioGroup(Context context) {
        this(context, null);
    }

    public CompoundTextRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof CompoundTextRadioButton) {
            CompoundTextRadioButton button = (CompoundTextRadioButton) child;
            // An id is required because the group finds children by id through findViewById.
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            button.setOnCheckedChangeWidgetListener(mChildListener);
            // A child that arrives already checked takes over the selection and the previous one
            // is unchecked.
            if (button.isChecked()) {
                mProtectFromCheckedChange = true;
                if (mCheckedId != -1) {
                    setCheckedStateForView(mCheckedId, false);
                }
                mProtectFromCheckedChange = false;
                setCheckedId(button.getId());
            }
        }
        super.addView(child, index, params);
    }

    /** Checks the option with this id; -1 clears the selection. */
    public void check(@IdRes int id) {
        // Re-checking the current id does nothing, but check(-1) always runs and notifies, even
        // when nothing was checked.
        if (id != -1 && id == mCheckedId) {
            return;
        }
        if (mCheckedId != -1) {
            mProtectFromCheckedChange = true;
            setCheckedStateForView(mCheckedId, false);
            mProtectFromCheckedChange = false;
        }
        if (id != -1) {
            mProtectFromCheckedChange = true;
            // The new child's own callback is ignored here; setCheckedId below reports the id
            // exactly once.
            setCheckedStateForView(id, true);
            mProtectFromCheckedChange = false;
        }
        setCheckedId(id);
    }

    public void clearCheck() {
        check(-1);
    }

    @IdRes
    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    private void setCheckedId(int id) {
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId);
        }
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        // An id that matches no CompoundTextRadioButton is skipped, yet check() still stores it as
        // checked.
        View checkedView = findViewById(viewId);
        if (checkedView instanceof CompoundTextRadioButton) {
            ((CompoundTextRadioButton) checkedView).setChecked(checked);
        }
    }
}
