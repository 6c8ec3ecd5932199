/*
 * Retrofit interface declaring two GET calls: one returns a map of string keys to integers, the
 * other the banner JSON parsed into DynamicBanners.
 */
package pl.velvolin.data.remote;

import java.util.HashMap;

import pl.velvolin.data.remote.properties.DynamicBanners;

import retrofit.http.GET;

/**
 * REST service for remote data
 */
public interface RemoteDataService {
	String ENDPOINT_URL = "https://remote-data.example/";

	@GET("/cameraExcludedModels.json")
	HashMap<String, Integer> getCameraExcludedModels();

	@GET("/dynamicBanners.json")
	DynamicBanners getDynamicBanners();
}
