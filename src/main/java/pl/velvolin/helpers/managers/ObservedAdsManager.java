/*
 * Tracks favourite ad ids in a static set and keeps a separate favourites count, storing both in
 * the app's shared preferences under "favorites" and "favoritesCount". init must run first so that
 * settings is set. Set changes go through commit, which rewrites the whole comma-joined list. The
 * count changes only through setCount, which saves it and posts an ObservedAdsCountChangedEvent on
 * the default EventBus when the value differs. Adding or removing ids leaves the count as it is.
 */
package pl.velvolin.helpers.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import pl.velvolin.application.TablicaApplication;

public class ObservedAdsManager {
    /**
     * Upper limit on stored ids; add evicts one id when the set grows past it.
     */
    protected static final int MAX_SIZE = 50;

    protected static SharedPreferences settings;
    protected static HashSet<String> items = new HashSet<String>();

    protected static Context context;
    protected static Integer favoritesCount = 0;

    public synchronized static void init(Context ctx) {
        context = ctx;
        settings = context.getSharedPreferences(TablicaApplication.getApp().getConfig().getPreferencesName(), context.MODE_PRIVATE);
        String idsAsString = settings.getString("favorites", "");
        if (!idsAsString.equals("")) {
            items = new HashSet<String>(Arrays.asList(idsAsString.split("\\s*,\\s*")));
            favoritesCount = items.size();
        } else {
            items = new HashSet<String>();
        }
        // A saved count wins over the list size; the size is used only as the default when no
        // count was stored.
        favoritesCount = settings.getInt("favoritesCount", favoritesCount);
    }

    // @synchronized
    public synchronized static void toggle(Integer id) {
        toggle(String.valueOf(id));
    }
    // @synchronized
    public synchronized static void toggle(String id) {
        if (isFavorited(id)) {
            remove(id);
        } else {
            add(id);
        }
    }

    // @synchronized
    public synchronized static void add(Integer id) {
        add(String.valueOf(id));
    }

    // @synchronized
    public synchronized static void add(String id) {
        if (!items.contains(id)) {
            items.add(id);
        }
        // At 51 ids, one id is dropped: the first one the iterator yields, or the second if the
        // first is the id just added, so the new id stays. A HashSet keeps no insertion order, so
        // the dropped id is not necessarily the oldest.
        if (items.size() > MAX_SIZE) {
            Iterator<String> it = items.iterator();
            String first = it.next();
            items.remove(first.equals(id) ? it.next() : first);
        }
        commit();
    }

    public synchronized static void setItems(List<String> items) {
        if (ObservedAdsManager.items != null) {
            ObservedAdsManager.items.clear();
            ObservedAdsManager.items.addAll(items);
            commit();
        }
    }

    /**
     * Unlike setItems, this also sets the count to the list's size, which may post a change event.
     */
    public synchronized static void setItemsAndRefreshCount(List<String> items) {
        if (items != null) {
            setItems(items);
            setCount(items.size());
        }
    }


    public synchronized static int getCount(){
        return favoritesCount;
    }

    public synchronized static void setCount(Integer count){
        // Integer values are compared by value, so an equal count writes nothing and posts no
        // event.
        if(!favoritesCount.equals(count)){
            favoritesCount = count;
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("favoritesCount", favoritesCount);
            editor.commit();
            EventBus.getDefault().post(new ObservedAdsManager.ObservedAdsCountChangedEvent(count));
        }
    }

    // @synchronized
    public synchronized static void remove(Integer id) {
        remove(String.valueOf(id));
    }

    // @synchronized
    public synchronized static void remove(String id) {
        items.remove(id);
        commit();
    }

    public synchronized static void removeAll() {
        items.clear();
        // The count is reset before the emptied list is saved.
        setCount(0);
        commit();
    }

    // @synchronized
    public synchronized static void commit() {
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("favorites", getIds());
        editor.commit();
    }

    // @synchronized
    public synchronized static String getIds() {
        return TextUtils.join(",", items);
    }

    // @synchronized
    public synchronized static boolean isFavorited(Integer id) {
        return isFavorited(String.valueOf(id));
    }
    // @synchronized
    public synchronized static boolean isFavorited(String id) {
        return items.contains(id);
    }

    /**
     * Event indicating there was a change in the users observed items count.
     *
     */
    public static class ObservedAdsCountChangedEvent {
        public int count;

        public ObservedAdsCountChangedEvent(int value) {
            count = value;
        }
    }

    // @synchronized
    public synchronized static void synchronize(ArrayList<String> ids) {
        // Same as setItems, without the null check on the set.
        items.clear();
        items.addAll(ids);
        commit();
    }
}
