/*
 * Shows the user's bound bank cards in a list and handles one stream of keyed results from the
 * view model. initData subscribes to that stream, then requests the user info. A getUserInfo reply
 * either shows a verification banner or, when the user is approved, sets the edit title and asks
 * for the card list, whose reply fills the shared cards list behind the adapter. Item clicks,
 * confirmed deletes and the title bar's right button send set-default or delete requests that
 * carry the list position, and each reply updates cards at that same position. When the screen is
 * opened with the select extra, tapping a card returns its id, bank name and card number to the
 * caller instead of opening it for editing.
 */
package com.quanovio.app.my;

import androidx.lifecycle.Observer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.im.pojo.UserInfo;
import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.pojo.BankCard;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import app.core.AppContext;
import lib.shop.app.common.toast.ToastUtils;
import app.cache.Response2;
import app.common.ui.IntBox;
import app.ui.adapter.BankCardAdapter2;
import app.callback3.ItemActionListener;
import app.common.ui.dialog.AlertDialog2;
import app.profile.bind.BankCardViewModel;
import app.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class BindBank extends BaseActivity<BankCardViewModel> implements
		View.OnClickListener {

	public com.quanovio.app.ui.view.TitleBarView titleBar;
	public ListView listView;
	public View footView;
	public BankCardAdapter2 cardAdapter;
	/**
	 * Backing list shared with the adapter; it is changed in place and followed by
	 * notifyDataSetChanged, so the adapter keeps the same reference.
	 */
	public List<BankCard.Card> cards = new ArrayList<>();
	public Intent intent;
	/**
	 * Flag that the title bar's right button passes to setEditMode; setEditMode flips it on each
	 * call, so taps alternate between the two title states.
	 */
	public boolean editable = true;
	public TextView approveSuggestView;
	public TextView approveDetailView;
	public Button authenButton;
	public View authenLayout;

	@Override
	public int getLayoutId(Bundle savedInstanceState) {
		return R.layout.activity_bindbank2;
	}

	@Override
	public void initParams() {
		super.initParams();
	}

	@Override
	public void initData() {
		super.initData();
		// Every server reply arrives here: code 1 means success and key names the request, while
		// any other code only shows the message.
		getViewModel().getResults().observe(this, new Observer<Response2>() {
			@Override
			public void onChanged(final Response2 data) {
				if (data.code == 1) {
					switch (data.key) {
						case "getBankCardList":
							BankCard bankCard = (BankCard) data.data;
							List<BankCard.Card> resultCards = bankCard.getList();
							// An empty or null list leaves the current cards in place, so a reply
							// with no cards does not clear what is shown.
							if (resultCards != null && resultCards.size() > 0) {
								cards.clear();
								cards.addAll(resultCards);
								cardAdapter.notifyDataSetChanged();
							}
							break;
						case "setDefaultBankCard":
							// Only one card is marked default at a time: every flag is set to 0
							// before the card at data.total, the position sent with the request,
							// is set to 1.
							clearDefaultFlags();
							cards.get(data.total).setIs_default("1");
							cardAdapter.notifyDataSetChanged();
							ToastUtils.showMessage(R.string.caozuo_success);
							break;
						case "delBankCard":
							// data.total carries the index given to requestDeleteCard, so removing
							// by it relies on the list not having changed since the request was
							// sent.
							cards.remove(data.total);
							cardAdapter.notifyDataSetChanged();
							if (cards != null && cards.size() == 0) {
								// no bank card.
								setEditMode(false);
							}
							break;
						case "getUserInfo":
							UserInfo userInfo = (UserInfo) data.data;
							String name = userInfo.getTruename();
							Account account = AppContext.getInstance().getAccount();
							// The stored account's name is filled in only when it is empty and the
							// server supplied one; an existing name is never overwritten.
							if (null != account &&
									TextUtils.isEmpty(account.getName()) &&
									!TextUtils.isEmpty(name)) {
								account.setName(name);
							}

							// Each approval state shows its own banner; only state 1 goes on to
							// load the bank cards, and unknown values change nothing.
							int approve = userInfo.getApprove_user();
							switch (approve) {
								case 0: // 审核中
									showApproveProcessing();
									break;
								case -1: // 驳回
									showApproveRejected();
									break;
								case 1: // 已通过审核
									showEditing();
									break;
								case 2: // 反对
									showApproveObjected();
									break;
								default:
									break;
							}
							break;
					}
				} else {
					showMessage(data.message);
				}
			}
		});
		final LoadingDialog dialog = new LoadingDialog(this, getResources()
				.getString(R.string.hold_on));

		// Asking for user info starts the chain, because its reply decides whether the card list
		// is requested at all.
		loadUserInfo();
		// ListView on older Android releases requires footers to be added before setAdapter.
		listView.addFooterView(footView);
		cardAdapter = new BankCardAdapter2(this, cards);
		cardAdapter.setListener(new ItemActionListener() {
			@Override
			public void onItemClick(int position) {
			  // The adapter position indexes cards directly; it also travels with the request and
			  // comes back as data.total.
			  requestSetDefaultCard(cards.get(position).getId(), position);
			}

			@Override
			public void onItemDelete(int position) {
			  // Deleting goes through a confirmation dialog first.
			  confirmDeleteCard(cards.get(position).getId(), position);
			}

			@Override
			public void onItemLongClick(int position) {

			}
		});
		listView.setAdapter(cardAdapter);

		listView.setOnItemClickListener((parent, view, position, id) -> {
      // The footer row also reaches this listener; its position equals cards.size(), so the bounds
      // check ignores it, along with taps on an empty list.
      if (null == cards || cards.size() == 0 || position >= cards.size()) {
        return;
      }

      // When select is true, the chosen card goes back with result code 1 and this screen closes;
      // otherwise the card opens in AddBankCard for editing.
      boolean isToSelect = getIntent().getBooleanExtra("select", false);
      if (isToSelect) {
        Intent intent = new Intent();
        intent.putExtra("id",
                cards.get(position).getId());
        intent.putExtra("bankname",
                cards.get(position).getBankname());
        intent.putExtra("bankcard",
                cards.get(position).getBankcard());
        setResult(1, intent);
        finish();
      } else {
        intent = new Intent(BindBank.this,
                AddBankCard.class);
        Bundle b = new Bundle();
        b.putParcelable("card", cards.get(position));
        intent.putExtras(b);
        startActivity(intent);
      }

		});

	}

	/**
	 * Resets every card's default flag to 0; the caller marks the new default afterwards.
	 */
	public final void clearDefaultFlags() {
		int size = cards.size();
		for (int i = 0; i < size; i++) {
			cards.get(i).setIs_default("0");
		}
	}

	/**
	 * Runs only for an approved user: it sets the edit title text, shows the list and requests the
	 * bank card list through requestUserInfo.
	 */
	public final void showEditing() {
		titleBar.setRightText(getString(R.string.bank_edit));
		listView.setVisibility(View.VISIBLE);
		requestUserInfo();
	}

	public final void showApproveRejected() {
		authenLayout.setVisibility(View.VISIBLE);
		approveSuggestView.setText(getString(R.string.user_approve_suggest_no));
		approveDetailView.setText(getString(R.string.user_approve_suggest_no_d));
	}

	/**
	 * While approval is pending the verification button is disabled; the other banners leave its
	 * enabled state as it is.
	 */
	public final void showApproveProcessing() {
		authenLayout.setVisibility(View.VISIBLE);
		approveSuggestView.setText(getString(R.string.user_approve_suggest_ing));
		approveDetailView.setText(getString(R.string.user_approve_suggest_ing_d));
		authenButton.setEnabled(false);
	}

	public final void showApproveObjected() {
		authenLayout.setVisibility(View.VISIBLE);
		approveSuggestView.setText(getString(R.string.user_approve_suggest_obj));
		approveDetailView.setText(getString(R.string.user_approve_suggest_obj_d));
	}

  /***************** reqeust server ****************/

	public final void requestDeleteCard(String ID, int index) {
		// index comes back as the total field of the delete reply.
		getViewModel().deleteBankCard(ID, index, true);
	}

	public final void requestSetDefaultCard(String ID, int index) {
		getViewModel().setDefaultBankCard(ID, index, true);
	}

	/**
	 * Requests the bank card list, whose reply arrives keyed getBankCardList.
	 */
	public final void requestUserInfo() {
		getViewModel().getBankCardList(true);
	}

	/**
	 * Requests the user info, whose reply arrives keyed getUserInfo and drives the approval
	 * banner.
	 */
	public final void loadUserInfo() {
		getViewModel().getUserInfo(true);
	}

	/**
	 * The adapter receives the field editable, not the argument. Starting from true, the first
	 * right tap passes true, sets the complete text and stores false; the next tap passes false,
	 * sets the edit text and stores true.
	 */
	public final void setEditMode(boolean editable) {
		if (editable) {
			titleBar.setRightText(getString(R.string.bank_complete));
			titleBar.setRightTextColor(getResources().getColor(
					R.color.default_titlebar_right_color));
			cardAdapter.setEditable(this.editable);
			this.editable = false;
		} else {
			titleBar.setRightText(getString(R.string.bank_edit));
			titleBar.setRightTextColor(getResources().getColor(
					R.color.default_text_color));
			cardAdapter.setEditable(this.editable);
			this.editable = true;
		}
	}


	public final void confirmDeleteCard(final String cardId, final int position) {
	  // Both buttons dismiss the dialog; only onYes sends the delete request, with the same id and
	  // position.
	  final AlertDialog2 dialog = new AlertDialog2(this, getString(R.string.card_del_dialog_msg));
	  dialog.setListener(new AlertDialog2.AlertListener() {
      @Override
      public void onYes() {
        dialog.dismiss();
        requestDeleteCard(cardId, position);
      }

      @Override
      public void onNo() {
        dialog.dismiss();
      }
    });
	  dialog.show();
  }

	@Override
	public void initView(View view) {
		super.initView(view);
		titleBar = (com.quanovio.app.ui.view.TitleBarView) findViewById(R.id.title_bar);
		findViewById(R.id.shimingrenzheng).setOnClickListener(this);
		approveSuggestView = (TextView) findViewById(R.id.approve_suggest);
		approveDetailView = (TextView) findViewById(R.id.approve_detail);
		authenButton = (Button) findViewById(R.id.shimingrenzheng);
		authenLayout = findViewById(R.id.ll_authen);

		listView = (ListView) this.findViewById(R.id.listview);
		// Inflated without a parent; initData attaches it as the list footer, and its bankcard
		// view opens AddBankCard through onClick.
		footView = LayoutInflater.from(this).inflate(R.layout.bindbank_foot,
				null);
		footView.findViewById(R.id.bankcard).setOnClickListener(this);
		titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {

      @Override
      public void onRightClick() {
        // Passes the current editable flag, which setEditMode then flips.
        setEditMode(editable);
      }

      @Override
      public void onLeftClick() {
        finish();
      }
    });
	}

	@Override
	public void onClick(View v) {
		// Handles the footer's add button and the verification button; the second starts its
		// screen by class name through ActivityRouter.
		switch (v.getId()) {
		case R.id.bankcard:
			intent = new Intent(BindBank.this, AddBankCard.class);
			startActivity(intent);
			break;
		case R.id.shimingrenzheng:
			ActivityRouter
					.startActivity(this,
							"com.quanovio.app.my.authentication.AuthenticationMVVM");
			break;
		default:
			break;
		}
	}

	@Override
	public void onEvent(Object arg0) {
		// Only IntBox events are handled: value 1 reloads the card list and value 4 reloads the
		// user info; other values are ignored.
		if (arg0 instanceof IntBox) {
			IntBox eventMessage = (IntBox) arg0;
			if (eventMessage.value == 1) {
				requestUserInfo();
			}

			if (eventMessage.value == 4) {
				loadUserInfo();
			}


		}
	}

}
