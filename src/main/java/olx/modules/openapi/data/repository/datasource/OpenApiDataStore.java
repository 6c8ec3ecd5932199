/*
 * Runs a cloud request under OAuth, while subclasses perform the request and parse error bodies.
 * sendRequest makes a token ready, calls getResponseFromCloud, and retries auth failures up to
 * five attempts. Any other 4xx reply is mapped by the injected mapper and thrown as a
 * BadRequestException.
 */
package olx.modules.openapi.data.repository.datasource;

import android.content.Context;
import android.support.annotation.NonNull;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.BaseResponse;
import olx.data.responses.Model;
import olx.data.responses.RequestModel;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.openapi.data.oauth.responses.OAuthErrorResponse;

import retrofit.RetrofitError;

public abstract class OpenApiDataStore<T extends RequestModel, E extends BaseResponse> {

  private static final int MAXIMUM_RETRY = 5;

  private final OAuthManager mOAuthManager;
  private final Context mContext;
  private final ApiToDataMapper mBadRequestToDataMapper;

  public OpenApiDataStore(@NonNull Context context, @NonNull OAuthManager oAuthManager,
      @NonNull ApiToDataMapper badRequestToDataMapper) {
    mOAuthManager = oAuthManager;
    mContext = context;
    mBadRequestToDataMapper = badRequestToDataMapper;
  }

  public Context getContext() {
    return mContext;
  }

  public Model sendRequest(T requestModel)
      throws RetrofitError, BadRequestException, IllegalArgumentException {
    Model result = null;

    int retryCount = 0;
    do {
      try {
        requestOAuthAccessToken();
        result = getResponseFromCloud(requestModel);
        // Setting the counter to the limit ends the loop after a success.
        retryCount = MAXIMUM_RETRY;
      } catch (RetrofitError error) {
        retryCount++;
        OAuthErrorResponse oAuthError = null;
        try {
          // If the body cannot be read as an OAuth error, oAuthError stays null, so a plain 400
          // falls to the bad-request branch.
          oAuthError = (OAuthErrorResponse) error.getBodyAs(OAuthErrorResponse.class);
        } catch (Exception e) {
          // do nothing
        }

        // A network error has no answer to read, so it is passed on as it came.
        if (error.getResponse() == null) {
          throw error;
        }
        // A 401, or a 400 with an OAuth error body, counts as an auth failure. Unless the limit is
        // reached, the loop runs again and calls requestOAuthAccessToken first.
        if (error.getResponse().getStatus() == 401 ||
                (oAuthError != null && error.getResponse().getStatus() == 400)) {
          String grantType = mOAuthManager.getRequestGrantType();

          if ("device".equals(grantType) || "partner".equals(grantType) || "password".equals(
                  grantType)) {
            mOAuthManager.clearAccessTokenFromPreference();
          }

          // Example: five auth failures in a row raise retryCount from 1 to 5, and the fifth one
          // rethrows the original error.
          if (retryCount == MAXIMUM_RETRY) {
            throw error;
          }
        } else if (error.getResponse().getStatus() / 100 == 4) {
          try {
            BaseResponse baseResponse = getBadRequestBody(error);
            // A null body fails this check, so the original RetrofitError is thrown below instead.
            if (baseResponse instanceof BaseResponse) {
              Model badRequestModel = mBadRequestToDataMapper.transform(baseResponse);
              throw new BadRequestException(badRequestModel);
            }
          } catch (Exception e) {
            throw e;
          }
          throw error;
        } else {
          throw error;
        }
      } catch (IllegalArgumentException error) {
        throw error;
      }
    } while (retryCount < MAXIMUM_RETRY);

    return result;
  }

  /**
   * With no stored token data a new token is fetched. Stored data is refreshed only when
   * isTokenExpired reports it.
   */
  public void requestOAuthAccessToken() throws RetrofitError, IllegalArgumentException {
    if (mOAuthManager.getAccessTokenDataFromPreference() == null) {
      mOAuthManager.getAccessToken();
    } else {
      if (mOAuthManager.isTokenExpired()) {
        mOAuthManager.refreshAccessToken();
      }
    }
  }

  public abstract Model getResponseFromCloud(T requestModel);

  public abstract E getBadRequestBody(RetrofitError error);
}
