/*
 * Contract that saves interests from a request and returns a result Model, or throws
 * BadRequestException.
 */
package olx.modules.category.domain.repository;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.Model;
import olx.data.responses.RequestModel;

public interface SaveInterestsRepository {
    Model saveInterests(RequestModel request) throws BadRequestException;
}
