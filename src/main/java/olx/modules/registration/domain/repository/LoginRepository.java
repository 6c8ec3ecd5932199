/*
 * Contract for turning a login request into a response Model, or throwing BadRequestException.
 */
package olx.modules.registration.domain.repository;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.Model;
import olx.data.responses.RequestModel;

public interface LoginRepository {
    public Model login(RequestModel requestModel) throws BadRequestException;
}
