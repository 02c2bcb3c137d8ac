package com.dorsarix.health.api;

import com.dorsarix.health.dto.XWResultDto;
import com.library.http.JsonResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 *  穴位查询
 */
public interface QueryApi {

    /**
     * 按名称查询穴位
     */
    @FormUrlEncoded
    @POST("app/device/seachAcupoint.json")
    Call<JsonResult<List<XWResultDto>>> seachAcupoint(@Field("acupointNmae") String acupointNmae, @Field("sex") String sex);

    /**
     * 穴位查询
     */
    @FormUrlEncoded
    @POST("app/device/seachAcupointBy.json")
    Call<JsonResult<List<String>>> seachAcupointBy(@Field("sickness") String sickness, @Field("type") String type);

}
