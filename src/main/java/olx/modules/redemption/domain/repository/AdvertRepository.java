/*
 * Contract for fetching an advertisement model for a typed request; any exception may propagate.
 */
package olx.modules.redemption.domain.repository;

import olx.data.responses.Model;
import olx.data.responses.RequestModel;

public interface AdvertRepository<T extends RequestModel> {

    Model getAdvertisement(T request) throws Exception;
}
