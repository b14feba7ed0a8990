/*
 * A read-only parse result. getOptionsList returns the parsed list itself, so selection flags set
 * on its options stay with this question. A missing optionsList key leaves null; nothing here
 * replaces it with an empty list.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Course-feedback question with its type ("objective"/"subjective") and options.
 */
public class ModelFeedbackQuestion {

    @SerializedName("id")
    private Integer id;
    @SerializedName("questionText")
    private String questionText;
    @SerializedName("questionType")
    private String questionType;
    @SerializedName("optionsList")
    private List<ModelFeedbackOption> optionsList;

    public Integer getId() {
        return id;
    }

    public List<ModelFeedbackOption> getOptionsList() {
        return optionsList;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getQuestionType() {
        return questionType;
    }
}
