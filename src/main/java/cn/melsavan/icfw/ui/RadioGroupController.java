/*
 * Coordinates groups of views where each group acts as a two-state toggle and one group is
 * selected at a time; groups remembers which view of each group is active.
 */
package cn.melsavan.icfw.ui;

import android.view.View;

import java.util.List;

public class RadioGroupController {
	int lastGroup=0;
	int lastSelect=0;
	int[] groups;
	List<List<View>> mViews;
	public RadioGroupController(List<List<View>> views){
		mViews=views;
		groups=new int[views.size()];
	}
	public void init(){
		for(int i=0;i<mViews.size();i++){
			groups[i]=0;
		}
		
		View firstView=mViews.get(lastGroup).get(lastSelect);
		firstView.setVisibility(View.VISIBLE);
		firstView.setSelected(true);
	}
	
	/**
	 * Tapping the selected group again hides its view and flips between index 0 and 1; tapping
	 * another group shows its remembered view. Returns true when index 1 ends up selected.
	 */
	public boolean setViewState(int select){
		int state=groups[select];
		if(select==lastGroup){
			mViews.get(lastGroup).get(lastSelect).setVisibility(View.GONE);
			if(state==0){
			   groups[select]=1;
			}else{
			   groups[select]=0;
			}
		}else{
			mViews.get(lastGroup).get(lastSelect).setSelected(false);
		}
	    View currentView=mViews.get(select).get(groups[select]);
	    currentView.setVisibility(View.VISIBLE);
	    currentView.setSelected(true);
	    lastGroup=select;
	    lastSelect=groups[select];
		return lastSelect==0?false:true;
	}
}
