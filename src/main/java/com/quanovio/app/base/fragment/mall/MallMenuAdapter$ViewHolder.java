/*
 * Holds the logo, name and body views of one menu row, which
 * MallMenuAdapter$ViewHolder_ViewBinding fills by id.
 */
package com.quanovio.app.base.fragment.mall;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

public class MallMenuAdapter$ViewHolder {
  @BindView(3093)
  LinearLayout menuBody;

  @BindView(3095)
  ImageView menuLogo;

  @BindView(3096)
  TextView menuName;
}
