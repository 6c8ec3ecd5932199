/*
 * Handles taps on the trust verification list by fetching the tapped row's
 * TrustVerificationAdapter.Item from the owning fragment's adapter and branching on its item type.
 */
package pl.velvolin.fragments.myaccount.settings;

import android.view.View;
import android.widget.AdapterView;

import pl.velvolin.adapters.TrustVerificationAdapter;

class TrustVerificationItemClickListener implements AdapterView.OnItemClickListener {

    final TrustVerificationFragment fragment;

    TrustVerificationItemClickListener(TrustVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        // The cast expects the adapter to return Item objects at every position.
        final TrustVerificationAdapter.Item item = (TrustVerificationAdapter.Item) fragment.adapter.getItem(position);

        switch (item.getItemType()) {

            case FACEBOOK:
                break;

        }
    }
}
