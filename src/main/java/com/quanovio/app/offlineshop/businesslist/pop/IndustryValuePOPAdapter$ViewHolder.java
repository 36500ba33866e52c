/*
 * Holds the views of one pop-up list row. IndustryValuePOPAdapter$ViewHolder_ViewBinding fills
 * them in from a row view.
 */
package com.quanovio.app.offlineshop.businesslist.pop;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

public class IndustryValuePOPAdapter$ViewHolder {
    @BindView(2966) public ImageView chooseImg;
    @BindView(3490) public LinearLayout menuBody;
    @BindView(3905) public TextView shoplistpopItemName;
}
