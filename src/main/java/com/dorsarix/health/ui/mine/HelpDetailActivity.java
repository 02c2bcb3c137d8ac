/*
 * Loads one help entry by the id passed in the bundle and shows its content text. onGetBundle must
 * store the id before init calls getData, which requests the entry with the stored session id. On
 * success the content fills tvContent; on failure the server's message is shown.
 */
package com.dorsarix.health.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.dorsarix.health.R;
import com.dorsarix.health.api.MineApi;
import com.dorsarix.health.dto.HelpDetailDto;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

/**
 * 帮助中心详情
 */
public class HelpDetailActivity extends BaseActivity {

	@BindView(R.id.tv_content)
	TextView tvContent;

	/**
	 * Filled from the bundle's "id" string, which HelpCenterActivity sets from the tapped entry.
	 */
	private String id;

	private MineApi mineApi = Http.http.createApi(MineApi.class);

	@Override
	protected void init(Bundle savedInstanceState) {
		setTitle(R.string.help_detail);
		getData();
	}

	@Override
	protected void onGetBundle(Bundle bundle) {
		if (bundle != null){
			id = bundle.getString("id","");
		}
	}

	@Override
	protected int getViewId() {
		return R.layout.activity_help_center_detail;
	}

	private void getData(){
		mineApi.getHelpDetail(Hawk.get("hawk_session_id",""),id).enqueue(new CallBack<HelpDetailDto>() {
			@Override
			public void success(HelpDetailDto response) {
				dismissLoading();
				// The text is placed as received, with no formatting applied.
				tvContent.setText(response.getContent());
			}

			@Override
			public void fail(int code, String errorMsg) {
				showToast(errorMsg);
				dismissLoading();
			}
		});
	}

}
