package com.quanovio.app.taobaoke.tbkbasemall;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.my.Web;
import com.quanovio.app.taobaoke.malltab.CommodityListTbk;
import com.quanovio.app.taobaoke.malltab.TbkGoodsAdapter;
import com.quanovio.app.taobaoke.malltab.TbkGoodsBean;
import com.quanovio.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.res.IdRes;
import app.res.LayoutRes;

/**
 * The affiliate mall home (the "tbkindex" advert, for signed-in users): the hot items of
 * buyer/tbk/TaobaoHot; an item opens its link in the web view.
 */
public class MallFragmentTbkActivity extends BaseActivity {

    public static final String HOT_PATH = "buyer/tbk/TaobaoHot";

    public TitleBarView titleBar;
    public ListView goodsList;
    public View nodata;
    public List<TbkGoodsBean> goods = new ArrayList<>();
    public TbkGoodsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutRes.activity_tbk_goods);
    }

    @Override
    public void initViews() {
        titleBar = findViewById(IdRes.title_bar);
        goodsList = findViewById(IdRes.goods_list);
        nodata = findViewById(IdRes.nodata);
        adapter = new TbkGoodsAdapter(this, goods);
        goodsList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        goodsList.setOnItemClickListener((parent, view, position, id) ->
                Web.open(this, goods.get(position).getClick_url(), goods.get(position).getTitle(), null));
    }

    @Override
    public void loadData() {
        CommodityListTbk.load(this, HOT_PATH, new HashMap<>(), goods, adapter, nodata);
    }
}
