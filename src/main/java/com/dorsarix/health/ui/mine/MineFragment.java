/*
 * Profile tab that shows the user's avatar and name and routes each menu row tap to its screen.
 * init reorders two rows according to MainActivity.INSTANCE.mDeviceType and then fetches user
 * info. Tapping the avatar opens a single-image picker with camera and square crop; the result is
 * previewed locally, uploaded as multipart, and a successful upload fetches user info again. An OK
 * result from the user data screen also fetches again. A user info failure with code 5000103
 * restarts at login in a cleared task.
 */
package com.dorsarix.health.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarix.health.R;
import com.dorsarix.health.api.MineApi;
import com.dorsarix.health.dto.GetUserInfoDto;
import com.dorsarix.health.ui.MainActivity;
import com.dorsarix.health.ui.auth.LoginActivity;
import com.library.activity.BaseFragment;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.glide.GlideUtil;
import com.library.widget.CircleImageView;
import com.orhanobut.hawk.Hawk;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MineFragment extends BaseFragment {

    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_mine_case)
    LinearLayout mLlMineCase;
    @BindView(R.id.ll_my_equipment)
    LinearLayout mLlMyEquipment;
    @BindView(R.id.ll_1)
    LinearLayout mLl1;
    @BindView(R.id.ll_2)
    LinearLayout mLl2;

    @Override
    protected int getViewId() {
        return R.layout.fragment_mine;
    }

    private MineApi mineApi = Http.http.createApi(MineApi.class);

    @Override
    protected void init(Bundle savedInstanceState) {
        // The picker is started with this fragment, so its result is delivered to this fragment's
        // onActivityResult.
        mFragment = this;
        // Each row is removed from its current parent before addView, because Android rejects
        // adding a view that still has a parent. With device type 2, equipment goes into mLl1 and
        // the case row into mLl2; otherwise the case row goes into mLl1 and equipment goes first
        // in mLl2.
        if (MainActivity.INSTANCE.mDeviceType == 2) {
            ((ViewGroup) mLlMineCase.getParent()).removeView(mLlMineCase);
            ((ViewGroup) mLlMyEquipment.getParent()).removeView(mLlMyEquipment);
            mLl1.addView(mLlMyEquipment);
            mLl2.addView(mLlMineCase);
            // INVISIBLE rather than GONE keeps the hidden case row's space in mLl2.
            mLlMineCase.setVisibility(View.INVISIBLE);
        } else {
            ((ViewGroup) mLlMyEquipment.getParent()).removeView(mLlMyEquipment);
            ((ViewGroup) mLlMineCase.getParent()).removeView(mLlMineCase);
            mLl1.addView(mLlMineCase);
            mLl2.addView(mLlMyEquipment, 0);
            mLlMineCase.setVisibility(View.VISIBLE);
        }
        getUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getUserInfo() {
        mineApi.getUserInfo(Hawk.get("hawk_session_id", "")).enqueue(new CallBack<GetUserInfoDto>() {
            @Override
            public void success(GetUserInfoDto response) {
                GlideUtil.loadPicture(response.getAvatar(), ivAvatar, R.mipmap.tab_mine_icon_unchec);
                tvName.setText(response.getUsername());
            }

            @Override
            public void fail(int code, String errorMsg) {
                showToast(errorMsg);
                // Only failure code 5000103 leads to the login screen; every other failure shows
                // the toast alone.
                if (code == 5000103) {
                    Intent loginActivity = new Intent(mContext, LoginActivity.class);
                    // NEW_TASK with CLEAR_TASK removes the activities already in the task, so Back
                    // from login cannot return to this screen.
                    loginActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    MineFragment.this.startActivity(loginActivity);
                    finish();
                }
            }
        });
    }

    @OnClick({R.id.ll_user_data, R.id.iv_avatar, R.id.ll_coupon, R.id.ll_my_equipment, R.id.ll_mine_case, R.id.ll_mine_order, R.id.ll_mine_evaluate, R.id.ll_mine_wallet, R.id.ll_commission_manage, R.id.ll_shop_information, R.id.ll_seting, R.id.ll_mine_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_user_data:
                // GET_USER_DATA brings the result back to onActivityResult, which fetches user
                // info again when the result is OK.
                startForResult(null, GET_USER_DATA, UserDataActivity.class);
                break;
            case R.id.iv_avatar:
                showPickUp();
                break;
            case R.id.ll_coupon:
                startActivity(null, CouponActivity.class);
                break;
            case R.id.ll_my_equipment:
                startActivity(null, MyEquipmentActivity.class);
                break;
            case R.id.ll_mine_case:
                startActivity(null, MyCaseActivity.class);
                break;
            case R.id.ll_mine_order:
                startActivity(null, OrderActivity.class);
                break;
            case R.id.ll_mine_evaluate:
                startActivity(null, MyEvaluateActivity.class);
                break;
            case R.id.ll_mine_wallet:
                startActivity(null, MyWalletActivity.class);
                break;
            case R.id.ll_commission_manage:
                startActivity(null, MyCommissionActivity.class);
                break;
            case R.id.ll_shop_information:
                startActivity(null, MyShopActivity.class);
                break;
            case R.id.ll_seting:
                startActivity(null, SettingActivity.class);
                break;
            case R.id.ll_mine_message:
                startActivity(null, MessageCenterActivity.class);
                break;
        }
    }

    /**
     * Request codes let onActivityResult tell picker results apart from user data results.
     */
    private static final int REQUEST_CODE_PHOTO = 2001;
    //跳转个人资料更新刷新头像等信息
    private static final int GET_USER_DATA = 2002;
    private Fragment mFragment;

    private void showPickUp() {
        // Picker config: one image at most, camera allowed, cropped to a 1:1 square of 200 by 200.
        ImgSelConfig config = new ImgSelConfig.Builder(getContext(), new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                GlideUtil.loadPicture(path, imageView);
            }
        })
                .needCamera(true)
                .needCrop(true)
                .maxNum(1)
                .cropSize(1, 1, 200, 200)
                .build();
        ImgSelActivity.startActivity(mFragment, config, REQUEST_CODE_PHOTO);
    }

    /**
     * 上传头像路径
     */
    String picPath = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case REQUEST_CODE_PHOTO:
                // The picker returns its paths under "result"; only the first is used, since
                // maxNum is 1.
                List<String> pathList = data.getStringArrayListExtra("result");
                // picPath keeps the path part of the file URI for the File built in upLoadAvatar,
                // while the preview loads the URI form itself.
                picPath = Uri.parse("file:///" + pathList.get(0)).getPath();
                GlideUtil.loadPicture("file:///" + pathList.get(0), ivAvatar);
                // The local preview appears before the upload finishes, so if the upload fails the
                // screen still shows the picked image.
                upLoadAvatar();
                break;
            case GET_USER_DATA:
                getUserInfo();
                break;
        }
    }

    /**
     * Reads picPath, so it expects a picked image to have been stored first. The session id is
     * sent as a plain part taken from Http.sessionId, and the image goes under the form field
     * "avatar".
     */
    public void upLoadAvatar() {
        mContext.showLoading();
        File uploadFile = new File(picPath);
        RequestBody sessionId = RequestBody.create(null, Http.sessionId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), uploadFile);
        MultipartBody.Part avatarBody = MultipartBody.Part.createFormData("avatar", uploadFile.getName(), requestBody);
        mineApi.updateAvatar(sessionId, avatarBody).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                mContext.dismissLoading();
                // Fetches again so the avatar and name shown come from the server after the
                // upload.
                getUserInfo();
            }

            @Override
            public void fail(int code, String errorMsg) {
                mContext.dismissLoading();
                mContext.showToast(errorMsg);
            }
        });
    }

}
