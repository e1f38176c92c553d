package com.galnovex.ebroker.util.dataset;

/**
 * Checked failure of a data load. It always wraps the cause that made the load fail.
 */
public class DataException extends Exception {

    public DataException(Throwable cause) {
        super(cause);
    }

    /**
     * Text to show to the user. Subclasses that know their cause give a friendlier text.
     */
    public String formatError() {
        return getCause().getLocalizedMessage();
    }
}
