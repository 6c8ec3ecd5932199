/*
 * Supplies an AutoCompleteTextView as the editable body of the input by overriding the inherited
 * inflateView hook, and getView hands that same view back with its autocomplete type.
 */
package pl.velvolin.widgets.inputs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AutoCompleteTextView;

import pl.velvolin.R;

public class AutocompleteInputTextEdit extends OlxPhInputTextEdit {


	public AutocompleteInputTextEdit(Context context) {
		super(context);
	}

	public AutocompleteInputTextEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutocompleteInputTextEdit(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void inflateView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		AutoCompleteTextView view = (AutoCompleteTextView) inflater.inflate(R.layout.widget_input_autocomplete_textedit, null);


		// Only the left padding is replaced by the shared input dimension; the top, right and
		// bottom padding come from the layout.
		int paddingLeft = getContext().getResources().getDimensionPixelSize(R.dimen.input_left_padding);
		view.setPadding(paddingLeft, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());

		// Keeping the view in the inherited mValue is what lets getView cast it back.
		this.mValue = view;
		setContents(view);
	}

	public AutoCompleteTextView getView() {
		return (AutoCompleteTextView) mValue;
	}

}
