/*
 * Retrofit endpoint that sends a GET to a URL passed on each call, resolved against the base URL,
 * with the map entries as query parameters.
 */
package com.library.api;

import com.library.dto.WebDto;
import com.library.http.JsonResult;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface WebApi {

    /**
     * 加载网页内容
     */
    @GET
    Call<JsonResult<List<WebDto>>> loadUrlContent(@Url String url, @QueryMap Map<String, String> map);
}
