/*
 * Runs the side navigation menu, an expandable list whose group and child taps open screens in the
 * main frame. onCreateView injects the list, and onActivityCreated later attaches the adapter and
 * both click listeners. Each tap ends in showFragment, a dialog or a toast. Group and child
 * positions depend on MarketData's ready flag, which switches the Account and Trading menus
 * between logged-in and logged-out layouts. Any change to the adapter's group order must therefore
 * be mirrored in onChildClick, onGroupClick and handleAccountMenu.
 */
package com.lorlalor.profindo.fragments;

import android.app.AlertDialog;
import android.app.Fragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import butterknife.InjectView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.activities.ReturnToStartupListener;
import com.lorlalor.profindo.activities.menu.MenuActivity;
import com.lorlalor.profindo.adapters.MainMenuAdapter;
import com.lorlalor.profindo.dialogs.DialogLoginTrading;
import com.lorlalor.profindo.fragments.about.FragmentAbout;
import com.lorlalor.profindo.fragments.account.FragmentChangePassword;
import com.lorlalor.profindo.fragments.account.FragmentChangePin;
import com.lorlalor.profindo.fragments.base.BaseFragment;
import com.lorlalor.profindo.fragments.information.FragmentCharts;
import com.lorlalor.profindo.fragments.information.FragmentCompanyProfile;
import com.lorlalor.profindo.fragments.information.FragmentForex;
import com.lorlalor.profindo.fragments.information.FragmentIndexCommodity;
import com.lorlalor.profindo.fragments.information.FragmentJCICharts;
import com.lorlalor.profindo.fragments.information.FragmentResearch;
import com.lorlalor.profindo.fragments.orders.FragmentOrderTracking;
import com.lorlalor.profindo.fragments.orders.FragmentOrders;
import com.lorlalor.profindo.fragments.orders.FragmentTrades;
import com.lorlalor.profindo.fragments.portfolio.FragmentPortfolio;
import com.lorlalor.profindo.fragments.scanner.FragmentBreakHighLow;
import com.lorlalor.profindo.fragments.scanner.FragmentDisparity;
import com.lorlalor.profindo.fragments.scanner.FragmentGapGoingUpDown;
import com.lorlalor.profindo.fragments.scanner.FragmentGoldenDeathCross;
import com.lorlalor.profindo.fragments.scanner.FragmentIchimoku;
import com.lorlalor.profindo.fragments.scanner.FragmentOpenHighLow;
import com.lorlalor.profindo.fragments.scanner.FragmentPriceAboveBelow;
import com.lorlalor.profindo.fragments.scanner.FragmentSharplyRiseByVolume;
import com.lorlalor.profindo.fragments.summary.FragmentBrokerActivity;
import com.lorlalor.profindo.fragments.summary.FragmentBrokerRanking;
import com.lorlalor.profindo.fragments.summary.FragmentForeignActivity;
import com.lorlalor.profindo.fragments.summary.FragmentHistoricalPrice;
import com.lorlalor.profindo.fragments.summary.FragmentStockRanking;
import com.lorlalor.profindo.fragments.summary.FragmentStockSummary;
import com.lorlalor.profindo.fragments.trade.FragmentAllQuote;
import com.lorlalor.profindo.fragments.trade.FragmentBrokerQuote;
import com.lorlalor.profindo.fragments.trade.FragmentCompleteBook;
import com.lorlalor.profindo.fragments.trade.FragmentDerivatifBook;
import com.lorlalor.profindo.fragments.trade.FragmentLiveTrade;
import com.lorlalor.profindo.fragments.trade.FragmentPersonalQuote;
import com.lorlalor.profindo.fragments.trade.FragmentStockWatch;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.TradingConnection;

public class FragmentLeftMenu extends BaseFragment implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener{
	/**
	 * Set by the ButterKnife injector from lv_menu during onCreateView and null before that, so it
	 * is only used from onActivityCreated onward.
	 */
	@InjectView(R.id.lv_menu) ExpandableListView mListView;
	/**
	 * Last fragment placed in the main frame; showFragment compares classes against it so it does
	 * not reload the screen already shown.
	 */
	private Fragment currentFragment;
	/**
	 * Kept so that a second Login tap does not stack another dialog while one is still showing.
	 */
	private DialogLoginTrading loginDialog;
	MainMenuAdapter adapter;
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching because the fragment manager attaches the
        // returned view itself. inject must run on this view before it is returned so that
        // mListView is set.
        View view = inflater.inflate(R.layout.fragment_left_menu, container, false);
        butterknife.ButterKnife.inject(this, view);
        return view;
    }
	
	
	
	
	
	
	/**
	 * Closes the menu first, so even a null argument dismisses it. The frame is replaced only when
	 * the new fragment's class differs from the current one: tapping Live Trade while Live Trade
	 * is showing discards the new instance and keeps the existing screen and its state. The cast
	 * requires the host activity to be a MenuActivity.
	 */
	private void showFragment(Fragment f){
		((MenuActivity)getActivity()).closeMenu();
		if(f == null)return;
		if(currentFragment == null || 
				f.getClass() != currentFragment.getClass()){
			this.currentFragment = f;
			transaction = fragmentManager.beginTransaction();
			transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
			// The fade animations are set before replace so they apply to this replacement;
			// replace removes whatever fragment currently sits in frame_main.
			transaction.replace(R.id.frame_main, f).commit();
		}
	}
	
	
	
	
	
	
	/**
	 * Positions mean different items depending on the ready flag. Logged in, 0 is Portfolio, 1
	 * Logout, 2 Change Password and 3 Change Pin. Logged out, 0 is Login, 1 Change Password and 2
	 * Change Pin. So position 1 logs out in one state and opens the password screen in the other.
	 * Positions outside these ranges do nothing.
	 */
	public void handleAccountMenu(int position){
		if(MarketData.getInstance().isReady()){
			switch(position){
				case 0: //portfolio
					if(MarketData.getInstance().isReady()){
						showFragment(new FragmentPortfolio());
					}
					else {
						Toast.makeText(getActivity(), "Please Login Trading.", Toast.LENGTH_SHORT).show();
					}
					
					break;
				case 1: //Logout
					// The ready flag is cleared before the activity and the connection are told,
					// so any later menu tap already takes the logged-out branch. The host activity
					// must be an ActMain for this cast.
					MarketData.getInstance().setReady(false);
					((ActMain)getActivity()).onTradingLogout();
					TradingConnection.getInstance().logoutTrading(new EmptyRequestCallback(this));
					break;
				case 2: //change password
					showFragment(new FragmentChangePassword());
					break;
				case 3: //change pin
					showFragment(new FragmentChangePin());
					break;
				default:
			}
		}
		else {
			switch(position){
				case 0: //Login
					if(!MarketData.getInstance().isReady()){
						((MenuActivity)getActivity()).closeMenu();
						// A new login dialog is built only when none exists or the previous one is
						// no longer showing. It cannot be dismissed by touching outside it.
						if(loginDialog == null || !loginDialog.isShowing()){
							loginDialog = new DialogLoginTrading(getActivity(), this);
							loginDialog.setCanceledOnTouchOutside(false);
							loginDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
							loginDialog.show();
						}
					}
					else {
						Toast.makeText(getActivity(), "Already Login Trading.", Toast.LENGTH_SHORT).show();
					}
					
					break;
				case 1: //change password
					showFragment(new FragmentChangePassword());
					break;
				case 2: //change pin
					showFragment(new FragmentChangePin());
					break;
				default:
			}
		}
	}
	
	
	
	/**
	 * Buy, Sell, Orders and Trades (positions 0 to 3) need the ready flag and otherwise only show
	 * a toast. Order Tracking at 4 opens whether or not the user is logged in. Any other position
	 * is ignored.
	 */
	public void handleTradingMenu(int position){
		switch(position){
			case 0: //buy order
				if(MarketData.getInstance().isReady()){
					showFragment(new FragmentBuy());
				}
				else {
					Toast.makeText(getActivity(), "Please Login Trading.", Toast.LENGTH_SHORT).show();
				}
				
				break;
			case 1: //sell order
				if(MarketData.getInstance().isReady()){
					showFragment(new FragmentSell());
				}
				else {
					Toast.makeText(getActivity(), "Please Login Trading.", Toast.LENGTH_SHORT).show();
				}
				
				break;
			case 2: //orders
				if(MarketData.getInstance().isReady()){
					showFragment(new FragmentOrders());
				}
				else {
					Toast.makeText(getActivity(), "Please Login Trading.", Toast.LENGTH_SHORT).show();
				}
				
				break;
			case 3: //trades
				if(MarketData.getInstance().isReady()){
					showFragment(new FragmentTrades());
				}
				else {
					Toast.makeText(getActivity(), "Please Login Trading.", Toast.LENGTH_SHORT).show();
				}
				
				break;
			case 4: //order tracking
				showFragment(new FragmentOrderTracking());
				break;
			default:
		}
	}
	
	
	
	/**
	 * Posts a LeftMenuRefresher to the handler so the refresh runs on the handler's thread rather
	 * than the caller's. Any exception from posting is dropped.
	 */
	public void refreshMenu(){
		try {
			handler.post(new LeftMenuRefresher(this));
		}
		catch(Exception e){}
	}
	
	
	/**
	 * About has a single child at position 0; other positions do nothing.
	 */
	public void handleAboutMenu(int position){
		switch(position){
			case 0: //about
				showFragment(new FragmentAbout());
				break;
			default:
		}
	}
	
	
	@Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
            long id) {
            // The last group (7, or 6 without ORDERS) asks for logout confirmation; returning false
            // still lets the list expand or collapse the group normally.
            if (groupPosition == (MarketData.getInstance().isReady() ? 7 : 6)) {
            // OK hands the activity, cast to ActMain, to ReturnToStartupListener. Cancel gives
            // this fragment to CancelDialogListener.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog
                .setTitle("Logout?")
                .setMessage("Are you sure want to logout?")
                .setPositiveButton(android.R.string.ok, new ReturnToStartupListener((ActMain) getActivity()))
                .setNegativeButton(android.R.string.cancel, new CancelDialogListener(this));

                alertDialog.create().show();
            }
        return false;
    }
	
	
	@Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
            int childPosition, long id) {

        // Groups 0 to 3 map each child position straight to a new screen, whatever the login
        // state. Groups 4 and up go to the handle methods, where the ready flag decides the
        // meaning. Logged out, group 5 is About; logged in, group 5 is Trading and About moves to
        // group 6. Returning false keeps the list's default child-click handling.
        if (groupPosition == 0) {
            switch (childPosition) {
                case 0: //live transaction
                	showFragment(new FragmentLiveTrade());
                    break;
                case 1: //complete book
                	showFragment(new FragmentCompleteBook());
                    break;
                case 2: //personal quote
                	showFragment(new FragmentPersonalQuote());
                    break;
                case 3: //all quote
                	showFragment(new FragmentAllQuote());
                    break;
                case 4: //broker quote
                	showFragment(new FragmentBrokerQuote());
                    break;
                case 5: //derivative book
                	showFragment(new FragmentDerivatifBook());
                    break;
                case 6: //stock watch
                	showFragment(new FragmentStockWatch());
                    break;
                default:
            }
        }
        
        else if (groupPosition == 1) {
            switch (childPosition) {
                case 0: //stock summary
                	showFragment(new FragmentStockSummary());
                    break;
                case 1: //stock ranking
                	showFragment(new FragmentStockRanking());
                    break;
                case 2: //broker ranking
                	showFragment(new FragmentBrokerRanking());
                    break;
                case 3: //broker activity
                	showFragment(new FragmentBrokerActivity());
                    break;
                case 4: //foreign activity
                	showFragment(new FragmentForeignActivity());
                    break;
                case 5: //historical price
                	showFragment(new FragmentHistoricalPrice());
                    break;
                default:
            }
        }
        
        else if (groupPosition == 2) {
            switch (childPosition) {
                case 0: //Breaking High/Break Low
                	showFragment(new FragmentBreakHighLow());
                    break;
                case 1: //Golden Cross/Death Cross
                	showFragment(new FragmentGoldenDeathCross());
                    break;
                case 2: //Sharply Rise/Fall by Volume
                	showFragment(new FragmentSharplyRiseByVolume());
                    break;
                case 3: //Gap Going Up/Gap Going Down
                	showFragment(new FragmentGapGoingUpDown());
                    break;
                case 4: //Price above/below
                	showFragment(new FragmentPriceAboveBelow());
                    break;
                case 5: //Disparity
                	showFragment(new FragmentDisparity());
                    break;
                case 6: //Open Equal High/Low
                	showFragment(new FragmentOpenHighLow());
                    break;
                case 7: //Ichimoku
                	showFragment(new FragmentIchimoku());
                    break;
                default:
            }
        }
        
        
        else if (groupPosition == 3) {
            switch (childPosition) {
                case 0: //charts
                	showFragment(new FragmentCharts());
                    break;
                case 1: //JCI charts
                	showFragment(new FragmentJCICharts());
                    break;
                case 2: //company profile
                	showFragment(new FragmentCompanyProfile());
                    break;
                case 3: //research
                	showFragment(new FragmentResearch());
                    break;
                case 4: //forex
                	showFragment(new FragmentForex());
                    break;
                case 5: //index & commodity
                	showFragment(new FragmentIndexCommodity());
                    break;
                default:
            }
        }
        
        else if (groupPosition == 4) { //Account
            handleAccountMenu(childPosition);
        }
        
        else if (groupPosition == 5) { //Trading when logged in, otherwise About
        	if(MarketData.getInstance().isReady()){
        		handleTradingMenu(childPosition);
        	} else {
        		handleAboutMenu(childPosition);
        	}
        	
        }
        
        
        else if (groupPosition == 6) { //About
            handleAboutMenu(childPosition);
        }

        return false;
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The adapter is built here with the activity as its context. mListView was injected in
		// onCreateView, which runs before this callback, so it is set. This fragment receives both
		// group and child clicks.
		adapter = new MainMenuAdapter(getActivity());
		mListView.setAdapter(adapter);
		mListView.setOnGroupClickListener(this);
        mListView.setOnChildClickListener(this);
	}
}
