/*
 * Contract for exchanging a request model for an auto-login result, failing with
 * BadRequestException.
 */
package olx.modules.registration.domain.repository;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.Model;
import olx.data.responses.RequestModel;

public interface AutoLoginRepository {
    Model autoLogin(RequestModel requestModel) throws BadRequestException;
}
