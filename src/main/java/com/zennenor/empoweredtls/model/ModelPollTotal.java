/*
 * Poll tally filled by Gson as five parallel pairs: optionTextN labels countN, so the votes of
 * option 3 are read with getOptionText3 and getCount3 together.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Result of an opinion poll: the five option texts and their vote counts.
 */
public class ModelPollTotal {

    /**
     * A poll with fewer than five options leaves the later texts null, since absent String keys
     * stay null.
     */
    @SerializedName("optionText1")
    private String optionText1;
    @SerializedName("optionText2")
    private String optionText2;
    @SerializedName("optionText3")
    private String optionText3;
    @SerializedName("optionText4")
    private String optionText4;
    @SerializedName("optionText5")
    private String optionText5;
    /**
     * Absent counts read as 0. The class stores no total, so a share such as count2 divided by the
     * sum of all five is left to callers.
     */
    @SerializedName("count1")
    private int count1;
    @SerializedName("count2")
    private int count2;
    @SerializedName("count3")
    private int count3;
    @SerializedName("count4")
    private int count4;
    @SerializedName("count5")
    private int count5;

    public int getCount1() {
        return count1;
    }

    public int getCount2() {
        return count2;
    }

    public int getCount3() {
        return count3;
    }

    public int getCount4() {
        return count4;
    }

    public int getCount5() {
        return count5;
    }

    public String getOptionText1() {
        return optionText1;
    }

    public String getOptionText2() {
        return optionText2;
    }

    public String getOptionText3() {
        return optionText3;
    }

    public String getOptionText4() {
        return optionText4;
    }

    public String getOptionText5() {
        return optionText5;
    }
}
