/*
 * Redeems a coupon code that the user types in. The finish button calls receiveCoupon, which
 * refuses empty input with a prompt and otherwise posts the code with the stored session id. On
 * success the screen closes; on failure it shows the server's message and leaves the code in place
 * for another try.
 */
package com.dorsarix.health.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarix.health.R;
import com.dorsarix.health.api.MineApi;
import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.orhanobut.hawk.Hawk;

/**
 * 领取优惠券
 */
public class GetCouponActivity extends BaseActivity {

	@BindView(R.id.et_value)
	EditText etValue;

	private MineApi mineApi = Http.http.createApi(MineApi.class);


	@Override
	protected void init(Bundle savedInstanceState) {
		setTitle(getString(R.string.get_coupon));

	}

	/**
	 * This screen takes no arguments from the caller.
	 */
	@Override
	protected void onGetBundle(Bundle bundle) {

	}

	@Override
	protected int getViewId() {
		return R.layout.activity_get_coupon;
	}

	@OnClick(R.id.btn_finish)
	public void onClcik(View view){
		switch (view.getId()){
			case R.id.btn_finish:
				receiveCoupon();
				break;
			default:
				break;
		}
	}


	public void receiveCoupon() {
		if (CheckUtil.isNull(etValue.getText().toString())){
			showToast(getString(R.string.please_input_coupon));
			return;
		}
		showLoading();
		// Unlike the profile edit screens, no result code is set, so on close the caller gets the
		// default RESULT_CANCELED.
		mineApi.receiveCoupon(Hawk.get("hawk_session_id",""),etValue.getText().toString())
				.enqueue(new CallBack<EmptyDto>() {
					@Override
					public void success(EmptyDto response) {
						finish();
						dismissLoading();
					}

					@Override
					public void fail(int code, String errorMsg) {
						dismissLoading();
						showToast(errorMsg);
					}
				});
	}



}
