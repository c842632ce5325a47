/*
 * Shows the saved AutoBean rows from AutoBeanSqlUtil in a ListView and reloads them on every
 * resume. It also wires the title bar: the left button asks MyApp to create an auto entry, but
 * only once overlay permission is granted, and the right button opens settings. ButterKnife fills
 * the view fields in onCreateView and clears them in onDestroyView, so refreshList only works
 * between those two calls; onResume runs inside that window.
 */
package com.zy.click.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zy.click.App.MyApp;
import com.zy.click.Bean.SQL.AutoBean;
import com.zy.click.Bean.SQL.AutoBeanSqlUtil;
import com.zy.click.R;
import com.zy.click.View.LmiotTitleBar;

import app.action.adapter.AutoAdapter;
import app.util.ToastUtils;
import app.util.PermissionUtil;

import java.util.List;

/**
 * The lint suppression covers the constructor that takes a Context. When the system re-creates
 * this fragment it uses the empty constructor, so context stays null.
 */
@SuppressLint("ValidFragment")
public class AutoFragment extends Fragment {

    /**
     * Holds the binding made in onCreateView so onDestroyView can release it.
     */
    private Unbinder unbinder;
    /**
     * Replaced by a new AutoAdapter on each refresh that finds rows, and left as it was when the
     * list is empty.
     */
    private AutoAdapter adapter;
    /**
     * The bound fields must not be private, because the generated binding class assigns them
     * directly.
     */
    @BindView(R.id.id_empty)
    public TextView mIdEmpty;
    @BindView(R.id.id_listview)
    public ListView mIdListview;
    @BindView(R.id.id_lmiot_title_bar)
    public LmiotTitleBar mIdLmiotTitleBar;
    @BindView(R.id.id_zan)
    public ImageView mIdZan;

    private Context context;

    @SuppressLint("ValidFragment")
    public AutoFragment(Context context) {
        this.context = context;
    }

    public AutoFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's parameters are not resolved against
        // the container; the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_auto,null);
        // Must run before the title bar is used, since every bound field is null until then.
        unbinder = ButterKnife.bind(this, view);
        mIdLmiotTitleBar.setOnItemClickListener(new LmiotTitleBar.TitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                // The permission is checked on each click. If it is missing, the user is sent to
                // the overlay settings and nothing is created; a later click tries again.
                if(!PermissionUtil.canDrawOverlays(MyApp.getContext())){
                    ToastUtils.showWarning("请先打开悬浮球权限！");
                    PermissionUtil.openOverlaySettings(MyApp.getContext());
                }else{
                    MyApp.getInstance().createAuto();
                }
            }

            @Override
            public void onRightClick(View view) {
                MyApp.getInstance().openSettings();
            }

            @Override
            public void onBackClick(View view) {

            }
        });
        // The image is hidden unconditionally on this screen.
        mIdZan.setVisibility(View.GONE);
        return view;
    }


    /**
     * Runs on every resume so rows saved elsewhere appear. On an empty result the empty label is
     * shown and any earlier adapter is taken off the list.
     */
    private void refreshList() {
        List<AutoBean> list = AutoBeanSqlUtil.getInstance().searchAll();
        if (list.size() == 0) {
            mIdEmpty.setVisibility(View.VISIBLE);
            mIdListview.setAdapter(null);
        }else{
            mIdEmpty.setVisibility(View.GONE);
            adapter = new AutoAdapter(list,"",0);
            mIdListview.setAdapter(adapter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife returns Unbinder.EMPTY when it finds no binding class, and there is nothing
        // to release in that case.
        if (unbinder != Unbinder.EMPTY) unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshList();
    }
}
