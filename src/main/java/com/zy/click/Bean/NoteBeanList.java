/*
 * Keeps notes in a public list that starts empty. add appends to it, and setnoteBeanList puts the
 * caller's own list in its place, so later adds change that list.
 */
package com.zy.click.Bean;

import java.util.ArrayList;
import java.util.List;

public class NoteBeanList {
    public List<NoteBean> noteBeanList = new ArrayList<>();

    public void add(NoteBean bean) {
        noteBeanList.add(bean);
    }

    public List<NoteBean> getNoteBeanList() {
        return noteBeanList;
    }

    public void setnoteBeanList(List<NoteBean> noteBeanList) {
        this.noteBeanList = noteBeanList;
    }

}
