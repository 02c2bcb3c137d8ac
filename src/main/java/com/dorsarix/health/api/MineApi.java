/*
 * Declares the Retrofit calls for the account area: profile and avatar, password and phone
 * changes, wallet top-up, balance payment and withdrawal, deposits, orders, coupons, reviews, help
 * pages, system messages, versions and customer-service contacts. Many calls send the session id
 * as an explicit sessionId field. Others send none, such as the verification-code, recharge,
 * payment and share-link calls. Paged lists take pageNumber and pageSize as form fields. Each
 * method only builds a Call for the caller to execute or enqueue, and responses are decoded into
 * JsonResult with the typed payload.
 */
package com.dorsarix.health.api;

import com.dorsarix.health.dto.AboutUsDto;
import com.dorsarix.health.dto.AllOrderDto;
import com.dorsarix.health.dto.CouponListDto;
import com.dorsarix.health.dto.CustomListDto;
import com.dorsarix.health.dto.DepositListDto;
import com.dorsarix.health.dto.DeviceInfoListDto;
import com.dorsarix.health.dto.EvaluateListDto;
import com.dorsarix.health.dto.GetUserInfoDto;
import com.dorsarix.health.dto.HelpCenterListDto;
import com.dorsarix.health.dto.HelpDetailDto;
import com.dorsarix.health.dto.MessageDetailDto;
import com.dorsarix.health.dto.MessageListDto;
import com.dorsarix.health.dto.MyRevenueDto;
import com.dorsarix.health.dto.MySicknessListDto;
import com.dorsarix.health.dto.MyWalletDto;
import com.dorsarix.health.dto.PayOrderDto;
import com.dorsarix.health.dto.PriceListDto;
import com.dorsarix.health.dto.RevenueListDto;
import com.dorsarix.health.dto.ShopListDto;
import com.dorsarix.health.dto.VersionListDto;
import com.dorsarix.health.dto.WXSignDto;
import com.dorsarix.health.dto.WalletListDto;
import com.library.dto.EmptyDto;
import com.library.http.JsonResult;

import java.math.BigDecimal;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * getWXPayResult fills its path from its arguments, so order id 123 with type 1 requests
 * app/pay_check/weixin/123/1.json. toWxPay and toPay share app/wallet/toPay.json and only decode
 * the payload differently, as WXSignDto or as a String. updateAvatar is multipart: sessionId
 * travels as a part named sessionId, and the image part carries its own name and file data.
 * withdraw writes the BigDecimal amount through its toString, so 10.50 is sent as the text 10.50.
 * getCustomList hits the same endpoint as DeviceApi.getPhone but also sends sessionId and decodes
 * into CustomListDto.
 */
public interface MineApi {

    /**
     * 手机号验证
     */
    @FormUrlEncoded
    @POST("app/auth/checkUpdatePwdCode.json")
    Call<JsonResult<EmptyDto>> checkUpdatePwdCode(@Field("phone") String phone, @Field("code") String code);

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("app/userinfo/getUserInfo.json")
    Call<JsonResult<GetUserInfoDto>> getUserInfo(@Field("sessionId") String sessionId);

    /**
     * 获取我的设备
     */
    @FormUrlEncoded
    @POST("app/device/myDeviceInfo.json")
    Call<JsonResult<List<DeviceInfoListDto>>> myDeviceInfo(@Field("sessionId") String sessionId);

    /**
     * 更新资料
     */
    @FormUrlEncoded
    @POST("app/userinfo/updateUserInfo.json")
    Call<JsonResult<EmptyDto>> updateUserInfo(@Field("sessionId") String sessionId, @Field("username") String username, @Field("sex") int sex, @Field("age") int age, @Field("sickness") String sickness);

    /**
     * 密码更改
     */
    @FormUrlEncoded
    @POST("app/auth/updatePwd.json")
    Call<JsonResult<EmptyDto>> updatePwd(@Field("phone") String phone, @Field("code") String code, @Field("password") String password);

    /**
     * 更换手机号验证码
     */
    @FormUrlEncoded
    @POST("app/auth/getCodeOld.json")
    Call<JsonResult<EmptyDto>> getCodeOld(@Field("phone") String phone);

    /**
     * 关于我们
     */
    @FormUrlEncoded
    @POST("app/seting/getAbout.json")
    Call<JsonResult<AboutUsDto>> getAbout(@Field("sessionId") String sessionId);

    /**
     * 更新头像
     */
    @Multipart
    @POST("app/userinfo/updateAvatar.json")
    Call<JsonResult<EmptyDto>> updateAvatar(@Part("sessionId") RequestBody sessionId, @Part MultipartBody.Part image);

    /**
     * 我的营收
     */
    @FormUrlEncoded
    @POST("app/revenue/myRevenue.json")
    Call<JsonResult<MyRevenueDto>> myRevenue(@Field("sessionId") String sessionId);

    /**
     * 获取我的押金记录
     */
    @FormUrlEncoded
    @POST("app/order/depositList.json")
    Call<JsonResult<List<DepositListDto>>> depositList(@Field("sessionId") String sessionId);

    /**
     * 获取我的钱包
     */
    @FormUrlEncoded
    @POST("app/wallet/getWallet.json")
    Call<JsonResult<MyWalletDto>> getWallet(@Field("sessionId") String sessionId);

    /**
     * 充值余额
     */
    @FormUrlEncoded
    @POST("app/wallet/toRecharge.json")
    Call<JsonResult<PayOrderDto>> toRecharge(@Field("payType") int payType, @Field("balance") String balance);

    /**
     * 获取充值金额
     */
    @FormUrlEncoded
    @POST("app/wallet/getPriceList.json")
    Call<JsonResult<PriceListDto>> getPriceList(@Field("sessionId") String sessionId);

    /**
     * 钱包流水
     */
    @FormUrlEncoded
    @POST("app/wallet/getWalletLogList.json")
    Call<JsonResult<List<WalletListDto>>> getWalletLogList(@Field("sessionId") String sessionId, @Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);

    /**
     * 获取微信支付信息
     */
    @FormUrlEncoded
    @POST("app/wallet/toPay.json")
    Call<JsonResult<WXSignDto>> toWxPay(@Field("orderId") String orderId);

    /**
     * 查询微信支付结果
     */
    @GET("app/pay_check/weixin/{orderId}/{type}.json")
    Call<JsonResult<EmptyDto>> getWXPayResult(@Path("orderId") String orderId, @Path("type") int type);


    /**
     * 余额支付
     */
    @FormUrlEncoded
    @POST("app/wallet/toPay.json")
    Call<JsonResult<String>> toPay(@Field("orderId") String orderId);

    /**
     * 全部订单
     */
    @FormUrlEncoded
    @POST("app/device/allOrders.json")
    Call<JsonResult<List<AllOrderDto>>> allOrders(@Field("sessionId") String sessionId, @Field("type") int type, @Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);

    /**
     * 获取帮助中心列表
     */
    @FormUrlEncoded
    @POST("app/seting/getHelpList.json")
    Call<JsonResult<List<HelpCenterListDto>>> getHelpList(@Field("sessionId") String sessionId, @Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);

    /**
     * 获取帮助详情
     */
    @FormUrlEncoded
    @POST("app/seting/getHelpDetail.json")
    Call<JsonResult<HelpDetailDto>> getHelpDetail(@Field("sessionId") String sessionId, @Field("id") String id);

    /**
     * 优惠券列表
     */
    @FormUrlEncoded
    @POST("app/coupon/getCouponList.json")
    Call<JsonResult<List<CouponListDto>>> getCouponList(@Field("sessionId") String sessionId, @Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize, @Field("type") int type);

    /**
     * 优惠券兑换
     */
    @FormUrlEncoded
    @POST("app/coupon/receiveCoupon.json")
    Call<JsonResult<EmptyDto>> receiveCoupon(@Field("sessionId") String sessionId, @Field("exchangeCode") String exchangeCode);

    /**
     * 我的评价
     */
    @FormUrlEncoded
    @POST("app/evaluate/getEvaluateList.json")
    Call<JsonResult<List<EvaluateListDto>>> getEvaluateList(@Field("sessionId") String sessionId, @Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);

    /**
     * 版本信息
     */
    @FormUrlEncoded
    @POST("app/seting/getVersionList.json")
    Call<JsonResult<List<VersionListDto>>> getVersionList(@Field("sessionId") String sessionId, @Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize, @Field("device") String device);

    /**
     * 获取系统消息列表
     */
    @FormUrlEncoded
    @POST("app/message/getMessageTitle.json")
    Call<JsonResult<List<MessageListDto>>> getMessageTitle(@Field("sessionId") String sessionId, @Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);

    /**
     * 获取系统消息信息
     */
    @FormUrlEncoded
    @POST("app/message/getMessage.json")
    Call<JsonResult<MessageDetailDto>> getMessage(@Field("sessionId") String sessionId, @Field("id") String id);

    /**
     * 删除系统消息列表
     */
    @FormUrlEncoded
    @POST("app/message/delMessage.json")
    Call<JsonResult<EmptyDto>> delMessage(@Field("sessionId") String sessionId, @Field("ids") String ids);

    /**
     * 退还押金
     */
    @FormUrlEncoded
    @POST("app/order/returnDeposit.json")
    Call<JsonResult<EmptyDto>> returnDeposit(@Field("sessionId") String sessionId, @Field("deviceId") String deviceId, @Field("password") String password, @Field("phone") String phone, @Field("code") String code);

    /**
     * 我的穴位列表---关注数量
     */
    @FormUrlEncoded
    @POST("app/sickness/searchMySickness.json")
    Call<JsonResult<List<MySicknessListDto>>> searchMySickness(@Field("sessionId") String sessionId);

    /**
     * 我的合作
     */
    @FormUrlEncoded
    @POST("app/device/myStore.json")
    Call<JsonResult<List<ShopListDto>>> myStore(@Field("sessionId") String sessionId);

    /**
     * 客服以及电话
     */
    @FormUrlEncoded
    @POST("app/seting/getCustomList.json")
    Call<JsonResult<CustomListDto>> getCustomList(@Field("sessionId") String sessionId);

    /**
     * 提现金额查询
     */
    @FormUrlEncoded
    @POST("app/revenue/searchRevenue.json")
    Call<JsonResult<List<RevenueListDto>>> searchRevenue(@Field("sessionId") String sessionId);

    /**
     * 获取用户分享链接
     */
    @POST("app/userinfo/getShareUrl.json")
    Call<JsonResult<String>> getShareUrl();

    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("app/wal/withdraw.json")
    Call<JsonResult<EmptyDto>> withdraw(@Field("sessionId") String sessionId, @Field("payType") int payType, @Field("amount") BigDecimal amount, @Field("account") String account, @Field("name") String name);
}
