/*
 * Routes taps on the icon grid to screens by position, from 0 to 15; any other position does
 * nothing. Most positions call goBack and then hand a new fragment to replaceFragment. Positions 8
 * to 12 first ask the MarketData singleton whether it is ready, and open a login dialog when it is
 * not. Position 3 opens only that dialog, and only when the singleton is not ready. The dialog is
 * kept in menu.menuDialog, so a tap while it is still showing creates no second one. Position 15
 * ends the activity and then the process.
 */
package com.lorlalor.profindo.fragments.trade;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;

import com.lorlalor.profindo.activities.menu.MenuActivity;
import com.lorlalor.profindo.dialogs.DialogLoginTrading;
import com.lorlalor.profindo.fragments.FragmentBuy;
import com.lorlalor.profindo.fragments.FragmentSell;
import com.lorlalor.profindo.fragments.account.FragmentChangePassword;
import com.lorlalor.profindo.fragments.information.FragmentCharts;
import com.lorlalor.profindo.fragments.orders.FragmentOrders;
import com.lorlalor.profindo.fragments.orders.FragmentTrades;
import com.lorlalor.profindo.fragments.portfolio.FragmentPortfolio;
import com.lorlalor.profindo.fragments.summary.FragmentBrokerActivity;
import com.lorlalor.profindo.fragments.summary.FragmentBrokerRanking;
import com.lorlalor.profindo.fragments.summary.FragmentStockRanking;
import com.lorlalor.profindo.fragments.summary.FragmentStockSummary;

class IconMenuItemClickListener
implements AdapterView.OnItemClickListener
{
  final FragmentIconMenu menu;
  IconMenuItemClickListener( FragmentIconMenu menu)
  {
    this.menu = menu;
  }
  @Override
  public void onItemClick(AdapterView l, View v, int position, long id)
  {
    // The positions must match the order of the items in the grid's adapter. If the items are
    // reordered, a tap opens the wrong screen.
    if (position == 0)
    {
      // goBack runs before each replaceFragment, so the new screen replaces the current one and is
      // not placed on top of it.
      menu.goBack();
      menu.replaceFragment(new FragmentLiveTrade());
    }
    else if (position == 1)
    {
      menu.goBack();
      menu.replaceFragment(new FragmentCompleteBook());
    }
    else if (position == 2)
    {
      menu.goBack();
      menu.replaceFragment(new FragmentPersonalQuote());
    }
    else if (position == 3)
    {
      // No fragment is opened here. When the data is ready, a tap does nothing.
      if ((!com.lorlalor.profindo.market.MarketData.getInstance().isReady()) && ((menu.menuDialog == null) || (!menu.menuDialog.isShowing())))
      {
        // The dialog receives the activity's left menu from MenuActivity, so the activity must be
        // a MenuActivity or this cast throws.
        menu.menuDialog = new DialogLoginTrading(menu.getActivity(), ((MenuActivity)menu.getActivity()).getLeftMenu());
        
        // The dialog cannot be closed by tapping outside it. The user has to act on it.
        menu.menuDialog.setCanceledOnTouchOutside(false);
        menu.menuDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
        menu.menuDialog.show();
      }
    }
    else if (position == 4)
    {
      menu.goBack();
      menu.replaceFragment(new FragmentBrokerRanking());
    }
    else if (position == 5)
    {
      menu.goBack();
      menu.replaceFragment(new FragmentBrokerActivity());
    }
    else if (position == 6)
    {
      menu.goBack();
      menu.replaceFragment(new FragmentStockRanking());
    }
    else if (position == 7)
    {
      menu.goBack();
      menu.replaceFragment(new FragmentStockSummary());
    }
    else if (position == 8)
    {
      // Buy, sell, orders, trades and portfolio open only once MarketData reports ready. Otherwise
      // the same login dialog as position 3 is shown.
      if (com.lorlalor.profindo.market.MarketData.getInstance().isReady())
      {
        menu.goBack();
        menu.replaceFragment(new FragmentBuy());
      }
      else if ((menu.menuDialog == null) || (!menu.menuDialog.isShowing()))
      {
        menu.menuDialog = new DialogLoginTrading(menu.getActivity(), ((MenuActivity)menu.getActivity()).getLeftMenu());
        
        menu.menuDialog.setCanceledOnTouchOutside(false);
        menu.menuDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
        menu.menuDialog.show();
      }
    }
    else if (position == 9)
    {
      if (com.lorlalor.profindo.market.MarketData.getInstance().isReady())
      {
        menu.goBack();
        menu.replaceFragment(new FragmentSell());
      }
      else if ((menu.menuDialog == null) || (!menu.menuDialog.isShowing()))
      {
        menu.menuDialog = new DialogLoginTrading(menu.getActivity(), ((MenuActivity)menu.getActivity()).getLeftMenu());
        
        menu.menuDialog.setCanceledOnTouchOutside(false);
        menu.menuDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
        menu.menuDialog.show();
      }
    }
    else if (position == 10)
    {
      if (com.lorlalor.profindo.market.MarketData.getInstance().isReady())
      {
        menu.goBack();
        menu.replaceFragment(new FragmentOrders());
      }
      else if ((menu.menuDialog == null) || (!menu.menuDialog.isShowing()))
      {
        menu.menuDialog = new DialogLoginTrading(menu.getActivity(), ((MenuActivity)menu.getActivity()).getLeftMenu());
        
        menu.menuDialog.setCanceledOnTouchOutside(false);
        menu.menuDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
        menu.menuDialog.show();
      }
    }
    else if (position == 11)
    {
      if (com.lorlalor.profindo.market.MarketData.getInstance().isReady())
      {
        menu.goBack();
        menu.replaceFragment(new FragmentTrades());
      }
      else if ((menu.menuDialog == null) || (!menu.menuDialog.isShowing()))
      {
        menu.menuDialog = new DialogLoginTrading(menu.getActivity(), ((MenuActivity)menu.getActivity()).getLeftMenu());
        
        menu.menuDialog.setCanceledOnTouchOutside(false);
        menu.menuDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
        menu.menuDialog.show();
      }
    }
    else if (position == 12)
    {
      if (com.lorlalor.profindo.market.MarketData.getInstance().isReady())
      {
        menu.goBack();
        menu.replaceFragment(new FragmentPortfolio());
      }
      else if ((menu.menuDialog == null) || (!menu.menuDialog.isShowing()))
      {
        menu.menuDialog = new DialogLoginTrading(menu.getActivity(), ((MenuActivity)menu.getActivity()).getLeftMenu());
        
        menu.menuDialog.setCanceledOnTouchOutside(false);
        menu.menuDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
        menu.menuDialog.show();
      }
    }
    else if (position == 13)
    {
      menu.goBack();
      menu.replaceFragment(new FragmentCharts());
    }
    else if (position == 14)
    {
      menu.goBack();
      menu.replaceFragment(new FragmentChangePassword());
    }
    else if (position == 15)
    {
      // The activity is finished first, then System.exit(0) ends the whole process, including any
      // running threads.
      menu.finishActivity();
      System.exit(0);
    }
  }
}
