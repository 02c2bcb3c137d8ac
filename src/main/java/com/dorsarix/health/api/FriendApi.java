package com.dorsarix.health.api;

import com.dorsarix.health.dto.FriendListDto;
import com.dorsarix.health.dto.FriendRequestListDto;
import com.dorsarix.health.dto.FriendResultDto;
import com.dorsarix.health.dto.UserInfoDto;
import com.library.dto.EmptyDto;
import com.library.http.JsonResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 朋友
 */
public interface FriendApi {

    /**
     * 搜索朋友
     */
    @FormUrlEncoded
    @POST("app/friends/seachFriend.json")
    Call<JsonResult<List<FriendResultDto>>> searchFriend(@Field("phone") String phone);

    /**
     * 添加朋友
     */
    @FormUrlEncoded
    @POST("app/friends/addFriend.json")
    Call<JsonResult<EmptyDto>> addFriend(@Field("uid") String uid);

    /**
     * 新的朋友列表
     */
    @FormUrlEncoded
    @POST("app/friends/getnewFriends.json")
    Call<JsonResult<List<FriendRequestListDto>>> getnewFriends(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);

    /**
     * 朋友列表
     */
    @POST("app/friends/getFriends.json")
    Call<JsonResult<List<FriendListDto>>> getFriends();

    /**
     * 同意添加朋友
     */
    @FormUrlEncoded
    @POST("app/friends/agreeFriends.json")
    Call<JsonResult<EmptyDto>> agreeFriends(@Field("id") String id, @Field("type") int type);

    /**
     * 获取未读消息数量
     */
    @POST("app/friends/unReadNum.json")
    Call<JsonResult<Integer>> unReadNum();

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("app/friends/getInfoBuyHxId.json")
    Call<JsonResult<UserInfoDto>> getUserByhxid(@Field("hxId") String hxId);

}
