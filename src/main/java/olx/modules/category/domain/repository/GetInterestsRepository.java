/*
 * Contract that returns the interests Model for a request, or throws BadRequestException.
 */
package olx.modules.category.domain.repository;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.Model;
import olx.data.responses.RequestModel;

public interface GetInterestsRepository {
    Model getInterests(RequestModel request) throws BadRequestException;
}
