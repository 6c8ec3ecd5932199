/*
 * Builds a three-row list of verification states and hands it to a TrustVerificationAdapter when
 * the view is created. Taps on the list go to a TrustVerificationItemClickListener that is given
 * this fragment. buildItems reads each row's done flag from UserNameManager only while the view is
 * being built, so the rows show the state as of the last onCreateView.
 */
package pl.velvolin.fragments.myaccount.settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import pl.velvolin.R;
import pl.velvolin.adapters.TrustVerificationAdapter;
import pl.velvolin.helpers.managers.UserNameManager;

/**
 * Trust and verification: which of the account's verifications (Facebook, phone, e-mail) are
 * done.
 */
public class TrustVerificationFragment extends Fragment {

    /**
     * Replaced by a new adapter on each onCreateView and null until the first view is built.
     */
    TrustVerificationAdapter adapter;

    public static TrustVerificationFragment newInstance() {
        return new TrustVerificationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trust_verification, container, false);
        ListView list = (ListView) view.findViewById(R.id.trustList);
        adapter = new TrustVerificationAdapter(getActivity(), buildItems());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new TrustVerificationItemClickListener(this));
        return view;
    }

    /**
     * The insertion order (Facebook, phone, e-mail) fixes the row positions in the list.
     */
    protected List<TrustVerificationAdapter.Item> buildItems() {
        List<TrustVerificationAdapter.Item> items = new ArrayList<TrustVerificationAdapter.Item>();
        items.add(new TrustVerificationAdapter.Item(TrustVerificationAdapter.ItemType.FACEBOOK,
                getString(R.string.ui_trust_facebook), UserNameManager.isFBLinked()));
        // Boolean.TRUE.equals makes a null from hasSmsPassword count as not done, instead of
        // throwing when it is unboxed.
        items.add(new TrustVerificationAdapter.Item(TrustVerificationAdapter.ItemType.PHONE,
                getString(R.string.ui_trust_phone), Boolean.TRUE.equals(UserNameManager.hasSmsPassword())));
        String username = UserNameManager.getUsername();
        // E-mail counts as done only when the username is non-empty and contains "@"; a username
        // "john" or a null username gives false.
        items.add(new TrustVerificationAdapter.Item(TrustVerificationAdapter.ItemType.EMAIL,
                getString(R.string.ui_trust_email), !TextUtils.isEmpty(username) && username.contains("@")));
        return items;
    }
}
