/*
 * Holds one attendance punch result: a duration string alongside a LogBean with the start and
 * closing records for a single date. Each side of the record has a time, a location, a location
 * name and an image, all strings. Nothing here computes the duration from the two times or checks
 * that closing follows start. The outer setters return void while LogBean's setters return the
 * same LogBean, so a log can be built by chaining.
 */
package com.valravex.mcs.bean;

public class PunchBean {

    /**
     * duration is stored as given and is independent of the log's times; it is not recalculated
     * when start_time or closing_time change.
     */
    private String duration;
    /**
     * This is null until setLog is called. The setter keeps the reference passed in, so later
     * changes to that LogBean are visible through getLog.
     */
    private LogBean log;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public LogBean getLog() {
        return log;
    }

    public void setLog(LogBean log) {
        this.log = log;
    }

    public static class LogBean {
        private String id;
        private String uid;
        private String date;
        private String start_time;
        private String start_location;
        private String start_location_name;
        private String start_img;
        /**
         * Each closing field is null until its own setter runs; setting the start fields never
         * touches them, and no setter requires both sides.
         */
        private String closing_time;
        private String closing_location;
        private String closing_location_name;
        private String closing_img;

        public String getId() {
            return id;
        }

        public LogBean setId(String id) {
            this.id = id;
            return this;
        }

        public String getUid() {
            return uid;
        }

        public LogBean setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public String getDate() {
            return date;
        }

        public LogBean setDate(String date) {
            this.date = date;
            return this;
        }

        public String getStart_time() {
            return start_time;
        }

        public LogBean setStart_time(String start_time) {
            this.start_time = start_time;
            return this;
        }

        public String getStart_location() {
            return start_location;
        }

        public LogBean setStart_location(String start_location) {
            this.start_location = start_location;
            return this;
        }

        public String getStart_location_name() {
            return start_location_name;
        }

        public LogBean setStart_location_name(String start_location_name) {
            this.start_location_name = start_location_name;
            return this;
        }

        public String getStart_img() {
            return start_img;
        }

        public LogBean setStart_img(String start_img) {
            this.start_img = start_img;
            return this;
        }

        public String getClosing_time() {
            return closing_time;
        }

        public LogBean setClosing_time(String closing_time) {
            this.closing_time = closing_time;
            return this;
        }

        public String getClosing_location() {
            return closing_location;
        }

        public LogBean setClosing_location(String closing_location) {
            this.closing_location = closing_location;
            return this;
        }

        public String getClosing_location_name() {
            return closing_location_name;
        }

        public LogBean setClosing_location_name(String closing_location_name) {
            this.closing_location_name = closing_location_name;
            return this;
        }

        public String getClosing_img() {
            return closing_img;
        }

        public LogBean setClosing_img(String closing_img) {
            this.closing_img = closing_img;
            return this;
        }
    }
}
