/*
 * Request body filled only through setters and read by nothing in the class; Gson writes each
 * field under its annotated key.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to an opinion poll: the poll id and the chosen option text (the other options null).
 */
public class ModelOpinionPollSubmit {

    /**
     * id and pollsId are primitives, so an unset one goes out as 0 rather than being omitted.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("pollsId")
    private int pollsId;
    /**
     * With Gson's default settings null fields are left out of the JSON, so the options not chosen
     * are absent rather than sent as null.
     */
    @SerializedName("option1")
    private String option1;
    @SerializedName("option2")
    private String option2;
    @SerializedName("option3")
    private String option3;
    @SerializedName("option4")
    private String option4;
    @SerializedName("option5")
    private String option5;

    public void setId(int id) {
        this.id = id;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }

    public void setOption4(String option4) {
        this.option4 = option4;
    }

    public void setOption5(String option5) {
        this.option5 = option5;
    }

    public void setPollsId(int pollsId) {
        this.pollsId = pollsId;
    }
}
