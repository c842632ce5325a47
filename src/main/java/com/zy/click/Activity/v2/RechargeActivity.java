/*
 * Membership purchase screen that shows the device id, the VIP status and a horizontal list of
 * products, and lets the user pick one and pay. initData registers with EventBus, loads the
 * products and draws the VIP state. onResume requests a token or refreshes the VIP info, and each
 * VipChangedEvent redraws that state. The recharge button makes sure a token exists, creates an
 * order for the selected product and opens the payment page in BaseWebActivity.
 */
package com.zy.click.Activity.v2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.click.Activity.v2.bean.HttpResponse;
import com.zy.click.Activity.v2.bean.IHttpResponse;
import com.zy.click.Activity.v2.bean.ProductBean;
import com.zy.click.Activity.v2.bean.VipChangedEvent;
import com.zy.click.App.MyApp;
import com.zy.click.R;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import app.config.ApiConfig;
import app.network.ApiCallbacks;
import app.util.DeviceIdUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BaseActivity {

    @BindView(R.id.desText)
    public TextView desText;
    @BindView(R.id.uidText)
    public TextView uidText;
    @BindView(R.id.rechargeBtn)
    public TextView rechargeBtn;
    @BindView(R.id.productsListLayout)
    public RecyclerView recyclerView;
    @BindView(R.id.payLayout)
    public View payLayout;
    @BindView(R.id.toolLayout)
    public View toolLayout;
    /**
     * Shared with ProductAdapter, which highlights the item that is this same object.
     */
    private ProductAdapter adapter;
    private ProductBean selectedProduct;

    private void pay() {
        // Does nothing until a product is selected; loadProducts selects the first one.
        if (selectedProduct != null) {
            showLoading();
            ApiCallbacks.createOrder(selectedProduct.id, new IHttpResponse<String>() {
                @Override
                public void onResponse(HttpResponse<String> response) {
                    dismissLoading();
                    // An errorCode of 1 means success here and in the other callbacks, and
                    // userData then holds the order id placed into the payment page URL.
                    if (response.errorCode == 1) {
                        String url = String.format("%s/pay/pay.html?order_id=%s&pay_type=alp_h5&from=android"
                                , ApiConfig.BASE_URL, response.userData);
                        // With an empty title the header takes the page's own title once it loads,
                        // and the nav bar is shown.
                        BaseWebActivity.startPage(RechargeActivity.this, "", url
                                , true);
                    } else {
                        showToast(response.errorMsg);
                    }
                }
            });
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(manager);

        // The list starts empty and loadProducts fills it.
        adapter = new ProductAdapter(R.layout.view_product, null);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Uses the activity's adapter, and the bounds check drops clicks on positions no
                // longer in the list.
                List<ProductBean> list = RechargeActivity.this.adapter.getData();
                if (list != null && list.size() > 0) {
                    if (position >= 0 && position < list.size()) {
                        selectedProduct = list.get(position);
                        // Rebinds every item so the old highlight clears and the new one appears.
                        RechargeActivity.this.adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void loadProducts() {
        ApiCallbacks.getProductList(new IHttpResponse<List<ProductBean>>() {
            @Override
            public void onResponse(HttpResponse<List<ProductBean>> response) {
                if (response.errorCode == 1) {
                    if (response.userData != null && response.userData.size() > 0) {
                        // Selected before setList so the first item is already highlighted when it
                        // is first drawn. A null or empty list leaves the screen as it was, with
                        // no message.
                        selectedProduct = response.userData.get(0);
                        adapter.setList(response.userData);
                    }
                } else {
                    showToast("加载产品列表失败，请检查网络连接是否正常");
                }
            }
        });
    }

    private void updateVipUi() {
        uidText.setText(DeviceIdUtils.generateDeviceId());
        desText.setText(MyApp.getInstance().getVipStatusText());
        // Permanent members see only the status. Time-limited members get the renew label and
        // non-members the open label, with the product list, pay area and tool area shown in both
        // cases.
        if (MyApp.getInstance().isVip()) {
            if (MyApp.getInstance().isVipForever()) {
                recyclerView.setVisibility(View.GONE);
                payLayout.setVisibility(View.GONE);
                toolLayout.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                payLayout.setVisibility(View.VISIBLE);
                toolLayout.setVisibility(View.VISIBLE);
                rechargeBtn.setText("立即续费");
            }
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            payLayout.setVisibility(View.VISIBLE);
            toolLayout.setVisibility(View.VISIBLE);
            rechargeBtn.setText("立即开通");
        }
    }

    public static void start(Context activity) {
        Intent intent = new Intent(activity, RechargeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public boolean useButterKnife() {
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.titleBarLayout).init();
        // Paired with the unregister in onDestroy; onVipChangedEvent is only delivered while
        // registered.
        EventBus.getDefault().register(this);
        initRecyclerView();
        loadProducts();
        updateVipUi();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.rechargeBtn})
    public void onRechargeClick() {
        // With no token, the device logs in first and the token is saved, then pay runs. Each
        // request shows its own loading dialog.
        if (MyApp.getInstance().hasToken()) {
            pay();
        } else {
            showLoading();
            ApiCallbacks.deviceLogin(new IHttpResponse<String>() {
                @Override
                public void onResponse(HttpResponse<String> response) {
                    dismissLoading();
                    if (response.errorCode == 1) {
                        MyApp.getInstance().setToken(response.userData);
                        pay();
                    } else {
                        showToast("请求失败，请检查网络连接是否正常");
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the screen returns to the foreground: a token request when none is
        // stored, otherwise a VIP refresh.
        if (!MyApp.getInstance().hasToken()) {
            MyApp.getInstance().requestToken();
        } else {
            MyApp.getInstance().refreshVipInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipChangedEvent(final VipChangedEvent event) {
        updateVipUi();
    }

    public class ProductAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {

        public ProductAdapter(@LayoutRes int layoutResId, @Nullable List<ProductBean> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, ProductBean item) {
            // Compared by reference, so the highlight only follows objects the adapter itself
            // holds.
            if (item == selectedProduct) {
                helper.setBackgroundResource(R.id.itemLayout, R.drawable.product_sel_bg);
            } else {
                helper.setBackgroundResource(R.id.itemLayout, R.drawable.product_bg);
            }
            TextView originalText = helper.getView(R.id.price_text);
            originalText.getPaint().setAntiAlias(true);
            // The list price is drawn struck through next to the discounted price.
            originalText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setText(R.id.titleText, item.plan_name);
            helper.setText(R.id.discount_price_text, formatPrice(item.price));
            // The list price and flag depend on position. Items 0, 1 and 2 get fixed list prices
            // of ￥59, ￥89 and ￥129, and only the first two show a flag image. From index 3 on, no
            // list price is set and the flag is hidden.
            int priceTier = getItemPosition(item);
            if (priceTier == 0) {
                helper.setText(R.id.price_text, "￥59");
                helper.setImageResource(R.id.flagView, R.mipmap.icon_xs);
                helper.setVisible(R.id.flagView, true);
            } else if (priceTier == 1) {
                helper.setText(R.id.price_text, "￥89");
                helper.setImageResource(R.id.flagView, R.mipmap.icon_rc);
                helper.setVisible(R.id.flagView, true);
            } else if (priceTier == 2) {
                helper.setText(R.id.price_text, "￥129");
                helper.setVisible(R.id.flagView, false);
            } else {
                helper.setVisible(R.id.flagView, false);
            }
        }
    }

    /**
     * Trims trailing zeros, then a dangling point, from the double's string form. For example 12.0
     * goes "12.0" → "12." → "12", while 12.5 stays "12.5". The indexOf check only trims strings
     * with a point after their first character.
     */
    public static String formatPrice(final double price) {
        String str = "" + price;
        if (str.indexOf(".") > 0) {
            str = str.replaceAll("0+?$", "");
            str = str.replaceAll("[.]$", "");
        }
        return str;
    }

    /**
     * Applies the same trimming to an already formatted string, so "30.00" becomes "30." and then
     * "30".
     */
    public static String trimZeros(String str) {
        if (str.indexOf(".") > 0) {
            str = str.replaceAll("0+?$", "");
            str = str.replaceAll("[.]$", "");
        }
        return str;
    }
}
