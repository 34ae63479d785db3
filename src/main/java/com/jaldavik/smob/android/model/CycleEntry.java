/*
 * Describes how often a standing order repeats, as a time unit and a count of those units, and
 * turns this into a localized label from Android string resources. equals and hashCode both use
 * the two fields, so equal entries match in lists and as map keys.
 */
package com.jaldavik.smob.android.model;

import android.content.Context;

import com.jaldavik.smob.android.R;

import java.io.Serializable;

import app.strings.StringTable;

public class CycleEntry implements Serializable {
	
	public TransferTypes.TimeUnit timeunit = TransferTypes.TimeUnit.NONE;
	public int cycle;
	
	public CycleEntry(TransferTypes.TimeUnit timeunit, int cycle) {
		this.timeunit = timeunit;
		this.cycle = cycle;
	}
	
	/**
	 * For WEEKLY or MONTHLY, a cycle of 1 fills the suffix resource with the string-table default,
	 * and larger cycles fill it with a number word. Any other time unit returns the default
	 * itself. For example, (MONTHLY, 3) gives the monthly suffix with the "three" word.
	 */
	public String displayString(Context context){
		String displayString=StringTable.get(2744);
		if(timeunit==TransferTypes.TimeUnit.WEEKLY){
			if(cycle==1){
				displayString=context.getString(R.string.nbf_standing_order_weekly_suffix, displayString);
			}else{
				displayString=context.getString(R.string.nbf_standing_order_weekly_suffix, getCycleString(cycle,context));
			}
		}else if(timeunit==TransferTypes.TimeUnit.MONTHLY){		
			if(cycle == 1){
				displayString=context.getString(R.string.nbf_standing_order_monthly_suffix, displayString);
			}else{			
				displayString=context.getString(R.string.nbf_standing_order_monthly_suffix, getCycleString(cycle,context));
			}
		}
		// Checked after the branches, so (MONTHLY, 12) ends up with the yearly text instead of the
		// monthly suffix built above.
		if(cycle==12 && timeunit==TransferTypes.TimeUnit.MONTHLY){
        	displayString=context.getString(R.string.nbf_standing_order_yearly);
        }
		return displayString;
	}
	
	/**
	 * Maps 2 to 10 to their word resources; every other value, including 0, negatives, 11 and 12,
	 * falls to the "eleven" resource.
	 */
	private String getCycleString(int cycle, Context context){
		String cycleString;
		switch(cycle){
		case(2):
			cycleString=context.getString(R.string.nbf_standing_order_two);
			break;
		case(3):
			cycleString=context.getString(R.string.nbf_standing_order_three);
			break;
		case(4):
			cycleString=context.getString(R.string.nbf_standing_order_four);
			break;
		case(5):
			cycleString=context.getString(R.string.nbf_standing_order_five);
			break;
		case(6):
			cycleString=context.getString(R.string.nbf_standing_order_six);
			break;
		case(7):
			cycleString=context.getString(R.string.nbf_standing_order_seven);
			break;
		case(8):
			cycleString=context.getString(R.string.nbf_standing_order_eight);
			break;
		case(9):
			cycleString=context.getString(R.string.nbf_standing_order_nine);
			break;
		case(10):
			cycleString=context.getString(R.string.nbf_standing_order_ten);
			break;
		default:
			cycleString=context.getString(R.string.nbf_standing_order_eleven);
			break;
		}
		return cycleString;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + cycle;
		// A null time unit adds 0, and equals compares the enums by identity, so both methods
		// agree.
		result = prime * result + ((timeunit == null) ? 0 : timeunit.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CycleEntry other = (CycleEntry) obj;
		if (cycle != other.cycle)
			return false;
		if (timeunit != other.timeunit)
			return false;
		return true;
	}
	
	
}
