/*
 * Plain data holder that Gson fills from, or writes to, JSON objects whose keys match the
 * SerializedName strings. The getters and setters only read and write the matching fields, with no
 * checks or conversion. Every field uses a boxed type or String, so a key missing from the JSON
 * leaves its field null rather than 0 or false.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelInterestingArticleTopics {

    public ModelInterestingArticleTopics() {
    }
    @SerializedName("id")
    private Integer id;
    @SerializedName("category")
    private String category;
    @SerializedName("categoryId")
    private Integer categoryId;
    /**
     * date and validityDate are kept as the raw strings from the JSON; nothing here parses or
     * compares them.
     */
    @SerializedName("date")
    private String date;
    @SerializedName("article")
    private String article;
    @SerializedName("articleDescription")
    private String articleDescription;
    /**
     * status and showToAll are Boolean, so getStatus and getShowToAll can return null. Using
     * either directly in a condition such as if (item.getStatus()) unboxes it, and that throws
     * NullPointerException when the key was absent.
     */
    @SerializedName("status")
    private Boolean status;
    @SerializedName("showToAll")
    private Boolean showToAll;
    @SerializedName("validityDate")
    private String validityDate;

    public String getArticle() {
        return article;
    }

    public String getArticleDescription() {
        return articleDescription;
    }

    public String getCategory() {
        return category;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getDate() {
        return date;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getShowToAll() {
        return showToAll;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getValidityDate() {
        return validityDate;
    }

    public void setArticle(String article) {
        this.article = article;
    }

    public void setArticleDescription(String articleDescription) {
        this.articleDescription = articleDescription;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setShowToAll(Boolean showToAll) {
        this.showToAll = showToAll;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setValidityDate(String validityDate) {
        this.validityDate = validityDate;
    }
}
