// Stand-in for avast android-styled-dialogs (com.avast.android.dialogs), which is not served.
package com.avast.android.dialogs.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.avast.android.dialogs.core.BaseDialogBuilder;
import com.avast.android.dialogs.core.BaseDialogFragment;
import com.avast.android.dialogs.iface.IListDialogListener;

/**
 * A dialog listing the items from its arguments. Picking one tells the listener (the target fragment, else the
 * activity) the item, its position and the request code, then closes the dialog.
 */
public class ListDialogFragment extends BaseDialogFragment {
    protected static final String ARG_ITEMS = "items";

    public ListDialogFragment() {
    }

    public static SimpleListDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new SimpleListDialogBuilder(context, fragmentManager);
    }

    @Override
    protected Builder build(Builder builder) {
        Bundle args = getArguments();
        final String[] items = args != null ? args.getStringArray(ARG_ITEMS) : null;
        if (items != null) {
            builder.setItems(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, items), -1,
                    new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            IListDialogListener listener = getDialogListener(IListDialogListener.class);
                            if (listener != null) {
                                listener.onListItemSelected(items[position], position, getRequestCode());
                            }
                            dismiss();
                        }
                    });
        }
        return builder;
    }

    public static class SimpleListDialogBuilder extends BaseDialogBuilder<SimpleListDialogBuilder> {
        private String[] mItems;

        SimpleListDialogBuilder(Context context, FragmentManager fragmentManager) {
            super(context, fragmentManager, ListDialogFragment.class);
        }

        @Override
        protected SimpleListDialogBuilder self() {
            return this;
        }

        public SimpleListDialogBuilder setItems(String[] items) {
            mItems = items;
            return this;
        }

        @Override
        protected Bundle prepareArguments() {
            Bundle args = new Bundle();
            args.putStringArray(ARG_ITEMS, mItems);
            return args;
        }
    }
}
