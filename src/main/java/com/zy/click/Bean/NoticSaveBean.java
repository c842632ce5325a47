/*
 * Pairs a flag string with a set of strings. The constructor replaces the TreeSet initializer with
 * whatever set it receives, so ordering and null handling follow the caller's set.
 */
package com.zy.click.Bean;

import java.util.Set;
import java.util.TreeSet;

public class NoticSaveBean {
    private String flag;
    private Set<String> noticList = new TreeSet<>();

    public NoticSaveBean(String flag, Set<String> noticList) {
        this.flag = flag;
        this.noticList = noticList;
    }

    public String getFlag() {
        return flag;
    }

    public Set<String> getNoticList() {
        return noticList;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setNoticList(Set<String> noticList) {
        this.noticList = noticList;
    }
}
