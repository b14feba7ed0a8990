package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

/**
 * One article topic entry. Every number and flag here is boxed, so any field never set stays null
 * rather than 0 or false.
 */
public class ModelInterestingArticleTopics {

    public ModelInterestingArticleTopics() {
    }
    @c_2("id")
    private Integer id;
    @c_2("category")
    private String category;
    @c_2("categoryId")
    private Integer categoryId;
    /**
     * date and validityDate stay raw strings; nothing in this class parses or checks their format.
     */
    @c_2("date")
    private String date;
    @c_2("article")
    private String article;
    @c_2("articleDescription")
    private String articleDescription;
    /**
     * getStatus and getShowToAll can return null; unboxing either straight into a boolean throws
     * NullPointerException.
     */
    @c_2("status")
    private Boolean status;
    @c_2("showToAll")
    private Boolean showToAll;
    @c_2("validityDate")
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
