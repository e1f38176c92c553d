/*
 * Drives DataSetLoaderPresenter as a list screen would, and checks the text line recorded for each
 * outcome and the page numbers a fake source was asked for. Pages serves fixed rows by page number
 * and can throw on page 2 once. RecordingUi turns each result or error into a line, and next()
 * waits for the following one, so results that arrive after a presenter call returns are still
 * read in order.
 */
package com.galnovex.ebroker.util.dataset;

import static org.junit.Assert.assertEquals;

import com.galnovex.ebroker.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Paging as the list fragments drive it: onViewCreated takes the UI, resets and loads, onResume
 * resumes; scrolling to the last row calls loadMore, pulling to refresh calls reload.
 */
@RunWith(RobolectricTestRunner.class)
public class DataSetLoaderPresenterTest {

    /** Pages of two rows: "a b", "c d", then the short last page "e". */
    private final Pages pages = new Pages();
    /**
     * JUnit makes a new test instance for each test method, so these fields start fresh in every
     * test.
     */
    private final RecordingUi ui = new RecordingUi();
    private final DataSetLoaderPresenter<String> presenter = new DataSetLoaderPresenter<>(1);

    /**
     * Runs the calls in the order the class comment gives for onViewCreated and then onResume; the
     * first two onTakeUi arguments are left null.
     */
    private void openList() {
        presenter.onTakeUi(null, null, ui);
        presenter.reset();
        presenter.load(pages);
        presenter.onResume();
    }

    @Test
    public void nextPagesAreAppendedUntilAShortPageEndsTheList() {
        openList();
        assertEquals("LOAD [a, b] more", ui.next());
        presenter.loadMore();
        assertEquals("LOAD_MORE [a, b, c, d] more", ui.next());
        presenter.loadMore();
        // Page 3 holds one row, fewer than the two of a full page, and this test expects it to be
        // reported as last.
        assertEquals("LOAD_MORE [a, b, c, d, e] last", ui.next());

        // Only showLoading is counted, so an unchanged count means loadMore started no load once
        // the last page was shown.
        int loadings = ui.loadings;
        presenter.loadMore();
        assertEquals("no request after the last page", loadings, ui.loadings);
        assertEquals(3, pages.requested.size());
    }

    @Test
    public void refreshStartsAgainFromTheFirstPage() {
        openList();
        // Each next() call only moves the read cursor past a result, so the reload check below
        // reads the reload's own line.
        ui.next();
        presenter.loadMore();
        ui.next();

        presenter.reload();
        assertEquals("RELOAD [a, b] more", ui.next());
        presenter.loadMore();
        assertEquals("LOAD_MORE [a, b, c, d] more", ui.next());
        // After the reload, page 1 is asked for again and the following loadMore asks for page 2,
        // not page 3.
        assertEquals(Arrays.asList(1, 2, 1, 2), pages.requested);
    }

    @Test
    public void failedNextPageIsReportedAndAskedAgainOnTheNextScroll() {
        // Set before openList, so the first request for page 2 throws.
        pages.failPage2Once.set(true);
        openList();
        ui.next();
        presenter.loadMore();
        assertEquals("error LOAD_MORE", ui.next());
        presenter.loadMore();
        // The failed page is asked for again, and c and d follow a and b, so the error did not
        // advance the page.
        assertEquals("LOAD_MORE [a, b, c, d] more", ui.next());
    }

    private static class Pages extends PageCallable.Simple<String> {
        final List<Integer> requested = new ArrayList<>();
        final AtomicBoolean failPage2Once = new AtomicBoolean();

        Pages() {
            super(1, 2);
        }

        @Override
        protected Collection<String> loadResources(int pageNumber) throws DataException {
            synchronized (requested) {
                requested.add(pageNumber);
            }
            // getAndSet(false) clears the flag while reading it, so only one page-2 request fails.
            if (pageNumber == 2 && failPage2Once.getAndSet(false)) {
                throw new DataException(new IOException("offline"));
            }
            return pageNumber == 1 ? Arrays.asList("a", "b") : pageNumber == 2 ? Arrays.asList("c", "d")
                    : pageNumber == 3 ? Arrays.asList("e") : null;
        }
    }

    /** Records what the presenter shows; next() waits for the following result or error. */
    private static class RecordingUi implements DataSetUiController<String> {
        final List<String> shown = new ArrayList<>();
        int loadings;
        int read;

        /**
         * Each recorded entry is returned once: the call waits until an entry past read exists,
         * then returns it and moves read on by one.
         */
        String next() {
            Ui.waitFor("a load result", () -> shown.size() > read);
            return shown.get(read++);
        }

        @Override
        public void showLoadResult(DataSetLoadAction action, DataSet<String> dataSet) {
            // For example, a LOAD of page 1 with more to come gives "LOAD [a, b] more".
            shown.add(action + " " + dataSet.loadedResources() + (dataSet.currentPage().hasMore() ? " more" : " last"));
        }

        @Override
        public void showLoadError(DataSetLoadAction action, Exception error) {
            shown.add("error " + action);
        }

        @Override
        public void showLoading(DataSetLoadAction action) {
            loadings++;
        }

        @Override
        public void reset() {
        }
    }
}
