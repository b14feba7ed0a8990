/*
 * Holds one duration as received in JSON in two forms: whole components (days, hours, minutes,
 * seconds, milliseconds) and fractional totals in each unit, plus a tick count. Nothing here
 * computes or checks one form against another, so they agree only as far as the sender made them
 * agree. Implementing Serializable lets the object go through Java serialization, and every field
 * type here is serializable too.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelStartTimeDetails implements Serializable
{
    /**
     * The components are boxed Integers, so a missing key leaves null, and unboxing a getter
     * result into an int then throws NullPointerException.
     */
    @SerializedName("days")
    private Integer days;
    @SerializedName("hours")
    private Integer hours;
    @SerializedName("milliseconds")
    private Integer milliseconds;
    @SerializedName("minutes")
    private Integer minutes;
    @SerializedName("seconds")
    private Integer seconds;
    /**
     * Unlike the other fields, ticks is a primitive long: it can't be null, a missing key leaves
     * 0, and it holds values beyond int range.
     */
    @SerializedName("ticks")
    private long ticks;
    /**
     * The totals are boxed Doubles, so they can be null like the components and can carry
     * fractions.
     */
    @SerializedName("totalDays")
    private Double totalDays;
    @SerializedName("totalHours")
    private Double totalHours;
    @SerializedName("totalMilliseconds")
    private Double totalMilliseconds;
    @SerializedName("totalMinutes")
    private Double totalMinutes;
    @SerializedName("totalSeconds")
    private Double totalSeconds;

    public Integer getDays() {
        return days;
    }

    public Integer getHours() {
        return hours;
    }

    public Integer getMilliseconds() {
        return milliseconds;
    }

    public Integer getMinutes() {
        return minutes;
    }

    public Integer getSeconds() {
        return seconds;
    }

    public long getTicks() {
        return ticks;
    }

    public Double getTotalDays() {
        return totalDays;
    }

    public Double getTotalHours() {
        return totalHours;
    }

    public Double getTotalMilliseconds() {
        return totalMilliseconds;
    }

    public Double getTotalMinutes() {
        return totalMinutes;
    }

    public Double getTotalSeconds() {
        return totalSeconds;
    }

    public void setDays(Integer days) {
        this.days = days;
    }

    public void setHours(Integer hours) {
        this.hours = hours;
    }

    public void setMilliseconds(Integer milliseconds) {
        this.milliseconds = milliseconds;
    }

    public void setMinutes(Integer minutes) {
        this.minutes = minutes;
    }

    public void setSeconds(Integer seconds) {
        this.seconds = seconds;
    }

    public void setTicks(long ticks) {
        this.ticks = ticks;
    }

    public void setTotalDays(Double totalDays) {
        this.totalDays = totalDays;
    }

    public void setTotalHours(Double totalHours) {
        this.totalHours = totalHours;
    }

    public void setTotalMilliseconds(Double totalMilliseconds) {
        this.totalMilliseconds = totalMilliseconds;
    }

    public void setTotalMinutes(Double totalMinutes) {
        this.totalMinutes = totalMinutes;
    }

    public void setTotalSeconds(Double totalSeconds) {
        this.totalSeconds = totalSeconds;
    }
}
