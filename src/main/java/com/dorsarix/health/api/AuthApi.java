/*
 * Declares the Retrofit endpoints for signing in, registering with an SMS code, resetting a
 * password, fetching the user agreement and privacy policy texts, signing out and deleting the
 * account. Each method only builds a Call, and nothing is sent until the caller executes or
 * enqueues it. The JSON body is then decoded into JsonResult with the typed payload, and relative
 * paths are resolved against the base URL of the Retrofit instance that creates this interface.
 */
package com.dorsarix.health.api;

import com.dorsarix.health.dto.AboutUsDto;
import com.dorsarix.health.dto.UserDto;
import com.library.dto.EmptyDto;
import com.library.http.JsonResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AuthApi {

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("app/auth/login.json")
    Call<JsonResult<UserDto>> login(@Field("phone") String phone, @Field("password") String password);

    /**
     * 生成新用户验证码
     */
    @FormUrlEncoded
    @POST("app/auth/genCode.json")
    Call<JsonResult<EmptyDto>> genCode(@Field("phone") String phone);

    /**
     * 生成密码重置验证码
     */
    @FormUrlEncoded
    @POST("app/auth/getCodeNew.json")
    Call<JsonResult<EmptyDto>> getCodeNew(@Field("phone") String phone);

    /**
     * 生成旧手机验证码
     */
    @FormUrlEncoded
    @POST("app/auth/getCodeOld.json")
    Call<JsonResult<EmptyDto>> getCodeOld(@Field("phone") String phone);

    /**
     * 校验密码重置验证码
     */
    @FormUrlEncoded
    @POST("app/auth/checkNewCode.json")
    Call<JsonResult<EmptyDto>> checkNewCode(@Field("phone") String phone, @Field("code") String code);

    /**
     * 用户注册
     */
    @FormUrlEncoded
    @POST("app/auth/register.json")
    Call<JsonResult<UserDto>> register(@Field("phone") String phone,
                                       @Field("password") String password,
                                       @Field("code") String code,
                                       @Field("username") String username,
                                       @Field("sex") int sex,
                                       @Field("age") int age,
                                       @Field("inviteCode") String inviteCode,
                                       @Field("sickness") String sickness);

    /**
     * 使用者协议
     */
    @GET("app/seting/getUserAgreement.json")
    Call<JsonResult<AboutUsDto>> getUserAgreement();

    /**
     * 隐私协议
     */
    @GET("app/seting/getPrivacyPolicy.json")
    Call<JsonResult<AboutUsDto>> getPrivacyPolicy();

    /**
     * 退出登录
     */
    @POST("app/userinfo/logout.json")
    Call<JsonResult<EmptyDto>> logout();

    /**
     * 注销用户
     */
    @POST("app/auth/userDelete.json")
    Call<JsonResult<AboutUsDto>> userCancel();
}
