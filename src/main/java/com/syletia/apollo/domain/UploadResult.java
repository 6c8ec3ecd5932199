/*
 * Parses an upload response into a filename, a URL and a map of every top-level JSON key to its
 * string value. The filename and URL are located using the JSON paths from Apollo's current
 * config.
 */
package com.syletia.apollo.domain;

import com.syletia.apollo.Apollo;
import com.syletia.apollo.ApolloConfig;
import com.syletia.apollo.utils.JSONPath;
import com.syletia.apollo.utils.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadResult {

    public ApolloConfig mConfig;

    public String filename;

    public String url;

    public Map<String, String> extraParams;

    public UploadResult(String result){
        extraParams = new HashMap<>();
        mConfig = Apollo.getInstance().getConfig();
        // Any failure, including a missing config or malformed JSON, is only logged. The fields
        // then keep whatever was set before it, e.g. filename and url may be null and extraParams
        // empty or partial.
        try {
            JSONObject json = new JSONObject(result);
            filename = JSONPath.get(json, mConfig.imageIdPath);
            url = JSONPath.get(json, mConfig.imageURLPath);
            Iterator<String> itt = json.keys();
            while (itt.hasNext()) {
                String k = itt.next();
                extraParams.put(k, json.getString(k));
            }
        } catch (JSONException e) {
            Logger.e("UploadResult", e);
        }catch(Exception e){
            Logger.e("UploadResult", e  );
        }
    }
}
