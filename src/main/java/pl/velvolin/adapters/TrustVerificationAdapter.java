/*
 * Shows one row for each verification method, giving its title and a verified or not-verified
 * label. The constructor copies the given items into the adapter's own list, so changes the caller
 * makes to its list later do not show up.
 */
package pl.velvolin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pl.velvolin.R;

/**
 * The ways the account can be verified, each marked verified or not.
 */
public class TrustVerificationAdapter extends BaseAdapter {

    public enum ItemType {
        FACEBOOK,
        PHONE,
        EMAIL
    }

    /**
     * Immutable row data: the method's type, its title and whether it is verified.
     */
    public static class Item {
        private final ItemType itemType;
        private final String title;
        private final boolean verified;

        public Item(ItemType itemType, String title, boolean verified) {
            this.itemType = itemType;
            this.title = title;
            this.verified = verified;
        }

        public ItemType getItemType() {
            return itemType;
        }

        public String getTitle() {
            return title;
        }

        public boolean isVerified() {
            return verified;
        }
    }

    private final LayoutInflater inflater;
    private final List<Item> items = new ArrayList<Item>();

    public TrustVerificationAdapter(Context context, List<Item> items) {
        inflater = LayoutInflater.from(context);
        // The items are copied here; the caller's list is not kept.
        this.items.addAll(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // There is a single view type, so a recycled row is reused as it is and each field is set
        // again below.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.listitem_trust_verification, parent, false);
        Item item = items.get(position);
        ((TextView) view.findViewById(R.id.trustTitle)).setText(item.getTitle());
        TextView state = (TextView) view.findViewById(R.id.trustState);
        state.setText(item.isVerified() ? R.string.ui_verified : R.string.ui_not_verified);
        // Verified and unverified rows get different fixed ARGB text colors, set on every bind so
        // a recycled row does not keep the color of its previous item.
        state.setTextColor(item.isVerified() ? 0xFF388E3C : 0xFF757575);
        return view;
    }
}
