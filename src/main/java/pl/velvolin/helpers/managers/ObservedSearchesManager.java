/*
 * Holds the observed searches count in memory and in the app's shared preferences under
 * "observedSearches". Whenever setCount stores a different value, it posts an
 * ObservedSearchesCountChangedEvent on the default EventBus.
 */
package pl.velvolin.helpers.managers;

import android.content.Context;
import android.content.SharedPreferences;

import de.greenrobot.event.EventBus;

import pl.velvolin.application.TablicaApplication;

/**
 * Class dealing with information about observed searches.
 * 
 */
public class ObservedSearchesManager {
	protected static SharedPreferences settings;
	protected static Context context;
	/**
	 * Null until init runs, so calling setCount before init throws.
	 */
	protected static Integer searchesCount;

	public static void init(Context ctx){
		context = ctx;
		settings = context.getSharedPreferences(TablicaApplication.getApp().getConfig().getPreferencesName(), context.MODE_PRIVATE);
		searchesCount = settings.getInt("observedSearches", 0);
	}

	public static Integer getCount(){
		return searchesCount;
	}

	public synchronized static void setCount(Integer count){
		// Compared by value, so setting the same count writes nothing and posts nothing. getCount
		// is not synchronized, unlike setCount.
		if(!searchesCount.equals(count)){
			searchesCount = count;
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("observedSearches", searchesCount);
			editor.commit();
			EventBus.getDefault().post(new ObservedSearchesManager.ObservedSearchesCountChangedEvent(count));
		}
	}

	/**
	 * Event indicating there was a change in the users observed searches count.
	 * 
	 */
	public static class ObservedSearchesCountChangedEvent {
		public int count;
		
		public ObservedSearchesCountChangedEvent(int value) {
			count = value;
		}
	}
}
