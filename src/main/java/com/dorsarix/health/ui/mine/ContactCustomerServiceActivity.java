/*
 * Lists customer-service phone numbers together with a service email, and calls the number the
 * user taps. init sets up the list and starts the fetch, and success fills mData and the email
 * line. A tap opens a confirmation dialog. Its right button stores the number in contactPhone and
 * requests the CALL_PHONE permission, and permissionsGranted then dials contactPhone. That field
 * carries the number across the asynchronous permission step.
 */
package com.dorsarix.health.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorsarix.health.R;
import com.dorsarix.health.api.MineApi;
import com.dorsarix.health.dto.CustomListDto;
import com.dorsarix.health.ui.mine.adapter.ContactCustomerServiceAdapter;
import com.dorsarix.health.widget.CustomDialog;
import com.library.activity.BasePermissionActivity;
import com.library.adapter.recyclerview.OnItemListener;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class ContactCustomerServiceActivity extends BasePermissionActivity {

    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.list)
    RecyclerView listView;

    ContactCustomerServiceAdapter mAdapter;

    private MineApi mineApi = Http.http.createApi(MineApi.class);
    List<CustomListDto.CustomsBean> mData = new ArrayList<>();
    /**
     * Set just before the permission request and read by permissionsGranted, so it must already
     * hold the number by then. It stays empty until the first confirmed tap.
     */
    String contactPhone = "";

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_contac_customer_service;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(R.string.Contact_Customer_Service);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        listView.setLayoutManager(manager);

        mAdapter = new ContactCustomerServiceAdapter(mData);
        mAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                // The position indexes mData, the same list the adapter shows, so it maps to the
                // tapped row.
                callCustomeService(mData.get(position).getPhone());
            }
        });
        listView.setAdapter(mAdapter);

        getData();
    }

    private void getData() {
        showLoading();
        mineApi.getCustomList(Hawk.get("hawk_session_id", "")).enqueue(new CallBack<CustomListDto>() {
            @Override
            public void success(CustomListDto response) {
                dismissLoading();

                // Appends the email to the label string with no separator added.
                tvEmail.setText(getString(R.string.customer_service_mailbox) + response.getEmail());
                mData.clear();
                // Replaced in place so the adapter, which was built on this list, shows the
                // change.
                mData.addAll(response.getCustoms());
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                // On failure the error text replaces the title, and the list stays as it was.
                setTitle(errorMsg);
            }
        });
    }

    /**
     * 拨打客服电话
     *
     * @param phone
     */
    private void callCustomeService(final String phone) {
        CustomDialog dialog = new CustomDialog(mContext, "", "确定拨打客服电话？", new String[]{"取消", "确定"});
        dialog.setCallback(new CustomDialog.Callback() {
            @Override
            public void rightCallback() {
                contactPhone =  phone;
                // The call starts only in permissionsGranted; if permission is refused, nothing is
                // dialled here.
                requiresPermission(new String[] {Manifest.permission.CALL_PHONE}, "拨打电话需要权限");
            }

            @Override
            public void leftCallback() {

            }
        });
        dialog.show();
    }

    @Override
    protected void permissionsGranted(String[] perms) {
        // ACTION_CALL dials straight away without the dialer step, which is why the CALL_PHONE
        // permission is requested first.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contactPhone)));
    }
}
