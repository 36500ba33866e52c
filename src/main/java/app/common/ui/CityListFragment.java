/*
 * Lists the child regions under one parent code at one level and reports the tapped entry to the
 * host. newInstance stores the parent code and level as arguments, and onCreate reads them back.
 * onCreateView then fills the cities list, from the local database for most levels or from PayApi
 * behind a loading dialog at level 4. CityAdapter holds that same list, so appending to it and
 * notifying the adapter updates the screen. The host context must implement OnCityPickedListener,
 * and onDetach drops it so that later clicks are ignored.
 */
package app.common.ui;

import com.zalralia.app.R;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.quanovio.app.base.model.http.bean.Result;
import com.quanovio.app.mall.db.City;
import com.quanovio.app.mall.db.CityImpl;

import app.api2.PayApi;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.ui.dialog.LoadingDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CityListFragment extends Fragment implements AdapterView.OnItemClickListener {

    public String parentCode;
    public int level;
    /**
     * Forwarded unchanged to the listener with every pick; this class only reads it.
     */
    public boolean selectable = false;

    public LoadingDialog loadingDialog;
    public ListView listView;
    public CityAdapter adapter;

    public OnCityPickedListener listener;
    public PayApi cityService = PayApi.getInstance();

    /**
     * The same list object is handed to CityAdapter, so adding here and calling
     * notifyDataSetChanged is how rows appear.
     */
    public List<City> cities = new ArrayList<>();

    /**
     * Parent code and level travel in the arguments Bundle, which the system restores when it
     * recreates the fragment; these keys must match the ones read in onCreate.
     */
    public static CityListFragment newInstance(String parent, int level) {
        CityListFragment fragment = new CityListFragment();
        Bundle args = new Bundle();
        args.putString("parentCode", parent);
        args.putInt("level", level);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnCityPickedListener) {
            listener = (OnCityPickedListener)context;
        }
        else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments parentCode stays null and level stays 0, which takes the
        // local-database branch with parent "0".
        if (getArguments() != null) {
            parentCode = getArguments().getString("parentCode");
            level = getArguments().getInt("level");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutRes.fragment_area, container, false);

        listView = root.findViewById(IdRes.refresh_list_view);
        listView.setOnItemClickListener(this);

        loadingDialog = new LoadingDialog(getContext(), getContext().getString(StringRes.hold_on));

        // The fragment and its list outlive the view, so without clearing, returning from the back
        // stack would append every city a second time.
        cities.clear();
        adapter = new CityAdapter(getContext(), cities);
        listView.setAdapter(adapter);

        // 第4级从接口加载，其余从本地数据库读取
        if (level != 4) {
            CityImpl cityImpl = new CityImpl();
            // A null or empty parent is queried as "0". No notify is needed here, because the
            // ListView first reads the adapter when it is laid out after this method returns.
            if (TextUtils.isEmpty(parentCode)) {
                parentCode = "0";
            }
            cities.addAll(cityImpl.queryChild(parentCode));
        } else {
            // Dismisses the dialog on every outcome. A successful non-empty list is appended and
            // shown, and a successful empty list leaves the screen blank. A failure toasts the
            // server info, and a null result shows no message because showResultInfo ignores null.
            Consumer<Result> cityCallback = result -> {
                loadingDialog.dismiss();
                if (result != null) {
                    if (result.isSuccess()) {
                        if (((List) result.getData()).size() > 0) {
                            cities.addAll((Collection) result.getData());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        showResultInfo(result);
                    }
                } else {
                    showResultInfo(result);
                }
            };
            // Shown before the request so the callback's dismiss always has a dialog to close; the
            // level is sent as its decimal string, for example "4".
            loadingDialog.show();
            cityService.listCities(parentCode, String.valueOf(level), cityCallback);
        }

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        City city = (City) adapterView.getAdapter().getItem(i);
        if (city == null) return;
        if (listener != null) {
            listener.onCityPicked(city, level, selectable);
        }
    }

    public void showResultInfo(Result result) {
        if (result != null) {
            showResult(result.getInfo());
        }
    }

    public void showResult(String info) {
        Toast.makeText(getContext(), info, Toast.LENGTH_SHORT).show();
    }

    public interface OnCityPickedListener {
        void onCityPicked(City city, int level, boolean selectable);
    }

    /**
     * getItemId is always 0, so the list has no stable ids; lastPosition remembers the last row
     * bound and drives the slide-in animation.
     */
    public class CityAdapter extends BaseAdapter {

        public List cities;
        public int lastPosition;

        public CityAdapter(Context context, List<City> cities) {
            this.cities = cities;
        }

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int i) {
            return cities.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates the row and looks up its text view only for new rows; recycled rows get
            // their holder back from the tag. The layout must contain android.R.id.text1.
            if(view == null) {
                view = LayoutInflater.from(getContext()).inflate(LayoutRes.area_list_item,
                        viewGroup, false);
                ViewHolder holder = new ViewHolder();
                holder.nameText = view.findViewById(android.R.id.text1);
                view.setTag(holder);
            }
            ViewHolder holder = (ViewHolder)view.getTag();
            City city = (City)cities.get(i);
            holder.nameText.setText(city.getName());

            // Slides a row up from twice its height only when moving to a higher position. Binding
            // 5 after 4 animates over 500 ms, binding 3 after 4 does not, and no row bound right
            // after row 0 animates either.
            if (lastPosition < i && lastPosition != 0) {
                ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationY",
                        view.getHeight() * 2, 0);
                anim.setDuration(500).start();
            }
            lastPosition = i;

            return view;
        }

        public class ViewHolder {
            public TextView nameText;
        }

    }

}
