package com.syletia.apollo.data;

import com.syletia.apollo.Apollo;
import com.syletia.apollo.ApolloConfig;
import com.syletia.apollo.domain.ApolloThrowable;
import com.syletia.apollo.utils.HttpClient;
import com.syletia.apollo.utils.HttpResponse;
import com.syletia.apollo.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts image bytes as a multipart "file" part and returns the server's answer. Upload bandwidth
 * is sampled while the request runs. A failed upload is published and thrown.
 */
public class ImageUploader {

    public static final String SITE_CODE_HEADER = "X-Site-Code";

    private final ApolloConfig mConfig;

    public ImageUploader(ApolloConfig config) {
        mConfig = config;
    }

    /**
     * @return the response body of a 2xx answer
     * @throws ApolloThrowable with the status code and body length of any other answer, or with
     *                         status -1 when no answer came
     */
    public String uploadImage(String url, byte[] data) throws ApolloThrowable {
        Map<String, Object> headers = new HashMap<String, Object>();
        if (mConfig.mSiteCodeProvider != null) {
            headers.put(SITE_CODE_HEADER, mConfig.mSiteCodeProvider.getSiteCode());
        }

        Apollo.getInstance().startUploadSampling();
        HttpResponse response;
        try {
            response = HttpClient.iPOST(url, data, headers, true);
        } finally {
            Apollo.getInstance().stopUploadSampling();
        }

        if (response == null) {
            ApolloPublisher.getInstance().publishUploadError();
            throw new ApolloThrowable(-1, 0, "Failed to upload");
        }
        String content = response.getContent();
        if (!response.isSuccess()) {
            Logger.w("ImageUploader", "Upload answered " + response.getCode());
            ApolloPublisher.getInstance().publishUploadError();
            throw new ApolloThrowable(response.getCode(), content == null ? 0 : content.length(), content);
        }
        return content;
    }
}
