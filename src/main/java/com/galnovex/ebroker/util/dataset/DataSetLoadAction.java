/*
 * Names the three kinds of load that DataSetUiController callbacks receive to tell them apart.
 */
package com.galnovex.ebroker.util.dataset;

public enum DataSetLoadAction {
    LOAD, RELOAD, LOAD_MORE
}
