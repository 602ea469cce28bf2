/*
 * Holds an earnings result in two parts: one CasaBean with whole-number credits and month totals,
 * and a list of DetailBean records whose values are all kept as strings. Nothing is computed or
 * checked here. Callers fill the object through setters and read it back through getters, and
 * DetailBean's setters return the same object, so several can be chained in one expression.
 */
package com.valravex.mcs.bean;

import java.util.List;

public class EarningsBean {

    private CasaBean casa;
    /**
     * The setter stores the caller's list itself, not a copy, so later changes to that list show
     * through getDetail; it stays null until set.
     */
    private List<DetailBean> detail;

    public CasaBean getCasa() {
        return casa;
    }

    public void setCasa(CasaBean casa) {
        this.casa = casa;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    public static class CasaBean {

        /**
         * These are primitive ints, so an unset CasaBean reports 0 for both credits and month
         * rather than null.
         */
        private int credits;
        private int month;//本月

        public int getCredits() {
            return credits;
        }

        public void setCredits(int credits) {
            this.credits = credits;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }
    }

    public static class DetailBean {

        private String oid;
        private String id;
        private String uid;

        /**
         * Price and time are plain strings; no number or date parsing happens in this class.
         */
        private String price;
        private String time;

        public String getOid() {
            return oid;
        }

        public DetailBean setOid(String oid) {
            this.oid = oid;
            return this;
        }

        public String getId() {
            return id;
        }

        public DetailBean setId(String id) {
            this.id = id;
            return this;
        }

        public String getUid() {
            return uid;
        }

        public DetailBean setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public String getPrice() {
            return price;
        }

        public DetailBean setPrice(String price) {
            this.price = price;
            return this;
        }

        public String getTime() {
            return time;
        }

        public DetailBean setTime(String time) {
            this.time = time;
            return this;
        }
    }
}
