/*
 * Mutable group with an id, a list of NodeTarget items and a RecordSDK.RecordType. With no
 * constructor, items and recordType stay null until set. setItems keeps the caller's list
 * reference, so outside changes to that list show through getItems.
 */
package ui.statusbar.model;

import com.ralvoro.intentsdklibrary.SDK.Action.RecordSDK;

import java.util.List;

public class RecordGroup {
    private int id;
    private List<NodeTarget> items;

    private RecordSDK.RecordType recordType;

    public int getId() {
        return id;
    }

    public List<NodeTarget> getItems() {
        return items;
    }

    public RecordSDK.RecordType getRecordType() {
        return recordType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItems(List<NodeTarget> items) {
        this.items = items;
    }

    public void setRecordType(RecordSDK.RecordType recordType) {
        this.recordType = recordType;
    }
}
