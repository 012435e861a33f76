/*
 * Supplies the grid's cells from a list of categoryItem. Each call to getView inflates the
 * item_grid layout, shows the item's resourceID image, and sets a shelf segment chosen by position
 * modulo 3, so each run of three cells gets left, center and right pieces.
 */
package com.evdelio.huawei;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

public class GridAdapter extends BaseAdapter {

  private List<categoryItem> appList;
  private Context context;
  private ImageView imageView;
  private ImageView shelfImage;

  public GridAdapter(Context context, List<categoryItem> appList) {
      this.context = context;
      this.appList = appList;
  }

  @Override
  public int getCount() {
      return appList.size();
  }

  @Override
  public Object getItem(int position) {
      return appList.get(position);
  }

  @Override
  public long getItemId(int position) {
      // The list position also serves as the item id.
      return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

      categoryItem infoBean = appList.get(position);
      View view = View.inflate(context, R.layout.item_grid, null);
      imageView = view.findViewById(R.id.img);
      shelfImage = view.findViewById(R.id.shelfImage);

      // Position 4 gives 4 % 3 = 1, the center piece; position 5 gives the right piece; positions
      // 0, 3 and 6 fall through to the left piece.
      if (position % 3 == 1) {
          shelfImage.setImageResource(R.drawable.center1);
      } else if (position % 3 == 2) {
          shelfImage.setImageResource(R.drawable.right1);
      } else {
          shelfImage.setImageResource(R.drawable.left1);
      }

      imageView.setImageResource(infoBean.resourceID);
      return view;
  }
}
