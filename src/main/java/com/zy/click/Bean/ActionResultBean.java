/*
 * Holds the outcome of one action: its identifier string and whether it succeeded. Both are set in
 * the constructor and can be changed through setters.
 */
package com.zy.click.Bean;

public class ActionResultBean {
    private String actionID;
    private boolean isSuccess;

    public ActionResultBean(String actionID, boolean isSuccess) {
        this.actionID = actionID;
        this.isSuccess = isSuccess;
    }

    public String getActionID() {
        return actionID;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setActionID(String actionID) {
        this.actionID = actionID;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
