/*
 * Declares the Retrofit calls behind device handling: looking a device up or unbinding it by MAC
 * address, and starting, timing, stopping and finishing a session. It also covers reading and
 * setting the box temperature, and placing buy, rent, renewal, deposit and rent-to-buy orders. The
 * order calls return a PayOrderDto, and toWxPay and toPay take an order id to fetch the payment
 * details for it. Each method only builds a Call that the caller must execute or enqueue, and
 * every response is decoded into JsonResult with its typed payload.
 */
package com.dorsarix.health.api;

import com.dorsarix.health.dto.BuyDeviceInfoDto;
import com.dorsarix.health.dto.CurrentDeviceDto;
import com.dorsarix.health.dto.CustomPhoneDto;
import com.dorsarix.health.dto.DeviceInfoDto;
import com.dorsarix.health.dto.DeviceResultDto;
import com.dorsarix.health.dto.GetFileDto;
import com.dorsarix.health.dto.PayOrderDto;
import com.dorsarix.health.dto.TemPerDto;
import com.dorsarix.health.dto.WXSignDto;
import com.library.dto.EmptyDto;
import com.library.http.JsonResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DeviceApi {

    /**
     * 开始设备运行
     */
    @FormUrlEncoded
    @POST("app/device/startDevice.json")
    Call<JsonResult<EmptyDto>> startDevice(@Field("deviceId") String deviceId, @Field("type") int type, @Field("time") String time);

    /**
     * 根据MAC地址获取设备
     */
    @FormUrlEncoded
    @POST("app/device/getDeviceByUiid.json")
    Call<JsonResult<DeviceResultDto>> getDeviceByUiid(@Field("mac") String mac);

    /**
     * 删除绑定的设备
     */
    @FormUrlEncoded
    @POST("app/device/removeDeviceByUiid.json")
    Call<JsonResult<EmptyDto>> removeDeviceByUiid(@Field("mac") String mac);

    /**
     * 设备说明
     */
    @FormUrlEncoded
    @POST("app/seting/getIntroduceList.json")
    Call<JsonResult<List<DeviceInfoDto>>> getIntroduceList(@Field("deviceType") int deviceType);

    /**
     * 停止设备运行
     */
    @FormUrlEncoded
    @POST("app/device/stopDevice.json")
    Call<JsonResult<EmptyDto>> stopDevice(@Field("deviceId") String deviceId);

    /**
     * 设置使用时间
     */
    @FormUrlEncoded
    @POST("app/device/updateUseTime.json")
    Call<JsonResult<EmptyDto>> updateUseTime(@Field("deviceId") String deviceId, @Field("time") String time);

    /**
     * 设置疗效时间
     */
    @FormUrlEncoded
    @POST("app/device/updateCuteTime.json")
    Call<JsonResult<EmptyDto>> updateCuteTime(@Field("deviceId") String deviceId, @Field("time") String time);

    /**
     * 体验设备
     */
    @FormUrlEncoded
    @POST("app/order/tryDevice.json")
    Call<JsonResult<EmptyDto>> tryDevice(@Field("deviceId") String deviceId);

    /**
     * 添加关注
     */
    @FormUrlEncoded
    @POST("app/sickness/addMySickness.json")
    Call<JsonResult<EmptyDto>> addMySickness(@Field("sicknessName") String sicknessName, @Field("acupointName") String acupointName, @Field("curativeTime") String curativeTime, @Field("temperature") String temperature, @Field("music") String music);

    /**
     * 疗程任务
     * 设备列表
     */
    @POST("app/device/currentDevice.json")
    Call<JsonResult<List<CurrentDeviceDto>>> currentDevice();

    /**
     * 精灵盒子设置温度
     */
    @FormUrlEncoded
    @POST("app/userinfo/controltemperature.json")
    Call<JsonResult<EmptyDto>> controltemperature(@Field("deviceId") String deviceId, @Field("grade") String grade, @Field("phone") String phone);

    /**
     * 精灵盒子获取温度列表
     */
    @FormUrlEncoded
    @POST("app/userinfo/getTemperatureList.json")
    Call<JsonResult<TemPerDto>> getTemperatureList(@Field("deviceId") String deviceId);

    /**
     * 完成疗程
     */
    @FormUrlEncoded
    @POST("app/device/finishDevice.json")
    Call<JsonResult<String>> finishDevice(@Field("deviceId") String deviceId);

    /**
     * 购买押金支付
     */
    @FormUrlEncoded
    @POST("app/order/paymentDeposit.json")
    Call<JsonResult<PayOrderDto>> paymentDeposit(@Field("deviceId") String deviceId, @Field("payType") int payType);

    /**
     * 客服电话
     */
    @POST("app/seting/getCustomList.json")
    Call<JsonResult<CustomPhoneDto>> getPhone();

    /**
     * 设备购买
     */
    @FormUrlEncoded
    @POST("app/device/buyDeviceInfo.json")
    Call<JsonResult<BuyDeviceInfoDto>> buyDeviceInfo(@Field("id") String id);

    /**
     * 购买设备 couponId 优惠券
     */
    @FormUrlEncoded
    @POST("app/order/buyDevice.json")
    Call<JsonResult<PayOrderDto>> buyDevice(@Field("deviceId") String deviceId, @Field("payType") int payType, @Field("couponId") String couponId);

    /**
     * 租赁设备 couponId 优惠券
     */
    @FormUrlEncoded
    @POST("app/order/rentDevice.json")
    Call<JsonResult<PayOrderDto>> rentDevice(@Field("deviceId") String deviceId, @Field("payType") int payType, @Field("couponId") String couponId, @Field("time") long time);

    /**
     * 续租设备 couponId 优惠券
     */
    @FormUrlEncoded
    @POST("app/order/continueRentDevice.json")
    Call<JsonResult<PayOrderDto>> continueRentDevice(@Field("deviceId") String deviceId, @Field("payType") int payType, @Field("couponId") String couponId, @Field("time") long time);

    /**
     * 租转买
     */
    @FormUrlEncoded
    @POST("app/order/renttobuyDevice.json")
    Call<JsonResult<PayOrderDto>> renttobuyDevice(@Field("deviceId") String deviceId, @Field("payType") int payType);

    /**
     * 获取订单支付信息 微信
     */
    @FormUrlEncoded
    @POST("app/order/toPay.json")
    Call<JsonResult<WXSignDto>> toWxPay(@Field("orderId") String orderId);

    /**
     * 获取订单支付信息
     */
    @FormUrlEncoded
    @POST("app/order/toPay.json")
    Call<JsonResult<String>> toPay(@Field("orderId") String orderId);

    /**
     * 获取视频和音频
     */
    @FormUrlEncoded
    @POST("app/device/getFile.json")
    Call<JsonResult<GetFileDto>> getFile(@Field("sex") int sex, @Field("devicetype") int devicetype);

    /**
     * 提交评价
     */
    @FormUrlEncoded
    @POST("app/evaluate/setEvaluate.json")
    Call<JsonResult<EmptyDto>> setEvaluate(@Field("deviceId") String deviceId, @Field("level") int level, @Field("levelString") String levelString, @Field("sicknessName") String sicknessName, @Field("acupointName") String acupointName);
}
