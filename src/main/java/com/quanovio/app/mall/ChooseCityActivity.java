/*
 * Lets the user pick a city and returns its name and id to the caller as the activity result. The
 * city can be the located city passed in by the caller, a hot city loaded through MallViewModel,
 * or a city listed under a chosen initial letter. initView binds the three grids to their
 * adapters, fills the letter grid from the fixed letters array and requests the hot cities, whose
 * observer fills the hot grid. Tapping a letter queries CityImpl for cities under that key and
 * swaps them into the city grid. Every pick puts cityName and cityId, both strings, into the
 * result intent and finishes.
 */
package com.quanovio.app.mall;

import androidx.lifecycle.Observer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanovio.app.mall.adapter.CityListAdapter;
import com.quanovio.app.mall.adapter.LetterAdapter;
import com.quanovio.app.mall.db.City;
import com.quanovio.app.mall.db.CityImpl;
import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.ui.view.NoScrollGridView;
import com.quanovio.app.ui.view.TitleBarView;

import app.res.IdRes;
import app.res.LayoutRes;
import app.shop.api.MallViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 选择城市的界面
 */

public class ChooseCityActivity extends BaseActivity<MallViewModel> {


    public TitleBarView titleBar;
    /**
     * 当前城市名（显示用）
     */
    public TextView currentCityView;
    /**
     * 当前选择的字母（显示用）
     */
    public TextView chooseLetterView;

    /**
     * Made visible on the first letter tap, together with the letter shown in chooseLetterView.
     */
    public LinearLayout letterLayout;

    /**
     * 热门城市列表
     */
    public NoScrollGridView hotCityGrid;
    /**
     * 城市列表
     */
    public NoScrollGridView cityGrid;
    /**
     * A-Z字母表列表
     */
    public NoScrollGridView letterGrid;

    /**
     * 热门城市适配器
     */
    public CityListAdapter hotCityAdapter;
    /**
     * 城市列表适配器
     */
    public CityListAdapter cityAdapter;
    /**
     * 字母适配器
     */
    public LetterAdapter letterAdapter;

    /**
     * 热门城市列表
     */
    public List<City> cities = new ArrayList<City>();

    /**
     * A-Z字母表数组
     */
    public String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "P", "Q", "R", "S", "T", "W", "X", "Y", "Z"};
    /**
     * 过滤后的城市列表
     */
    public List<City> filteredCities = new ArrayList<City>();
    /**
     * A-Z字母表列表
     */
    public List<String> letterItems = new ArrayList<>();


    /**
     * 定位的城市（由启动 Intent 传入）
     */
    public String locationCity = "";

    /**
     * Returned as cityId when currentCityView is tapped.
     */
    public String locationCityId = "";

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // getStringExtra returns null for a missing extra, which replaces the "" defaults, so the
        // text view and the returned extras would then carry null.
        this.locationCity = this.getIntent().getStringExtra("LocationCity");
        this.locationCityId = this.getIntent().getStringExtra("LocationCityId");
        titleBar = findViewById(IdRes.title_bar);
        currentCityView = findViewById(IdRes.current_city);
        chooseLetterView = findViewById(IdRes.choose_letter);
        letterLayout = findViewById(IdRes.choose_letter_lin);
        hotCityGrid = (NoScrollGridView) findViewById(IdRes.hot_city_list);
        letterGrid = (NoScrollGridView) findViewById(IdRes.letter_list);
        cityGrid = (NoScrollGridView) findViewById(IdRes.city_list);
        hotCityAdapter = new CityListAdapter(ChooseCityActivity.this);
        cityAdapter = new CityListAdapter(ChooseCityActivity.this);
        letterAdapter = new LetterAdapter(ChooseCityActivity.this);
        hotCityGrid.setAdapter(hotCityAdapter);
        cityGrid.setAdapter(cityAdapter);
        letterGrid.setAdapter(letterAdapter);

        currentCityView.setText(locationCity);
        currentCityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is only returned through setResult, never started; the caller reads
                // its cityName and cityId extras.
                Intent intent = new Intent(ChooseCityActivity.this, ShopList.class);
                intent.putExtra("cityName", locationCity);
                intent.putExtra("cityId", locationCityId);
                setResult(RESULT_OK, intent);

                finish();
            }
        });

        //热门城市
        hotCityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(ChooseCityActivity.this, ShopList.class);
                // position indexes cities, the list last handed to hotCityAdapter; they stay
                // aligned because the observer updates both together.
                intent.putExtra("cityName", cities.get(position).getName());
                // Prefixing "" turns the code into a String, so cityId is a string extra on every
                // path, like locationCityId; a code of 110 becomes "110".
                intent.putExtra("cityId", "" + cities.get(position).getCode());
                setResult(RESULT_OK, intent);

                finish();
            }
        });
        //城市
        cityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(ChooseCityActivity.this, ShopList.class);
                // Reads filteredCities, which the letter handler replaces and hands to cityAdapter
                // in the same step, so grid positions match this list.
                intent.putExtra("cityName", filteredCities.get(position).getName());
                intent.putExtra("cityId", "" + filteredCities.get(position).getCode());
                setResult(RESULT_OK, intent);

                finish();
            }
        });

        letterGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // A new CityImpl is created on every tap, and queryCityKey receives the tapped
                // letter. For example, position 13 gives "N" and position 14 gives "P", because O
                // is absent from letters. filteredCities is then reassigned to the returned list
                // rather than refilled.
                CityImpl mCityImpl = new CityImpl();
                filteredCities = mCityImpl.queryCityKey(letterItems.get(position));
                cityAdapter.setCities(filteredCities);
                cityAdapter.notifyDataSetChanged();
                chooseLetterView.setText(letterItems.get(position));
                letterLayout.setVisibility(View.VISIBLE);
            }

        });
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            // The right title action does nothing on this screen.
            @Override
            public void onRightClick() {
            }

            @Override
            public void onBackClick() {
                // Back finishes without setResult, so the caller sees RESULT_CANCELED with no
                // city.
                finish();

            }
        });

        // Copies the 23 letters (O, U and V are absent) into letterItems, which letter taps index
        // by position; because this appends rather than resets, letterItems must be empty
        // beforehand.
        for (int i = 0; i < letters.length; i++) {
            letterItems.add(letters[i]);
        }
        letterAdapter.setNames(letterItems);
        letterAdapter.notifyDataSetChanged();
        this.getViewModel().onResult(this.getViewModel().hotCitiesLiveData, new Observer<List<City>>() {
            @Override
            public void onChanged(List<City> data) {
                hideLoading();
                // Null data leaves the previously shown hot cities in place.
                if (null != data) {
                    // cities is reassigned to the delivered list, and the hot grid click handler
                    // reads through this same field.
                    cities = data;
                    hotCityAdapter.setCities(cities);
                    hotCityAdapter.notifyDataSetChanged();
                }

            }
        });
        // The empty TreeMap sends no parameters; the reply reaches the hotCitiesLiveData observer
        // registered above.
        viewModel.loadHotCities(new TreeMap<String, Object>());
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return LayoutRes.activity_choose_city;
    }
}
