/*
 * A Volley string request that decodes every response body as GB2312, ignoring any charset the
 * server declares, and keeps Volley's usual cache-header handling.
 */
package com.zenritia.find.subway.free.data;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

public class MyStringRequest extends StringRequest {

	public MyStringRequest(String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(url, listener, errorListener);
	}

	@Override
	protected Response<String> parseNetworkResponse(
			NetworkResponse response) {
		String result = null;
        // Any failure, such as the charset being unavailable, is only printed, so the result stays
        // null and is still delivered to the listener as a success.
        try {  
        	result = new String(response.data, "gb2312");
        } catch (Exception e) {  
            e.printStackTrace();  
        }  
      return Response.success(result, 
              HttpHeaderParser.parseCacheHeaders(response));  
	}

}
