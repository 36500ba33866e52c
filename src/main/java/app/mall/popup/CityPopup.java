/*
 * Shows a two-column area picker in a full-screen dimmed popup, with top-level entries in the left
 * list and their sub-entries in the right list. A caller fills the left list with updateLevels,
 * which also shows the first entry's children on the right. Tapping a left entry either shows the
 * children the entry carries or, for other types, fetches them through loadValues. Tapping a right
 * entry records ids in rootId, level1Id and level2Id, which both click handlers share, and reports
 * them with the top-level name to the listener. setItemListener must be called before any
 * right-hand row is tapped.
 */
package app.mall.popup;

import app.res.ColorRes;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.google.gson.reflect.TypeToken;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.mall.bean.POPBean;
import com.quanovio.app.offlineshop.businesslist.screencitypop.ValuePOPAdapter;

import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.StyleRes;
import app.mall.api.ShopRepository;
import app.shop.popup.BasePopup;
import app.util.LogUtil;
import com.google.gson.Gson;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CityPopup extends BasePopup {

	public PopAdapter levelAdapter;
	public ValuePOPAdapter valueAdapter;
	public ListView levelListView;
	public ListView valueListView;
	public List<POPBean> levelPops = new ArrayList<>();
	public List<POPBean> valuePops = new ArrayList<>();
	/**
	 * Ids are kept as strings; an empty string means that level is not part of the current
	 * selection.
	 */
	public String rootId = "";
	public String level1Id = "";
	public String level2Id = "";
	public String topName = "";
	public Context context;
	public CityPopup.OnCitySelectListener listener;
	public ShopRepository api = new ShopRepository();
	public View contentView;
	public Gson gson;

	public CityPopup(Context context) {
		this.gson = new Gson();
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
		this.contentView = inflater.inflate(LayoutRes.pop_screen_city, null);
		this.setContentView(this.contentView);
		// -1 is MATCH_PARENT, so the popup fills the window and the dim colour shows behind the
		// two lists.
		this.setWidth(-1);
		this.setHeight(-1);
		this.setAnimationStyle(StyleRes.POPAnimationPreview);
		ColorDrawable dw = new ColorDrawable(contentView.getResources().getColor(ColorRes.popup_dim));
		this.setBackgroundDrawable(dw);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setTouchable(true);
		this.levelListView = (ListView) this.contentView.findViewById(IdRes.name);
		this.valueListView = (ListView) this.contentView.findViewById(IdRes.value);
		this.levelAdapter = new PopAdapter(context);
		this.valueAdapter = new ValuePOPAdapter(context);
		this.levelListView.setAdapter(this.levelAdapter);
		this.valueListView.setAdapter(this.valueAdapter);
		this.levelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				// Type 1 entries carry their children in the bean, so the right list is refilled
				// locally; level1Id and level2Id are cleared but rootId is kept.
				if (CityPopup.this.levelPops.get(position).getType() == 1) {
					CityPopup.this.level1Id = "";
					CityPopup.this.level2Id = "";
					CityPopup.this.valuePops.clear();
					CityPopup.this.valuePops.addAll(CityPopup.this.levelPops.get(position).get_child());
					CityPopup.this.valueAdapter.setItems(CityPopup.this.valuePops);
					CityPopup.this.valueAdapter.notifyDataSetChanged();
				} else {
					// Other entries have their children fetched by id: rootId is cleared and
					// level1Id takes this entry's id, e.g. id 42 becomes "42".
					CityPopup.this.rootId = "";
					CityPopup.this.level1Id = "" + CityPopup.this.levelPops.get(position).getId();
					CityPopup.this.level2Id = "";
					CityPopup.this.loadValues(CityPopup.this.level1Id);
				}

				CityPopup.this.topName = CityPopup.this.levelPops.get(position).getName();

				// Marks only the tapped row with chose 1 so PopAdapter highlights it after the
				// refresh.
				for (int i = 0; i < CityPopup.this.levelPops.size(); ++i) {
					CityPopup.this.levelPops.get(i).setChose(0);
					if (i == position) {
						CityPopup.this.levelPops.get(position).setChose(1);
					}
				}

				CityPopup.this.levelAdapter.notifyDataSetChanged();
			}
		});
		this.valueListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				// A type 1 value stores its id as rootId; any other value stores it as level2Id,
				// and level1Id from the left-hand tap is left as is.
				if (CityPopup.this.valuePops.get(position).getType() == 1) {
					CityPopup.this.rootId = "" + CityPopup.this.valuePops.get(position).getId();
					CityPopup.this.level2Id = "";
				} else {
					CityPopup.this.rootId = "";
					CityPopup.this.level2Id = "" + CityPopup.this.valuePops.get(position).getId();
				}

				for (int i = 0; i < CityPopup.this.valuePops.size(); ++i) {
					CityPopup.this.valuePops.get(i).setChose(0);
					if (i == position) {
						CityPopup.this.valuePops.get(position).setChose(1);
					}
				}

				CityPopup.this.valueAdapter.notifyDataSetChanged();
				String name = CityPopup.this.valuePops.get(position).getName();
				LogUtil.logInfo("logN", context.getString(StringRes.mall_516) + CityPopup.this.valuePops.get(position).getId() + "||" + name);
				// No name is reported for the first entry
				if (position == 0) {
					name = null;
				}

				// Reports the ids as they now stand; the listener must already have been set
				// through setItemListener.
				CityPopup.this.listener.onSelect(CityPopup.this.rootId, CityPopup.this.level1Id, CityPopup.this.level2Id,
						CityPopup.this.topName, name);
			}
		});
		// A tap on the content view itself, rather than on a list row, closes the popup.
		this.contentView.setOnClickListener((v) -> {
			dismiss();
		});
	}

	public void setItemListener(CityPopup.OnCitySelectListener listener) {
		this.listener = listener;
	}

	/**
	 * Null or empty input is ignored and the current lists stay. The list is stored by reference
	 * and handed to levelAdapter, so setChose changes made in the click handler show up after a
	 * refresh. The first entry's children are appended to valuePops and its name becomes topName,
	 * so the right list starts out showing that entry.
	 */
	public void updateLevels(List<POPBean> pops, String tradeId) {
		if (pops != null && pops.size() > 0) {
			LogUtil.logInfo("logN", this.context.getString(StringRes.mall_515));
			this.levelPops = pops;
			this.rootId = tradeId;
			this.valuePops.addAll(this.levelPops.get(0).get_child());
			this.topName = this.levelPops.get(0).getName();
			this.valueAdapter.setItems(this.valuePops);
			this.valueAdapter.notifyDataSetChanged();
			this.levelAdapter.setPops(this.levelPops);
			this.levelAdapter.notifyDataSetChanged();
		}

	}

	public void showPopup(View v) {
		if (!this.isShowing()) {
			// Below API 24 the built-in drop-down placement is used; from 24 up the y offset is
			// computed by hand, e.g. an anchor whose top is at 300 px with height 120 px puts the
			// popup at y 420, x 0.
			if (Build.VERSION.SDK_INT < 24) {
				this.showAsDropDown(v);
			} else {
				// Place the popup right below the anchor view
				int[] location = new int[2];
				v.getLocationOnScreen(location);
				this.showAtLocation(v, 0, 0, location[1] + v.getHeight());
				this.update();
			}
		} else {
			// Calling showPopup while the popup is showing closes it, so the same call toggles it.
			this.dismiss();
		}

	}

	/**
	 * Requests the children of the area with this code. On success the right list is rebuilt as an
	 * "all" entry with an empty id followed by the returned entries. Position 0 is therefore that
	 * entry, which is why the value click handler sends a null name for it.
	 */
	public void loadValues(String code) {
		Map<String, Object> params = new TreeMap<>();
		params.put("code", code);
		params.put("level", "4");
		// Results are handled on the main thread because they change adapter data.
		this.api.getChildArea(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseEntity>() {
			public void accept(BaseEntity entity) throws Exception {
				// A response with any other status leaves the right list as it was.
				if (entity.getStatus() == 1) {
					Object object = entity.getData();
					// getData returns an Object, so it is serialised back to JSON and parsed again
					// as a list of POPBean through the TypeToken.
					String data = CityPopup.this.gson.toJson(object);
					CityPopup.this.valuePops.clear();
					POPBean all = new POPBean();
					all.setChose(0);
					all.setId("");
					all.setName(CityPopup.this.context.getString(StringRes.me_corder_all));
					CityPopup.this.valuePops.add(all);
					List values = (List) CityPopup.this.gson.fromJson(data, new TypeToken<List<POPBean>>() {
					}.getType());
					CityPopup.this.valuePops.addAll(values);
					if (CityPopup.this.valuePops != null) {
						CityPopup.this.valueAdapter.setItems(CityPopup.this.valuePops);
						CityPopup.this.valueAdapter.notifyDataSetChanged();
					}
				}

			}
		}, new Consumer<Throwable>() {
			public void accept(Throwable throwable) throws Exception {
				// A failed request only prints the stack trace; the lists keep their previous
				// content.
				throwable.printStackTrace();
			}
		});
	}

	/**
	 * rootId, level1Id and level2Id may be empty strings; valueName is null when the first value
	 * row was tapped.
	 */
	public interface OnCitySelectListener {
		void onSelect(String rootId, String level1Id, String level2Id, String topName, String valueName);
	}
}
