/*
 * Request for saving a user's interests: the user id and a set of category ids, plus the inherited
 * offline flag.
 */
package olx.modules.category.data.models.request;

import java.util.Set;

import javax.inject.Inject;

public class InterestsRequestModel extends OfflineRequestModel {
    public String userId;
    public Set<Integer> categories;

    @Inject
    public InterestsRequestModel() {

    }
}
