/*
 * Contract for submitting a registration request and getting back a Model or a
 * BadRequestException.
 */
package olx.modules.registration.domain.repository;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.Model;
import olx.data.responses.RequestModel;

public interface RegisterRepository {
    public Model register(RequestModel requestModel) throws BadRequestException;
}
