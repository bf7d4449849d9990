package com.lorlalor.profindo.fragments.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.fragments.base.BaseFragment;
import com.lorlalor.profindo.market.TradingConnection;

public class FragmentAbout extends BaseFragment
{
	/**
	 * The bindings below are filled by FragmentAbout$$ViewInjector, using the same view IDs.
	 */
	@InjectView(R.id.txt_about)
	TextView txtAbout;
	@InjectView(R.id.txt_contact)
	TextView txtContact;
        
        @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
        {
            // Inflate the layout for this fragment
            View view = inflater.inflate(R.layout.fragment_about, container, false);
            
            // This must run before the fields below are used. Until then they are null.
            butterknife.ButterKnife.inject(this, view);
            // Uses no connection: the screen before it must not keep getting its events once destroyed.
            TradingConnection.getInstance().setListener(null);
            
            txtAbout.setText(getString(R.string.sample_text));
            txtContact.setText(getString(R.string.sample_text));
            
            return view;
	}
}
