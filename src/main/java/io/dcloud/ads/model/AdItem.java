/*
 * Plain holder for one ad source: the source id as key, its position among kept sources, and its
 * looked-up value.
 */
package io.dcloud.ads.model;

public class AdItem {

    private String key;
    private int index;
    private String value;

    public String getKey() {
        return key;
    }

    public int getIndex() {
        return index;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
