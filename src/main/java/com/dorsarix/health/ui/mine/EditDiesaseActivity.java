/*
 * Lets the user review a semicolon-separated sickness list taken from a GetUserInfoDto and save it
 * back to the server. onGetBundle must supply the DTO before init runs, because init splits the
 * string into one RoleDto per entry for the adapter. The finish button joins the entries in mData
 * back together with semicolons and sends them with the other profile fields unchanged. A
 * successful save returns RESULT_OK and closes the screen.
 */
package com.dorsarix.health.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarix.health.R;
import com.dorsarix.health.api.MineApi;
import com.dorsarix.health.dto.GetUserInfoDto;
import com.dorsarix.health.dto.RoleDto;
import com.dorsarix.health.ui.auth.adapter.CreateRolesAdapters;
import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.widget.NListView;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改疾病
 */
public class EditDiesaseActivity extends BaseActivity {

	@BindView(R.id.list)
	NListView mListView;

	CreateRolesAdapters mAdapter;

	/**
	 * The adapter shares this list, so the entries saved are whatever mData holds when the finish
	 * button is tapped.
	 */
	List<RoleDto> mData = new ArrayList<>();

	GetUserInfoDto getUserInfoDto;

	private MineApi mineApi = Http.http.createApi(MineApi.class);

	@Override
	protected void onGetBundle(Bundle bundle) {
		if (bundle != null){
			getUserInfoDto = (GetUserInfoDto) bundle.getSerializable("GetUserInfoDto");
		}
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		setTitle(getString(R.string.edit_disease));

		// Each piece becomes an item numbered by its position, e.g. "a;b" gives RoleDto(0,"a") and
		// RoleDto(1,"b"); String.split drops trailing empty pieces, so "a;b;" gives the same two
		// items.
		String[] stringArray = getUserInfoDto.getSickness().split(";");
		for(int i=0;i<stringArray.length;i++){
			mData.add(new RoleDto(i,stringArray[i]));
		}

		mAdapter = new CreateRolesAdapters(mContext,mData);
		mListView.setAdapter(mAdapter);
	}

	@Override
	protected int getViewId() {
		return R.layout. activity_edit_disease;
	}

	@OnClick(R.id.btn_finish)
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.btn_finish:
				String sicknessStr = "";
				// A separator goes before every entry except the first, so [a, b, c] becomes
				// "a;b;c" and an empty list sends "".
				for(int i=0;i< mData.size();i++){
					if (i == 0){
						sicknessStr += mData.get(i).getDesiceName();
					}else{
						sicknessStr += (";"+mData.get(i).getDesiceName());
					}
				}
				updateUserInfo(sicknessStr);
				break;
			default:
				break;
		}
	}


	private void updateUserInfo(String sicknessStr){
		showLoading();
		// Username, sex and age are resent from the DTO as it was loaded, so only the sickness
		// field changes.
		mineApi.updateUserInfo(Hawk.get("hawk_session_id",""),getUserInfoDto.getUsername(),getUserInfoDto.getSex(),getUserInfoDto.getAge(),sicknessStr)
				.enqueue(new CallBack<EmptyDto>() {
					@Override
					public void success(EmptyDto response) {
						dismissLoading();
						setResult(Activity.RESULT_OK);
						finish();
					}

					@Override
					public void fail(int code, String errorMsg) {
						// On failure the screen stays open with its edits, so the user can tap
						// finish again.
						showToast(errorMsg);
						dismissLoading();
					}
				});
	}



}
