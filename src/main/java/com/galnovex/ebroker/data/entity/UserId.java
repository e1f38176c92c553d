package com.galnovex.ebroker.data.entity;

/**
 * The signed-in user's id and token held in memory by DataModule. All three are null when nobody
 * is signed in.
 */
public class UserId {
    private String userId;
    private String token;
    private String tokenId;

    public void set(String userId, String token, String tokenId) {
        this.userId = userId;
        this.token = token;
        this.tokenId = tokenId;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
