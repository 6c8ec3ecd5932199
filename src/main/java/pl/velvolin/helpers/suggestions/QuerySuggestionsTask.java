/*
 * Builds search suggestions for the typed query, with stored search history first and server
 * suggestions after it. Empty input returns every history entry with the time icon and makes no
 * server request. Other input keeps only the history entries that contain it, ignoring case, and
 * then adds category suggestions (when withCategories is set) and plain query suggestions from
 * CommunicationV2. If the server step throws, the exception is printed and the history matches
 * already gathered are still returned.
 */
package pl.velvolin.helpers.suggestions;

import android.content.Context;

import java.util.ArrayList;

import pl.velvolin.R;
import pl.velvolin.data.CategorySuggestion;
import pl.velvolin.data.QuerySuggestions;
import pl.velvolin.data.SearchParam;
import pl.velvolin.helpers.storage.HistoryStorage;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.tasks.SuggestionsTask;

public class QuerySuggestionsTask extends SuggestionsTask<SearchParam> {

	/**
	 * Defaults to true; when false, the category suggestions from the server are skipped but the
	 * plain query suggestions are still added.
	 */
	public boolean withCategories =  true;

	public QuerySuggestionsTask(Context context) {
		super(context);
	}

	public void setWithcategories(boolean withCategories) {
		this.withCategories = withCategories;
	}

	@Override
	public ArrayList<SearchParam> getParams(Context context,String... parts) {
		// Only the first part is read, so the caller must pass at least one non-null string.
		String input = parts[0];
		ArrayList<SearchParam> results = new ArrayList<>();

		ArrayList<String> searchHistory = HistoryStorage.getSearchHistoryCopy(context);

		if(input.equals("")){

			for(String historyItem:searchHistory){
				SearchParam searchParam = new SearchParam();
				searchParam.value= historyItem;
				searchParam.displayValue=historyItem;
				searchParam.icon = R.drawable.ic_action_time;
				results.add(searchParam);
			}

		} else {
			for(String historyItem:searchHistory){
				if (historyItem.toLowerCase().contains(input.toLowerCase())) {
					SearchParam searchParam = new SearchParam();
					searchParam.value = historyItem;
					// The whole display text is lowercased and every match is wrapped in bold
					// tags, while value keeps the original case: history "Red Bike" with input
					// "BI" gives value "Red Bike" and display "red <b>bi</b>ke".
					searchParam.displayValue = historyItem.toLowerCase().replace(input.toLowerCase(),"<b>"+input.toLowerCase()+"</b>");
					searchParam.icon = R.drawable.ic_action_time;
					results.add(searchParam);
				}
			}
				
		
		ArrayList<String> querySuggestions=new ArrayList<>();
		// Only the server call is guarded, so a failure here cannot discard the history entries
		// added above.
		try{
		QuerySuggestions suggestions = CommunicationV2.getQuerySuggestions(input);
		if(suggestions!=null){
			if(withCategories) {
				for (CategorySuggestion cs : suggestions.categoriesSugestions) {
					SearchParam searchParam = new SearchParam(cs.q, cs.q);
					searchParam.label = context.getString(R.string.in) + " " + cs.categoryLabel;
					searchParam.icon = R.drawable.ic_action_search;
					// The category id travels with the query text in extraParams; the label reads
					// as the "in" string plus the category label.
					searchParam.extraParams.put("category_id", cs.categoryId);
					results.add(searchParam);
				}
			}
			for(String s:suggestions.querySuggestions){
				SearchParam searchParam = new SearchParam(s, s);
				searchParam.icon = R.drawable.ic_action_search;

				results.add(searchParam);
			}
		}
		} catch (Exception e){
			e.printStackTrace();
		}
	}



		return results;
	}
}
