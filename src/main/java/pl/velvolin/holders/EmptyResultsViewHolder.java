/*
 * Inflates the error layout shown when a search has no results and keeps references to its button,
 * title, details text and image. The constructor labels the button with the change-filters string
 * and attaches a bouncy animation helper to the image. refresh() reads the current query and city
 * from the application's parameters controller, falling back to empty strings, and sets the
 * details text to the empty-result message. Callers reach the inflated view through
 * getParentView() and the button through getErrorButton().
 */
package pl.velvolin.holders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.rebound.SpringSystem;

import olx.presentation.data.fields.ParameterField;

import pl.velvolin.R;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.helpers.BouncyImageHelper;

public class EmptyResultsViewHolder {
    protected Context context;
    protected View parentView;
    protected Button errorButton;
    protected TextView errorTitle;
    private TextView errorDetails;
	private ImageView errorImage;
	private BouncyImageHelper bouncyImageHelper;

    public EmptyResultsViewHolder(ViewGroup parentView){
        // The constructor parameter shadows the field, so the inflated view below is stored with
        // this.parentView and the argument is used only as the inflation parent.
        context = parentView.getContext();
        // With attachToRoot false the layout gets the parent's layout params but is not added to
        // it; the caller must add getParentView() itself.
        this.parentView = LayoutInflater.from(this.context).inflate(R.layout.error_layout, parentView, false);
        errorButton = (Button)this.parentView.findViewById(R.id.errorButton);
        errorTitle = (TextView)this.parentView .findViewById(R.id.errorTitle);
        errorButton.setText(R.string.change_filters);
	    errorImage = (ImageView) this.parentView.findViewById(R.id.errorImage);
        errorDetails = (TextView)this.parentView.findViewById(R.id.errorDetails);
	    // Each holder creates its own SpringSystem for its error image.
	    bouncyImageHelper = new BouncyImageHelper(SpringSystem.create(), errorImage);
    }

    public Button getErrorButton(){
        return errorButton;
    }

    public View getParentView(){
        return this.parentView;
    }

    public void refresh(){
        ParameterField queryField = TablicaApplication.getCurrentParametersController().getQuery();
        ParameterField location = TablicaApplication.getCurrentParametersController().getCity();

        // Falls back to an empty query when the field is missing or its value is null or empty.
        String query = "";
        if(queryField!=null && !TextUtils.isEmpty(queryField.value)){
            query = queryField.value;
        }
        // Same fallback for the city: a missing field or empty display value gives an empty name.
        String cityName = "";
        if(location!=null && !TextUtils.isEmpty(location.displayValue)){
            cityName = location.displayValue;
        }
	    errorDetails.setText((context.getString(R.string.empty_result_query)));

    }
}
