/*
 * Date picker dialog for a ParameterField passed in the fragment arguments. build reads the field
 * back, presets the picker from a stored "yyyy-MM-dd" value and, under a "dateFuture" validator,
 * blocks days before tomorrow. Ready writes the chosen date into both the value and the display
 * value and hands the field to ParamReturnHelper; Cancel only dismisses.
 */
package pl.velvolin.fragments.dialogs;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ListView;

import com.avast.android.dialogs.core.BaseDialogFragment;
import com.avast.android.dialogs.fragment.DatePickerDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import olx.presentation.data.fields.ParameterField;

import pl.velvolin.R;

public class DateDialogFragment extends DatePickerDialogFragment implements View.OnClickListener {
	ParameterField field;
	ListView mainList;
	ArrayAdapter<String> adapter;
	DatePicker mDatePicker;

	/**
	 * The field goes into the arguments as a Serializable so it survives fragment recreation;
	 * build reads it back.
	 */
	public static DateDialogFragment newInstance(ParameterField field) {
		DateDialogFragment fragment = new DateDialogFragment();
		Bundle args = new Bundle();
		args.putSerializable("field", field);
		fragment.setArguments(args);
		return fragment;
	}

	@SuppressWarnings({ "deprecation", "ResourceType" })
	protected View getFormView() {
		View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_date,
				null);

		bindClicks();
		fillViews();

		return contentView;
	}

	protected void fillViews() {
		if(field.value!=null){

		}
	}

	protected void bindClicks() {
	}

	@SuppressWarnings("ResourceType")
	@Override
	protected BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
		// field is assigned only here, so it stays null until the library calls build.
		field = (ParameterField) getArguments().getSerializable("field");

		builder.setTitle(field.label);
		builder.setNegativeButton(R.string.cancel, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		builder.setPositiveButton(R.string.ready, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				field.value = getSelectedDate();
				field.displayValue = getSelectedDate();
				ParamReturnHelper.returnParameterField(DateDialogFragment.this, field);
				dismiss();
			}
		});
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		// The picker is kept in mDatePicker because getSelectedDate reads the chosen date from it
		// when Ready is tapped.
		mDatePicker = (DatePicker) inflater.inflate(R.layout.sdl_datepicker, null);

		builder.setView(mDatePicker);

        // A missing or empty value leaves the picker on its default date, and a value that fails
        // to parse lands in the empty catch with the same result.
        if(field.value!=null && !field.value.equals(""))
        {
            try
            {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date d = sdf.parse(field.value);
                Calendar cal = Calendar.getInstance();
                cal.setTime(d);
                // Calendar.MONTH is zero-based, which is what updateDate expects, so no adjustment
                // is needed on the way in.
                mDatePicker.updateDate(cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH));
            }
            catch(Exception e){

            }
        }

        if(field.validators != null && field.validators.containsKey("dateFuture")){
            try {
                // Only the presence of the validator key matters. The minimum is now plus 86400000
                // ms (24 hours), so the earliest selectable day is the one 24 hours ahead.
                mDatePicker.setMinDate(System.currentTimeMillis() + 86400000L);
            }catch (Exception e){
                Log.e("exception", e.getMessage());
            }
        }

		return builder;
	}

	public String getSelectedDate(){
		// Produces the same "yyyy-MM-dd" form that build parses. The picker's zero-based month
		// gets +1, so month 0 and day 5 give "-01-05".
		return mDatePicker.getYear()+"-"+fixedLen(String.valueOf(mDatePicker.getMonth() + 1), 2)+"-"+fixedLen(String.valueOf(mDatePicker.getDayOfMonth()), 2);
	}

	protected String fixedLen(String number, int len){
		// Pads by prepending "00" and keeping the last two characters: "7" becomes "007" and then
		// "07", while "12" becomes "0012" and then "12".
		return("00"+number).substring(("00"+number).length()-2);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
	}

}
