package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

import java.io.Serializable;

/**
 * Serializable breakdown of a time span, with component parts and fractional totals as separate
 * fields.
 */
public class ModelStartTimeDetails implements Serializable
{
    /**
     * The Integer and Double fields stay null when their key is absent, so unboxing them can
     * throw.
     */
    @c_2("days")
    private Integer days;
    @c_2("hours")
    private Integer hours;
    @c_2("milliseconds")
    private Integer milliseconds;
    @c_2("minutes")
    private Integer minutes;
    @c_2("seconds")
    private Integer seconds;
    /**
     * ticks is a primitive long, so a missing key reads as 0 rather than null.
     */
    @c_2("ticks")
    private long ticks;
    @c_2("totalDays")
    private Double totalDays;
    @c_2("totalHours")
    private Double totalHours;
    /**
     * The total fields for milliseconds, minutes and seconds are Integer, so any fraction in them
     * is not kept.
     */
    @c_2("totalMilliseconds")
    private Integer totalMilliseconds;
    @c_2("totalMinutes")
    private Integer totalMinutes;
    @c_2("totalSeconds")
    private Integer totalSeconds;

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

    public Integer getTotalMilliseconds() {
        return totalMilliseconds;
    }

    public Integer getTotalMinutes() {
        return totalMinutes;
    }

    public Integer getTotalSeconds() {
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

    public void setTotalMilliseconds(Integer totalMilliseconds) {
        this.totalMilliseconds = totalMilliseconds;
    }

    public void setTotalMinutes(Integer totalMinutes) {
        this.totalMinutes = totalMinutes;
    }

    public void setTotalSeconds(Integer totalSeconds) {
        this.totalSeconds = totalSeconds;
    }
}
