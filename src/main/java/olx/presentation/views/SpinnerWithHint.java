/*
 * Shows a hint row in a Spinner while no item is chosen. setAdapter wraps the given adapter in a
 * dynamic proxy, then forces the AdapterView's selected and next-selected positions to -1 through
 * reflection. When the spinner asks the proxy for the view at a negative position, the proxy
 * inflates input_spinner_item with the hint text instead of calling the adapter. Gray state lives
 * in a GrayableDecorator that the spinner feeds from setPressed and setIsGrayed, and the hint path
 * turns it on.
 */
package olx.presentation.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import olx.presentation.R;

/**
 * Spinner which shows a hint while nothing is selected.
 */
public class SpinnerWithHint extends Spinner implements GrayChangeListener {
    protected String hint;
    protected GrayableDecorator decorator;

    public SpinnerWithHint(Context context) {
        super(context);
        this.decorator = new GrayableDecorator(this);
    }

    public SpinnerWithHint(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.decorator = new GrayableDecorator(this);
    }

    public SpinnerWithHint(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.decorator = new GrayableDecorator(this);
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        // super.setAdapter chooses its own initial selection, so the positions are overwritten
        // only after it returns.
        super.setAdapter(newProxy(adapter));
        try {
            // reset the selection to -1 so the hint is shown
            Method setNextSelected = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", int.class);
            setNextSelected.setAccessible(true);
            setNextSelected.invoke(this, -1);

            Method setSelected = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", int.class);
            setSelected.setAccessible(true);
            setSelected.invoke(this, -1);

        } catch (Exception e) {
            // Any reflection failure, such as the hidden methods being absent, surfaces as an
            // unchecked exception from setAdapter.
            throw new RuntimeException(e);
        }
    }

    /**
     * The proxy implements only SpinnerAdapter and its superinterfaces, so code reading
     * getAdapter() cannot cast it to the concrete adapter class.
     */
    protected SpinnerAdapter newProxy(SpinnerAdapter adapter) {
        return (SpinnerAdapter) Proxy.newProxyInstance(adapter.getClass().getClassLoader(),
                new Class[] {SpinnerAdapter.class}, new SpinnerAdapterProxy(adapter));
    }
    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getHint() {
        return hint;
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // keep the padding, setting a background resets it
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        // GrayableDecorator re-tints by calling this method, so every gray change passes through
        // this padding restore.
        super.setBackgroundDrawable(background);
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        decorator.onPressChange(pressed);
    }

    @Override
    public void setIsGrayed(boolean isGrayed) {
        decorator.setIsGrayed(isGrayed);
    }

    protected class SpinnerAdapterProxy implements InvocationHandler {
        protected SpinnerAdapter adapter;
        protected Method getView;

        protected SpinnerAdapterProxy(SpinnerAdapter adapter) {
            super();
            this.adapter = adapter;
            try {
                this.getView = SpinnerAdapter.class.getMethod("getView", int.class, View.class, ViewGroup.class);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }

        }

        /**
         * Only getView with a negative position is diverted; every other call, including getView
         * for real positions and Object methods like equals, goes straight to the wrapped adapter,
         * and exceptions thrown inside the adapter are unwrapped so callers see the original. The
         * && stops before args is read, so calls without arguments, where args is null, never
         * touch it.
         */
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            try {
                return method.equals(getView) && (int) args[0] < 0
                        ? getView((int) args[0], (View) args[1], (ViewGroup) args[2])
                        : method.invoke(adapter, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        protected View getView(int position, View convertView, ViewGroup parent) throws IllegalAccessException {
            View res;
            // For position -1 the row is a fresh TextView with the hint in the input_empty_text
            // colour, and the spinner is marked grayed; convertView is not reused on this path.
            if (position < 0) {
                TextView text = (TextView) LayoutInflater.from(getContext())
                        .inflate(R.layout.input_spinner_item, parent, false);
                text.setText(getHint());
                text.setTextColor(getResources().getColor(R.color.input_empty_text));
                setIsGrayed(true);

                res = text;
            } else {
                setIsGrayed(false);
                res = adapter.getView(position, convertView, parent);
            }

            return res;
        }
    }

}
