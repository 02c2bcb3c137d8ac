/*
 * Shows one acupoint's details fetched from the server, drawing them with an XWView whose drawing
 * is copied into a MyPhotoView. searchRequest sends the term and MainActivity's device type
 * through QueryApi. setViewData then draws the results into XWView, copies its drawing cache into
 * mPv and fills the text fields from the first result. Location permission is requested on start
 * and again from the music button, and pre_index records which request the permission callbacks
 * answer. The start button returns to MainActivity with the acupoint, song and sickness names as
 * extras and closes this screen.
 */
package com.dorsarix.health.ui.query;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarix.health.R;
import com.dorsarix.health.api.QueryApi;
import com.dorsarix.health.dto.XWResultDto;
import com.dorsarix.health.ui.MainActivity;
import com.dorsarix.health.ui.manager.ManagerFragment;
import com.dorsarix.health.widget.MyPhotoView;
import com.dorsarix.health.widget.XWView;
import com.library.activity.BasePermissionActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.library.utils.LogUtil;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class XWSearchActivity extends BasePermissionActivity {

    /**
     * Static handle to the live activity, set in init and cleared in onDestroy.
     */
    public static XWSearchActivity INSTANCE;

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.xw)
    XWView mXw;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.tv_perform)
    TextView mTvPerform;
    @BindView(R.id.pv)
    MyPhotoView mPv;
    @BindView(R.id.ll_zl)
    LinearLayout mLlZl;
    @BindView(R.id.lin_wx)
    LinearLayout LinWx;
    public ProgressDialog mProgressDialog;
    /**
     * Acupoint name searched for; it is also sent to MainActivity as the xuewei extra when the
     * start button is pressed.
     */
    private String mText;
    /**
     * When true, the mLlZl bar is shown and the title changes.
     */
    private boolean mShowBottom;
    private String mSongName;
    private String mSickName;
    /**
     * Created when the activity object is constructed, before any lifecycle method runs.
     */
    private QueryApi mQueryApi = Http.http.createApi(QueryApi.class);
    /**
     * Last search result. The permission callbacks check it before hooking XWView's update
     * listener, which setViewData hooks as well.
     */
    private List<XWResultDto> response;

    /**
     * Permissions checked before each request; the requests themselves pass the same two
     * permissions in a new array.
     */
    private static String[] music_pre = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    // 1: requested on start, 2: requested from the music button
    private int pre_index = 0;

    @Override
    protected void onGetBundle(Bundle bundle) {
        mText = bundle.getString("text");
        mShowBottom = bundle.getBoolean("show_bottom");
        mSongName = bundle.getString("song_name");
        mSickName = bundle.getString("sick_name");
        LogUtil.e("歌曲名=" + mSongName);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        INSTANCE = this;
        setTitle(R.string.query);

        initListener();

        mProgressDialog = new ProgressDialog(mContext);

        if (mShowBottom) {
            mLlZl.setVisibility(View.VISIBLE);
            setTitle(getString(R.string.xuewei_zhiliao));
        } else {
            mLlZl.setVisibility(View.GONE);
        }
        // With a term from the caller, the search box is hidden and the search runs at once; with
        // none, the user types one.
        if (!CheckUtil.isNull(mText)) {
            mEtSearch.setText(mText);
            mEtSearch.setVisibility(View.GONE);
            searchRequest(mText);
        }

        // LinWx is shown while the request is pending, and either permission callback hides it
        // again.
        if (!EasyPermissions.hasPermissions(this, music_pre)) {
            LinWx.setVisibility(View.VISIBLE);
            requiresPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION},
                    getString(R.string.connect_device_need_location_permission));
            // Marks this as the start request, so the callbacks hook the update listener instead
            // of calling connectFirstOperate.
            pre_index = 1;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so the static field stops pointing at a destroyed activity.
        INSTANCE = null;
    }

    private void initListener() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the unspecified and search action ids start a search. mText takes the
                // trimmed text even when it is blank, and the start button sends mText as it is.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String s = mEtSearch.getText().toString().trim();
                    mText = s;
                    if (!CheckUtil.isNull(s)) {
                        searchRequest(s);
                    }
                }
                return true;
            }
        });
    }

    @Override
    protected void permissionsGranted(String[] perms) {
        LinWx.setVisibility(View.GONE);
        // For the start request, the listener is hooked only if a result has already arrived;
        // otherwise setViewData hooks it when the result comes.
        if (pre_index == 1) {
            if (response != null) {
                mXw.mOnUpdateListener = new XWView.OnUpdateListener() {
                    @Override
                    public void onUpdate(Bitmap bitmap) {
                        mPv.invalidate();
                    }
                };
            }
        } else if (pre_index == 2) {
            // For the music-button request, mGoTo is set to 2 before connectFirstOperate runs on
            // MainActivity's ManagerFragment; nothing happens if that fragment is null.
            if (MainActivity.INSTANCE.mManagerFragment != null) {
                MainActivity.INSTANCE.mGoTo = 2;
                ((ManagerFragment) MainActivity.INSTANCE.mManagerFragment).connectFirstOperate();
            }

        }
    }

    @Override
    public void permissionsDenied() {
        super.permissionsDenied();
        LinWx.setVisibility(View.GONE);
        // On denial only the start case hooks the listener; the music-button request has nothing
        // more to do.
        if (pre_index == 1) {
            if (response != null) {
                mXw.mOnUpdateListener = new XWView.OnUpdateListener() {
                    @Override
                    public void onUpdate(Bitmap bitmap) {
                        mPv.invalidate();
                    }
                };
            }
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_xw_search;
    }

    private void searchRequest(String text) {
        showLoading();
        // The device type is sent as a decimal string, e.g. type 2 becomes "2". Both callbacks
        // dismiss the loading indicator before handling the outcome.
        mQueryApi.seachAcupoint(text, MainActivity.INSTANCE.mDeviceType + "").enqueue(new CallBack<List<XWResultDto>>() {
            @Override
            public void success(List<XWResultDto> response) {
                dismissLoading();
                setViewData(response);
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }

    private void setViewData(List<XWResultDto> response) {
        // Stored so the permission callbacks can tell that a result has arrived.
        this.response = response;
        // mXw is made visible before setData and the drawing-cache copy. Afterwards it is set
        // INVISIBLE, which keeps its space in the layout.
        mXw.setVisibility(View.VISIBLE);
        mXw.setData(response, MainActivity.INSTANCE.mDeviceType);
        // mPv redraws on each XWView update; hooked here, as a result may come after the
        // permission callbacks (or with no request at all, once permission is held).
        mXw.mOnUpdateListener = new XWView.OnUpdateListener() {
            @Override
            public void onUpdate(Bitmap bitmap) {
                mPv.invalidate();
            }
        };
        // Only the first result's name, location and symptom are shown, each after its label
        // string. On a null or empty result mXw stays visible and a toast reports that nothing was
        // found.
        if (response != null && response.size() != 0) {
            mTvName.setText(getString(R.string.xw_s) + " " + response.get(0).getName());
            mTvLocation.setText(getString(R.string.location_s) + " " + response.get(0).getLocation());
            mTvPerform.setText(getString(R.string.sjzj_s) + " " + response.get(0).getSymptom());
            mPv.setImageBitmap(mXw.getDrawingCache());
            mXw.setVisibility(View.INVISIBLE);
        } else {
            showToast(getString(R.string.find_xw_no_result));
        }

    }

    @OnClick({R.id.tv_start, R.id.tv_music})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start:
                // Hands the acupoint, song and sickness names to MainActivity with isXuewei set to
                // true, then finishes this activity.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("isXuewei", true);
                intent.putExtra("xuewei", mText);
                intent.putExtra("song_name", mSongName);
                intent.putExtra("jibing", mSickName);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_music:
                // Without location permission, the music button first requests it and sets
                // pre_index to 2 so permissionsGranted completes the action; with permission held,
                // it acts at once.
                if (!EasyPermissions.hasPermissions(this, music_pre)) {
                    LinWx.setVisibility(View.VISIBLE);
                    requiresPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION},
                            getString(R.string.connect_device_need_location_permission));
                    pre_index = 2;
                } else {
                    if (MainActivity.INSTANCE.mManagerFragment != null) {
                        MainActivity.INSTANCE.mGoTo = 2;
                        ((ManagerFragment) MainActivity.INSTANCE.mManagerFragment).connectFirstOperate();
                    }
                }
                break;
        }
    }
}
