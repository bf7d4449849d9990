/*
 * Sets the time label to "IDX Time: " followed by the given time. The label is green when
 * menu.active is true and red otherwise.
 */
package com.lorlalor.profindo.fragments.trade;

import com.lorlalor.profindo.R;

class IconMenuTimeUpdater
implements Runnable
{
  private final String time;
  final FragmentIconMenu menu;
  IconMenuTimeUpdater( FragmentIconMenu menu, String time)
  {
    this.menu = menu;
    this.time = time;
  }
  @Override
  public void run()
  {
    menu.txtTime.setText("IDX Time: " + time);
    if (menu.active) {
      menu.txtTime.setTextColor(menu.getResources().getColor(R.color.green));
    } else {
      menu.txtTime.setTextColor(menu.getResources().getColor(R.color.red));
    }
  }
}
