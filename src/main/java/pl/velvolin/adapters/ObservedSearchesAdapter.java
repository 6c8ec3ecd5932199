/*
 * Renders each observed search as a list row showing its result count, its labelled parameters
 * and, when alarms are enabled in config and the user is logged in, a notification switch.
 * getItemView stores the row position as the tag of every clickable view and registers this
 * adapter as their listener, so one onClick reads the tag back, finds the search and either calls
 * the delete listener, opens a results screen, or starts ObserveSearchService to flip the alarm.
 * updateAlarmState and remove change the shared items list by search id and refresh the list. The
 * fragment supplies the activity for navigation and service calls.
 */
package pl.velvolin.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import pl.velvolin.R;
import pl.velvolin.adapters.recycler.BaseLoadableListAdapter;
import pl.velvolin.activities.MainActivity;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.observed.ObservedSearch;
import pl.velvolin.fragments.RoutingFragment;
import pl.velvolin.helpers.Helpers;
import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.holders.ObservedSearchHolder;
import pl.velvolin.logic.Search;
import pl.velvolin.services.ObserveSearchService;

public class ObservedSearchesAdapter extends BaseLoadableListAdapter<ObservedSearch> implements View.OnClickListener {

    /**
     * Source of the activity used to restore search fields, switch fragments, start the alarm
     * service and open the user-ads screen.
     */
    protected Fragment fragment;

    /**
     * Optional; while it is null, tapping a row's remove button does nothing.
     */
    protected OnDeleteObservedAdListener deleteListener;

    public interface OnDeleteObservedAdListener {
        void onDeleteObservedAd(ObservedSearch search);
    }

    public ObservedSearchesAdapter(Context context, CopyOnWriteArrayList<ObservedSearch> searches,
                                   Fragment fragment) {
        super(context, searches);
        this.fragment = fragment;
        // Replaces the inflater field inherited from the base class, which getItemView uses for
        // rows and parameter views.
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Looks up each child view once, so a recycled row reaches them through its tag instead of
     * searching again.
     */
    protected ObservedSearchHolder createHolder(View convertView) {
        ObservedSearchHolder holder = new ObservedSearchHolder();
        holder.btnNewAds = (LinearLayout) convertView.findViewById(R.id.btnNewAds);
        holder.btnNotifyContainer = convertView.findViewById(R.id.btnNotifyContainer);
        holder.btnObs = convertView.findViewById(R.id.btnObs);
        holder.newAdsCount = (TextView) convertView.findViewById(R.id.newAdsCount);
        holder.notifyLabel = (TextView) convertView.findViewById(R.id.notifyLabel);
        holder.notifyToggle = (SwitchCompat) convertView.findViewById(R.id.notifyToggle);
        holder.paramsContainer = (LinearLayout) convertView.findViewById(R.id.paramsContainer);
        return holder;
    }


    public void setOnDeleteObservedAd(OnDeleteObservedAdListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public View getItemView(final int position, View convertView, final ViewGroup parent) {
        ObservedSearchHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listitem_obs_search, parent, false);
            holder = createHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ObservedSearchHolder) convertView.getTag();
        }

        ObservedSearch search = items.get(position);

        // Provisional; the alarms check further down sets this visibility again and also requires
        // the config flag, so that later branch decides.
        holder.btnNotifyContainer.setVisibility(UserNameManager.isLoggedIn() ? View.VISIBLE : View.GONE);

        // The position is stored as an Integer and onClick reads it back with toString and
        // parseInt; it is rewritten on every bind so a recycled row points at its current item.
        holder.btnObs.setTag(Integer.valueOf(position));
        holder.btnObs.setOnClickListener(this);

        // found_all drives the count text; zero disables the results button, while for example 7
        // shows "7 Results" and enables it.
        if (items.get(position).found_all == 0) {
            holder.newAdsCount.setText("0 Results");
            holder.btnNewAds.setEnabled(false);
        } else {
            holder.btnNewAds.setEnabled(true);
            holder.newAdsCount.setText(String.valueOf(items.get(position).found_all) + " Results");
        }

        // A recycled row still holds the previous search's parameter views, so they are cleared
        // before new ones are added.
        holder.paramsContainer.removeAllViews();

        // First pass follows the order of upperLabels and shows only keys present in labels; a
        // "phrase" key (any case) fills paramValue, any other key fills paramName with its label
        // value.
        for (String upperLabel : search.upperLabels) {
            if (search.labels.containsKey(upperLabel)) {
                View layout = mInflater.inflate(R.layout.obssearch_param, null);
                if (upperLabel.equalsIgnoreCase("phrase")) {
                    ((TextView) layout.findViewById(R.id.paramValue)).setText(Html
                            .fromHtml(Helpers
                                    .convertSup(search.labels.get(upperLabel))));
                } else {
                    ((TextView) layout.findViewById(R.id.paramName)).setText(Html
                            .fromHtml(Helpers
                                    .convertSup(search.labels.get(upperLabel))));
                }
                holder.paramsContainer.addView(layout);
            }
        }

        // Second pass shows every label whose key is not in upperLabels as "key:" and value, in
        // the map's iteration order.
        for (Map.Entry<String, String> entry : search.labels.entrySet()) {
            if (!search.upperLabels.contains(entry.getKey())) {
                View layout = mInflater.inflate(R.layout.obssearch_param_level2, null);
                ((TextView) layout.findViewById(R.id.paramName)).setText(entry.getKey() + ":");
                ((TextView) layout.findViewById(R.id.paramValue)).setText(Html
                        .fromHtml(Helpers.convertSup(entry.getValue())));
                holder.paramsContainer.addView(layout);
            }
        }



        holder.btnNewAds.setTag(Integer.valueOf(position));
        holder.btnNewAds.setOnClickListener(this);

        if (TablicaApplication.getApp().getConfig().observedSearchesAlarms()
                && UserNameManager.isLoggedIn()) {
            holder.btnNotifyContainer.setVisibility(View.VISIBLE);
            holder.notifyToggle.setTag(Integer.valueOf(position));
            holder.notifyToggle.setOnClickListener(this);
            // The switch shows the stored flag; the model's alarm changes only through
            // updateAlarmState, so a rebind resets the switch to that flag.
            holder.notifyToggle.setChecked(items.get(position).alarm);
        } else {
            holder.btnNotifyContainer.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // All three clickable views carry an Integer position tag set in getItemView.
        int position = Integer.parseInt(view.getTag().toString());
        ObservedSearch search = null;
        // If the item at that position is not an ObservedSearch, search stays null and the click
        // is ignored.
        Object item = getItem(position);
        if(item instanceof ObservedSearch) {
              search = (ObservedSearch)item;
        }
        if (search != null) {
            switch (view.getId()) {
                case R.id.btnObs:
                    if (deleteListener != null) {
                        deleteListener.onDeleteObservedAd(search);
                    }
                    break;
                case R.id.btnNewAds:
                    // Clears found before opening any results screen.
                    search.found = 0;
                    // A user_id parameter wins over topads_to; only when neither is present does
                    // the general listing open.
                    String userId = checkIfSearchIsAboutUserAdsAndReturnId(search);
                    String topAdsId = checkIfSearchIsAboutTopAds(search);
                    if (userId != null) {
                        showUserAdsActivityFromSearch(userId, search);
                    } else if (topAdsId != null) {
                        showTopAdsActivityFromSearch(search);
                    } else {
                        // Fields are restored into search state first, and the listing fragment is
                        // shown only when the host is MainActivity.
                        Search.restoreSearchFieldsFromObservedSearch(fragment.getActivity(), search);
                        if (fragment.getActivity() instanceof MainActivity) {
                            ((MainActivity) fragment.getActivity())
                                    .switchFragment(RoutingFragment
                                            .getInstance().createAdListingFragment("favorites"), true);
                        }
                    }
                    break;
                case R.id.notifyToggle:
                    // DONT_NOTIFY turns the alarm off, NOTIFY turns it on
                    ObserveSearchService.startService(fragment.getActivity(),
                            search.alarm ? ObserveSearchService.DONT_NOTIFY : ObserveSearchService.NOTIFY,
                            search.id);
                    break;
            }
        }
    }

    private String checkIfSearchIsAboutUserAdsAndReturnId(ObservedSearch search) {
        return checkIfSerchIsAbout(search, "user_id");
    }

    private String checkIfSearchIsAboutTopAds(ObservedSearch search) {
        return checkIfSerchIsAbout(search, "topads_to");
    }

    /**
     * Returns the value of the first entry whose key equals the given key exactly, or null when
     * none does; a matching key whose value is null also yields null and so counts as absent.
     */
    private String checkIfSerchIsAbout(ObservedSearch search, String key){
        String result = null;
        for(Map.Entry<String, String> param: search.parameters.searchParams.entrySet()){
            if(param.getKey().equals(key)){
                result = param.getValue();
                break;
            }
        }
        return result;
    }

    /**
     * label ends up as the value of the last entry the loop visits, so with a single label it is
     * that label, and it stays null when labels is null or empty.
     */
    private void showUserAdsActivityFromSearch(String userId, ObservedSearch search) {
        String label = null;
        if (null != search.labels && search.labels.size() > 0) {
            for (Map.Entry<String, String> parameter : search.labels.entrySet()) {
                label = parameter.getValue();
            }
        }
        // Appends json=1 to the stored search url, so a url with query q=bike gains &json=1.
        String url = Uri.parse(search.url).buildUpon()
                .appendQueryParameter("json", "1")
                .build()
                .toString();
        showUserAdsActivity(userId, url, label);
    }
    private void showTopAdsActivityFromSearch(ObservedSearch search) {
        String url = Uri.parse(search.url).buildUpon()
                .appendQueryParameter("json", "1")
                .build()
                .toString();
        // Top-ads searches open the same screen with an empty user id and empty label.
        showUserAdsActivity("", url, "");
    }
    private void showUserAdsActivity(String userId, String url, String label) {
        TablicaApplication.getApp().getRouting()
                .startUserAdsActivityActivity(fragment.getActivity(), label, url, userId);
    }

    /**
     * Sets the alarm on the first search with a matching id and refreshes; an id not in the list
     * changes nothing.
     */
    public void updateAlarmState(String searchId, boolean state) {

        for (ObservedSearch observedSearch : items) {
            if (observedSearch.id.equals(searchId)) {
                observedSearch.alarm = state;
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Returns right after removing, so the loop never continues past the change it made.
     */
    public void remove(String searchId) {
        for (ObservedSearch observedSearch : items) {
            if (observedSearch.id.equals(searchId)) {
                items.remove(observedSearch);
                notifyDataSetChanged();
                return;
            }
        }
    }

}
