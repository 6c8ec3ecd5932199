package olx.modules.openapi.data.oauth.responses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import olx.data.responses.BaseResponse;

/**
 * OAuth token reply. The server fills the token fields (read with Jackson); OAuthManager adds the
 * timestamp, client data and grant type before storing the whole object as Gson JSON, and reads it
 * back the same way.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccessTokenResponse extends BaseResponse {

  @JsonProperty("access_token")
  @SerializedName("access_token")
  public String accessToken;

  @JsonProperty("token_type")
  @SerializedName("token_type")
  public String tokenType;

  @JsonProperty("expires_in")
  @SerializedName("expires_in")
  public long expiresIn;

  @JsonProperty("refresh_token")
  @SerializedName("refresh_token")
  public String refreshToken;

  @JsonProperty("scope")
  @SerializedName("scope")
  public String scope;

  // Set on the client, in seconds, when the token is received.
  public long timestamp;

  public String clientId;

  public String clientSecret;

  public String grantType;

  @Override public String toString() {
    return "AccessTokenResponse{" +
        "accessToken='" + accessToken + '\'' +
        ", tokenType='" + tokenType + '\'' +
        ", expiresIn=" + expiresIn +
        ", refreshToken='" + refreshToken + '\'' +
        ", scope='" + scope + '\'' +
        ", timestamp=" + timestamp +
        ", clientId='" + clientId + '\'' +
        ", grantType='" + grantType + '\'' +
        '}';
  }
}
