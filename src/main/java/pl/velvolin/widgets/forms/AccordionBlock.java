/*
 * A collapsible form section. It inflates its layout into itself, and clicks on the arrow or the
 * title toggle the container's visibility and swap the arrow icon. The open or closed state is the
 * container's visibility and nothing else. The one-argument addView and removeAllViews are
 * redirected to the container, so callers fill the body and leave the header alone.
 */
package pl.velvolin.widgets.forms;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import pl.velvolin.R;

public class AccordionBlock extends LinearLayout {
    protected LinearLayout container;
    protected ImageView more;
    protected TextView title;

    public AccordionBlock(Context context) {
        super(context);
        // Every constructor ends in buildView, so the child views are bound before any public
        // method can run.
        buildView();
    }

    public AccordionBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        // applyAttributes has an empty body, so attrs has no effect on this class.
        applyAttributes(context, attrs);
        buildView();
    }

    @TargetApi(11)
    public AccordionBlock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
        buildView();
    }

    protected void buildView() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.widget_form_accordion_block, this, true);
        // Must run after inflation, because findViewById searches the inflated children.
        bindViews();
    }

    protected void bindViews() {
        more = (ImageView) findViewById(R.id.more);
        title = (TextView) findViewById(R.id.blockTitle);
        container = (LinearLayout) findViewById(R.id.container);

        View.OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes false so the visibility change is actually applied.
                if (isOpened())
                    hideDetails(false);
                else
                    showDetails(false);
            }
        };

        more.setOnClickListener(clickListener);
        title.setOnClickListener(clickListener);
    }


    public void open() {
        showDetails(false);
    }

    public void close() {
        hideDetails(false);
    }

    public boolean isOpened() {
        // Only VISIBLE counts as open, so INVISIBLE is treated as closed.
        return (container.getVisibility() == View.VISIBLE);
    }

    /**
     * When silent is true nothing happens. The protected no-argument variants pass true, so they
     * change nothing.
     */
    public void showDetails(boolean silent) {
        if (!silent) {
            container.setVisibility(View.VISIBLE);
            // The icon is swapped together with the visibility, so it follows the open or closed
            // state.
            more.setImageDrawable(getResources().getDrawable(R.drawable.ad_action_previous));
        }
    }

    protected void showDetails() {
        showDetails(true);
    }

    protected void hideDetails(boolean silent) {
        if (!silent) {
            container.setVisibility(View.GONE);
            more.setImageDrawable(getResources().getDrawable(R.drawable.ad_action_next));
        }
    }

    protected void hideDetails() {
        hideDetails(true);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
    }

    public void clearContainer() {
        // Empties only the body; the title and the arrow stay.
        container.removeAllViews();
    }

    @Override
    public void addView(View view) {
        // Only this overload is redirected. The other addView overloads still add to the
        // LinearLayout itself.
        container.addView(view);
    }

    @Override
    public void removeAllViews() {
        // Clears the container, not this layout, so the header views are kept.
        container.removeAllViews();
    }

    public void setTitle(String newTitle) {
        // title is null only if findViewById found no blockTitle view.
        if (title != null) {
            title.setText(newTitle);
        }
    }
}
