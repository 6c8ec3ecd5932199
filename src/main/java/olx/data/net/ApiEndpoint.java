package olx.data.net;

import retrofit.Endpoint;

/**
 * Endpoint whose URL can be changed after the RestAdapter was built; the adapter asks for the URL
 * on every request.
 */
public class ApiEndpoint implements Endpoint {

    private String mUrl;

    public ApiEndpoint(String url) {
        mUrl = url;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public String getName() {
        return "default";
    }
}
