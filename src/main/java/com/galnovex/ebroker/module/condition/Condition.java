/*
 * Holds one filter menu: a title option, its list of selectable options, and an int column value.
 * ConditionLogic sets that value to 1, 2 or 4.
 */
package com.galnovex.ebroker.module.condition;

import java.util.List;

public class Condition {

	private ConditionOption title;
	private List<ConditionOption> options;
	private int column;

	public ConditionOption getTitle() {
		return title;
	}

	public void setTitle(ConditionOption title) {
		this.title = title;
	}

	public List<ConditionOption> getOptions() {
		return options;
	}

	public void setOptions(List<ConditionOption> options) {
		this.options = options;
	}

	public int getColumn() {
		return column;
	}

	public void setColumn(int column) {
		this.column = column;
	}

}
