/*
 * Hosts two order lists, buy and rent, in fl_container and switches between them with two tab-like
 * text views. Both fragments are created once in init, and the buy fragment is shown first.
 * nowTabBuyOrRent records the active tab, so tapping it again does nothing. A switch recolours
 * both tabs before swapping the fragment through replaceFragment. The back key finishes the
 * activity instead of stepping back through fragment transactions.
 */
package com.dorsarix.health.ui.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarix.health.R;
import com.library.activity.BaseActivity;

public class OrderActivity extends BaseActivity {
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_rent)
    TextView tvRent;
    OrderBuyFragment orderBuyFragment;
    OrderRentFragment orderRentFragment;
    /**
     * Starts as buy to match the fragment that init shows, and is compared with the literals buy
     * and rent in onClcik.
     */
    private String nowTabBuyOrRent = "buy";
    private final String TAG_BUY = "fragment_buy";
    private final String TAG_RENT = "fragment_rent";

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        orderBuyFragment = new OrderBuyFragment();
        orderRentFragment = new OrderRentFragment();
        replaceFragment(TAG_BUY, orderBuyFragment);

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_order;
    }

    @OnClick({R.id.tv_buy, R.id.tv_rent})
    public void onClcik(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
                // Returning early on the active tab avoids repeating the same fragment
                // transaction.
                if (nowTabBuyOrRent.equals("buy")) return;
                nowTabBuyOrRent = "buy";
                // The active tab takes white text and the 3e44db drawable, while the other takes
                // C666666 text and the ffffff drawable; the rent case mirrors this.
                tvBuy.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvRent.setTextColor(ContextCompat.getColor(mContext, R.color.C666666));

                tvBuy.setBackgroundResource(R.drawable.shape_buy_left_circle_3e44db);
                tvRent.setBackgroundResource(R.drawable.shape_buy_right_circle_ffffff);
                replaceFragment(TAG_BUY, orderBuyFragment);
                break;
            case R.id.tv_rent:

                if (nowTabBuyOrRent.equals("rent")) return;
                nowTabBuyOrRent = "rent";
                tvBuy.setTextColor(ContextCompat.getColor(mContext, R.color.C666666));
                tvRent.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                tvBuy.setBackgroundResource(R.drawable.shape_buy_left_circle_ffffff);
                tvRent.setBackgroundResource(R.drawable.shape_buy_right_circle_3e44db);
                replaceFragment(TAG_RENT, orderRentFragment);
                break;
            default:
                break;
        }
    }

    /**
     * 跳转fragment
     */
    public void replaceFragment(String tag, Fragment fragment) {
        // A fragment already in the manager under this tag is reused in place of the instance
        // passed in.
        boolean mIsExist = true;
        Fragment mFragmnet = getSupportFragmentManager().findFragmentByTag(tag);
        if (mFragmnet == null) {
            mFragmnet = fragment;
            mIsExist = false;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_container, mFragmnet, tag);
        // Only a fragment not found under its tag is pushed on the back stack; a reused one is
        // shown without adding a new entry.
        if (!mIsExist) {
            transaction.addToBackStack(tag);
        }
        // commitAllowingStateLoss lets the switch commit even after the activity state has been
        // saved, at the cost of losing that change if the state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Calling finish bypasses the back stack built by replaceFragment, so one press closes the
        // screen.
        finish();
    }
}
