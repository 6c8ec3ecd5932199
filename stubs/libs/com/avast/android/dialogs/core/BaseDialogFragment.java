// Stand-in for avast android-styled-dialogs (com.avast.android.dialogs), which is not served.
package com.avast.android.dialogs.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A dialog whose content a subclass describes in {@link #build(Builder)}: title, message, a custom view, a list
 * and up to three buttons (neutral, negative, positive). The content is the fragment's view, shown in a plain
 * dialog window without a title bar.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    static final String ARG_REQUEST_CODE = "request_code";
    static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_oto";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The library resolves its own dark or light dialog theme; this uses the fragment's theme
        // as it stands.
        Dialog dialog = new Dialog(getActivity(), getTheme());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Bundle args = getArguments();
        if (args != null) {
            dialog.setCanceledOnTouchOutside(args.getBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, true));
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Builder builder = new Builder(getActivity(), inflater, container);
        // The library inflates its themed dialog layout here; this stub's Builder instead lays out
        // plain views by hand with fixed colours, sizes and padding.
        return build(builder).create();
    }

    /** Keeps a retained dialog from being dismissed when its view is destroyed on rotation. */
    @Override
    public void onDestroyView() {
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    protected abstract Builder build(Builder initialBuilder);

    /** Shows the dialog even after the host saved its state (it is then not restored). */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    /** The request code of the target fragment, else the one the builder set. */
    protected int getRequestCode() {
        if (getTargetFragment() != null) {
            return getTargetRequestCode();
        }
        Bundle args = getArguments();
        return args != null ? args.getInt(ARG_REQUEST_CODE, 0) : 0;
    }

    /** The target fragment when it implements the listener type, else the activity when it does, else null. */
    protected <T> T getDialogListener(Class<T> listenerType) {
        Fragment target = getTargetFragment();
        if (listenerType.isInstance(target)) {
            return listenerType.cast(target);
        }
        if (listenerType.isInstance(getActivity())) {
            return listenerType.cast(getActivity());
        }
        return null;
    }

    /** Collects what the dialog shows; {@link #create()} lays it out. */
    public static class Builder {
        private final Context mContext;
        private final LayoutInflater mInflater;
        private final ViewGroup mContainer;
        private CharSequence mTitle;
        private CharSequence mMessage;
        private CharSequence mPositiveButtonText;
        private View.OnClickListener mPositiveButtonListener;
        private CharSequence mNegativeButtonText;
        private View.OnClickListener mNegativeButtonListener;
        private CharSequence mNeutralButtonText;
        private View.OnClickListener mNeutralButtonListener;
        private View mCustomView;
        private ListAdapter mListAdapter;
        private int mListCheckedItemIdx = -1;
        private AdapterView.OnItemClickListener mOnItemClickListener;

        Builder(Context context, LayoutInflater inflater, ViewGroup container) {
            mContext = context;
            mInflater = inflater;
            mContainer = container;
        }

        public Builder setTitle(int titleId) {
            mTitle = mContext.getText(titleId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(int messageId) {
            mMessage = mContext.getText(messageId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder setPositiveButton(int textId, View.OnClickListener listener) {
            return setPositiveButton(mContext.getText(textId), listener);
        }

        public Builder setPositiveButton(CharSequence text, View.OnClickListener listener) {
            mPositiveButtonText = text;
            mPositiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, View.OnClickListener listener) {
            return setNegativeButton(mContext.getText(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, View.OnClickListener listener) {
            mNegativeButtonText = text;
            mNegativeButtonListener = listener;
            return this;
        }

        public Builder setNeutralButton(int textId, View.OnClickListener listener) {
            return setNeutralButton(mContext.getText(textId), listener);
        }

        public Builder setNeutralButton(CharSequence text, View.OnClickListener listener) {
            mNeutralButtonText = text;
            mNeutralButtonListener = listener;
            return this;
        }

        public Builder setView(View view) {
            mCustomView = view;
            return this;
        }

        /** A list of the adapter's rows; checkedItemIdx marks one row as chosen, -1 or 0 for none. */
        public Builder setItems(ListAdapter listAdapter, int checkedItemIdx,
                                AdapterView.OnItemClickListener listener) {
            mListAdapter = listAdapter;
            mListCheckedItemIdx = checkedItemIdx;
            mOnItemClickListener = listener;
            return this;
        }

        private int dp(int value) {
            return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
        }

        private void setLibraryId(View view, String name) {
            // In the library these views get ids from its own layout; here an id is set only when
            // the app's resources define one by that name, otherwise the view keeps none.
            int id = mContext.getResources().getIdentifier(name, "id", mContext.getPackageName());
            if (id != 0) {
                view.setId(id);
            }
        }

        View create() {
            LinearLayout content = new LinearLayout(mContext);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setBackgroundColor(0xFFFFFFFF);
            content.setMinimumWidth(dp(280));
            content.setPadding(0, dp(16), 0, dp(8));
            int side = dp(24);

            if (mTitle != null) {
                TextView title = new TextView(mContext);
                title.setText(mTitle);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                title.setTypeface(Typeface.DEFAULT_BOLD);
                title.setTextColor(0xFF212121);
                title.setPadding(side, 0, side, dp(12));
                content.addView(title, matchWrap());
            }
            if (mMessage != null) {
                ScrollView scroll = new ScrollView(mContext);
                TextView message = new TextView(mContext);
                message.setText(mMessage);
                message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                message.setTextColor(0xFF424242);
                message.setPadding(side, 0, side, dp(12));
                scroll.addView(message, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                content.addView(scroll, matchWrap());
            }
            if (mCustomView != null) {
                if (mCustomView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mCustomView.getParent()).removeView(mCustomView);
                }
                content.addView(mCustomView, matchWrap());
            }
            if (mListAdapter != null) {
                ListView list = new ListView(mContext);
                setLibraryId(list, "sdl_list");
                list.setAdapter(mListAdapter);
                list.setOnItemClickListener(mOnItemClickListener);
                if (mListCheckedItemIdx > 0) {
                    list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    list.setItemChecked(mListCheckedItemIdx, true);
                    list.setSelection(mListCheckedItemIdx);
                }
                content.addView(list, matchWrap());
            }

            LinearLayout buttons = new LinearLayout(mContext);
            setLibraryId(buttons, "sdl_buttons_default");
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            buttons.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            buttons.setPadding(dp(8), 0, dp(8), 0);
            boolean anyButton = false;
            anyButton |= addButton(buttons, "sdl_button_neutral", mNeutralButtonText, mNeutralButtonListener);
            anyButton |= addButton(buttons, "sdl_button_negative", mNegativeButtonText, mNegativeButtonListener);
            anyButton |= addButton(buttons, "sdl_button_positive", mPositiveButtonText, mPositiveButtonListener);
            buttons.setVisibility(anyButton ? View.VISIBLE : View.GONE);
            content.addView(buttons, matchWrap());
            return content;
        }

        private boolean addButton(LinearLayout parent, String idName, CharSequence text,
                                  View.OnClickListener listener) {
            if (text == null) {
                return false;
            }
            Button button = new Button(mContext);
            setLibraryId(button, idName);
            button.setText(text);
            button.setTextColor(0xFF1565C0);
            button.setBackgroundColor(0x00000000);
            button.setOnClickListener(listener);
            parent.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return true;
        }

        private static LinearLayout.LayoutParams matchWrap() {
            return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
