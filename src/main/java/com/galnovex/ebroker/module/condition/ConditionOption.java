package com.galnovex.ebroker.module.condition;

import com.galnovex.common.app.CommonBaseApplication;

/**
 * One choice of a filter: the text shown and the value sent.
 */
public class ConditionOption {

	private final String name;
	private final String value;

	public ConditionOption(String name, String value) {
		this.name = name;
		this.value = value;
	}

	/**
	 * The name is read from the string resource once, here, in the language current at that time.
	 */
	public ConditionOption(int nameResId, String value) {
		this(CommonBaseApplication.getInstance().getString(nameResId), value);
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
