/*
 * Linear layout that shows a rating as five star images: setNumberOfStars clears the row and
 * builds each star from the rating minus that star's index.
 */
package ph.norravia;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import pl.velvolin.R;

public class StarRatingView extends LinearLayout {

    public StarRatingView(Context context) {
        super(context);
    }

    public StarRatingView(Context context,
                          AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setNumberOfStars(double numberOfStars) {
        removeAllViews();

        // Example: a rating of 3.5 gives the values 3.5, 2.5, 1.5, 0.5 and -0.5, which make three
        // solid stars, one half star and one white star.
        for (int i = 0; i < 5; i++) {
            addView(createStar(numberOfStars - i));
        }
    }

    public ImageView createStar(double numberOfStars) {
        ImageView imageView = new ImageView(getContext().getApplicationContext());

        // A value of 1 or more gives a solid star, a value strictly between 0 and 1 gives a half
        // star, and 0 or less gives a white star.
        if (numberOfStars >= 1.0) {
            imageView.setImageResource(R.drawable.solidstar);
        } else if (numberOfStars < 1.0 && numberOfStars > 0.0) {
            imageView.setImageResource(R.drawable.halfstar);
        } else {
            imageView.setImageResource(R.drawable.whitestar);
        }

        return imageView;
    }
}
