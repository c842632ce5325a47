package com.zy.click.Util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConstantsTest {

    /** A saved action is shown and run as the entry its type string names. */
    @Test
    public void waitActionsFindTheirOwnEntries() {
        assertEquals(Constants.ActionEnum.IF_WAIT_TEXT, Constants.findActionByType(Constants.WAIT_TEXT_ACTION));
        assertEquals(Constants.ActionEnum.IF_WAIT_ID, Constants.findActionByType(Constants.WAIT_ID_ACTION));
    }
}
