/*
 * Picks an area one level at a time by stacking CityListFragment lists, each child list built from
 * the code of the entry picked one level up. The choices are returned as a SelectedArea parcel
 * under "addressInfo" with RESULT_OK. onCreate reads the starting ids and level flags from the
 * intent and shows the root list. onCityPicked records each pick in selectedArea and then either
 * hides the current list and adds the next one to the back stack, or finishes when the last level
 * is reached or the pick came from going back. The title bar back button and the home menu item
 * each pop one level, and close the screen once the back stack is empty.
 */
package com.quanovio.app.my;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.quanovio.app.base.base.BaseActivity;
import com.quanovio.app.mall.db.City;
import com.quanovio.app.ui.view.TitleBarView;

import app.common.ui.CityListFragment;
import app.res.IdRes;
import app.res.LayoutRes;

/**
 * 省市区 联动选择
 * <p>
 */

public class AreaSelectActivity extends BaseActivity implements CityListFragment.OnCityPickedListener {
    
    public String countryId = null;
    public String cityId = null;
    
    /**
     * Called by a list fragment with the chosen entry and its level; a null city is ignored. With
     * neither flag set, a level 1 pick adds a level 2 list, a level 2 pick adds a level 3 list,
     * and a level 3 pick finishes. With useTwoLevel the level 2 pick finishes; with useFourLevel a
     * level 3 pick adds a level 4 list, and the level 4 pick finishes.
     */
    @Override
    public void onCityPicked(City city, int level, boolean isBack) {
        if (city == null) {
            return;
        }
        
        // A transaction is begun on every call but committed only on the branches that add a list.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        
        boolean finished = false;
        switch (level) {
            case 1:
                selectedArea.province = city;
                if (!isBack) {
                    ft.hide(rootFragment);
                    // getCode() is turned into a string by appending an empty string, because the
                    // fragment takes its parent code as a string.
                    provinceFragment = CityListFragment.newInstance(city.getCode() + "", 2);
                    ft.add(IdRes.content, provinceFragment).addToBackStack(null).commit();
                }
                break;
            case 2:
                selectedArea.city = city;
                if (!isBack) {
                    if (useTwoLevel) {
                        finished = true;
                    } else {
                        ft.hide(provinceFragment);
                        cityFragment = CityListFragment.newInstance(city.getCode() + "", 3);
                        ft.add(IdRes.content, cityFragment).addToBackStack(null).commit();
                    }
                }
                break;
            case 3:
                selectedArea.district = city;
                if (!isBack) {
                    if (useFourLevel) {
                        // When the root list was started at level 3 from a cityId, no cityFragment
                        // exists, so the root list is the one hidden.
                        ft.hide(cityFragment != null ? cityFragment : rootFragment);
                        Fragment ctf = CityListFragment.newInstance(city.getCode() + "", 4);
                        ft.add(IdRes.content, ctf).addToBackStack(null).commit();
                    } else {
                        finished = true;
                    }
                }
                break;
            case 4:
                selectedArea.street = city;
                finished = true;
                break;
        }
        
        // With isBack the activity returns at once with whatever levels are filled so far; levels
        // not yet picked stay null in the parcel.
        if (isBack || finished) {
            Intent intent = new Intent();
            intent.putExtra("addressInfo", selectedArea);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
    
    /**
     * Holds the picked entry for each level. writeToParcel and the Parcel constructor must use the
     * same order (province, city, district, street), or values would be read back into the wrong
     * fields.
     */
    public static class SelectedArea implements Parcelable {
        public City province;
        public City city;
        public City district;
        public City street;
        
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.province, flags);
            dest.writeParcelable(this.city, flags);
            dest.writeParcelable(this.district, flags);
            dest.writeParcelable(this.street, flags);
        }
        
        public SelectedArea() {
        }
        
        public SelectedArea(Parcel in) {
            this.province = in.readParcelable(City.class.getClassLoader());
            this.city = in.readParcelable(City.class.getClassLoader());
            this.district = in.readParcelable(City.class.getClassLoader());
            this.street = in.readParcelable(City.class.getClassLoader());
        }
        
        public static final Creator<SelectedArea> CREATOR = new Creator<SelectedArea>() {
            @Override
            public SelectedArea createFromParcel(Parcel source) {
                return new SelectedArea(source);
            }
            
            @Override
            public SelectedArea[] newArray(int size) {
                return new SelectedArea[size];
            }
        };
        
        @Override
        public int describeContents() {
            return 0;
        }
    }
    
    public TitleBarView titleBar;
    
    public Fragment rootFragment;
    public Fragment provinceFragment;
    public Fragment cityFragment;
    
    public SelectedArea selectedArea = new SelectedArea();
    public boolean useFourLevel = false;
    public boolean useTwoLevel = false;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_area_select);
        ButterKnife.bind(this);
        countryId = getIntent().getStringExtra("countryId");
        cityId = getIntent().getStringExtra("cityId");
        
        useFourLevel = getIntent().getBooleanExtra("useFourLevel", false);
        useTwoLevel = getIntent().getBooleanExtra("useTwoLevel", false);
        
        // If both ids are empty, the list starts at level 1 with an empty parent code. A countryId
        // starts directly at level 4 and takes precedence over a cityId, which starts at level 3.
        if (TextUtils.isEmpty(countryId) && TextUtils.isEmpty(cityId)) {
            rootFragment = CityListFragment.newInstance("", 1);
        } else if (!TextUtils.isEmpty(countryId)) {
            rootFragment = CityListFragment.newInstance(countryId, 4);
        } else if (!TextUtils.isEmpty(cityId)) {
            rootFragment = CityListFragment.newInstance(cityId, 3);
        }
        // The root list uses replace and is not added to the back stack, so pressing back at the
        // root finds zero entries and finishes the activity.
        getSupportFragmentManager().beginTransaction().replace(IdRes.content, rootFragment).commit();
        
        titleBar = (TitleBarView) findViewById(IdRes.title_bar);
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {
            }
            
            @Override
            public void onBackClick() {
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    finish();
                } else {
                    getSupportFragmentManager().popBackStack();
                }
            }
        });
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            FragmentManager fm = getSupportFragmentManager();
            if (fm.getBackStackEntryCount() > 0) {
                fm.popBackStack();
            } else {
                finish();
            }
        }
        // Returns true for every menu item, not only home.
        return true;
    }
}
