/*
 * Binds the hot-activity block: one advert image, a horizontal RecyclerView of activity items and
 * a "more" link. Tapping the link picks up the account token, if there is one, and calls
 * requestLocation. That method either reuses coordinates cached in static fields, or asks for
 * permissions, gets a fix through MapManager, caches it and passes it to a CrowdLinkCallback that
 * opens the web list. Every instance shares the static coordinates, so once one fix succeeds,
 * later taps in any holder skip the permission and location steps.
 */
package app.mall.holder;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.quanovio.app.base.base.BaseActivity;
import com.quanovio.app.base.fragment.mall.adapter.bean.HotActiveVideoBean;
import com.quanovio.app.base.fragment.mall.adapter.crowd.ActiveScoreRecyleViewAdapter;
import com.quanovio.app.base.fragment.mall.model.AdvertEntity;
import com.quanovio.app.lg4e.entity.Account;

import app.base.fragment.PermissionCallback;
import app.core.AppContext;
import app.mall.adapter.holder.GenericViewHolder;
import lib.shop.app.common.toast.ToastUtils;
import app.util.AdvertRouter;
import app.util.ImageLoader;
import app.util.MapManager;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;

import java.util.ArrayList;
import java.util.List;

//热门活动数据
public class CrowdProductsViewHolder extends GenericViewHolder<HotActiveVideoBean.ActivesBean> {

    /**
     * This is the adapter's backing list. It is cleared at the start of bind, so a bean with a
     * null item list leaves it empty.
     */
    public List<HotActiveVideoBean.ActivesBean.ListBeanX> activeItems = new ArrayList<>();
    public RecyclerView activeRecyclerView;
    public ActiveScoreRecyleViewAdapter activeAdapter;

    public ImageView advImage;

    public TextView moreActiveView;

    public CrowdProductsViewHolder(View v) {
        super(v);

        activeRecyclerView = (RecyclerView) v.findViewById(IdRes.active_products_rv);
        advImage = (ImageView) v.findViewById(IdRes.crowd_advt);
        moreActiveView = (TextView) v.findViewById(IdRes.more_active_score);
    }

    public static CrowdProductsViewHolder create(Context context, ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(LayoutRes.crowd_products_view_item, parent, false);
        return new CrowdProductsViewHolder(view);
    }

    @Override
    public void bind(final Context context, HotActiveVideoBean.ActivesBean date) {
        if(date == null) return;
        // Stored on the holder so the click listener and the static getters that CrowdLinkCallback
        // uses reach the context of the latest bind.
        this.context = context;
        activeItems.clear();

        final List<AdvertEntity> adverts = date.getAdvert();
        // A null or empty advert list loads no advert.
        loadAdvert(context, advImage, adverts != null && !adverts.isEmpty() ? adverts.get(0) : null);

        List<HotActiveVideoBean.ActivesBean.ListBeanX> list = date.getList();
        // A null list from the bean adds no items.
        if (list != null) {
            activeItems.addAll(list);
        }

        // The first bind creates the adapter and a horizontal LinearLayoutManager; later binds
        // only notify after the list is refilled.
        if (activeAdapter == null) {
            activeAdapter = new ActiveScoreRecyleViewAdapter(context, activeItems);
            LinearLayoutManager llm = new LinearLayoutManager(context);
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            activeRecyclerView.setLayoutManager(llm);
            activeRecyclerView.setAdapter(activeAdapter);
        } else {
            activeAdapter.notifyDataSetChanged();
        }

        // Each bind sets a new listener, replacing the old one, so a tap always reads the current
        // account.
        moreActiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Account account = AppContext.getInstance().getAccount();
                // accessToken is replaced only by a non-empty token; otherwise it keeps its
                // previous value, which starts as "app".
                if (account != null && !TextUtils.isEmpty(account.getAccessToken())) {
                    accessToken = account.getAccessToken();
                }
                requestLocation(CrowdProductsViewHolder.this.context, new CrowdLinkCallback(CrowdProductsViewHolder.this, accessToken));
            }
        });
    }

    /**
     * Cached coordinates as decimal strings, static and so shared by every instance. Once both are
     * non-empty, requestLocation answers from them at once.
     */
    public static String longitude, latitude;

    public static String setLongitude(String result) {
        longitude = result;
        return longitude;
    }

    public static String setLatitude(String result) {
        latitude = result;
        return latitude;
    }

    /**
     * Passed to CrowdLinkCallback as its device value.
     */
    public String accessToken = "app";
    public static String getLongitude() {
        return longitude;
    }
    public static String getLatitude() {
        return latitude;
    }

    /**
     * All six static getters return the same stored context. CrowdLinkCallback uses them to build
     * the intent, read the title string and start the activity.
     */
    public static Context getFallbackContext(CrowdProductsViewHolder holder) {
        return holder.context;
    }

    public static Context getFallbackResources(CrowdProductsViewHolder holder) {
        return holder.context;
    }

    public static Context getFallbackActivityContext(CrowdProductsViewHolder holder) {
        return holder.context;
    }

    public static Context getLinkContext(CrowdProductsViewHolder holder) {
        return holder.context;
    }

    public static Context getLinkResources(CrowdProductsViewHolder holder) {
        return holder.context;
    }

    public static Context getLinkActivityContext(CrowdProductsViewHolder holder) {
        return holder.context;
    }

    /**
     * A null entity returns early, so the image view and its earlier click listener are left as
     * they were.
     */
    public final void loadAdvert(final Context context, ImageView imageView, final AdvertEntity entity) {
        if (entity == null) {
            return;
        }
        ImageLoader.loadBitmapDisplay(context, entity.getImage(), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdvertRouter.openAdvert(context, entity);
            }
        });
    }

    //获取定位对象
    public static void requestLocation(final Context context, final LocationCallback callback) {
        // Cache hit: when both strings are non-empty, the callback runs right away with no
        // permission prompt and no new fix.
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            if (callback != null) {
                callback.onLocated(latitude, longitude);
            }
            return;
        }
        BaseActivity activity = null;
        // The permission request needs BaseActivity's requestPermissionsWithCallback, so any other
        // kind of context goes straight to onFail.
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
        if (activity == null) {
            if (callback != null) {
                callback.onFail();
            }
            return;
        }
        final BaseActivity activityContext = activity;
        // Phone-state, coarse and fine location are requested together. onGranted starts locating,
        // and onDenied shows a toast and then fails.
        activity.requestPermissionsWithCallback(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionCallback() {
            @Override
            public void onGranted() {
                MapManager.init(new MapManager.LocationCallback() {
                    @Override
                    public void onLocation(BDLocation bdLocation) {
                        // A zero latitude or longitude counts as no fix. Nothing is cached in that
                        // case, so the next tap tries again.
                        if (bdLocation == null || bdLocation.getLatitude() == 0.0D || bdLocation.getLongitude() == 0.0D) {
                            ToastUtils.showToast(context.getString(StringRes.shop_string_28));
                            if (callback != null) {
                                callback.onFail();
                            }
                            return;
                        }
                        LatLng latlng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                        Log.d("AdClickUtil", "location= " + latlng.latitude + "," + latlng.longitude);
                        // Coordinates are cached as String.valueOf of the doubles, for example
                        // 31.23 becomes "31.23", and the callback then reads them back through the
                        // getters.
                        setLatitude(String.valueOf(latlng.latitude));
                        setLongitude(String.valueOf(latlng.longitude));
                        if (callback != null) {
                            callback.onLocated(getLatitude(), getLongitude());
                        }
                        Log.d("CrowdProductsViewHold", "location2= " + getLatitude() + "," + getLongitude());
                    }
                }, activityContext, true);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ToastUtils.showToast(context.getString(StringRes.shop_string_29));
                if (callback != null) {
                    callback.onFail();
                }
            }
        });
    }

    /**
     * In requestLocation, each cache hit, non-activity context, denial or location result leads to
     * one call on this interface when a callback is given.
     */
    public interface LocationCallback{
        void onLocated(String latitude, String longitude);
        void onFail();
    }
}
