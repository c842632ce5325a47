/*
 * Holds one note as an int ID, a time string and a detail string. The fields are public as well as
 * reachable through getters and setters, so callers may change them either way.
 */
package com.zy.click.Bean;

public class NoteBean {
    public int ID;//备注ID
    public String timer;   //备注的时间
    public String detail; //备注的info

    public NoteBean(int ID, String timer, String detail) {
        this.ID = ID;
        this.timer = timer;
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }

    public int getID() {
        return ID;
    }

    public String getTimer() {
        return timer;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }
}
