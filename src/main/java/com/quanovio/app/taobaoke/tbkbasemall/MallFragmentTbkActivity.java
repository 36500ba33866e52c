/*
 * Supplies the list screen's data source: loadData hands HOT_PATH, an empty parameter map and the
 * inherited list, adapter and empty-state view to the inherited load.
 */
package com.quanovio.app.taobaoke.tbkbasemall;

import com.quanovio.app.taobaoke.malltab.CommodityListTbk;

import java.util.HashMap;

/**
 * The affiliate mall home (the "tbkindex" advert, for signed-in users): the item list screen, on
 * the hot items of buyer/tbk/TaobaoHot; an item opens its link in the web view.
 */
public class MallFragmentTbkActivity extends CommodityListTbk {

    public static final String HOT_PATH = "buyer/tbk/TaobaoHot";

    @Override
    public void loadData() {
        load(this, HOT_PATH, new HashMap<>(), goods, adapter, nodata);
    }
}
