/*
 * UI callbacks for each load phase, each receiving the DataSetLoadAction it concerns, plus reset.
 */
package com.galnovex.ebroker.util.dataset;

public interface DataSetUiController<E> {
    void showLoadResult(DataSetLoadAction action, DataSet<E> dataSetEntityPage);

    void showLoadError(DataSetLoadAction action, Exception error);

    void showLoading(DataSetLoadAction action);

    void reset();
}
