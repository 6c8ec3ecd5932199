/*
 * Sends a request model to the cloud through the subclass's getResponseFromCloud and turns an HTTP
 * 400 reply into BadRequestException.
 */
package olx.data.repository.datasource;

import java.net.HttpURLConnection;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.Model;
import olx.data.responses.RequestModel;

import retrofit.RetrofitError;

public abstract class i2DataStore<T extends RequestModel>  {

  public Model sendRequest(T requestModel) throws RetrofitError, BadRequestException {
    try {
      return getResponseFromCloud(requestModel);
    } catch (RetrofitError e) {
      // Without a response there is no HTTP status to inspect, so the error passes through.
      if (e.getResponse() == null) {
        throw e;
      }

      int responseCode = e.getResponse().getStatus();
      if (responseCode == HttpURLConnection.HTTP_BAD_REQUEST) {
        // The RetrofitError is not attached; other statuses are rethrown unchanged.
        throw new BadRequestException(null);
      } else {
        throw e;
      }
    }
  }
  public abstract Model getResponseFromCloud(T requestModel);
}
