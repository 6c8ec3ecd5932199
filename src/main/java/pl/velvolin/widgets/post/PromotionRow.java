/*
 * Shows one promotion option as a row with either a radio button or a checkbox, a title, a label,
 * a colored header and a collapsible details text. setPromotionOption fills every part from the
 * option and must run before the methods that read the option. Clicks on the title or label are
 * forwarded to the visible control, and radio changes are reported through the row interface.
 * isChecked and the two payment checks let a caller read the selection and classify the option.
 */
package pl.velvolin.widgets.post;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import pl.velvolin.R;
import pl.velvolin.data.payments.PromotionOption;

public class PromotionRow extends LinearLayout {

    protected RadioButton mRadio;
    protected CheckBox mCheckBox;
    protected TextView mDetails;
    protected ImageView mMore;
    protected View mHeader;
    protected TextView mLabel;
    protected TextView mTitle;
    protected String value;
    protected String key;

    /**
     * Color resources that setColor cycles through.
     */
    protected int[] colors = {R.color.promotion_1, R.color.promotion_2, R.color.promotion_3, R.color.promotion_4};

    protected PromotionOption promotionOption;
    protected PromotionRowInterface promotionRowInterface;


    public interface PromotionRowInterface {
        void setOnChangeListener();
    }

    public PromotionRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
        buildView();
    }

    public PromotionRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
        buildView();
    }

    public PromotionRow(Context context) {
        super(context);
        buildView();
    }

    private void applyAttributes(Context context, AttributeSet attrs) {

    }

    /**
     * Views are looked up only after inflation, and listeners are bound only after lookup;
     * reversing the calls would leave the fields null.
     */
    private void buildView() {
        inflateView();
        bindViews();
        bindActions();
    }

    private void bindViews() {
        mRadio = (RadioButton) findViewById(R.id.radio);
        mCheckBox = (CheckBox) findViewById(R.id.checkbox);
        mTitle = (TextView) findViewById(R.id.title);
        mLabel = (TextView) findViewById(R.id.label);
        mMore = (ImageView) findViewById(R.id.more);
        mHeader = findViewById(R.id.header);
        mDetails = (TextView) findViewById(R.id.details);
    }

    protected void bindActions() {
        mMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the details between shown and gone. The icon shows the next arrow while
                // collapsed and the previous arrow while expanded.
                int visibility = mDetails.getVisibility() == GONE ? VISIBLE : GONE;
                mDetails.setVisibility(visibility);
                Drawable drawable = getContext().getResources().getDrawable(mDetails.getVisibility() == GONE ? R.drawable.ad_action_next : R.drawable.ad_action_previous);
                mMore.setImageDrawable(drawable);
            }
        });
        // Only the radio reports changes to the interface; checkbox toggles are not forwarded.
        mRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (promotionRowInterface != null) {
                    promotionRowInterface.setOnChangeListener();
                }
            }
        });
        mTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickVisibleControl();
            }
        });
        mLabel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickVisibleControl();
            }
        });
    }

    /**
     * Clicks the row's visible control. A disabled checkbox keeps the state the option set.
     */
    private void clickVisibleControl() {
        if (mRadio.getVisibility() == VISIBLE) {
            mRadio.performClick();
        } else if (mCheckBox.isEnabled()) {
            mCheckBox.performClick();
        }
    }


    protected void inflateView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.promotion_row, this, true);
    }

    public void setPromotionOption(PromotionOption promotionOption) {
        this.promotionOption = promotionOption;
            String formType = promotionOption.index.formType;
        mRadio.setVisibility(formType.equals("radio") ? VISIBLE : GONE);
        mCheckBox.setVisibility(formType.equals("radio") ? GONE : VISIBLE);
        // Concatenating the parsed HTML with a String keeps only its text, so markup in the name
        // is dropped before the price suffix is added.
        mTitle.setText(Html.fromHtml(promotionOption.index.name) + getPriceTitle(formType, promotionOption));
            // Radio options use the HTML-stripped description as the label and other types use the
            // value label; an empty label hides the view.
            String label = formType.equals("radio") ? Html.fromHtml(promotionOption.index.description).toString() : promotionOption.index.valueLabel;
        mLabel.setText(label);
            mLabel.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
        StringBuilder b = new StringBuilder();
        // Each detail line is followed by a newline, so details "a" and "b" give "a\nb\n"; null
        // details give empty text.
        if (promotionOption.details != null) {
            for(String s : promotionOption.details) {
                b.append(s + "\n");
            }
        }
        mDetails.setText(b.toString());
        // INVISIBLE rather than GONE keeps the arrow's space in the layout when there are no
        // details.
        int moreVisibility = (promotionOption.details != null && promotionOption.details.size() > 0) ? VISIBLE: INVISIBLE;
        mMore.setVisibility(moreVisibility);
        value = promotionOption.index.value;
        key = promotionOption.index.code;
        // Both controls get the same checked and enabled state, so whichever one is visible
        // reflects the option.
        setChecked(promotionOption.isDefault);
        setDisabled(promotionOption.isDisabled);
    }

    public void setChecked(boolean value) {
        mRadio.setChecked(value);
        mCheckBox.setChecked(value);
    }

    public void setDisabled(boolean value) {
        mRadio.setEnabled(!value);
        mCheckBox.setEnabled(!value);
    }

    public void setColor(int index) {
        // The index wraps by the array length, so index 5 gives 5 % 4 = 1, the second color.
        mHeader.setBackgroundColor(getContext().getResources().getColor(colors[index%colors.length]));
    }

    /**
     * A RadioGroup tracks its checked button by id, so radios from different rows in one group
     * need distinct ids.
     */
    public void setRadioId(int i) {
        mRadio.setId(i);
    }
    protected String getPriceTitle(String formType, PromotionOption promotionOption) {
        // Only radio options with a value label get a suffix: a space, the promotion_from string,
        // a space and the label. Otherwise the suffix is empty.
        if(formType.equals("radio") && !TextUtils.isEmpty(promotionOption.index.valueLabel)) {
            return " " + getContext().getString(R.string.promotion_from) + " " + promotionOption.index.valueLabel;
        }
        return "";
    }

    public RadioButton getRadioButton() {
        return mRadio;
    }

    public boolean isChecked() {
        // && binds tighter than ||, so a control counts only when it is both checked and visible.
        return mRadio.isChecked() && mRadio.getVisibility() == VISIBLE || mCheckBox.isChecked() && mCheckBox.getVisibility() == VISIBLE ;
    }

    /**
     * A checkbox option whose value is not "0" counts as a payment for the ad;
     * isPaymentForPromotion applies the same test to radio options.
     */
    public boolean isPaymentForAd() {
        return promotionOption.index.formType.equals("checkbox") && !promotionOption.index.value.equals("0");
    }

    public boolean isPaymentForPromotion() {
        return promotionOption.index.formType.equals("radio") && !promotionOption.index.value.equals("0");
    }

    public String getKey() {
        return key;
    }

    public void setOnChangeListener(PromotionRowInterface i) {
        promotionRowInterface = i;
    }

    public PromotionOption getPromotionOption() {
        return promotionOption;
    }
}
