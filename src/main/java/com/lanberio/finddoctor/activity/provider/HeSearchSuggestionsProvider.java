/*
 * Keeps recent search queries for search suggestions under the fixed authority, and mode 1 is
 * SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES.
 */
package com.lanberio.finddoctor.activity.provider;

import android.content.SearchRecentSuggestionsProvider;

public class HeSearchSuggestionsProvider extends SearchRecentSuggestionsProvider {
	public HeSearchSuggestionsProvider () {
		setupSuggestions("com.lanberio.finddoctor.activity.search.suggest.recent", 1);
	}

}
