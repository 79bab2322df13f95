/*
 * Runs one payment API call on a loader worker thread and hands the outcome to LoaderManager
 * callbacks as a JSONObject. ApiLoaderCallbacks holds the request settings, builds the loader in
 * onCreateLoader and routes each result through dispatchLoadResult. loadInBackground picks a
 * request path from "api_format", calls PaymentHttpClient, and turns any Exception into a JSON
 * object marked "HTTP_error". The finished and result fields cache the outcome for later starts.
 */
package com.garrovo.my2c2psdk.connections;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import com.garrovo.my2c2psdk.utils.CryptoException;
import com.garrovo.my2c2psdk.utils.ValidationUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loader that sends a request to the payment API and returns the response as JSON.
 */
@SuppressWarnings("rawtypes")
public class ApiLoader extends AsyncTaskLoader {

	public static interface ApiResultListener {
	}

	public static abstract class ApiLoaderCallbacks implements
			LoaderManager.LoaderCallbacks<JSONObject>, ApiResultListener {

		private String url;
		private Map<String, ?> params;
		private Context context;
		private boolean rawResponse;

		public ApiLoaderCallbacks(Context context, Map<String, ?> params,
				String url, boolean rawResponse) {
			this.context = context;
			this.url = url;
			this.params = params;
			this.rawResponse = rawResponse;
		}

		@SuppressWarnings("unchecked")
		public void dispatchLoadResult(Loader<JSONObject> loader,
				JSONObject result) {
			// Null means no usable reply (null list or wrong entry count); "HTTP_error" marks a
			// caught exception. Both go to onError, so onError may receive null.
			if (result == null || result.has("HTTP_error"))
				onError((ApiLoader) loader, result);
			else
				onSuccess((ApiLoader) loader, result);
		}

		public abstract void onError(ApiLoader loader, JSONObject result);

		public abstract void onSuccess(ApiLoader loader, JSONObject result);

		@Override
		public Loader<JSONObject> onCreateLoader(int id, Bundle args) {
			return new ApiLoader(context, url, params, rawResponse);
		}

		@Override
		public void onLoaderReset(Loader<JSONObject> loader) {
		}

	}

	private final String url;
	private final Map<String, ?> params;
	private Context context;
	private boolean rawResponse;

	private volatile boolean finished;
	private volatile JSONObject result;

	/**
	 * Stays "xml" unless params holds a non-null "api_format"; any other value selects the
	 * merchant-details path.
	 */
	private String apiFormat = "xml";

	public ApiLoader(Context context, String url, Map<String, ?> params,
			boolean rawResponse) {
		super(context);
		if (url == null || params == null || context == null)
			throw new IllegalArgumentException();

		this.url = url;
		this.params = params;
		this.context = context;
		this.rawResponse = rawResponse;
		if (params.get("api_format") != null)
			apiFormat = params.get("api_format").toString();
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public Object loadInBackground() {
		finished = false;
		result = null;
		try {
			// A missing "payment_xml" entry throws NullPointerException here, which the generic
			// catch reports with resCode "999".
			if (apiFormat.equals("xml")) {
				PaymentHttpClient httpClient = new PaymentHttpClient(context,
						url, params.get("payment_xml").toString(), true,
						rawResponse);
				ArrayList<String> resultList = httpClient.sendRequest();
				if (rawResponse) {
					if (resultList != null && resultList.size() != 0) {
						result = new JSONObject();
						result.put("raw", resultList.get(0));
					}
				} else {
					// Two entries means sendRequest returned the raw body followed by its
					// decrypted XML, which becomes the result, with the raw body added under
					// "raw".
					if (resultList != null && resultList.size() == 2) {
						result = ValidationUtils.xmlToJson(
								resultList.get(1), "PaymentResponse");
						result.put("raw", resultList.get(0));
					}
				}
			} else {
				// This path CMS-encrypts merchant_details and stores the undecrypted reply under
				// "merchantDetailRes".
				PaymentHttpClient httpClient = new PaymentHttpClient(context,
						url, params.get("merchant_details").toString(), false,
						false);
				ArrayList<String> resultList = httpClient.sendRequest();
				if (resultList != null) {
					result = new JSONObject();
					result.put("merchantDetailRes", resultList.get(0));
				}
			}
		} catch (CryptoException e1) {
			// CryptoException keeps its own code, e.g. "500" for a connection timeout in
			// PaymentHttpClient.
			result = new JSONObject();
			try {
				result.put("HTTP_error", "1");
				result.put("resDesc", e1.getMessage());
				result.put("resCode", e1.getErrorCode());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			result = new JSONObject();
			try {
				result.put("HTTP_error", "1");
				result.put("resDesc", e.getMessage());
				result.put("resCode", "999");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		// volatile because this is written on the worker thread and read by onStartLoading on the
		// main thread.
		finished = true;
		// Loader returns result regardless of whether it's successful or not
		return result;
	}

	@Override
	protected void onStartLoading() {
		// A finished loader re-delivers its cached result on restart instead of sending the
		// request again.
		if (finished)
			deliverResult(result);
		else
			forceLoad();
	}
}
