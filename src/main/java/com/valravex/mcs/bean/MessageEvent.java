/*
 * Carries one message between parts of the app, filled by whichever constructor fits the data at
 * hand: a bare message, five vehicle fields, a title/idname/id triple, an id/name pair, or four
 * bank fields. There are no setters, so the fields are fixed once built. Any field the chosen
 * constructor does not set reads back as null.
 */
package com.valravex.mcs.bean;

public class MessageEvent {
    private String msg;
    private String type;
    private String address;
    private String location;
    private String area;
    private String mark;
    private String color_name;
    private String car_name;
    private String car_id;

    private String bank_img;
    private String bank_name;
    private String id_bank;
    private String number_bank;

    private String title;
    private String idname;
    /**
     * id is filled by both the three-string and the two-string constructors; the other fields tell
     * them apart, since a two-string event has name set and title null.
     */
    private String id;
    private String name;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    public String getLocation() {
        return location;
    }

    public String getArea() {
        return area;
    }

    public String getMark() {
        return mark;
    }

    public String getColor_name() {
        return color_name;
    }

    public String getCar_name() {
        return car_name;
    }

    public String getCar_id() {
        return car_id;
    }

    public String getBank_img() {
        return bank_img;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getId_bank() {
        return id_bank;
    }

    public String getNumber_bank() {
        return number_bank;
    }

    public String getMsg() {
        return msg;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public String getIdname() {
        return idname;
    }

    public MessageEvent(String msg) {
        this.msg = msg;
    }

    /**
     * With five strings Java picks this overload, so the order must be area, mark, color_name,
     * car_name, car_id; swapped arguments are stored in the wrong fields without any error.
     */
    public MessageEvent(String area, String mark, String color_name, String car_name, String car_id) {
        this.area = area;
        this.mark = mark;
        this.color_name = color_name;
        this.car_name = car_name;
        this.car_id = car_id;
    }

    public MessageEvent(String title,String idname,String id) {
        this.title = title;
        this.idname = idname;
        this.id = id;
    }

    /**
     * This takes (id, name). The overloads differ only by argument count, so two strings always
     * map here.
     */
    public MessageEvent(String id,String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * With four strings this overload is chosen, so arguments must come as id_bank, number_bank,
     * bank_img, bank_name; all four are Strings, so the compiler cannot catch a swapped position.
     */
    public MessageEvent(String id_bank,String number_bank,String bank_img,String bank_name) {
        this.id_bank = id_bank;
        this.number_bank = number_bank;
        this.bank_img = bank_img;
        this.bank_name = bank_name;
    }
}
