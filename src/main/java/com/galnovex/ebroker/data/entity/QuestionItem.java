/*
 * Gson-mapped question and answer pair, Serializable so it can be put into an Intent or Bundle.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuestionItem implements Serializable {
    @SerializedName("question")
    public String question;
    @SerializedName("answer")
    public String answer;
}
