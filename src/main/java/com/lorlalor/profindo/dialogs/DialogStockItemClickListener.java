/*
 * Handles a tap in DialogStock's list: the pair at that position goes to the select listener, if
 * set, and the dialog closes; a null item leaves it open.
 */
package com.lorlalor.profindo.dialogs;

import android.view.View;
import android.widget.AdapterView;

import com.lorlalor.profindo.model.Pair;

class DialogStockItemClickListener implements AdapterView.OnItemClickListener{
	final DialogStock owner;
	
	DialogStockItemClickListener(DialogStock owner){
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView l, View view, int pos, long id) {
		Pair stock = (Pair) owner.stockList.getItemAtPosition(pos);
		
		if(stock!=null){
			if(owner.selectListener!=null)
				owner.selectListener.onResult(stock);
			owner.dismiss();
		}
	}
}
