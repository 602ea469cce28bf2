/*
 * Holds one order record as flat fields, almost all strings, covering identity, vehicle, location,
 * payment, timing and status data. The class only stores and returns values: no field is parsed,
 * validated or derived from another. The many time fields (time, c_time, u_time, curr_time,
 * paytime, pay_timeA, pay_time, order_time, finish_time) are each independent. About half the
 * setters return this and can be chained, while the rest return void, so a chain has to end at the
 * first void setter.
 */
package com.valravex.mcs.bean;

public class OrderBean {
    private String title;
    private String ip;
    /**
     * This is the only numeric field; as a primitive int it reads as 0 when never set, whereas
     * every string field reads as null.
     */
    private int car_trim;

    /**
     * Both location strings are stored separately and neither is computed from the other, so
     * setting one leaves the other unchanged; the same holds for car_gps and car_long_lat below.
     */
    private String my_gps;
    private String my_long_lat;

    /**
     * paytime, pay_timeA and pay_time (declared further down) are three distinct fields with
     * distinct accessors; writing through one does not affect the others.
     */
    private String paytime;
    private String pay_timeA;

    /**
     * c_time and u_time have void setters, unlike time, so they cannot be called in the middle of
     * a setter chain.
     */
    private String c_time;
    private String u_time;

    private String uid;
    private String id;
    private String name;
    private String plate;
    private String img;


    /*区域*/
    private String range;
    /**
     * Kept as a string with a void setter; no numeric form of it exists here.
     */
    private String os_number;

    /*服务*/
    private String serve;

    /*经纬度*/
    private String car_gps;
    private String car_long_lat;

    /*车照片*/
    private String car_photo;
    private String car_color;
    private String car_name;
    private String color_name;

    /*洗车*/
    private String wash_photo;

    /**
     * pay_status, status, order_status and taking_status are separate strings; the class gives no
     * meaning to their values and does not keep them consistent with each other.
     */
    private String pay_status;
    /*Status*/
    private String status;
    /*下单时间*/
    private String time;

    private String curr_time;

    private String my_car_id;


    /*完成时间*/
    private String finish_time;


    /*取车状态*/
    private String taking_status;

    private String phone;
    private String order_status;

    private String order_type;

    private String pay_time;
    private String order_time;

    private String color;
    /**
     * The order amount is kept as a string; no arithmetic or formatting happens here.
     */
    private String order_sum;

    public String getPay_time() {
        return pay_time;
    }

    /**
     * Fluent setters return this, so new OrderBean().setId("a").setUid("b").setStatus("c") fills
     * three fields in one expression and yields the same object.
     */
    public OrderBean setPay_time(String pay_time) {
        this.pay_time = pay_time;
        return this;
    }

    public String getMy_car_id() {
        return my_car_id;
    }

    public OrderBean setMy_car_id(String my_car_id) {
        this.my_car_id = my_car_id;
        return this;
    }

    public String getColor_name() {
        return color_name;
    }

    public OrderBean setColor_name(String color_name) {
        this.color_name = color_name;
        return this;
    }

    public String getCar_name() {
        return car_name;
    }

    public OrderBean setCar_name(String car_name) {
        this.car_name = car_name;
        return this;
    }

    public String getServe() {
        return serve;
    }

    public OrderBean setServe(String serve) {
        this.serve = serve;
        return this;
    }

    public String getCurr_time() {
        return curr_time;
    }

    public OrderBean setCurr_time(String curr_time) {
        this.curr_time = curr_time;
        return this;
    }

    public String getPaytime() {
        return paytime;
    }

    public OrderBean setPaytime(String paytime) {
        this.paytime = paytime;
        return this;
    }

    public String getColor() {
        return color;
    }

    public OrderBean setColor(String color) {
        this.color = color;
        return this;
    }

    public String getTaking_status() {
        return taking_status;
    }

    public OrderBean setTaking_status(String taking_status) {
        this.taking_status = taking_status;
        return this;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public OrderBean setFinish_time(String finish_time) {
        this.finish_time = finish_time;
        return this;
    }

    public String getOrder_type() {
        return order_type;
    }

    public OrderBean setOrder_type(String order_type) {
        this.order_type = order_type;
        return this;
    }

    public String getWash_photo() {
        return wash_photo;
    }

    public OrderBean setWash_photo(String wash_photo) {
        this.wash_photo = wash_photo;
        return this;
    }

    public String getId() {
        return id;
    }

    public OrderBean setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    /**
     * This setter returns void: bean.setId(x).setName(y) compiles, but bean.setName(y).setId(x)
     * does not.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMy_gps() {
        return my_gps;
    }

    public void setMy_gps(String my_gps) {
        this.my_gps = my_gps;
    }

    public String getMy_long_lat() {
        return my_long_lat;
    }

    public void setMy_long_lat(String my_long_lat) {
        this.my_long_lat = my_long_lat;
    }

    public int getCar_trim() {
        return car_trim;
    }

    public void setCar_trim(int car_trim) {
        this.car_trim = car_trim;
    }

    public String getC_time() {
        return c_time;
    }

    public void setC_time(String c_time) {
        this.c_time = c_time;
    }

    public String getU_time() {
        return u_time;
    }

    public void setU_time(String u_time) {
        this.u_time = u_time;
    }

    public String getPay_status() {
        return pay_status;
    }

    public OrderBean setPay_status(String pay_status) {
        this.pay_status = pay_status;
        return this;
    }

    public String getOrder_status() {
        return order_status;
    }

    public OrderBean setOrder_status(String order_status) {
        this.order_status = order_status;
        return this;
    }

    public String getOrder_sum() {
        return order_sum;
    }

    public void setOrder_sum(String order_sum) {
        this.order_sum = order_sum;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getOs_number() {
        return os_number;
    }

    public void setOs_number(String os_number) {
        this.os_number = os_number;
    }

    public String getCar_gps() {
        return car_gps;
    }

    public void setCar_gps(String car_gps) {
        this.car_gps = car_gps;
    }

    public String getCar_long_lat() {
        return car_long_lat;
    }

    public void setCar_long_lat(String car_long_lat) {
        this.car_long_lat = car_long_lat;
    }

    public String getCar_photo() {
        return car_photo;
    }

    public void setCar_photo(String car_photo) {
        this.car_photo = car_photo;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getU_remark() {
        return u_remark;
    }

    public void setU_remark(String u_remark) {
        this.u_remark = u_remark;
    }

    /**
     * u_remark is declared after its accessors; where a field is declared has no effect on how it
     * behaves.
     */
    private String u_remark;

    public String getCar_color() {
        return car_color;
    }

    public void setCar_color(String car_color) {
        this.car_color = car_color;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUid() {
        return uid;
    }

    public OrderBean setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public OrderBean setStatus(String status) {
        this.status = status;
        return this;
    }

    public String getTime() {
        return time;
    }

    public OrderBean setTime(String time) {
        this.time = time;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * This is distinct from paytime and pay_time. The three names differ only in spelling and
     * case, so choose the accessor by its exact name.
     */
    public String getPay_timeA() {
        return pay_timeA;
    }

    public void setPay_timeA(String pay_timeA) {
        this.pay_timeA = pay_timeA;
    }
}
