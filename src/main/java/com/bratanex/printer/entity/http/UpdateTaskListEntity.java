package com.bratanex.printer.entity.http;

/**
 * One item of the update task list request: the task id and its new state.
 */
public class UpdateTaskListEntity {
    private long id;
    private int state;

    public void setId(long id) {
        this.id = id;
    }

    public void setState(int state) {
        this.state = state;
    }
}
