/*
 * Holds a user id and the set of category ids chosen as that user's interests.
 */
package olx.modules.category.data.models.response;

import java.util.Set;

import olx.data.responses.Model;

public class InterestsModel extends Model {

	public String userId;
	public Set<Integer> categories;

	@Override
	public String toString() {
		return "InterestsModel{" + "categories='" + categories + '\'' + '}';
	}

	/**
	 * True only for a non-null, non-empty id, so an empty string counts as no user.
	 */
	public boolean hasUser() {
		return userId != null && userId.length() > 0;
	}
}
