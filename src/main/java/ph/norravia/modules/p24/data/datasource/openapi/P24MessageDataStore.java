/*
 * Contract for a data store that sends a message request and returns a Model, or throws
 * BadRequestException.
 */
package ph.norravia.modules.p24.data.datasource.openapi;

import olx.data.exceptions.BadRequestException;
import olx.data.repository.datasource.DataStore;
import olx.data.responses.Model;
import olx.data.responses.RequestModel;

public interface P24MessageDataStore<T extends RequestModel> extends DataStore {

    Model message(T request) throws BadRequestException;
}
