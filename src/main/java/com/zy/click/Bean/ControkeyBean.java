package com.zy.click.Bean;

/**
 * A key gesture sent over EventBus, named by its value ("cutDownVolumeLongPress", ...).
 */
public class ControkeyBean {
    private String keyValue;

    public ControkeyBean(String keyValue) {
        this.keyValue = keyValue;
    }

    public String getKeyValue() {
        return keyValue;
    }
}
