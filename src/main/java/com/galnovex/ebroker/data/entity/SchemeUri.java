/*
 * Holds three strings. set overwrites all three at once and the getters return them as stored; the
 * fields are also public, so they can change outside set.
 */
package com.galnovex.ebroker.data.entity;

public class SchemeUri {
    public String fromEmailLink;
    public String approveId;
    public String email;

    /**
     * Accepts null for any argument without checks.
     */
    public void set(
            String fromEmailLink,
            String approveId,
            String email
                   ) {
        this.fromEmailLink = fromEmailLink;
        this.approveId = approveId;
        this.email = email;
    }

    public String getFromEmailLink() {
        return fromEmailLink;
    }

    public String getApproveId() {
        return approveId;
    }

    public String getEmail() {
        return email;
    }
}
